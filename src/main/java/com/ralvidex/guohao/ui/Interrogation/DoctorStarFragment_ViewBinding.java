/*
 * Connects DoctorStarFragment's list and refresh layout fields to views found by id under a given
 * root, and clears them again in unbind. The binding holds the fragment until unbind. A second
 * unbind throws because the target has already been cleared.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class DoctorStarFragment_ViewBinding implements Unbinder {
    private DoctorStarFragment target;

    @UiThread
    public DoctorStarFragment_ViewBinding(DoctorStarFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the view is missing or is of another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorStarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshlayout = null;
    }
}
