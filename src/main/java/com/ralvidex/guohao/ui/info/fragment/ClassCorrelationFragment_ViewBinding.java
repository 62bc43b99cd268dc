/*
 * Binds ClassCorrelationFragment's RecyclerView and SmartRefreshLayout fields to their views in
 * the inflated layout for ButterKnife, and clears them again on unbind. The constructor throws if
 * either view id is missing or has the wrong type.
 */
package com.ralvidex.guohao.ui.info.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class ClassCorrelationFragment_ViewBinding implements Unbinder {
    private ClassCorrelationFragment target;

    @UiThread
    public ClassCorrelationFragment_ViewBinding(ClassCorrelationFragment target, View source) {
        this.target = target;

        target.rvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_consultant, "field 'rvConsultant'", RecyclerView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassCorrelationFragment target = this.target;
        // unbind may run once per binding: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvConsultant = null;
        target.mRefreshlayout = null;
    }
}
