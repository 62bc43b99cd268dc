/*
 * Binds MinePost-style views of MemberCourseActivityBase: group_button and rv_item go into its
 * fields, the one-argument constructor looks them up under the window's decor view, and unbind
 * clears both fields, throwing if called a second time.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.GroupButtonView;

public class MemberCourseActivityBase_ViewBinding implements Unbinder {
  private MemberCourseActivityBase target;

  @UiThread
  public MemberCourseActivityBase_ViewBinding(MemberCourseActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    MemberCourseActivityBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupButton = null;
    target.rvItem = null;
  }

  @UiThread
  public MemberCourseActivityBase_ViewBinding(MemberCourseActivityBase target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, so the
    // layout must contain both views.
    target.groupButton = Utils.findRequiredViewAsType(source, R.id.group_button, "field 'groupButton'", GroupButtonView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }
}
