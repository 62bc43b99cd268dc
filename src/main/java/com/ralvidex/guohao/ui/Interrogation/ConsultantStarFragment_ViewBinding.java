/*
 * Binds ConsultantStarFragment's RecyclerView and SmartRefreshLayout by id under the given root
 * view, and unbind clears both fields. A second unbind throws IllegalStateException because target
 * is already null. No listeners are attached, so there is nothing else to detach.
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

public class ConsultantStarFragment_ViewBinding implements Unbinder {
    private ConsultantStarFragment target;

    @UiThread
    public ConsultantStarFragment_ViewBinding(ConsultantStarFragment target, View source) {
        this.target = target;

        // Both ids must exist under source with these types, or binding throws.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsultantStarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshlayout = null;
    }
}
