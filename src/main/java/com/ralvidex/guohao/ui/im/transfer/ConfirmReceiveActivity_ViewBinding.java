/*
 * Binds the status, amount, time and bottom-tip text views and the submit button of
 * ConfirmReceiveActivity, and sends submit taps to its no-argument onClick. The submit view is
 * looked up once, cast to Button for the field, and kept so unbind can detach its debouncing
 * listener. unbind clears every bound field and the listener. It throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConfirmReceiveActivity_ViewBinding implements Unbinder {
  private ConfirmReceiveActivity target;

  private View submitView;

  @UiThread
  public ConfirmReceiveActivity_ViewBinding(ConfirmReceiveActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmReceiveActivity_ViewBinding(final ConfirmReceiveActivity target, View source) {
    this.target = target;

    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    // castView checks that the view found for the id is a Button; the description string names the
    // field for the error message.
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped View is dropped because the target method takes no argument.
        target.onClick();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvAmount = null;
    target.mBtnSubmit = null;
    target.mTvTime = null;
    target.mTvBottomTip = null;

    // Detaching the listener keeps a late tap from reaching the activity after its fields are set
    // to null.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
