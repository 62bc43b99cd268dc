/*
 * Binds the one balance text view of the consultation balance screen and clears it again on
 * unbind.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ConsultationBalanceActivityBase_ViewBinding implements Unbinder {
  private ConsultationBalanceActivityBase target;

  @UiThread
  public ConsultationBalanceActivityBase_ViewBinding(ConsultationBalanceActivityBase target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationBalanceActivityBase_ViewBinding(ConsultationBalanceActivityBase target, View source) {
    this.target = target;

    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'mTvMoney2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationBalanceActivityBase target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney2 = null;
  }
}
