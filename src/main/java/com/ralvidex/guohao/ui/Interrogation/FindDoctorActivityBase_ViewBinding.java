/*
 * Binds the filter list and sort tabs declared with @BindView onto a FindDoctorActivityBase, and
 * clears them again on unbind. Each lookup fails with an error naming the field if the layout
 * lacks that view.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;

public class FindDoctorActivityBase_ViewBinding implements Unbinder {
    private FindDoctorActivityBase target;

    @UiThread
    public FindDoctorActivityBase_ViewBinding(FindDoctorActivityBase target) {
        // With no explicit source view, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindDoctorActivityBase_ViewBinding(FindDoctorActivityBase target, View source) {
        this.target = target;

        target.mRvFields = Utils.findRequiredViewAsType(source, R.id.rv_fields, "field 'mRvFields'", RecyclerView.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindDoctorActivityBase target = this.target;
        // unbind may run only once, because a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFields = null;
        target.mTabView = null;
    }
}
