/*
 * Html.fromHtml calls getDrawable for each img tag and gets an empty placeholder back at once,
 * while Glide loads the source in the background. When the image arrives, the callback sizes it to
 * the text view's width at the image's aspect ratio. It then hands the image to that placeholder
 * and re-sets the text so the view lays out again and draws it. The placeholder and the text view
 * are the state shared between the call and its later callback.
 */
package com.ralvidex.guohao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text with Glide; each shows in the text view once loaded, scaled to
 * the view's width.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;

    public HtmlImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The holder starts with empty bounds, so it takes no space in the text until its image is
        // ready.
        UrlDrawable holder = new UrlDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A view that is not laid out yet reports width 0; the floor of 1 keeps the width
                // positive.
                int width = Math.max(textView.getWidth(), 1);
                // Keeps the aspect ratio: a 1000 px wide view and a 400 x 300 image give 1000 *
                // 300 / 400 = 750. Without a positive intrinsic width, the intrinsic height is
                // used as is.
                int height = resource.getIntrinsicWidth() > 0 ? width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth() : resource.getIntrinsicHeight();
                resource.setBounds(0, 0, width, height);
                holder.setBounds(0, 0, width, height);
                holder.drawable = resource;
                // Setting the same text again makes the view measure its spans anew, so the
                // holder's new bounds take effect.
                textView.setText(textView.getText());
            }

            // The holder keeps the drawable it was given, so there is nothing to drop here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /**
     * The placeholder Html puts in the text; it draws the loaded image once one is set, and
     * nothing before that.
     */
    private static class UrlDrawable extends android.graphics.drawable.ColorDrawable {
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
