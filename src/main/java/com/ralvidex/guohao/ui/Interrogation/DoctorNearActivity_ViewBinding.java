/*
 * Butter Knife binding that finds rv_consultant under the root view and assigns it to
 * mRvConsultant; unbind clears that field and marks the binding spent, so a second unbind throws.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorNearActivity_ViewBinding implements Unbinder {
  private DoctorNearActivity target;

  @UiThread
  public DoctorNearActivity_ViewBinding(DoctorNearActivity target) {
    // The activity's window decor view serves as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    DoctorNearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvConsultant = null;
  }

  @UiThread
  public DoctorNearActivity_ViewBinding(DoctorNearActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a RecyclerView.
    target.mRvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_consultant, "field 'mRvConsultant'", RecyclerView.class);
  }
}
