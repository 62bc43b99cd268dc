/*
 * setBadgeType, setBadgeMargins and setBadgeOverlap must come before bindToTargetView, which reads
 * overlap and margins as it builds the layout. Binding either adds the badge into a target that is
 * a FrameLayout, or puts a new wrapper holding the target and the badge in the target's place.
 * setBadgeNumber then sets the text and whether the badge shows.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red badge bound to a target view: the count (type 1) or a dot (other types), hidden at 0.
 * With overlap it sits on the target's top-right corner, otherwise beside the target.
 */
public class BadgeHelper extends AppCompatTextView {
    private int type;
    private int number;
    private boolean overlap;
    /**
     * Left, top, right and bottom, stored in pixels after conversion from dp.
     */
    private final int[] margins = new int[4];

    public BadgeHelper(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(8));
        setBackground(background);
        setPadding(dp(4), 0, dp(4), 0);
        setMinWidth(dp(8));
        setMinHeight(dp(8));
        // Hidden until a positive number is set.
        setVisibility(GONE);
    }

    /**
     * Rounds dp to pixels: at density 2.75, 8 dp gives 22 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public BadgeHelper setBadgeType(int type) {
        this.type = type;
        return this;
    }

    public BadgeHelper setBadgeMargins(int left, int top, int right, int bottom) {
        margins[0] = dp(left);
        margins[1] = dp(top);
        margins[2] = dp(right);
        margins[3] = dp(bottom);
        return this;
    }

    public BadgeHelper setBadgeOverlap(boolean overlap) {
        this.overlap = overlap;
        return this;
    }

    public void bindToTargetView(View target) {
        if (target == null) return;
        // -2 is WRAP_CONTENT. With overlap, the frame parameters pin the badge to the top end
        // corner; without it, the badge is the next child in a row.
        ViewGroup.MarginLayoutParams lp = overlap
                ? new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END)
                : new LinearLayout.LayoutParams(-2, -2);
        lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        // A target that is a FrameLayout takes the badge directly, with no wrapper.
        if (overlap && target instanceof FrameLayout) {
            ((FrameLayout) target).addView(this, lp);
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent has nowhere to put a wrapper, so nothing is bound.
        if (parent == null) return;
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetLp = target.getLayoutParams();
        // The target's index and layout params are saved first, so the wrapper takes its exact
        // slot and size. The target is removed before being added to the wrapper because a view
        // can have only one parent.
        parent.removeView(target);
        // A new LinearLayout is horizontal, so the badge sits to the right of the target.
        ViewGroup box = overlap ? new FrameLayout(getContext()) : new LinearLayout(getContext());
        box.addView(target);
        box.addView(this, lp);
        parent.addView(box, index, targetLp);
    }

    public void setBadgeNumber(int number) {
        this.number = number;
        // Type 1 shows the count, capped so that 100 shows as "99+". Other types show no text, and
        // the minimum size makes a small dot.
        setText(type != 1 ? "" : number > 99 ? "99+" : String.valueOf(number));
        // Zero or a negative number hides the badge.
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public int getBadgeNumber() {
        return number;
    }
}
