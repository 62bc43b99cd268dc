/*
 * Looks up the remark EditText and the submit Button of FriendRemarkActivity by id and stores them
 * in its fields. The activity adds its own click listener to the button, so nothing else is wired
 * here. unbind nulls both fields and throws if it is called twice.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FriendRemarkActivity_ViewBinding implements Unbinder {
  private FriendRemarkActivity target;

  @UiThread
  public FriendRemarkActivity_ViewBinding(FriendRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRemarkActivity_ViewBinding(FriendRemarkActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is of another type.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.btnSubmit = null;
  }
}
