/*
 * Connects HealthyActivityBase's back and share views to its onClick through ButterKnife's
 * DebouncingOnClickListener. Both views are kept in fields so that unbind can detach their
 * listeners. findRequiredView fails at construction if either id is missing from the layout.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class HealthyActivityBase_ViewBinding implements Unbinder {
  private HealthyActivityBase target;

  private View backView;

  private View shareView;

  @UiThread
  public HealthyActivityBase_ViewBinding(HealthyActivityBase target) {
    // Lookups run over the whole window, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyActivityBase_ViewBinding(final HealthyActivityBase target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareView = view;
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
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners removes the views' references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
