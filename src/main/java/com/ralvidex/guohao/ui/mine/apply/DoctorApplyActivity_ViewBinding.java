/*
 * Binds DoctorApplyActivity's two option rows, in ButterKnife's generated style. The constructor
 * finds rl_1 and rl_2 in the source view, which is the decor view by default, and gives each a
 * debounced listener that calls target.onClick. unbind detaches both listeners and drops every
 * reference.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorApplyActivity_ViewBinding implements Unbinder {
  private DoctorApplyActivity target;

  /**
   * These are kept so that unbind can remove their listeners.
   */
  private View rlOneView;
  private View rlTwoView;

  @UiThread
  public DoctorApplyActivity_ViewBinding(DoctorApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorApplyActivity_ViewBinding(final DoctorApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onClick'");
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onClick'");
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorApplyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
  }
}
