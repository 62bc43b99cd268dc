/*
 * Connects a PayForClassActivity to its layout and later undoes that connection. The constructor
 * looks up six views by id and stores them in the activity's fields. It gives four clickable views
 * listeners that pass every click to the activity's single onClick, which must tell them apart by
 * the clicked view. It keeps those four views so unbind can detach their listeners. unbind may run
 * once per binding.
 */
package com.ralvidex.guohao.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class PayForClassActivity_ViewBinding implements Unbinder {
  private PayForClassActivity target;

  private View viewLlZhi;

  private View viewLlWechat;

  private View viewLlYue;

  private View viewBtnSubmit;

  @UiThread
  public PayForClassActivity_ViewBinding(PayForClassActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForClassActivity_ViewBinding(final PayForClassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgZfbSel = Utils.findRequiredViewAsType(source, R.id.img_zfb_sel, "field 'imgZfbSel'", ImageView.class);
    target.imgWechatSel = Utils.findRequiredViewAsType(source, R.id.img_wechat_sel, "field 'imgWechatSel'", ImageView.class);
    target.imgYueSel = Utils.findRequiredViewAsType(source, R.id.img_yue_sel, "field 'imgYueSel'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    // The local is reused for each clickable view; the field copy is what unbind later uses.
    view = Utils.findRequiredView(source, R.id.ll_zhi, "method 'onClick'");
    viewLlZhi = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    viewLlYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayForClassActivity target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.imgZfbSel = null;
    target.imgWechatSel = null;
    target.imgYueSel = null;
    target.username = null;
    target.headIv = null;

    // Detaching listeners stops late clicks reaching an activity whose fields are now null.
    viewLlZhi.setOnClickListener(null);
    viewLlZhi = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlYue.setOnClickListener(null);
    viewLlYue = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
