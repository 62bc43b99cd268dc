/*
 * Every change to the data goes through render, which discards all children and rebuilds them: one
 * square image per item in list order, then the add tile last. Photos are filled only by the
 * PhotoLoader given to setData, so until then the images stay blank. Listeners are read at tap
 * time and may be set in any order relative to the data.
 */
package com.ralvidex.guohao.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of picked photos followed by an "add" tile. A photo tap and the add tile call the
 * listeners; the photos are drawn by the given loader.
 */
public class PreviewImageView<T> extends LinearLayout {
    /**
     * The view's own copy of the caller's items; getDatas hands out this live list, and edits made
     * through it appear only at the next render.
     */
    private final ArrayList<T> datas = new ArrayList<>();
    private PhotoLoader<T> photoLoader;
    private OnPhotoClickListener<T> photoClickListener;
    private View.OnClickListener addClickListener;

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Renders at once so an empty view still shows the add tile.
        render();
    }

    /**
     * Replaces the contents rather than appending, and stores the loader that later renders reuse.
     */
    public void setData(List<T> list, PhotoLoader<T> loader) {
        photoLoader = loader;
        datas.clear();
        datas.addAll(list);
        render();
    }

    public void addData(List<T> list) {
        datas.addAll(list);
        render();
    }

    public void removeData(int position) {
        // Takes an index; one outside the list throws IndexOutOfBoundsException.
        datas.remove(position);
        render();
    }

    public void clearData() {
        datas.clear();
        render();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener<T> listener) {
        photoClickListener = listener;
    }

    public void setOnAddPhotoClickListener(View.OnClickListener listener) {
        addClickListener = listener;
    }

    private void render() {
        removeAllViews();
        // 72dp converted to pixels; for example, density 2.0 gives 144px tiles.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            addView(image, new LayoutParams(size, size));
            // Called for every item on each render, so a loader is asked again for items it has
            // already drawn.
            if (photoLoader != null) photoLoader.onLoadPhoto(i, datas.get(i), image);
            image.setOnClickListener(v -> {
                // Reads the item from the current list by the captured index when tapped.
                if (photoClickListener != null) photoClickListener.onPhotoClick(position, datas.get(position), image);
            });
        }
        ImageView add = new ImageView(getContext());
        add.setImageResource(android.R.drawable.ic_input_add);
        add.setOnClickListener(v -> {
            if (addClickListener != null) addClickListener.onClick(v);
        });
        addView(add, new LayoutParams(size, size));
    }

    public interface PhotoLoader<T> {
        void onLoadPhoto(int position, T item, @NonNull ImageView imageView);
    }

    public interface OnPhotoClickListener<T> {
        void onPhotoClick(int position, T item, @NonNull ImageView imageView);
    }
}
