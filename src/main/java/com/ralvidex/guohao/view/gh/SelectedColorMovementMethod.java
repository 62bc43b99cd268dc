/*
 * On ACTION_DOWN it maps the touch to a character offset and, when a ClickableSpan covers that
 * offset, lays a shared BackgroundColorSpan over that span's range. LinkMovementMethod then
 * handles the event as usual, including the click on release. On ACTION_UP or ACTION_CANCEL, after
 * super has run, the highlight and any selection are removed.
 */
package com.ralvidex.guohao.view.gh;

import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that paints the touched clickable span's background while the finger is down.
 */
public class SelectedColorMovementMethod extends LinkMovementMethod {
    /**
     * A single instance is reused: setting it again moves it to the new range instead of adding a
     * second highlight.
     */
    private final BackgroundColorSpan selectedSpan;

    public SelectedColorMovementMethod(int selectedColor) {
        selectedSpan = new BackgroundColorSpan(selectedColor);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll, the same mapping LinkMovementMethod uses.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = widget.getLayout().getLineForVertical(y);
            int off = widget.getLayout().getOffsetForHorizontal(line, x);
            // When several clickable spans cover the offset, only the first one returned is
            // highlighted.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
            if (spans.length > 0) {
                buffer.setSpan(selectedSpan, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        boolean handled = super.onTouchEvent(widget, buffer, event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            buffer.removeSpan(selectedSpan);
            // LinkMovementMethod selects the link text on touch down; clearing the selection here
            // removes that as well.
            Selection.removeSelection(buffer);
        }
        return handled;
    }
}
