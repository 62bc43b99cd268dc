package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a loaded image to a circle (Glide's CircleCrop).
 */
public class CircleCropTransform extends CircleCrop {

    public CircleCropTransform(Context context) {
    }
}
