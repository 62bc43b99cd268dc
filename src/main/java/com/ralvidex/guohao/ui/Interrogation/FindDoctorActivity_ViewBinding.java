/*
 * Connects FindDoctorActivity's two view fields to views in its layout, and clears them again on
 * unbind. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FindDoctorActivity_ViewBinding implements Unbinder {
  private FindDoctorActivity target;

  @UiThread
  public FindDoctorActivity_ViewBinding(FindDoctorActivity target) {
    // With no view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDoctorActivity_ViewBinding(FindDoctorActivity target, View source) {
    this.target = target;

    target.mRvFields = Utils.findRequiredViewAsType(source, R.id.rv_fields, "field 'mRvFields'", RecyclerView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'mTabView'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDoctorActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFields = null;
    target.mTabView = null;
  }
}
