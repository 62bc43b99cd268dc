/*
 * Connects DoctorListActivity to its layout. The list, index bar and hint text view are found
 * under the root view and stored in the activity, and the search icon and back arrow get debounced
 * listeners that call the activity's onClick(View). unbind clears those three fields, detaches
 * both listeners and nulls the target, so a second call throws IllegalStateException.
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

import uikit.component.indexlib.IndexBar.widget.IndexBar;

public class DoctorListActivity_ViewBinding implements Unbinder {
    private DoctorListActivity target;
    private View viewImgHomeFind;
    private View viewTitlebarImgBack;

    @UiThread
    public DoctorListActivity_ViewBinding(DoctorListActivity target) {
        // Uses the window's decor view as root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorListActivity_ViewBinding(final DoctorListActivity target, View source) {
        this.target = target;
        // A missing id or a view of another class stops binding with an IllegalStateException
        // naming the field.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.img_home_find, "method 'onClick'");
        this.viewImgHomeFind = view;
        // Debounced: a second click that arrives before the posted re-enable has run is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.titlebar_img_back, "method 'onClick'");
        this.viewTitlebarImgBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorListActivity target = this.target;
        if (target != null) {
            // Clearing target first makes a repeated unbind reach the throw below.
            this.target = null;
            target.mRv = null;
            target.mIndexBar = null;
            target.mTvSideBarHint = null;
            this.viewImgHomeFind.setOnClickListener(null);
            this.viewImgHomeFind = null;
            this.viewTitlebarImgBack.setOnClickListener(null);
            this.viewTitlebarImgBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
