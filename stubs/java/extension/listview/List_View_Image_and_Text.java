// Stand-in for the List_View_Image_and_Text extension: rows of title and text (the image's address is kept, not
// fetched); a tap on row i raises Click(i, image, title, text), i counted from 1.
package extension.listview;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

public class List_View_Image_and_Text extends AndroidViewComponent {
  private int textColor = 0xFF000000;

  public List_View_Image_and_Text(ComponentContainer container) {
    super(container, new LinearLayout(container.$context()));
    ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
  }

  public void TextColor(int argb) { textColor = argb; }

  public void AddItem(String image, String title, String text) {
    LinearLayout rows = (LinearLayout) view;
    int index = rows.getChildCount() + 1;
    TextView row = new TextView(view.getContext());
    row.setText(title + "\n" + text);
    row.setTag(image);
    row.setTextColor(textColor);
    row.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click", index, image, title, text));
    rows.addView(row);
  }

  public void Clear() { ((LinearLayout) view).removeAllViews(); }
}
