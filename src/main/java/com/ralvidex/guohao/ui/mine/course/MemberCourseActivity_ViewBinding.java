/*
 * Binds the two views that MemberCourseActivity marks with BindView, looking them up by id under a
 * source view, and clears them on unbind. The one-argument constructor searches the activity's
 * decor view, so the layout must already be set or the required lookups fail. A second unbind
 * throws IllegalStateException.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.GroupButtonView;

public class MemberCourseActivity_ViewBinding implements Unbinder {
  private MemberCourseActivity target;

  @UiThread
  public MemberCourseActivity_ViewBinding(MemberCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCourseActivity_ViewBinding(MemberCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.groupButton = Utils.findRequiredViewAsType(source, R.id.group_button, "field 'groupButton'", GroupButtonView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.groupButton = null;
    target.rvItem = null;
  }
}
