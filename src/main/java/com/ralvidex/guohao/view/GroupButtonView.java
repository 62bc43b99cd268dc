/*
 * The constructor builds three equal-width TextViews and marks the first. A tap calls
 * setGroupBtnClick, then the listener with the position plus 1 as a string. setGroupBtnClick is
 * the only place selection and colour are set, and it never calls the listener, so changes made in
 * code go unreported.
 */
package com.ralvidex.guohao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvidex.guohao.R;

/**
 * A row of three buttons (titles from gb_titles); a tap marks one and reports its flag "1", "2"
 * or "3".
 */
public class GroupButtonView extends LinearLayout {
    private OnGroupBtnClickListener listener;

    public GroupButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GroupButtonView);
        // When gb_titles is missing or too short, the buttons without a title show "1", "2" or
        // "3".
        CharSequence[] titles = a.getTextArray(R.styleable.GroupButtonView_gb_titles);
        a.recycle();
        for (int i = 0; i < 3; i++) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not dp.
            button.setPadding(0, 24, 0, 24);
            button.setText(titles != null && i < titles.length ? titles[i] : String.valueOf(i + 1));
            // A final copy of i for the click lambda.
            int position = i;
            button.setOnClickListener(v -> {
                setGroupBtnClick(position);
                if (listener != null) listener.onGroupBtnClick(String.valueOf(position + 1));
            });
            // Width 0 and weight 1 give each button an equal third of the row.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first button starts marked, and this is not reported.
        setGroupBtnClick(0);
    }

    /** Marks the button at position (0 to 2) without reporting it. */
    public void setGroupBtnClick(int position) {
        // A position outside 0 to 2 leaves every button unmarked.
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            button.setSelected(i == position);
            // The marked button gets the green text colour and the others grey.
            button.setTextColor(i == position ? 0xFF2E7D32 : 0xFF9E9E9E);
        }
    }

    public void setOnGroupBtnClickListener(OnGroupBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnGroupBtnClickListener {
        void onGroupBtnClick(String flag);
    }
}
