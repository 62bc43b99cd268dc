/*
 * Binds ClassDetailFragment's six fields, the title, info, share and intro TextViews and the
 * avatar ImageView, to their views in the inflated layout for ButterKnife. unbind nulls them
 * again, so the fragment no longer holds views from a destroyed layout.
 */
package com.ralvidex.guohao.ui.info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ClassDetailFragment_ViewBinding implements Unbinder {
    private ClassDetailFragment target;

    @UiThread
    public ClassDetailFragment_ViewBinding(ClassDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different type, so the layout
        // must contain all six views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
        target.tvTeacherIntro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_intro, "field 'tvTeacherIntro'", TextView.class);
        target.tvClassIntro = Utils.findRequiredViewAsType(source, R.id.tv_class_intro, "field 'tvClassIntro'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The first unbind nulls target, so any later unbind throws instead of clearing fields
        // twice.
        ClassDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvInfo = null;
        target.tvShare = null;
        target.headIv = null;
        target.tvTeacherIntro = null;
        target.tvClassIntro = null;
    }
}
