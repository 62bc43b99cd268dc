/*
 * Pays for one class item in two steps: it first creates an order on the server, then pays that
 * order with the chosen method (balance, Alipay or WeChat). On submit, the balance method first
 * requires that a pay password has been set. createOrder then posts the item, and for balance it
 * asks for the password in a dialog before calling payOrder. payOrder sends the order id, password
 * and type. Its response is passed to AlipayPayer, converted into a WeChatPayBean for WeChatPayer,
 * or treated as done for balance. Success closes the screen with RESULT_OK, coming from the Alipay
 * callback, the balance response, or a PlayEvent whose result is 3.
 */
package com.ralvidex.guohao.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CreateOrderBean;
import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.bean.UserSimpleBean;
import com.ralvidex.guohao.bean.WeChatPayBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.pay.AlipayPayer;
import com.ralvidex.guohao.pay.wechat.WeChatPayer;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPayPwdActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppInfoUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayForClassActivity extends BaseActivity {
    /**
     * Read from the intent's "user" extra in initViews, and its avatar and name fill the header.
     */
    UserSimpleBean user;

    @BindView(R.id.headIv)
    ImageView headIv;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.img_wechat_sel)
    ImageView imgWechatSel;
    @BindView(R.id.img_zfb_sel)
    ImageView imgZfbSel;
    @BindView(R.id.img_yue_sel)
    ImageView imgYueSel;
    /**
     * Holds "wx", "alipay" or "balance". It starts as "balance" in initData and is changed by
     * selectPayType. It is sent as pay_type and decides which branch payOrder takes.
     */
    private String payType;
    /**
     * Stays empty unless the balance dialog fills it, and it is sent on every payOrder call,
     * whatever the method.
     */
    private String payPassword = "";
    @Inject
    HttpService httpService;
    @Inject
    Gson gson;

    /**
     * Comes from the "order_id" extra, or 0 if that is absent, and is sent as item_id. The
     * server's own order id returns later in CreateOrderBean.
     */
    private int orderId;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private void createOrder() {
        // Builds a three-entry map that requests one unit of the item.
        Map<String, Object> params = ParamsBuilder.create(3).put("item_type", 1).put("item_id", orderId).put("item_num", 1).build();
        // Runs with the app's schedulers and is tied to the activity's destroy, so the response is
        // not handled after the screen is gone.
        httpService.Create_Order(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<CreateOrderBean>>(this) {
            @Override
            public void onResponse(BaseResponseBean<CreateOrderBean> bean) {
                // For balance, the password is asked for only after the order exists. The dialog
                // cannot be cancelled by back or an outside tap, only by its buttons.
                if (payType == "balance") {
                    TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                    builder.setCancelable(false);
                    DialogUtils.showInputDialog(builder, "提示", "请输入支付密码", "取消", dialog -> dialog.dismiss(), "确认", (dialog, editText) -> {
                        payPassword = editText.getText().toString();

                        // Empty input shows a hint and keeps the dialog open, and the created
                        // order stays unpaid until a password is entered.
                        if (payPassword.equals("")) {
                            showToast("请输入支付密码");
                            return;
                        }

                        // The server-assigned order id is sent as a string.
                        payOrder(bean.getData().getId() + "");
                        dialog.dismiss();
                    });
                } else {
                    payOrder(bean.getData().getId() + "");
                }

            }
        });
    }


    /**
     * Shared by every Alipay payment. Completion reports success and closes the screen with
     * RESULT_OK, while failure only shows a toast and keeps the screen open.
     */
    private AlipayPayer.PayCallback payCallback=new AlipayPayer.PayCallback() {
        @Override
        public void onFailure() {
            showToast("支付失败");
        }

        @Override
        public void onComplete() {
            showToast("支付成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    };
    private void payByAlipay(String payString) {
        AlipayPayer alipay = new AlipayPayer(this, payCallback);
        alipay.pay2(payString);
    }


    //微信支付
    private void payByWechat(WeChatPayBean info) {
        // Returns before any WeChat call when the client is not installed, leaving the order
        // unpaid.
        if (!AppInfoUtils.isWeChatInstalled(context)) {
            showToast("您还未安装微信客户端，请安装后再支付！");
            return;
        }
        WeChatPayer weChatPayer = new WeChatPayer(context);
        weChatPayer.pay(info);
    }


    private void payOrder(String order_id) {
        Map<String, Object> params = ParamsBuilder.create(3).put("id", order_id).put("pay_password", payPassword).put("pay_type", payType).build();
        httpService.OrderPay(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean bean) {
                // The shape of data depends on the method: for alipay it is turned into a string,
                // and for wx it is converted into a bean.
                Object data = bean.getData();
                if (payType.equals("alipay")) {
                    payByAlipay(String.valueOf(data));
                } else if (payType.equals("wx")) {
                    try {
                        // Round-tripping through JSON converts the untyped data into
                        // WeChatPayBean. Any failure in that step is caught and shown to the user
                        // as a toast.
                        String wxpayString = gson.toJson(data);
                        WeChatPayBean b = gson.fromJson(wxpayString, WeChatPayBean.class);
                        payByWechat(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("支付异常,请稍后再试！");
                    }
                } else if (payType.equals("balance")) {
                    showToast("支付成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_payforclass;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        orderId = getIntent().getIntExtra("order_id", 0);
        user = getIntent().getParcelableExtra("user");
        // The avatar is cached on disk, cropped to a circle, and replaced by the placeholder
        // colour when it fails to load.
        Glide.with(this).load(user.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).
                error(R.color.bg_no_photo).transform(new CircleCropTransform(this)).into(headIv);
        username.setText(user.getName());
        tvMoney.setText(getIntent().getStringExtra("price"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The title bar's right-hand text closes the screen without paying.
        titleBar.setOnTitleRightTextClickListener(() -> finish());
        // Balance is the default method, and its indicator starts selected to match the initial
        // payType.
        payType = "balance";
        imgYueSel.setSelected(true);
        // Registration lets onEvent receive PlayEvent.
        registerEventBus();

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    /**
     * Sets payType and leaves exactly one of the three indicators selected. An unknown type
     * changes nothing.
     */
    public void selectPayType(String type) {
        switch (type) {
            case "wx":            //微信
                payType = "wx";
                imgZfbSel.setSelected(false);
                imgWechatSel.setSelected(true);
                imgYueSel.setSelected(false);
                break;
            case "alipay":            //支付宝
                payType = "alipay";
                imgZfbSel.setSelected(true);
                imgWechatSel.setSelected(false);
                imgYueSel.setSelected(false);
                break;
            case "balance":            //余额
                payType = "balance";
                imgZfbSel.setSelected(false);
                imgWechatSel.setSelected(false);
                imgYueSel.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.ll_wechat, R.id.ll_zhi, R.id.ll_yue, R.id.btn_submit})
    public void onClick(View view) {
        // Only submit is debounced, so switching the payment method responds to every tap.
        if (view.getId() == R.id.btn_submit) {
            if (ClickUtils.isFastClick()) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ll_wechat:
                selectPayType("wx");
                break;
            case R.id.ll_zhi:
                selectPayType("alipay");
                break;
            case R.id.ll_yue:
                selectPayType("balance");
                break;
            case R.id.btn_submit:
                if (payType.equals("balance")) {
                    // Without a saved pay password no order is created. The user is offered the
                    // screen for setting one instead.
                    if (UserCache.getInstance().hasPayPassword()) {
                        createOrder();
                    } else {
                        TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                        builder.setCancelable(false);
                        DialogUtils.showConfirmDialog(builder, "提示", "您还没设置支付密码，请设置", "取消", dialog -> dialog.dismiss(), "设置", dialog -> {
                            Intent intent1 = new Intent(this, ModifyPayPwdActivity.class);
                            startActivity(intent1);
                            dialog.dismiss();
                        });
                    }
                } else {
                    createOrder();
                }

                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {
        // Only result 3 counts as success. Any other value shows a failure toast and leaves the
        // screen open.
        if (event.getResult() != 3) {
            showToast("支付失败");
        } else {
            showToast("支付成功");
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

}
