/*
 * Checks the library screen end to end on Robolectric against a local HTTP server that serves the
 * sample feed files. Each test opens the screen with the server's address as its start value. It
 * then idles the main looper through waitFor until the fetched rows appear, and taps views,
 * presses back or calls the screen's ModuleMethods directly. One server serves every test in the
 * class.
 */
package io.zaldatec.aahwaan.NewAahwaan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Button;
import com.sun.net.httpserver.HttpServer;
import feed.FeedServer;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
  /**
   * Started once for the class; feed holds its base address, which ends in a slash so file names
   * can be appended.
   */
  static HttpServer server;
  static String feed;

  @BeforeClass
  public static void startFeed() throws Exception {
    // The folder is resolved against the working directory, so the tests must run where stubs/feed
    // exists.
    server = FeedServer.start(Paths.get("stubs/feed"));
    feed = FeedServer.address(server);
  }

  @AfterClass
  public static void stopFeed() { server.stop(0); }

  /** Opens the screen as its host does: the start value is the feed's address. */
  static library open(String startValue) {
    Intent intent = new Intent().putExtra("APP_INVENTOR_START", startValue);
    // setup() drives the activity through creation, so $define and Initialize have run, and the
    // first fetch has been asked for, when this returns.
    return Robolectric.buildActivity(library.class, intent).setup().get();
  }

  /** Runs the main looper until done holds, for five seconds at most. */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // 200 rounds of 25 ms give the five seconds; each round idles the main looper so work posted
    // to it runs.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(getMainLooper()).idle();
    }
    // Fails the test if the condition still does not hold after the last round.
    assertTrue(done.getAsBoolean());
  }

  /** The first line (the title) of each row of the list view. */
  static List<String> titles(library screen) {
    List<String> titles = new ArrayList<>();
    ViewGroup rows = (ViewGroup) screen.List_View_Image_and_Text1.getView();
    // Takes the text before the first line break of each row; a row without one yields its whole
    // text.
    for (int i = 0; i < rows.getChildCount(); i++) titles.add(((TextView) rows.getChildAt(i)).getText().toString().split("\n")[0]);
    return titles;
  }

  static library openOnFeed() throws InterruptedException {
    library screen = open(feed);
    // Each sample section holds two entries, so two rows mean the books reply has been shown.
    waitFor(() -> titles(screen).size() == 2);
    return screen;
  }

  static String text(AndroidViewComponent component) { return ((TextView) component.getView()).getText().toString(); }

  static boolean in(AndroidViewComponent component, AndroidViewComponent container) {
    // Compares the direct parent only, not deeper nesting.
    return component.getView().getParent() == container.getView();
  }

  @Test
  public void opensWithItsComponentsAndTheBooks() throws Exception {
    library screen = openOnFeed();
    assertEquals(List.of("The Quiet Garden", "Rivers of the North"), titles(screen));
    assertEquals("Library", text(screen.Label1));
    assertEquals("Refresh", text(screen.Button5));
    assertTrue(in(screen.Label1, screen.HorizontalArrangement1));
    assertTrue(in(screen.Button5, screen.HorizontalArrangement3));
    assertTrue(in(screen.List_View_Image_and_Text1, screen.VerticalArrangement2));
    assertTrue(in(screen.Button1, screen.HorizontalArrangement4));
    assertEquals(feed + "books.json", screen.Web1.Url());
  }

  @Test
  public void eachTabShowsItsSectionAlone() throws Exception {
    library screen = openOnFeed();
    Object[][] tabs = {{screen.Button2, "Science Monthly"}, {screen.Button3, "Soil in Dry Years"},
        {screen.Button4, "Pottery Basics"}, {screen.Button1, "The Quiet Garden"}};
    // Books come last, so each tab replaces rows from another section; the size check shows the
    // old rows were cleared.
    for (Object[] tab : tabs) {
      ((Button) tab[0]).getView().performClick();
      waitFor(() -> titles(screen).get(0).equals(tab[1]));
      assertEquals(2, titles(screen).size());
    }
  }

  @Test
  public void tappingAnItemOpensItsLink() throws Exception {
    library screen = openOnFeed();
    ((ViewGroup) screen.List_View_Image_and_Text1.getView()).getChildAt(1).performClick();
    // The second row is index 1 here and 2 in the screen's handler, which reads entry 1.
    Intent opened = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("https://example.org/rivers", opened.getDataString());
  }

  @Test
  public void backClosesTheScreen() throws Exception {
    library screen = openOnFeed();
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void errorsReachTheUser() throws Exception {
    // A start value under a folder that does not exist makes the first fetch come back 404.
    open(feed + "missing/");
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("Could not load " + feed + "missing/books.json: response code 404", ShadowToast.getTextOfLatestToast());

    // Refresh fetches the current address again; a feed that is not JSON fails in the handler.
    library screen = openOnFeed();
    // This source file lies under the served folder, so the reply is 200 with a body that is not
    // JSON.
    screen.Web1.Url(feed + "java/feed/FeedServer.java");
    screen.Button5.getView().performClick();
    // Toasts are counted across the whole test, so the 404 Toast is the first of the two.
    waitFor(() -> ShadowToast.shownToastCount() == 2);
    assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONArray"));
    // The parse fails before the list is cleared, so the books rows remain.
    assertEquals(2, titles(screen).size());
  }

  @Test
  public void formProceduresThroughTheirModuleMethods() throws Throwable {
    library screen = openOnFeed();
    Symbol shelf = Symbol.valueOf("shelf");
    screen.add$Mnto$Mnform$Mnenvironment.apply2(shelf, "third");
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(shelf));
    assertEquals("third", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(shelf));
    assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf("attic")));
    // The one-argument lookup falls back to Boolean.FALSE; the two-argument form takes the
    // caller's default.
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf("attic")));
    assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(Symbol.valueOf("attic"), "none"));
    assertSame(screen.Button3, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(Symbol.valueOf("Button3")));
    // A String where a Symbol is required is rejected by the ModuleMethod call with WrongType.
    assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("shelf"));

    screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(Symbol.valueOf("items"), "replaced");
    assertEquals("replaced", screen.globalVarEnvironment.get(Symbol.valueOf("items")));
    assertEquals("List_View_Image_and_Text", screen.get$Mnsimple$Mnname.apply1(screen.List_View_Image_and_Text1));
    screen.android$Mnlog$Mnform.apply1("shelved");
    assertEquals("shelved", ShadowLog.getLogsForTag("library").get(0).msg);
    ((ModuleMethod) screen.lookup$Mnhandler.apply2("Button4", "Click")).apply0();
    waitFor(() -> titles(screen).get(0).equals("Pottery Basics"));
    screen.process$Mnexception.apply1(new IllegalStateException("shelf is full"));
    assertEquals("shelf is full", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void dispatchEventForStrangersAndGenericHandlers() throws Throwable {
    library screen = openOnFeed();
    // Button2 is not the object bound to Button1, so nothing runs and false comes back; the Url
    // staying on books confirms it.
    assertEquals(Boolean.FALSE, screen.dispatchEvent.apply4(screen.Button2, "Button1", "Click", new Object[0]));
    assertEquals(feed + "books.json", screen.Web1.Url());
    assertEquals(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Button2, "Button2", "Click", new Object[0]));
    waitFor(() -> titles(screen).get(0).equals("Science Monthly"));

    Object[] got = new Object[2];
    // apply2 records the two values it receives, so the test can see what dispatchGenericEvent
    // passes.
    ModuleMethod anyButtonClick = new ModuleMethod(new ModuleBody() {
      public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) { return 0; }

      public Object apply2(ModuleMethod proc, Object arg1, Object arg2) {
        got[0] = arg1;
        got[1] = arg2;
        return Values.empty;
      }
    }, 1, "any$Button$Click", 8194);
    // Bound under the generic name, so every Button's Click now also reaches it.
    screen.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), anyButtonClick);
    screen.Button1.getView().performClick();
    // Button1$Click took the tap, so the generic handler is told the event was already handled.
    assertArrayEquals(new Object[] {screen.Button1, false}, got);
    waitFor(() -> titles(screen).get(0).equals("The Quiet Garden"));
    // Called directly, the flag passes through unchanged.
    screen.dispatchGenericEvent.apply4(screen.Button5, "Click", Boolean.TRUE, new Object[0]);
    assertArrayEquals(new Object[] {screen.Button5, true}, got);
  }
}
