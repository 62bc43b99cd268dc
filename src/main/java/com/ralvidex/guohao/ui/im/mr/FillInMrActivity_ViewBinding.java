/*
 * ButterKnife binding for FillInMrActivity that finds the pager, the page label and both arrow
 * images. Clicks on the two arrows and on the close label go to the activity's onClick through
 * debouncing listeners. The three clickable views are kept in fields, so unbind can remove their
 * listeners as well as clear the activity's fields. Every lookup is required, so binding throws
 * unless the layout holds all five ids.
 */
package com.ralvidex.guohao.ui.im.mr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FillInMrActivity_ViewBinding implements Unbinder {
    private FillInMrActivity target;

    /**
     * Left arrow view, kept so unbind can remove its click listener.
     */
    private View view2131296914;

    /**
     * Right arrow view, kept so unbind can remove its click listener.
     */
    private View view2131296921;

    /**
     * Close label view, kept so unbind can remove its click listener.
     */
    private View view2131297853;

    @UiThread
    public FillInMrActivity_ViewBinding(FillInMrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillInMrActivity_ViewBinding(final FillInMrActivity target, View source) {
        this.target = target;

        View view;
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        view2131296914 = view;
        // The activity's own fast-click check runs on top of this listener's debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onClick'");
        target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        view2131297853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FillInMrActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp = null;
        target.mTvPage = null;
        target.mImgLeft = null;
        target.mImgRight = null;

        view2131296914.setOnClickListener(null);
        view2131296914 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131297853.setOnClickListener(null);
        view2131297853 = null;
    }
}
