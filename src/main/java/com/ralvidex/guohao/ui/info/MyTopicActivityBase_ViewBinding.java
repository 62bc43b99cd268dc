/*
 * Fills MyTopicActivityBase's avatar, name and post-count views from the layout and clears them
 * again on unbind. The one-argument constructor uses the activity's decor view as the root. Every
 * lookup is required and type-checked, so a missing id or a wrong widget class fails at binding
 * time.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MyTopicActivityBase_ViewBinding implements Unbinder {
  private MyTopicActivityBase target;

  @UiThread
  public MyTopicActivityBase_ViewBinding(MyTopicActivityBase target) {
    // Looking up from the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicActivityBase_ViewBinding(MyTopicActivityBase target, View source) {
    this.target = target;

    target.mImgUsericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'mImgUsericon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvForumNums = Utils.findRequiredViewAsType(source, R.id.tv_forum_nums, "field 'mTvForumNums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local so its fields can be nulled after this.target is cleared.
    MyTopicActivityBase target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so code that touches them must run only while
    // the bindings are live.
    target.mImgUsericon = null;
    target.mTvUserName = null;
    target.mTvForumNums = null;
  }
}
