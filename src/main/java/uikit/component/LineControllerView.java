/*
 * Builds a settings row in code from two text views, the name and the value.
 */
package uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: its name, and its current value at the end. */
public class LineControllerView extends LinearLayout {
    private final TextView name, content;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        name = new TextView(context);
        content = new TextView(context);
        // Width 0 with weight 1 lets the name take all the space the value leaves, which pushes
        // the value to the row's end.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(content);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
