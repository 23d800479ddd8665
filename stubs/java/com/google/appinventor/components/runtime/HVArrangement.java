// Stand-in for App Inventor's arrangements: a linear layout that shows the components created in it.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

public class HVArrangement extends AndroidViewComponent implements ComponentContainer {
  private final Form form;

  HVArrangement(ComponentContainer container, int orientation) {
    super(container, new LinearLayout(container.$context()));
    form = container.$form();
    ((LinearLayout) view).setOrientation(orientation);
  }

  public Activity $context() { return form; }

  public Form $form() { return form; }

  public void $add(AndroidViewComponent component) { ((LinearLayout) view).addView(component.getView()); }

  /** 1 aligns left, 2 right, 3 centre. */
  public void AlignHorizontal(int alignment) {
    ((LinearLayout) view).setHorizontalGravity(new int[] {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL}[alignment]);
  }
}
