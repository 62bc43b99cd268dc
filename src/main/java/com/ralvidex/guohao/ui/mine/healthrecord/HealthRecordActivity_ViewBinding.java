/*
 * Butter Knife binding that finds the GroupButtonView and the ViewPager under the activity's decor
 * view, or under a given root, and stores them in HealthRecordActivity's fields; unbind nulls
 * both. A lookup fails at once if either id is missing or has another view type.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.GroupButtonView;

public class HealthRecordActivity_ViewBinding implements Unbinder {
  private HealthRecordActivity target;

  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target, View source) {
    this.target = target;

    target.mGroupButton = Utils.findRequiredViewAsType(source, R.id.group_button, "field 'mGroupButton'", GroupButtonView.class);
    target.mVpContain = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVpContain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordActivity target = this.target;
    // Guards against a double unbind: target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupButton = null;
    target.mVpContain = null;
  }
}
