/*
 * Lets the user send a red packet of a typed amount to one target user and pay for it from
 * balance, Alipay or WeChat. Confirming first asks the server to create the packet and keeps the
 * returned id. It then submits a prepay request for that id with the chosen pay type. Balance
 * needs a pay password entered in a dialog, while Alipay and WeChat hand the server's reply to the
 * matching payer. Each success path posts an onRedPackageSentEvent with the packet id and amount,
 * and initData registers for EventBus so PlayEvent results reach onEvent.
 */
package com.ralvidex.guohao.ui.im.estimate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.bean.TransferBean;
import com.ralvidex.guohao.bean.WeChatPayBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.onRedPackageSentEvent;
import com.ralvidex.guohao.listener.SimpleTextWatcher;
import com.ralvidex.guohao.pay.AlipayPayer;
import com.ralvidex.guohao.pay.wechat.WeChatPayer;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPayPwdActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppInfoUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送红包
 */
public class RedPackageActivity extends BaseActivity {

  /**
   * Private key: callers must go through start, and handleIntent reads the same key back into
   * targetUserId.
   */
  private static final String EXTRA_TARGET_ID = "targetId";
  public static final String EXTRA_RED_PACKAGE_ID = "redpackageid";
  public static final String EXTRA_AMOUNT = "amount";
  @BindView(R.id.et_money)
  EditText mEtMoney;
  @BindView(R.id.img_yue_sel)
  ImageView mImgYueSel;
  @BindView(R.id.img_zfb_sel)
  ImageView mImgZfbSel;
  @BindView(R.id.img_wechat_sel)
  ImageView mImgWechatSel;


  @Inject
  HttpService httpService;
  @Inject
  Gson gson;
  private String targetUserId;
  /**
   * Must agree with the selected icon. It starts as balance because initData preselects the
   * balance icon, and onClick always changes the icon and this value together. The exact string is
   * sent as pay_type.
   */
  private String payType = "balance";
  /**
   * Set from the create response before any payment request, then reused in the prepay request and
   * in every success event.
   */
  private int redPackageId;
  /**
   * The amount field's raw text at the moment of sending, kept for the success events instead of
   * being read from the view again.
   */
  private String amount;

  @Override
  protected int getLayoutId() {
    return R.layout.act_redpackage;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  public static void start(Context mContext, String id) {
    Intent intent = new Intent(mContext, RedPackageActivity.class);
    intent.putExtra(EXTRA_TARGET_ID, id);
    mContext.startActivity(intent);
  }

  @Override
  protected void handleIntent(Intent intent) {
    targetUserId = intent.getStringExtra(EXTRA_TARGET_ID);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    initTitleBar();
    mImgYueSel.setSelected(true);
    // Keeps the amount to at most two decimals and normalizes leading "." and "0"
    mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
      private int maxDecimalDigits = 2;

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Calling setText below runs this watcher again with the corrected text, which then passes
        // every check, so the recursion ends after one round.
        if (TextUtils.isEmpty(s.toString())) {
          return;
        }
        if (s.toString().contains(".")) {
          // Counts the digits after the point. For 12.345 the point is at index 2 and 6-1-2 = 3
          // exceeds 2, so the text is cut at index 2+2+1 = 5, giving 12.34 with the cursor at the
          // end.
          if (s.length() - 1 - s.toString().indexOf(".") > maxDecimalDigits) {
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + maxDecimalDigits + 1);
            mEtMoney.setText(s);
            mEtMoney.setSelection(s.length());
          }
        }

        // A lone point becomes 0. with the cursor placed after it, at position 2.
        if (s.toString().trim().substring(0).equals(".")) {
          s = "0" + s;
          mEtMoney.setText(s);
          mEtMoney.setSelection(2);
        }

        // A leading zero may only be followed by a point: 05 is cut back to 0, while 0.5 is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
          if (!s.toString().substring(1, 2).equals(".")) {
            mEtMoney.setText(s.subSequence(0, 1));
            mEtMoney.setSelection(1);
          }
        }

      }
    });
    registerEventBus();
  }

  @Override
  protected void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @OnClick({R.id.btn_confirm, R.id.btn_cancle, R.id.ll_yue, R.id.ll_zhi, R.id.ll_wechat})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_yue:
        mImgYueSel.setSelected(true);
        mImgZfbSel.setSelected(false);
        mImgWechatSel.setSelected(false);
        payType = "balance";
        break;
      case R.id.ll_zhi:
        mImgYueSel.setSelected(false);
        mImgZfbSel.setSelected(true);
        mImgWechatSel.setSelected(false);
        payType = "alipay";
        break;
      case R.id.ll_wechat:
        mImgYueSel.setSelected(false);
        mImgZfbSel.setSelected(false);
        mImgWechatSel.setSelected(true);
        payType = "wx";
        break;
      case R.id.btn_confirm:
        // Only an empty field is rejected here; any other text goes to the server as typed.
        if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
          ToastUtils.show("请输入红包金额！");
          return;
        }
        sendRedPackage();
        break;
      case R.id.btn_cancle:
        finish();
        break;
    }
  }

  /**
   * 发送红包
   */
  private void sendRedPackage() {
    // Creates the packet on the server before any payment request; the id in the reply is what the
    // payment step refers to.
    amount = mEtMoney.getText().toString();
    Map<String, Object> paramsMap = ParamsBuilder.create(2)
            .put("amount", amount)
            .put("money_target_userid", targetUserId)
            .build();
    httpService.startRedPackage(paramsMap)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindToLifecycle())
            .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
              @Override
              public void onResponse(BaseResponseBean<TransferBean> response) {
                // For balance, the path depends on whether the cached user has a pay password.
                // With one, the password dialog opens. Without one, the user is offered the pay
                // password screen and this send goes no further. Alipay and WeChat skip the
                // password and submit at once with null.
                redPackageId = response.getData().getId();
                if (payType.equals("balance")) {
                  if (UserCache.getInstance().hasPayPassword()) {
                    showPayPasswordDialog();
                  } else {
                    TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(getDialogFragmentManager());
                    builder.setCancelable(false);
                    DialogUtils.showConfirmDialog(builder, "提示", "您还没设置支付密码，请设置", "取消", dialog -> {
                              dialog.dismiss();
                            }, "设置",
                            dialog -> {
                              startActivity(new Intent(RedPackageActivity.this, ModifyPayPwdActivity.class));
                              dialog.dismiss();
                            });
                  }
                } else {
                  submitTransferPrepay(null);
                }
              }
            });
  }

  /**
   * 输入支付密码框
   */
  private void showPayPasswordDialog() {
    TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(getDialogFragmentManager());
    builder.setCancelable(false);
    // Because the dialog is not cancelable, it stays up until one of its buttons is used. An empty
    // entry shows a hint and leaves it open; any other entry is submitted and the dialog closes.
    DialogUtils.showInputDialog(builder, "提示", "请输入支付密码", "取消", dialog -> {
      dialog.dismiss();
    }, "确认", (dialog, editText) -> {
      String payPassword = editText.getText().toString();
      if (TextUtils.isEmpty(payPassword)) {
        showToast("请输入支付密码");
        return;
      }

      submitTransferPrepay(payPassword);
      dialog.dismiss();
    });
  }

  private void submitTransferPrepay(String payPwd) {
    // pay_password is null for Alipay and WeChat, because only the balance path supplies one.
    Map<String, Object> paramsMap = ParamsBuilder.create(2)
            .put("id", redPackageId)
            .put("message_pay_type", 3)
            .put("pay_type", payType)
            .put("pay_password", payPwd)
            .build();
    httpService.transferPrepay(paramsMap)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindToLifecycle())
            .subscribe(new MyObserver<BaseResponseBean>(this) {
              @Override
              public void onResponse(BaseResponseBean response) {
                // How data is used depends on the pay type. For Alipay its string form goes to the
                // payer. For WeChat it is parsed into a WeChatPayBean. For balance the reply alone
                // counts as success and data is not read.
                Object data = response.getData();
                if (payType.equals("alipay")) {
                  payByAlipay(data + "");
                } else if (payType.equals("wx")) {
                  try {
                    // The round trip through a JSON string turns the untyped data into a typed
                    // bean. An exception here or in payByWeChat ends in the error toast.
                    String json = gson.toJson(data);
                    WeChatPayBean weChatPayBean = gson.fromJson(json, WeChatPayBean.class);
                    payByWeChat(weChatPayBean);
                  } catch (Exception e) {
                    e.printStackTrace();
                    showToast("支付异常,请稍后再试！");
                  }

                } else if (payType.equals("balance")) {

                  showToast("支付成功");
                  onRedPackageSentEvent event = new onRedPackageSentEvent();
                  event.id = redPackageId;
                  event.amuont = amount;
                  EventBus.getDefault().post(event);

                  showToast("支付成功");
                  finish();
                }
              }
            });
  }

  /**
   * 微信支付
   */
  private void payByWeChat(WeChatPayBean bean) {
    // Without WeChat installed only a toast is shown, and the activity stays open so another pay
    // type can be chosen.
    if (!AppInfoUtils.isWeChatInstalled(mContext)) {
      showToast("您还未安装微信客户端，请安装后再支付！");
    } else {
      WeChatPayer weChatPayer = new WeChatPayer(mContext);
      weChatPayer.pay(bean);
    }
  }

  /**
   * 支付宝支付
   */
  private void payByAlipay(String bean) {
    // The payer reports the outcome through payCallback below.
    AlipayPayer payer = new AlipayPayer(this, payCallback);
    payer.pay2(bean);
  }

  private AlipayPayer.PayCallback payCallback = new AlipayPayer.PayCallback() {
    @Override
    public void onFailure() {
      showToast("支付失败");
    }

    @Override
    public void onComplete() {

      onRedPackageSentEvent event = new onRedPackageSentEvent();
      event.id = redPackageId;
      event.amuont = amount;
      EventBus.getDefault().post(event);

      showToast("支付成功");
    }
  };

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PlayEvent event) {
    int result = event.getResult();
    // Any result other than 3 counts as failure and leaves the activity open; 3 posts the sent
    // event and closes it.
    if (result != 3) {
      showToast("支付失败");
    } else {
      onRedPackageSentEvent event1 = new onRedPackageSentEvent();
      event1.id = redPackageId;
      event1.amuont = amount;
      EventBus.getDefault().post(event1);

      showToast("支付成功");
      finish();
    }
  }
}
