/*
 * Connects RedPackageActivity's layout to its fields and its click handler. The constructor looks
 * up the amount field and the three pay-type icons by id and stores them in the activity. It then
 * gives the three pay-type rows and the cancel and confirm buttons listeners that all forward to
 * the activity's single onClick, which tells them apart by view id. The five clickable views are
 * kept here so unbind can detach their listeners and drop every reference, after which the binding
 * cannot be used again.
 */
package com.ralvidex.guohao.ui.im.estimate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class RedPackageActivity_ViewBinding implements Unbinder {
  private RedPackageActivity target;

  private View viewYue;

  private View viewZhi;

  private View viewWechat;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public RedPackageActivity_ViewBinding(RedPackageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageActivity_ViewBinding(final RedPackageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing, and the typed lookups also throw if the
    // view has another class. The description string only feeds that error message.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mImgYueSel = Utils.findRequiredViewAsType(source, R.id.img_yue_sel, "field 'mImgYueSel'", ImageView.class);
    target.mImgZfbSel = Utils.findRequiredViewAsType(source, R.id.img_zfb_sel, "field 'mImgZfbSel'", ImageView.class);
    target.mImgWechatSel = Utils.findRequiredViewAsType(source, R.id.img_wechat_sel, "field 'mImgWechatSel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    viewYue = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhi, "method 'onClick'");
    viewZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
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
    RedPackageActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of reaching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mImgYueSel = null;
    target.mImgZfbSel = null;
    target.mImgWechatSel = null;

    viewYue.setOnClickListener(null);
    viewYue = null;
    viewZhi.setOnClickListener(null);
    viewZhi = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
