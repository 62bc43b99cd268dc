/*
 * Glide.with(imageView) ties each thumbnail request to the lifecycle of the screen that holds the
 * view.
 */
package com.ralvidex.guohao.utils.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/** Loads the image picker's thumbnails with Glide. */
public class PickerImageLoader implements ImageLoader {
    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView).load(imagePath).into(imageView);
    }
}
