package com.ralvidex.guohao.utils.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's one image loader: draws a picture (a URL or a file path) into a view.
 */
public class ImageLoaderHolder {
    public static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    public void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
