/*
 * Lets the user pay for a consultation by Alipay, WeChat Pay or account balance. Tapping submit
 * calls createOrder. Its response leads to payOrder, either at once or, for balance, after a
 * pay-password dialog. payOrder's response picks the next step: Alipay opens AlipayPayer, WeChat
 * starts WeChatPayer, and balance finishes immediately. payType is the shared state: onClick sets
 * it through selectPayType, and both request steps read it. WeChat results return as a PlayEvent
 * over EventBus, which initData registers for.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class PayForConsultActivity extends BaseActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_zfb_sel)
    ImageView imgZfbSel;
    @BindView(R.id.img_wechat_sel)
    ImageView imgWechatSel;
    @BindView(R.id.img_yue_sel)
    ImageView imgYueSel;

    /**
     * Filled from the dialog in createOrder and sent only with balance payments in payOrder; it
     * starts empty.
     */
    private String payPassword = "";//支付密码

    /**
     * Within this class it is only assigned from the three constants below, so the == comparisons
     * in createOrder and payOrder match by reference.
     */
    private String payType;
    private static final String ALIPAY_PAY_TYPE = "alipay";
    private static final String WX_PAY_TYPE = "wx";
    private static final String BALANCE_PAY_TYPE = "balance";

    UserSimpleBean userInfo;

    @Inject
    HttpService httpService;

    @Inject
    Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.act_payforconsult;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Shows the price extra exactly as passed in. If the extra is absent, String.valueOf
        // prints "null".
        tvMoney.setText(String.valueOf(getIntent().getStringExtra("price")));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        // Registering here is what lets onEvent receive the PlayEvent posted after a WeChat
        // payment.
        registerEventBus();
        initTitleBar();

        titleBar.setOnTitleRightTextClickListener(() -> {
            finish();
        });

        // Balance is the default, so a submit with no option tapped takes the balance path,
        // including its pay-password check.
        payType = BALANCE_PAY_TYPE;
        imgYueSel.setSelected(true);

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /* 创建订单 */
    private void createOrder() {

        // Orders one unit (item_num 1) of item type 1, with item_id taken from the "id" extra of
        // the launching intent.
        Map bodyMap = ParamsBuilder.create(1)
                .put("item_type", 1)
                .put("item_id", getIntent().getStringExtra("id"))
                .put("item_num", 1)
                .build();

        httpService.Create_Order(bodyMap).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<CreateOrderBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<CreateOrderBean> response) {
                        // For balance, the password is asked only after the order has been
                        // created. An empty entry shows a toast and leaves the dialog open, and
                        // cancel dismisses it without calling payOrder.
                        if (payType == BALANCE_PAY_TYPE) {
                            DialogUtils.showInputDialog(new TDialog.TDialogBuilder(obtainFragmentManager()).setCancelable(false), "提示",
                                    "请输入支付密码", "取消", view -> {
                                        view.dismiss();
                                    }, "确认", (view, editText) -> {
                                        payPassword = editText.getText().toString();
                                        if (payPassword.equals("")) {
                                            showToast("请输入支付密码");
                                        } else {
                                            // The numeric order id is turned into a String by
                                            // appending "" (for example, 42 becomes "42").
                                            payOrder(response.getData().getId() + "");
                                            view.dismiss();
                                        }
                                    });
                        } else {
                            payOrder(response.getData().getId() + "");
                        }

                    }
                });
    }
    /* 付款 */
    private void payOrder(String orderId) {
        // Copies payType so the response is handled for the type the request was sent with, even
        // if the user taps another option while the request is pending.
        String currentPayType = payType;

        // Balance payments send three fields, including pay_password. Alipay and WeChat send only
        // id and pay_type.
        Map bodyMap = currentPayType == BALANCE_PAY_TYPE ? ParamsBuilder.create(3)
                .put("id", orderId)
                .put("pay_password", payPassword)
                .put("pay_type", currentPayType)
                .build() : ParamsBuilder.create(2)
                .put("id", orderId)
                .put("pay_type", currentPayType)
                .build();

        httpService.OrderPay(bodyMap).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean response) {
                        // The data is untyped and means different things per type. For Alipay it
                        // becomes the order string through String.valueOf; for WeChat it is
                        // converted into a WeChatPayBean.
                        Object payParams = response.getData();
                        if (currentPayType.equals(ALIPAY_PAY_TYPE)) {
                            openAlipay(String.valueOf(payParams));
                        } else if (currentPayType.equals(WX_PAY_TYPE)) {
                            try {
                                // Converts the untyped data to JSON and back into WeChatPayBean. A
                                // failure in either step is caught and shown as an error toast
                                // instead of propagating.
                                String json = gson.toJson(payParams);
                                WeChatPayBean payBean = gson.fromJson(json, WeChatPayBean.class);
                                payWithWeChat(payBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("支付异常,请稍后再试！");
                            }
                        } else if (currentPayType.equals(BALANCE_PAY_TYPE)) {
                            // 余额支付 不用拉起支付
                            showToast("支付成功");
                            // A balance payment is complete with this response alone, so the
                            // screen closes right away.
                            finish();
                        }
                    }
                });
    }

    private void openAlipay(String orderInfo) {
        AlipayPayer alipayPayer = new AlipayPayer(this, payCallback);
        alipayPayer.pay2(orderInfo);
    }

    /**
     * Alipay results arrive through this callback. It only shows toasts and, unlike balance
     * success and a successful PlayEvent, does not close the screen.
     */
    private AlipayPayer.PayCallback payCallback = new AlipayPayer.PayCallback() {
        @Override
        public void onFailure() {
            showToast("支付失败");
        }

        @Override
        public void onComplete() {
            showToast("支付成功");
        }
    };

    private void payWithWeChat(WeChatPayBean payBean) {
        // Without the WeChat app installed, only a toast is shown and WeChatPayer is never
        // started.
        if (!AppInfoUtils.isWeChatInstalled(context))
            showToast("您还未安装微信客户端，请安装后再支付！");
        else new WeChatPayer(context).pay(payBean);
    }


    /**
     * Records the chosen type and marks only its icon as selected. A value other than the three
     * strings still changes payType but leaves the icons as they were.
     */
    public void selectPayType(String payType) {
        this.payType = payType;
        switch (payType) {
            case "alipay":
                imgZfbSel.setSelected(true);
                imgWechatSel.setSelected(false);
                imgYueSel.setSelected(false);
                break;
            case "wx":
                imgZfbSel.setSelected(false);
                imgWechatSel.setSelected(true);
                imgYueSel.setSelected(false);
                break;
            case "balance":
                imgZfbSel.setSelected(false);
                imgWechatSel.setSelected(false);
                imgYueSel.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.ll_zhi, R.id.ll_wechat, R.id.ll_yue, R.id.btn_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Only the submit button is throttled by ClickUtils; option rows switch immediately.
            if (ClickUtils.isFastClick()) {
                return;
            }
        }

        switch (view.getId()) {
            case R.id.ll_zhi:// 支付宝
                selectPayType(ALIPAY_PAY_TYPE);
                break;
            case R.id.ll_wechat:// 微信支付
                selectPayType(WX_PAY_TYPE);
                break;
            case R.id.ll_yue:// 余额支付
                selectPayType(BALANCE_PAY_TYPE);
                break;
            case R.id.btn_submit:// 立即支付
                // Balance needs a pay password on the account before any order is created. Without
                // one, a dialog offers ModifyPayPwdActivity and no request is sent.
                if (payType.equals(BALANCE_PAY_TYPE)) {
                    if (UserCache.getInstance().hasPayPassword())
                        createOrder();
                    else {
                        DialogUtils.showConfirmDialog(
                                new TDialog.TDialogBuilder(obtainFragmentManager()).setCancelable(false), "提示",
                                "您还没设置支付密码，请设置", "取消",
                                view1 -> {
                                    view1.dismiss();
                                }, "设置", view1 -> {
                                    startActivity(new Intent(this, ModifyPayPwdActivity.class));
                                    view1.dismiss();
                                });
                    }
                } else
                    createOrder();
                break;
        }
    }

    //订单成功界面消失
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {
        // Only a result of 3 counts as success and closes the screen. Every other value shows a
        // failure toast and keeps the screen open for another attempt.
        if (event.getResult() != 3) {
            showToast("支付失败");
        } else {
            showToast("支付成功");
            finish();
        }
    }
}
