/*
 * Keeps a flag and the glyph shown in step: setArrowExpanded updates both, and getExpendStatus
 * reads the flag back.
 */
package com.ralvidex.guohao.view.arrowtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text arrow that points down when expanded and right when collapsed.
 */
public class ArrowTextView extends AppCompatTextView {
    private boolean expanded;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts collapsed, so a freshly inflated view shows the right-pointing arrow.
        setArrowExpanded(false);
    }

    public void setArrowExpanded(boolean expanded) {
        this.expanded = expanded;
        setText(expanded ? "▼" : "▶");
    }

    public boolean getExpendStatus() {
        return expanded;
    }
}
