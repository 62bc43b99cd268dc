/*
 * Collects translation configs and, in toShow, combines them into one AnimationSet with a fixed
 * 300 ms duration and fill-after, so the view stays at the end position. Each toShow call builds a
 * fresh set, so one helper can be reused.
 */
package com.ralvidex.guohao.view.pop.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a popup animation from the configs added to it.
 */
public class AnimationHelper {
    private static final long DURATION = 300;
    private final List<TranslationConfig> translations = new ArrayList<>();

    public static AnimationHelper asAnimation() {
        return new AnimationHelper();
    }

    public AnimationHelper withTranslation(TranslationConfig config) {
        translations.add(config);
        return this;
    }

    public Animation toShow() {
        // True makes the children share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        for (TranslationConfig config : translations) {
            set.addAnimation(config.build());
        }
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
