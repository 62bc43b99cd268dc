/*
 * Pager adapter that shows one zoomable PhotoViewEx per URL in photoUrls. When a page leaves,
 * destroyItem detaches its view and pushes it onto viewPool. instantiateItem pops a pooled view,
 * or builds a full-size one if none is left. It then loads the URL into that view, adds it to the
 * container and returns the view itself as the page key. isViewFromObject relies on that key by
 * comparing identity. The single tap listener is passed to views that have none yet.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ralvidex.guohao.listener.VisibilityListener;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.utils.FixedStack;
import com.ralvidex.guohao.view.photoview.PhotoViewEx;
import com.ralvidex.guohao.view.photoview.PhotoViewAttacher.OnViewTapListener;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter implements VisibilityListener {

    private Context context;
    private List<String> photoUrls;
    private FixedStack<PhotoViewEx> viewPool = new FixedStack<>(PhotoViewEx.class);
    private OnViewTapListener viewTapListener;

    public PhotoPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.photoUrls = list;
    }

    /**
     * Any exception from the list lookup, such as an index outside the list, yields null rather
     * than propagating.
     */
    public String getPhotoUrl(int position) {
        try {
            return photoUrls.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public OnViewTapListener getViewTapListener() {
        return viewTapListener;
    }

    public void setViewTapListener(OnViewTapListener viewTapListener) {
        this.viewTapListener = viewTapListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only PhotoViewEx pages are removed and pooled. That holds for every page this adapter
        // creates, because instantiateItem returns the view as the key.
        if (object instanceof PhotoViewEx) {
            container.removeView((View) object);
            viewPool.push((PhotoViewEx) object);
        }
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = photoUrls.get(position);

        PhotoViewEx photoEx;
        // reuse a recycled view when one is available
        photoEx = viewPool.pop();
        if(photoEx == null){
            photoEx = new PhotoViewEx(context);
            photoEx.setCacheInViewPager(true);
            photoEx.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

        }
        // The load runs for both new and recycled views, so a reused view gets the image for its
        // new position.
        ImageLoaderHolder.INSTANCE.load(photoEx, url)
                .a(ImageLoaderHolder.options.t())
                .j1(photoEx);

        container.addView(photoEx);

        // A recycled view keeps the listener it was first given. A listener set later through
        // setViewTapListener reaches only views that had none.
        if (photoEx.getOnViewTapListener() == null) {
            photoEx.setOnViewTapListener(viewTapListener);
        }

        return photoEx;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibility) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, valid because the key returned by instantiateItem is the view itself.
        return view == object;
    }

}
