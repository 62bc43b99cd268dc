/*
 * Binds DoctorDataActivity's list view from a root view and clears it again on unbind. The
 * one-argument constructor uses the activity's window decor view as that root.
 */
package com.ralvidex.guohao.ui.mine.doctorData;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public final class DoctorDataActivity_ViewBinding implements Unbinder {
  private DoctorDataActivity target;

  @UiThread
  public DoctorDataActivity_ViewBinding(DoctorDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDataActivity_ViewBinding(DoctorDataActivity target, View source) {
    this.target = target;

    // Optional lookup: if the layout has no recycle_list view, the field is left null instead of
    // binding throwing.
    target.recycleList = Utils.findOptionalViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
 
  }

  @Override
  public void unbind() {
    DoctorDataActivity target = this.target;
    // A second unbind throws, because the first one already reset target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleList = null;
 
  }
}
