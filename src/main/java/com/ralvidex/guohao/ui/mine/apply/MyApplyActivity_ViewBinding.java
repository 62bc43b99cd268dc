/*
 * Connects the eight clickable views of the application menu layout to MyApplyActivity.onClick and
 * undoes that link on unbind. The constructor finds each view by id under the given root, keeps it
 * in a field and attaches a debouncing listener that forwards the tapped view. unbind later walks
 * the same fields to detach listeners and drop references. The activity must therefore call unbind
 * at most once, and only after construction succeeded.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MyApplyActivity_ViewBinding implements Unbinder {
  private MyApplyActivity target;

  private View consultantView;
  private View classView;
  private View storeView;
  private View agentView;
  private View healthConsultantView;
  private View hospitalView;
  private View backView;
  private View shareCircleView;

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    // Uses the window's decor view as the root, so every id must be present somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyActivity_ViewBinding(final MyApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the onClick method in the message, so a
    // layout without one of these views fails at bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.rl_applyConsultant, "method 'onClick'");
    consultantView = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores further clicks
    // until the main thread has moved on, adding to the ClickUtils check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyClass, "method 'onClick'");
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyStore, "method 'onClick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyAgent, "method 'onClick'");
    agentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyHealthConsultant, "method 'onClick'");
    healthConsultantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyhospital, "method 'onClick'");
    hospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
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
    MyApplyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener breaks the link from the view back to the activity, and nulling the
    // field lets the views be released along with this binding.
    consultantView.setOnClickListener(null);
    consultantView = null;
    classView.setOnClickListener(null);
    classView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    agentView.setOnClickListener(null);
    agentView = null;
    healthConsultantView.setOnClickListener(null);
    healthConsultantView = null;
    hospitalView.setOnClickListener(null);
    hospitalView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
  }
}
