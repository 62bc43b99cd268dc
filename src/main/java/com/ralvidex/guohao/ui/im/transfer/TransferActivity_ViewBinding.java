/*
 * Connects TransferActivity's views to its fields and click handler: the constructor looks up the
 * amount field and three selection icons, and wires the three payment rows and both buttons so
 * each click reaches target.onClick, which switches on the view id. Each clickable view is also
 * kept in a field so unbind can detach its listener; after unbind the activity's view fields are
 * null and a second unbind throws.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvidex.guohao.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View viewLlYue;

  private View viewLlZhi;

  private View viewLlWechat;

  private View viewBtnCancle;

  private View viewBtnConfirm;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // With only the activity, views are searched from its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field if the id is absent or the view has
    // another type.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mImgYueSel = Utils.findRequiredViewAsType(source, R.id.img_yue_sel, "field 'mImgYueSel'", ImageView.class);
    target.mImgZfbSel = Utils.findRequiredViewAsType(source, R.id.img_zfb_sel, "field 'mImgZfbSel'", ImageView.class);
    target.mImgWechatSel = Utils.findRequiredViewAsType(source, R.id.img_wechat_sel, "field 'mImgWechatSel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    viewLlYue = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, which limits double
    // submissions from the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhi, "method 'onClick'");
    viewLlZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    viewBtnCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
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
    TransferActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mImgYueSel = null;
    target.mImgZfbSel = null;
    target.mImgWechatSel = null;

    // Listeners are removed because each one holds the activity through the captured target.
    viewLlYue.setOnClickListener(null);
    viewLlYue = null;
    viewLlZhi.setOnClickListener(null);
    viewLlZhi = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
