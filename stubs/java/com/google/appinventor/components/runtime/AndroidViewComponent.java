// Stand-in for App Inventor's AndroidViewComponent: a component shown as one Android view inside its container.
package com.google.appinventor.components.runtime;

import android.view.View;

public abstract class AndroidViewComponent implements Component {
  protected final View view;

  protected AndroidViewComponent(ComponentContainer container, View view) {
    this.view = view;
    container.$add(this);
  }

  public View getView() { return view; }

  public void BackgroundColor(int argb) { view.setBackgroundColor(argb); }
}
