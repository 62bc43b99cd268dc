/*
 * Finds the five profile views of CircleFriendDetailActivity by id and stores them in its fields.
 * There are no click bindings, so unbind only nulls those fields. Each lookup throws if the id is
 * absent from the layout or belongs to a view of a different type.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class CircleFriendDetailActivity_ViewBinding implements Unbinder {
  private CircleFriendDetailActivity target;

  @UiThread
  public CircleFriendDetailActivity_ViewBinding(CircleFriendDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFriendDetailActivity_ViewBinding(CircleFriendDetailActivity target, View source) {
    this.target = target;

    target.imgHeadicon = Utils.findRequiredViewAsType(source, R.id.img_headicon, "field 'imgHeadicon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFriendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, so the fields are cleared only once.
    this.target = null;

    target.imgHeadicon = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvEmail = null;
  }
}
