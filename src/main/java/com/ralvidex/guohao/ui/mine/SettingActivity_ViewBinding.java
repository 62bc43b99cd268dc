/*
 * Connects SettingActivity's push switch and six clickable rows to the views under a root view.
 * Every row gets a DebouncingOnClickListener that forwards the click to the single onClick method,
 * which switches on the view id. Each row view is also kept in its own field, so that unbind can
 * detach the listeners later. The required lookups throw if a view is missing or has the wrong
 * type.
 */
package com.ralvidex.guohao.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.view.SettingOptionView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View helpView;

  private View logoutView;

  private View aboutView;

  private View doctorView;

  private View userView;

  private View user1View;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // When no root is given, the window's decor view is used, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // This one local is reused for each row in turn. The row fields keep the references that
    // unbind needs.
    View view;
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", SettingOptionView.class);
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the final target, so the activity stays reachable from this view
        // until unbind removes the listener.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user1, "method 'onClick'");
    user1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doctor, "method 'onClick'");
    doctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is cleared first, so a second unbind throws IllegalStateException before any field
   * is touched.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushSwitch = null;

    // Removing each listener breaks the link from its view back to the activity. Setting the field
    // to null then drops the binding's own reference.
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    userView.setOnClickListener(null);
    userView = null;
    user1View.setOnClickListener(null);
    user1View = null;
    doctorView.setOnClickListener(null);
    doctorView = null;
  }
}
