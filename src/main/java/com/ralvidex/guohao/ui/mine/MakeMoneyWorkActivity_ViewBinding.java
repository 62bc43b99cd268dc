/*
 * Connects nine views of MakeMoneyWorkActivity to its onClick method and disconnects them on
 * unbind. The constructor finds each required id in the source tree and keeps the view in a field.
 * It then gives the view a listener that passes the tapped view to onClick, which switches on its
 * id. unbind relies on those fields: it removes each listener, drops each reference, and can run
 * only once.
 */
package com.ralvidex.guohao.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MakeMoneyWorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private MakeMoneyWorkActivity target;

  /**
   * Each view field is kept only so unbind can remove the listener that view was given.
   */
  private View applyConsultantView;

  private View applyClassView;

  private View applyStoreView;

  private View applyAgentView;

  private View applyHealthConsultantView;

  private View shareView;

  private View backView;

  private View shareCircleView;

  private View mingyiView;

  @UiThread
  public MakeMoneyWorkActivity_ViewBinding(MakeMoneyWorkActivity target) {
    // Searches from the decor view, so the activity's layout must be inflated before this runs, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeMoneyWorkActivity_ViewBinding(final MakeMoneyWorkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, before any later view is bound; the quoted method name only labels
    // the error.
    view = Utils.findRequiredView(source, R.id.rl_applyConsultant, "method 'onClick'");
    applyConsultantView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly and otherwise calls
    // doClick; every listener here passes the clicked view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This uses the final constructor parameter, not the field, so the call would still reach
        // the activity after unbind nulls the field. unbind prevents that by detaching each
        // listener.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyClass, "method 'onClick'");
    applyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyStore, "method 'onClick'");
    applyStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyAgent, "method 'onClick'");
    applyAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyHealthConsultant, "method 'onClick'");
    applyHealthConsultantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
    shareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mingyi, "method 'onClick'");
    mingyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fails on a repeated call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the views from holding the anonymous listeners that reference
    // the activity.
    applyConsultantView.setOnClickListener(null);
    applyConsultantView = null;
    applyClassView.setOnClickListener(null);
    applyClassView = null;
    applyStoreView.setOnClickListener(null);
    applyStoreView = null;
    applyAgentView.setOnClickListener(null);
    applyAgentView = null;
    applyHealthConsultantView.setOnClickListener(null);
    applyHealthConsultantView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareCircleView.setOnClickListener(null);
    shareCircleView = null;
    mingyiView.setOnClickListener(null);
    mingyiView = null;
  }
}
