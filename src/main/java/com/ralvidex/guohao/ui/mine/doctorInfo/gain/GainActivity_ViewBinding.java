/*
 * Connects GainActivity's three @BindView fields to views found by ID, and clears them again on
 * unbind.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class GainActivity_ViewBinding implements Unbinder {
  private GainActivity target;

  @UiThread
  public GainActivity_ViewBinding(GainActivity target) {
    // With no explicit source view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GainActivity_ViewBinding(GainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent or the view has another type, so binding
    // fails on a layout without these IDs.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.tvCount = null;
  }
}
