/*
 * Shows an unread-message count as a badge text view.
 */
package uikit.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A badge with an unread count; hidden at 0, "99+" above 99. */
public class UnreadCountTextView extends AppCompatTextView {
    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        setVisibility(count > 0 ? VISIBLE : GONE);
        // For 150 the text is "99+" and for 7 it is "7"; at 0 or below the view is gone.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
