/*
 * Connects DoctorInfoFragment to its inflated view. The constructor finds six required views under
 * source and assigns them to the fragment, then attaches debounced listeners to four row views
 * that all forward to onClick(View). Those four views are kept here so unbind can detach their
 * listeners. unbind nulls the target and the fragment's fields, and a second call throws
 * IllegalStateException. There is no activity-style constructor, so the caller must supply the
 * root view.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to reject a repeated call.
     */
    private DoctorInfoFragment target;
    private View viewLlResult;
    private View viewLlSuccess;
    private View viewLlPaper;
    private View viewLlClass;

    @UiThread
    public DoctorInfoFragment_ViewBinding(final DoctorInfoFragment target, View source) {
        this.target = target;
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
        target.mTvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'mTvChapter'", TextView.class);
        target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
        target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
        // The four rows have no fragment field and are stored only for unbind; each click reaches
        // onClick, whose switch on the view id picks the activity to start.
        View view = Utils.findRequiredView(source, R.id.ll_result, "method 'onClick'");
        this.viewLlResult = view;
        // The debouncing listener ignores a second click arriving before its posted re-enable has
        // run, so a quick double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.ll_success, "method 'onClick'");
        this.viewLlSuccess = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_paper, "method 'onClick'");
        this.viewLlPaper = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_class, "method 'onClick'");
        this.viewLlClass = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorInfoFragment target = this.target;
        if (target != null) {
            // Clearing target first means a later call reaches the throw below.
            this.target = null;
            target.mTvInfo = null;
            target.mTvResult = null;
            target.mTvSuccess = null;
            target.mTvChapter = null;
            target.mTvClass = null;
            target.tagList = null;
            // Detaching the listeners drops the anonymous listeners that hold the fragment, so the
            // views no longer reach it.
            this.viewLlResult.setOnClickListener(null);
            this.viewLlResult = null;
            this.viewLlSuccess.setOnClickListener(null);
            this.viewLlSuccess = null;
            this.viewLlPaper.setOnClickListener(null);
            this.viewLlPaper = null;
            this.viewLlClass.setOnClickListener(null);
            this.viewLlClass = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
