/*
 * Connects ShareReckoningActivity's six text views to its fields and the month label's click to
 * its onClick, then undoes both in unbind. The month label serves both as a field and as the click
 * source, so it is looked up once and cast separately. unbind nulls the fields, removes the
 * listener and throws if called again.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class ShareReckoningActivity_ViewBinding implements Unbinder {
  private ShareReckoningActivity target;

  /**
   * Kept so that unbind can remove the click listener from the month label.
   */
  private View monthSelectView;

  @UiThread
  public ShareReckoningActivity_ViewBinding(ShareReckoningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareReckoningActivity_ViewBinding(final ShareReckoningActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.todayPayTv = Utils.findRequiredViewAsType(source, R.id.today_pay_tv, "field 'todayPayTv'", TextView.class);
    target.todayDealTv = Utils.findRequiredViewAsType(source, R.id.today_deal_tv, "field 'todayDealTv'", TextView.class);
    target.monthPayTv = Utils.findRequiredViewAsType(source, R.id.month_pay_tv, "field 'monthPayTv'", TextView.class);
    target.monthDealTv = Utils.findRequiredViewAsType(source, R.id.month_deal_tv, "field 'monthDealTv'", TextView.class);
    // A single lookup serves both bindings; the description names the field and the method for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.month_select_tv, "field 'monthSelectTv' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.monthSelectTv = Utils.castView(view, R.id.month_select_tv, "field 'monthSelectTv'", TextView.class);
    monthSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is forwarded without the view, because the activity's onClick takes no
        // arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareReckoningActivity target = this.target;
    // A second unbind fails here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.todayPayTv = null;
    target.todayDealTv = null;
    target.monthPayTv = null;
    target.monthDealTv = null;
    target.monthSelectTv = null;

    monthSelectView.setOnClickListener(null);
    monthSelectView = null;
  }
}
