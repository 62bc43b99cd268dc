/*
 * Connects ModifyGenderActivity to its layout. It finds the two check images, plus the male row,
 * the female row and the submit button, under a root view. All three clickable views pass the
 * tapped view to onViewClicked, which tells them apart by id. Each clickable view is kept in its
 * own field so that unbind can detach its listener. unbind clears everything and throws if it is
 * called twice.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ModifyGenderActivity_ViewBinding implements Unbinder {

    private ModifyGenderActivity target;

    private View viewMan;
    private View viewGirl;
    private View viewSubmit;

    @UiThread
    public ModifyGenderActivity_ViewBinding(ModifyGenderActivity target) {
        // With no root given, the search uses the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyGenderActivity_ViewBinding(final ModifyGenderActivity target, View source) {
        this.target = target;

        View view;

        // These are required lookups: a missing id or a view that is not an ImageView throws, and
        // the error names the field.
        target.mImgMan = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'mImgMan'", ImageView.class);
        target.mImgGirl = Utils.findRequiredViewAsType(source, R.id.img_girl, "field 'mImgGirl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_man, "method 'onViewClicked'");
        viewMan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on, because one handler serves all three ids.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gilr, "method 'onViewClicked'");
        viewGirl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyGenderActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgMan = null;
        target.mImgGirl = null;

        // Clearing each listener breaks its hold on the activity; the view fields are then
        // dropped.
        viewMan.setOnClickListener(null);
        viewMan = null;
        viewGirl.setOnClickListener(null);
        viewGirl = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
