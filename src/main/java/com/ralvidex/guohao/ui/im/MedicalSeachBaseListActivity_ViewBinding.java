/*
 * Looks up three required views under a root view and stores them on a
 * MedicalSeachBaseListActivity: the user icon, the user name and the forum count. unbind clears
 * those fields and may run only once.
 */
package com.ralvidex.guohao.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MedicalSeachBaseListActivity_ViewBinding implements Unbinder {
  private MedicalSeachBaseListActivity target;

  @UiThread
  public MedicalSeachBaseListActivity_ViewBinding(MedicalSeachBaseListActivity target) {
    // With no explicit root, the lookup starts at the window's decor view. The views must already
    // be in the window, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalSeachBaseListActivity_ViewBinding(MedicalSeachBaseListActivity target, View source) {
    this.target = target;

    target.mImgUsericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'mImgUsericon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvForumNums = Utils.findRequiredViewAsType(source, R.id.tv_forum_nums, "field 'mTvForumNums'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    MedicalSeachBaseListActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUsericon = null;
    target.mTvUserName = null;
    target.mTvForumNums = null;
  }
}
