/*
 * Binds MinePostListActivity's group button from the layout and clears it on unbind; unlike the
 * course screen's binding, it looks up no RecyclerView. The one-argument constructor searches the
 * activity's decor view, and a second unbind throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.GroupButtonView;

public class MinePostListActivity_ViewBinding implements Unbinder {
  private MinePostListActivity target;

  @UiThread
  public MinePostListActivity_ViewBinding(MinePostListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePostListActivity_ViewBinding(MinePostListActivity target, View source) {
    this.target = target;

    target.groupButton = Utils.findRequiredViewAsType(source, R.id.group_button, "field 'groupButton'", GroupButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePostListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.groupButton = null;
  }
}
