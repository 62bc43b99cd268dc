// Stand-in for ImagePicker (com.lcw.library.imagepicker, not served here): how the picker loads a thumbnail.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
