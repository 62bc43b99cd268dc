/*
 * Binds the filter list, title text and add icon onto a HospitalActivityBase and wires the add,
 * find and submit views to its click methods; unbind reverses all of it. The add and find views
 * share onClick, which tells them apart by view id, while submit calls onViewClicked.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class HospitalActivityBase_ViewBinding implements Unbinder {
    private HospitalActivityBase target;

    /**
     * Clickable views are held here so unbind can detach their listeners. The submit and find
     * views have no field on the target at all.
     */
    private View imgHomeAddView;

    private View btnSubmitView;

    private View imgHomeFindView;

    @UiThread
    public HospitalActivityBase_ViewBinding(HospitalActivityBase target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HospitalActivityBase_ViewBinding(final HospitalActivityBase target, View source) {
        this.target = target;

        View view;
        target.mRvFields = Utils.findRequiredViewAsType(source, R.id.rv_fields, "field 'mRvFields'", RecyclerView.class);
        target.titlebar_title = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebar_title'", TextView.class);
        // One lookup serves both the img_home_add field and its click binding, so the found view
        // is then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.img_home_add, "field 'img_home_add' and method 'onClick'");
        target.img_home_add = Utils.castView(view, R.id.img_home_add, "field 'img_home_add'", ImageView.class);
        imgHomeAddView = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching onClick, on
        // top of the activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btn_submit is looked up only to attach its click binding and is never stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_home_find, "method 'onClick'");
        imgHomeFindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalActivityBase target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFields = null;
        target.titlebar_title = null;
        target.img_home_add = null;

        // Removing each listener and dropping the view reference leaves no binding that still
        // points back at the activity.
        imgHomeAddView.setOnClickListener(null);
        imgHomeAddView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        imgHomeFindView.setOnClickListener(null);
        imgHomeFindView = null;
    }
}
