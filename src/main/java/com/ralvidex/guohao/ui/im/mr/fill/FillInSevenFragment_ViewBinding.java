/*
 * Routes taps on the submit button to FillInSevenFragment.onClick through a debouncing listener
 * and detaches it in unbind.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class FillInSevenFragment_ViewBinding implements Unbinder {
  private FillInSevenFragment target;

  private View submitView;

  @UiThread
  public FillInSevenFragment_ViewBinding(final FillInSevenFragment target, View source) {
    this.target = target;

    View view;
    // The button is only a click target, not a field, so it is kept solely in submitView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
