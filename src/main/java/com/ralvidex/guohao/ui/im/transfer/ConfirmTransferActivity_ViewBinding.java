/*
 * Binds a ConfirmTransferActivity's status, amount, time and bottom-tip text views and its submit
 * button to the activity's fields by id. It also routes submit clicks to the activity's
 * no-argument onClick(). unbind() clears those fields and the listener again. The lookups need the
 * activity's layout to be in place already, because required-view lookups throw when an id is
 * missing.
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

public class ConfirmTransferActivity_ViewBinding implements Unbinder {
  private ConfirmTransferActivity target;

  /**
   * Kept here so unbind() can still detach the click listener after the activity's own mBtnSubmit
   * field has been nulled.
   */
  private View btnSubmitView;

  @UiThread
  public ConfirmTransferActivity_ViewBinding(ConfirmTransferActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTransferActivity_ViewBinding(final ConfirmTransferActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    // Fetched as a plain View first because the same view serves both as a field and as a click
    // source; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so fast double taps reach onClick() only once.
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
    ConfirmTransferActivity target = this.target;
    // Because target is nulled below, a second unbind() call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvAmount = null;
    target.mBtnSubmit = null;
    target.mTvTime = null;
    target.mTvBottomTip = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
