/*
 * Wires DoctorInfoActivity's three menu rows to its onClick method and undoes that on unbind. Each
 * row is looked up as a required view, kept in a field and given a debouncing listener. unbind
 * clears target first, then removes each listener and drops the view references.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  private DoctorInfoActivity target;

  private View llMaladyView;

  private View llPaperView;

  private View llGainView;

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout missing ll_malady makes binding throw rather than leave the row
    // unwired.
    view = Utils.findRequiredView(source, R.id.ll_malady, "method 'onClick'");
    llMaladyView = view;
    // The debouncing listener filters out rapid repeat taps before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paper, "method 'onClick'");
    llPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gain, "method 'onClick'");
    llGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llMaladyView.setOnClickListener(null);
    llMaladyView = null;
    llPaperView.setOnClickListener(null);
    llPaperView = null;
    llGainView.setOnClickListener(null);
    llGainView = null;
  }
}
