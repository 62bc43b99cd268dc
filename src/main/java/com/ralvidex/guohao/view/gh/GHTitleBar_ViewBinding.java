/*
 * Connects a GHTitleBar to its inflated views. The constructor looks up the back icon, title and
 * right text by id and stores them in the bar's fields. Clicks on the icon and the right text are
 * routed through debouncing listeners to the bar's onClick, and unbind reverses all of it.
 */
package com.ralvidex.guohao.view.gh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class GHTitleBar_ViewBinding implements Unbinder {
    private GHTitleBar target;

    private View imgBackView;
    private View tvRightView;

    @UiThread
    public GHTitleBar_ViewBinding(GHTitleBar target) {
        // The one-argument form searches the bar itself for the views.
        this(target, target);
    }

    @UiThread
    public GHTitleBar_ViewBinding(final GHTitleBar target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names if the id is not found in
        // source.
        view = Utils.findRequiredView(source, R.id.titlebar_img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.titlebar_img_back, "field 'mImgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GHTitleBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above and throw instead of
        // running again.
        this.target = null;

        target.mImgBack = null;
        target.mTitle = null;
        target.mTvRight = null;

        // Listeners are removed through the kept view references, because the bar's fields are
        // already null at this point.
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;

        this.tvRightView.setOnClickListener(null);
        this.tvRightView = null;
    }
}
