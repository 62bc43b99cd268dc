/*
 * Binds the three view fields of FollowDoctorActivity by id from a root view, and clears them
 * again on unbind.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

import uikit.component.indexlib.IndexBar.widget.IndexBar;

public class FollowDoctorActivity_ViewBinding implements Unbinder {
  private FollowDoctorActivity target;

  @UiThread
  public FollowDoctorActivity_ViewBinding(FollowDoctorActivity target) {
    // When no root is given, views are looked up under the decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDoctorActivity_ViewBinding(FollowDoctorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and the message names
    // the field.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDoctorActivity target = this.target;
    // Calling unbind a second time is an error. The target is nulled first, so a repeat call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
