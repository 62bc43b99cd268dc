package com.ralvidex.guohao.view.star;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A row of five stars showing a rating; a tap sets the rating to the star under the finger.
 */
public class StarBarView extends AppCompatTextView {
    private float starRating;

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStarRating(0);
    }

    public void setStarRating(float rating) {
        starRating = Math.max(0, Math.min(5, rating));
        int full = Math.round(starRating);
        setText("★★★★★".substring(0, full) + "☆☆☆☆☆".substring(full));
    }

    public float getStarRating() {
        return starRating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setStarRating((int) (event.getX() * 5 / getWidth()) + 1);
        }
        return true;
    }
}
