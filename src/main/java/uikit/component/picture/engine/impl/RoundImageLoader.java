package uikit.component.picture.engine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

public class RoundImageLoader {
    /** Loads url into view with corners of radius px; listener (may be null) hears how it went. */
    public static void loadImage(ImageView view, String url, RequestListener<Drawable> listener, float radius) {
        Glide.with(view).load(url).transform(new RoundedCorners((int) radius)).listener(listener).into(view);
    }
}
