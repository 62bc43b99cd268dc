/*
 * submit picks a route by payType. Balance with a set password asks for it in a dialog. Balance
 * without a password offers ModifyPayPwdActivity. Alipay and WeChat skip the password. createOrder
 * then makes an order of one unit of the item and passes the new order id to payOrder. For
 * balance, a successful pay response completes the payment at once. Alipay completes through
 * AlipayPayer's callback. WeChat completes through a PlayEvent on the EventBus. Every successful
 * route ends in paid(), which sets the result and finishes.
 */
package com.ralvidex.guohao.ui.im.recipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CreateOrderBean;
import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.bean.WeChatPayBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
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
import com.ralvidex.guohao.utils.ServiceType;
import com.ralvidex.guohao.view.tdialog.TDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays a prescription or a medicinal order: makes an order for the item, then pays it from the
 * balance (with the pay password), Alipay or WeChat. A paid order returns RESULT_OK to request 256; a paid
 * medicinal order also opens its payment result.
 */
public class PayForRecipeActivity extends BaseActivity {
    /**
     * Keys of the extras written by start and read in initData, createOrder and paid.
     */
    private static final String EXTRA_AMOUNT = "amount", EXTRA_ID = "id", EXTRA_SERVICE_TYPE = "serviceType";
    @Inject
    HttpService httpService;
    @Inject
    Gson gson;
    /**
     * Starts as balance to match the balance row preselected in initData.
     */
    private String payType = "balance";

    public static void start(Activity activity, String amount, int id, int serviceType) {
        Intent intent = new Intent(activity, PayForRecipeActivity.class);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_SERVICE_TYPE, serviceType);
        // The caller receives RESULT_OK under request code 256 once payment succeeds.
        activity.startActivityForResult(intent, 256);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_payforcollection;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(this::finish);
        ((TextView) findViewById(R.id.tv_money)).setText(getIntent().getStringExtra(EXTRA_AMOUNT));
        // Three index-aligned arrays: tapping row i sets payType to types[i] and selects only
        // checks[i].
        int[] rows = {R.id.ll_yue, R.id.ll_zhi, R.id.ll_wechat};
        String[] types = {"balance", "alipay", "wx"};
        int[] checks = {R.id.img_yue_sel, R.id.img_zfb_sel, R.id.img_wechat_sel};
        for (int i = 0; i < rows.length; i++) {
            // Copied into a local per iteration so each lambda keeps its own type.
            String type = types[i];
            findViewById(rows[i]).setOnClickListener(v -> {
                payType = type;
                // Exactly one check mark stays selected: the one whose type equals the chosen
                // type.
                for (int j = 0; j < checks.length; j++) findViewById(checks[j]).setSelected(types[j].equals(type));
            });
        }
        findViewById(R.id.img_yue_sel).setSelected(true);
        findViewById(R.id.btn_submit).setOnClickListener(this::submit);
        // Needed for onEvent to receive the WeChat PlayEvent.
        registerEventBus();
    }

    private void submit(View view) {
        // Only balance payment needs the pay password. Other types create the order with a null
        // password.
        if (!payType.equals("balance")) {
            createOrder(null);
        } else if (UserCache.getInstance().hasPayPassword()) {
            DialogUtils.showInputDialog(new TDialog.TDialogBuilder(obtainFragmentManager()).setCancelable(false), "提示", "请输入支付密码",
                    "取消", TDialog::dismiss, "确认", (dialog, input) -> {
                        // An empty entry shows a toast and keeps the dialog open. Only non-empty
                        // input creates the order.
                        if (input.getText().toString().isEmpty()) {
                            showToast("请输入支付密码");
                            return;
                        }
                        createOrder(input.getText().toString());
                        dialog.dismiss();
                    });
        } else {
            DialogUtils.showConfirmDialog(new TDialog.TDialogBuilder(obtainFragmentManager()).setCancelable(false), "提示", "您还没设置支付密码，请设置",
                    "取消", TDialog::dismiss, "设置", dialog -> {
                        startActivity(new Intent(this, ModifyPayPwdActivity.class));
                        dialog.dismiss();
                    });
        }
    }

    private void createOrder(String payPassword) {
        // Order parameters: item_type from the serviceType extra, item_id from the id extra (both
        // 0 if absent), and a quantity of 1.
        httpService.Create_Order(ParamsBuilder.create(3).put("item_type", getIntent().getIntExtra(EXTRA_SERVICE_TYPE, 0))
                .put("item_id", getIntent().getIntExtra(EXTRA_ID, 0)).put("item_num", 1).build())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<CreateOrderBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<CreateOrderBean> response) {
                        // Payment runs only after the order exists, so every submit creates a new
                        // order before paying it.
                        payOrder(response.getData().getId(), payPassword);
                    }
                });
    }

    private void payOrder(int orderId, String payPassword) {
        // payType is captured now, so a row tap while the request is in flight cannot change which
        // branch handles the response.
        String type = payType;
        httpService.OrderPay(ParamsBuilder.create(3).put("id", orderId).put("pay_type", type).put("pay_password", payPassword).build())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean response) {
                        if (type.equals("alipay")) {
                            new AlipayPayer(PayForRecipeActivity.this, new AlipayPayer.PayCallback() {
                                @Override
                                public void onFailure() {
                                    showToast("支付失败");
                                }

                                @Override
                                public void onComplete() {
                                    paid();
                                }
                            }).pay2(String.valueOf(response.getData()));
                        } else if (type.equals("wx")) {
                            // Without WeChat installed only a toast shows. The order created above
                            // stays unpaid and the screen stays open.
                            if (AppInfoUtils.isWeChatInstalled(context)) {
                                // Round-trips the untyped data through Gson to turn it into a
                                // WeChatPayBean. The outcome returns later as a PlayEvent.
                                new WeChatPayer(context).pay(gson.fromJson(gson.toJson(response.getData()), WeChatPayBean.class));
                            } else {
                                showToast("您还未安装微信客户端，请安装后再支付！");
                            }
                        } else {
                            // For balance a successful response already means the payment went
                            // through.
                            paid();
                        }
                    }
                });
    }

    private void paid() {
        showToast("支付成功");
        // Only the medicinal service type also opens the payment result screen, keyed by the item
        // id.
        if (getIntent().getIntExtra(EXTRA_SERVICE_TYPE, 0) == ServiceType.MEDICINAL.getType()) {
            PayResultActivity.Companion.start(this, getIntent().getIntExtra(EXTRA_ID, 0));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {
        // Only result 3 counts as paid. Any other value shows the failure toast and leaves the
        // screen open.
        if (event.getResult() == 3) {
            paid();
        } else {
            showToast("支付失败");
        }
    }
}
