/*
 * Serves the sample feed, opens the screen on it, waits for the first rows and prints the text of
 * every view under the content root, indented two spaces per level.
 */
package io.zaldatec.aahwaan.NewAahwaan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import feed.FeedServer;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: serves the sample feed on a free local port, opens the screen over it and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    HttpServer server = FeedServer.start(Paths.get("stubs/feed"));
    try {
      library screen = LibraryTest.open(FeedServer.address(server));
      // Any row is enough here, so the printout shows whatever the list holds at that moment.
      LibraryTest.waitFor(() -> !LibraryTest.titles(screen).isEmpty());
      print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
    } finally {
      // Stopped in finally so a failed wait does not leave the server running.
      server.stop(0);
    }
  }

  /**
   * Buttons are TextViews in Android, so their captions print too; line breaks inside a view
   * become " - " so each view takes one line.
   */
  static void print(View view, String indent) {
    if (view instanceof TextView) System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " - "));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
  }
}
