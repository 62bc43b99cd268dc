/*
 * Connects HealthyActivity's back and share views to its onClick through debouncing click
 * listeners. It keeps both views so unbind can detach the listeners again.
 */
package com.ralvidex.guohao.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class HealthyActivity_ViewBinding implements Unbinder {
  private HealthyActivity target;

  private View view2131296334;

  private View view2131297322;

  @UiThread
  public HealthyActivity_ViewBinding(HealthyActivity target) {
    // Looks views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyActivity_ViewBinding(final HealthyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent; the description text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    view2131297322 = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
  }
}
