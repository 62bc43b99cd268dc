/*
 * Holds two stacked TextViews, the body and a toggle beneath it; the expand flag sets the body's
 * line limit and the toggle's label together. Tapping the toggle flips the flag and then reports
 * the new state to the listener.
 */
package com.ralvidex.guohao.view.gh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown up to six lines, with "全文" / "收起" to expand and collapse it.
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_LINES = 6;
    private final TextView content;
    private final TextView toggle;
    private boolean expand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        addView(content);
        addView(toggle);
        toggle.setOnClickListener(v -> {
            setExpand(!expand);
            if (expandStatusListener != null) expandStatusListener.statusChange(expand);
        });
        // Runs after both children exist, since setExpand touches them; the view starts collapsed.
        setExpand(false);
    }

    public void setText(CharSequence text) {
        content.setText(text);
        // Posted so the line count is read after the new text is laid out; while expanded the
        // toggle stays visible whatever the count, so the text can be collapsed again.
        content.post(() -> toggle.setVisibility(expand || content.getLineCount() > MAX_LINES ? VISIBLE : GONE));
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        // Integer.MAX_VALUE lifts the limit when expanded.
        content.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        toggle.setText(expand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
