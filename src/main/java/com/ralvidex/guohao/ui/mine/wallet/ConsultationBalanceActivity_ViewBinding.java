/*
 * Binds the activity's balance TextView by looking it up under a root view, and clears it again on
 * unbind. The single-argument constructor uses the window's decor view as that root, so the
 * content view must already be set when it runs.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConsultationBalanceActivity_ViewBinding implements Unbinder {
  private ConsultationBalanceActivity target;

  @UiThread
  public ConsultationBalanceActivity_ViewBinding(ConsultationBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationBalanceActivity_ViewBinding(ConsultationBalanceActivity target, View source) {
    this.target = target;

    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'mTvMoney2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationBalanceActivity target = this.target;
    // A second unbind fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney2 = null;
  }
}
