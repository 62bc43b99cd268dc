/*
 * Wires the wallet screen's views and click handlers: nine fields are looked up from the layout,
 * and seven views get click listeners. The confirm button, the two detail links and the withdraw
 * area forward to onClick. The deposit panel toggle and the two payment rows forward to onClickUI.
 * Each view that gets a listener is stored so unbind can detach it, and unbind may run only once.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Click targets are kept only so unbind can remove their listeners.
   */
  private View viewConfirmDeposit;

  private View viewDetail1;

  private View viewDetail2;

  private View viewWithdraw;

  private View viewFull;

  private View viewZhi;

  private View viewWechat;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Views are searched from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time.
    target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money_1, "field 'mTvMoney1'", TextView.class);
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'mTvMoney2'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mImgZfbSel = Utils.findRequiredViewAsType(source, R.id.img_zfb_sel, "field 'mImgZfbSel'", ImageView.class);
    target.mImgWechatSel = Utils.findRequiredViewAsType(source, R.id.img_wechat_sel, "field 'mImgWechatSel'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mLlDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'mLlDeposit'", LinearLayout.class);
    target.ll_root_id = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'll_root_id'", LinearLayout.class);
    // The confirm button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_confirm_deposit, "field 'btn_confirm_deposit' and method 'onClick'");
    target.btn_confirm_deposit = Utils.castView(view, R.id.btn_confirm_deposit, "field 'btn_confirm_deposit'", Button.class);
    viewConfirmDeposit = view;
    // ButterKnife's debouncing listener ignores a second click until the main thread has handled
    // the first; onClick adds its own fast-click check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_1, "method 'onClick'");
    viewDetail1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_2, "method 'onClick'");
    viewDetail2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_withdraw, "method 'onClick'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three go to onClickUI, which has no fast-click check of its own.
    view = Utils.findRequiredView(source, R.id.fl_full, "method 'onClickUI'");
    viewFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUI(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhi, "method 'onClickUI'");
    viewZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUI(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClickUI'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUI(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney1 = null;
    target.mTvMoney2 = null;
    target.mEtMoney = null;
    target.mImgZfbSel = null;
    target.mImgWechatSel = null;
    target.mTvMoney = null;
    target.mLlDeposit = null;
    target.ll_root_id = null;
    target.btn_confirm_deposit = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    viewConfirmDeposit.setOnClickListener(null);
    viewConfirmDeposit = null;
    viewDetail1.setOnClickListener(null);
    viewDetail1 = null;
    viewDetail2.setOnClickListener(null);
    viewDetail2 = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewFull.setOnClickListener(null);
    viewFull = null;
    viewZhi.setOnClickListener(null);
    viewZhi = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
  }
}
