/*
 * Connects CourseListActivity to its layout: the constructor finds doctor_rl and member_rl, stores
 * doctor_rl in the activity's field and sends clicks on both to the activity's onClick; unbind
 * undoes all of this once.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View doctorRlView;

  private View memberRlView;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorRl = null;

    doctorRlView.setOnClickListener(null);
    doctorRlView = null;
    memberRlView.setOnClickListener(null);
    memberRlView = null;
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.doctor_rl, "field 'doctorRl' and method 'onClick'");
    target.doctorRl = Utils.castView(view, R.id.doctor_rl, "field 'doctorRl'", RelativeLayout.class);
    doctorRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_rl, "method 'onClick'");
    memberRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
