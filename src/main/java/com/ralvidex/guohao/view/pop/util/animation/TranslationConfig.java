/*
 * The two presets are the only instances: FROM_BOTTOM slides from one full height below into place
 * and TO_BOTTOM does the reverse. build makes a new TranslateAnimation with no horizontal movement
 * on each call.
 */
package com.ralvidex.guohao.view.pop.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A vertical slide, in fractions of the view's own height.
 */
public class TranslationConfig {
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(1f, 0f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 1f);

    private final float fromY;
    private final float toY;

    private TranslationConfig(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }

    /**
     * Package-private, so code outside this package reaches it through AnimationHelper.
     */
    Animation build() {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }
}
