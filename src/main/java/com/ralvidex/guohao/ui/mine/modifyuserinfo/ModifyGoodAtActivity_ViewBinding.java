/*
 * Connects ModifyGoodAtActivity's RecyclerView to the mRvFields field, and unbind clears it and
 * throws if called a second time. No click listeners are attached here, because row taps go
 * through the adapter's item listener.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ModifyGoodAtActivity_ViewBinding implements Unbinder {

    private ModifyGoodAtActivity target;

    @UiThread
    public ModifyGoodAtActivity_ViewBinding(ModifyGoodAtActivity target) {
        // With no root given, the search uses the window's decor view, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyGoodAtActivity_ViewBinding(ModifyGoodAtActivity target, View source) {
        this.target = target;


        // This is a required lookup: a missing id or a view that is not a RecyclerView throws, and
        // the error names mRvFields.
        target.mRvFields = Utils.findRequiredViewAsType(source, R.id.recycle_good, "field 'mRvFields'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyGoodAtActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail on the null check above.
        this.target = null;

        target.mRvFields = null;
    }
}
