/*
 * Binds the activity's RecyclerView and SmartRefreshLayout fields by view id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. findRequiredViewAsType throws when an id is missing or has the wrong type.
 * unbind nulls both fields and throws IllegalStateException on a second call.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;

public class MineHealthCircleActivity_ViewBinding implements Unbinder {
    private MineHealthCircleActivity target;

    @androidx.annotation.UiThread
    public MineHealthCircleActivity_ViewBinding(MineHealthCircleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @androidx.annotation.UiThread
    public MineHealthCircleActivity_ViewBinding(MineHealthCircleActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when this view cannot be
        // bound.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineHealthCircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshlayout = null;
    }
}
