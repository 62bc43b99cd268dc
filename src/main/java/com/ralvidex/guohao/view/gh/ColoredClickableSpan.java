/*
 * Subclasses supply onClick; updateDrawState sets the fixed colour and turns the underline off
 * without calling super, so the default link colour is never applied.
 */
package com.ralvidex.guohao.view.gh;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in one colour, without underline.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {
    private final int textColor;

    public ColoredClickableSpan(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
