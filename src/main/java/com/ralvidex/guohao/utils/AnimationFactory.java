/*
 * Builds view animations that keep their end state, and hands out interpolators that are created
 * lazily and cached in static fields for the life of the process. The three system interpolators
 * are loaded from the Context given on the first call, and later calls get that same object back
 * whatever Context they pass. The two abstract adapter classes give empty listener callbacks, so a
 * subclass overrides only the events it needs.
 */
package com.ralvidex.guohao.utils;

import android.animation.Animator;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    /**
     * Each field stays null until its getter first runs, then holds that one instance for every
     * later caller.
     */
    private static Interpolator linearOutSlowInInterpolator, fastOutSlowInInterpolator, fastOutLinearInInterpolator, linearInterpolator;
    private AnimationFactory() {
    }

    public static AlphaAnimation alphaAnimation(final float from, final float to, final long during) {

        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(during);
        // Fill enabled plus fill after keeps the view at the end alpha once the animation stops,
        // instead of snapping back to the start value.
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static Interpolator fastOutLinearInInterpolator(Context context) {
        if (null == fastOutLinearInInterpolator) {
            fastOutLinearInInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_linear_in);
        }
        return fastOutLinearInInterpolator;
    }

    public static Interpolator fastOutSlowInInterpolator(Context context) {
        if (null == fastOutSlowInInterpolator) {
            fastOutSlowInInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
        }
        return fastOutSlowInInterpolator;
    }

    public static Interpolator linearInterpolator() {
        if (null == linearInterpolator) {
            linearInterpolator = new LinearInterpolator();
        }
        return linearInterpolator;
    }

    public static Interpolator linearOutSlowInInterpolator(Context context) {
        if (null == linearOutSlowInInterpolator) {
            linearOutSlowInInterpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.linear_out_slow_in);
        }
        return linearOutSlowInInterpolator;
    }

    public static TranslateAnimation translateAnimation(final int fromY, final int toY, final int during) {

        // Both X values are zero, so the view moves only vertically, from fromY to toY pixels
        // relative to its own position; for example fromY 100 and toY 0 slide it up 100 pixels
        // into place.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, fromY, toY);
        translateAnimation.setDuration(during);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    public static ScaleAnimation scaleAnimation(final float from_x, final float to_x, final float from_y, final float to_y, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {

        ScaleAnimation scaleAnimation = new ScaleAnimation(from_x, to_x, from_y, to_y, pivotXType, pivotXValue, pivotYType, pivotYValue);
        // Duration is fixed at 300 ms here, while the other builders take it as an argument.
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public static abstract class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override public void onAnimationStart(Animation animation) {
        }
        @Override public void onAnimationEnd(Animation animation) {
        }
        @Override public void onAnimationRepeat(Animation animation) {
        }
    }

    public static abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
