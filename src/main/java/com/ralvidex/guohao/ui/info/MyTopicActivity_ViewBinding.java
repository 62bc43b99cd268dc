/*
 * Looks up MyTopicActivity's avatar, name and post count views and assigns them to its fields.
 * Unbind clears those fields and marks the binding as used.
 */
package com.ralvidex.guohao.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MyTopicActivity_ViewBinding implements Unbinder {
  private MyTopicActivity target;

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not of the requested class.
    target.mImgUsericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'mImgUsericon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvForumNums = Utils.findRequiredViewAsType(source, R.id.tv_forum_nums, "field 'mTvForumNums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    MyTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUsericon = null;
    target.mTvUserName = null;
    target.mTvForumNums = null;
  }
}
