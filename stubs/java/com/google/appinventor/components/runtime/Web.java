// Stand-in for App Inventor's Web component: Get fetches Url on a background thread and raises GotText on the UI thread.
package com.google.appinventor.components.runtime;

import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Web implements Component {
  private final Form form;
  private String url = "";
  private int timeout;

  public Web(ComponentContainer container) { form = container.$form(); }

  public String Url() { return url; }

  public void Url(String url) { this.url = url; }

  public void Timeout(int milliseconds) { timeout = milliseconds; }

  public void Get() {
    String address = url;
    new Thread(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        int code = connection.getResponseCode();
        InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        String content = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        String type = connection.getContentType();
        form.runOnUiThread(() -> EventDispatcher.dispatchEvent(this, "GotText", address, code, type, content));
      } catch (IOException e) {
        // A failed or timed-out request only logs a warning in this stub, while App Inventor's Web
        // raises ErrorOccurred, or TimedOut on a timeout.
        Log.w("Web", "Get " + address + " failed", e);
      }
    }).start();
  }
}
