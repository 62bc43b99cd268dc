/*
 * Binds PayForCollectionActivity's amount text and its three selection icons to fields, and sends
 * clicks on the WeChat, Alipay and balance rows and the submit button to the activity's
 * onClick(View). The activity switches on the clicked view's id, so all four rows share one
 * method. unbind() nulls the fields and removes each listener, and a second call throws because
 * target is already null.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class PayForCollectionActivity_ViewBinding implements Unbinder {
  private PayForCollectionActivity target;

  /**
   * The clickable rows have no fields in the activity, so they are kept here only so unbind() can
   * detach their listeners.
   */
  private View llYueView;

  private View llZhiView;

  private View llWechatView;

  private View btnSubmitView;

  @UiThread
  public PayForCollectionActivity_ViewBinding(PayForCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForCollectionActivity_ViewBinding(final PayForCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgZfbSel = Utils.findRequiredViewAsType(source, R.id.img_zfb_sel, "field 'imgZfbSel'", ImageView.class);
    target.imgWechatSel = Utils.findRequiredViewAsType(source, R.id.img_wechat_sel, "field 'imgWechatSel'", ImageView.class);
    target.imgYueSel = Utils.findRequiredViewAsType(source, R.id.img_yue_sel, "field 'imgYueSel'", ImageView.class);
    // The description names only the method because this row is not bound to a field; a missing id
    // fails here with that text.
    view = Utils.findRequiredView(source, R.id.ll_zhi, "method 'onClick'");
    llZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity can tell the rows apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // Submit is debounced here as well as by ClickUtils in the activity.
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
    PayForCollectionActivity target = this.target;
    // After the first unbind() target is null, so repeated calls throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.imgZfbSel = null;
    target.imgWechatSel = null;
    target.imgYueSel = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    llZhiView.setOnClickListener(null);
    llZhiView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
