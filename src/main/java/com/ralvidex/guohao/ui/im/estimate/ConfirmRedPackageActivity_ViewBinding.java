/*
 * Wires ConfirmRedPackageActivity's views by id and routes submit taps to its onClick; unbind
 * reverses this and may run only once.
 */
package com.ralvidex.guohao.ui.im.estimate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConfirmRedPackageActivity_ViewBinding implements Unbinder {
  private ConfirmRedPackageActivity target;

  private View viewSubmit;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's layout.
   */
  @UiThread
  public ConfirmRedPackageActivity_ViewBinding(ConfirmRedPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmRedPackageActivity_ViewBinding(final ConfirmRedPackageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // Taps pass through the debouncing listener, which drops repeat clicks fired in quick
    // succession, before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmRedPackageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvAmount = null;
    target.mBtnSubmit = null;
    target.mTvTime = null;
    target.mTvBottomTip = null;

    // viewSubmit is kept only so the listener can be detached here, which releases the activity it
    // captured.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
