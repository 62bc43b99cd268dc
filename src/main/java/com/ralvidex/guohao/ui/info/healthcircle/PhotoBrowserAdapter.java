/*
 * Pages a list of image URLs through a ViewPager, showing each one in a zoomable PhotoViewEx that
 * ImageLoader fills with a center-cropped image. Views that the pager removes go back into a
 * ViewPool, and later instantiateItem calls reuse them, so a new view is built only when the pool
 * has none to give. The tap listener from setListener is attached when a page is shown, and a view
 * that already has a listener keeps it.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvidex.guohao.listen.PageStateListener;
import com.ralvidex.guohao.utils.ViewPool;
import com.ralvidex.guohao.utils.image.ImageLoader;
import com.ralvidex.guohao.view.photoview.PhotoViewAttacher;
import com.ralvidex.guohao.view.photoview.PhotoViewEx;

import java.util.List;

public class PhotoBrowserAdapter extends PagerAdapter implements PageStateListener {

    private PhotoViewAttacher.OnViewTapListener listener;
    private List<String> imageUrls;
    private Context context;
    /**
     * Holds the views released by destroyItem so that instantiateItem can reuse them.
     */
    private ViewPool<PhotoViewEx> viewPool = new ViewPool<>(PhotoViewEx.class);

    public PhotoBrowserAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Any exception from the lookup gives null instead of being thrown, for example an index of -1
     * or getCount().
     */
    public String getUrl(int position) {
        try {
            return imageUrls.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls.get(position);
        // Views from the pool were set up when they were first built, so only fresh views get the
        // pager flag and full-size layout params.
        PhotoViewEx photoViewEx = viewPool.acquire();
        if (photoViewEx == null) {
            photoViewEx = new PhotoViewEx(context);
            photoViewEx.setCacheInViewPager(true);
            photoViewEx.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageLoader
                .INSTANCE
                .load(photoViewEx, url)
                .options(ImageLoader.ImageOptions.centerCrop())
                .into(photoViewEx);
        container.addView(photoViewEx);
        // A reused view keeps the listener it was first given, even if setListener has been called
        // since.
        if (photoViewEx.getOnViewTapListener() == null) {
            photoViewEx.setOnViewTapListener(listener);
        }
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return photoViewEx;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        // The view is detached before it is pooled, so it has no parent when it is reused and
        // added to a container again.
        if (item instanceof PhotoViewEx) {
            container.removeView((View) item);
            viewPool.release((PhotoViewEx) item);
        }
    }

    public PhotoViewAttacher.OnViewTapListener getListener() {
        return listener;
    }

    public void setListener(PhotoViewAttacher.OnViewTapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }
}
