/*
 * Takes payment for a collection by account balance, Alipay or WeChat, and returns the collection
 * id and amount with RESULT_OK when payment succeeds. start() puts the amount and id in the
 * intent, handleIntent() reads them, and initData() preselects balance. A submit tap goes through
 * onClick(), then confirmPayment(), then requestPrepay(), and the server response is handled by
 * the pay type captured when the request was sent. Balance finishes at once, Alipay finishes
 * through payCallback, and WeChat finishes later when a PlayEvent arrives through EventBus.
 * payType and payPassword are shared between the click handlers, the password dialog and the
 * request.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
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
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayForCollectionActivity extends BaseActivity {
    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_COLLECTION_ID = "collectionid";
    public static final String EXTRA_CONSULTANT_ID = "consultantid";
    /**
     * Holds -1 when the intent carries no collection id, as handleIntent() defaults it.
     */
    private int collectionId;
    private String consultantId;
    @BindView(R.id.img_wechat_sel)
    ImageView imgWechatSel;
    @BindView(R.id.img_yue_sel)
    ImageView imgYueSel;
    @BindView(R.id.img_zfb_sel)
    ImageView imgZfbSel;
    @Inject
    HttpService httpService;
    @Inject
    Gson gson;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Holds one of "wx", "alipay" or "balance"; initData() sets "balance" and afterwards only
     * selectPayType() changes it.
     */
    private String payType;
    private String amount;
    /**
     * Filled by the password dialog in confirmPayment(); it keeps the last entry between attempts.
     */
    private String payPassword = "";

    /**
     * Launching through the fragment sends the result to that fragment under request code 0x1061;
     * this helper never sets EXTRA_CONSULTANT_ID.
     */
    public static void start(Fragment fragment, String amount, int collectionId) {
        Intent intent = new Intent(fragment.getActivity(), PayForCollectionActivity.class);
        intent.putExtra(EXTRA_COLLECTION_ID, collectionId);
        intent.putExtra(EXTRA_AMOUNT, amount);
        fragment.startActivityForResult(intent, 0x1061);
    }

    //跳转到第三方支付
    private void payWithAlipay(String info) {
        // The order string comes from the prepay response, and payCallback decides whether the
        // activity finishes.
        new AlipayPayer(this, payCallback).pay2(info);
    }

    /**
     * Non-balance types request a prepay at once; balance first asks for the password in a dialog
     * that cannot be cancelled by tapping outside it.
     */
    private void confirmPayment() {
        if (payType != "balance")
            requestPrepay(collectionId + "");
        else {
            final TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
            builder.setCancelable(false);
            DialogUtils.showInputDialog(builder, "提示",
                    "请输入支付密码", "取消", dialog -> {
                        dialog.dismiss();
                    }, "确认", (dialog, data) -> {
                        payPassword = data.getText().toString();
                        // An empty entry only shows a toast and leaves the dialog open, so the
                        // user can type again without reopening it.
                        if (payPassword.equals("")) {
                            showToast("请输入支付密码");
                        } else {
                            requestPrepay(collectionId + "");
                            dialog.dismiss();
                        }

                    });

        }
    }

    private void requestPrepay(String id) {
        // the pay type chosen when the request is sent decides how the response is handled
        final String selectedType = payType;
        Map params;
        // Only the balance request carries pay_password; both variants send the same id,
        // message_pay_type and pay_type.
        if (selectedType == "balance")
            params = ParamsBuilder.create(2)
                    .put("id", id)
                    .put("message_pay_type", 2)
                    .put("pay_type", selectedType)
                    .put("pay_password", payPassword)
                    .build();
        else
            params = ParamsBuilder.create(2)
                    .put("id", id)
                    .put("message_pay_type", 2)
                    .put("pay_type", selectedType)
                    .build();

        httpService.transferPrepay(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseBean) {
                        // The data's shape depends on the type: for Alipay its string form is the
                        // order info.
                        Object object = baseBean.getData();
                        if (selectedType.equals("alipay")) {
                            payWithAlipay(String.valueOf(object));
                        } else if (selectedType.equals("wx")) {
                            try {
                                // The untyped data is serialised back to JSON and parsed as
                                // WeChatPayBean; any failure in that conversion or in launching
                                // payment ends in the error toast below.
                                String json = gson.toJson(object);
                                WeChatPayBean weChatPayBean = gson.fromJson(json, WeChatPayBean.class);
                                payWithWeChat(weChatPayBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("支付异常,请稍后再试！");
                            }

                        } else if (selectedType.equals("balance")) {
                            // For balance the prepay call itself completes the payment, so the
                            // same success result as the other routes is returned straight away.
                            showToast("支付成功");
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_COLLECTION_ID, collectionId);
                            intent.putExtra(EXTRA_AMOUNT, amount);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

    //跳转到微信支付
    private void payWithWeChat(WeChatPayBean weChatPayBean) {
        boolean hasInstalled = AppInfoUtils.isWeChatInstalled(context);
        // Without WeChat only a toast is shown; otherwise the outcome comes back later through
        // onEvent().
        if (!hasInstalled) {
            showToast("您还未安装微信客户端，请安装后再支付！");
        } else {
            new WeChatPayer(context).pay(weChatPayBean);
        }
    }

    /**
     * onComplete() returns the same extras as the balance and WeChat success paths, so the caller
     * sees one result format.
     */
    private AlipayPayer.PayCallback payCallback = new AlipayPayer.PayCallback() {
        @Override
        public void onFailure() {
            showToast("支付失败");
        }

        @Override
        public void onComplete() {
            showToast("支付成功");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COLLECTION_ID, collectionId);
            intent.putExtra(EXTRA_AMOUNT, amount);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.act_payforcollection;
    }

    @Override
    protected void handleIntent(Intent intent) {
        amount = intent.getStringExtra(EXTRA_AMOUNT);
        collectionId = intent.getIntExtra(EXTRA_COLLECTION_ID, -1);
        // start() never puts this extra, so it is null when launched that way.
        consultantId = intent.getStringExtra(EXTRA_CONSULTANT_ID);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvMoney.setText(amount);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus registration is needed for onEvent() to receive the WeChat payment result.
        registerEventBus();
        initTitleBar();
        // Closing from the title bar calls no setResult, so the caller gets the default
        // RESULT_CANCELED.
        titleBar.setOnTitleRightTextClickListener(this::finish);
        // Matches the preselected balance icon; the two must stay in step, as submit reads
        // payType.
        payType = "balance";
        imgYueSel.setSelected(true);
    }

    public void selectPayType(String data) {
        // Each case leaves exactly one indicator selected; an unknown string changes neither
        // payType nor the icons.
        switch (data) {
            case "wx":
                payType = "wx";
                imgZfbSel.setSelected(false);
                imgWechatSel.setSelected(true);
                imgYueSel.setSelected(false);
                break;
            case "alipay":
                payType = "alipay";
                imgZfbSel.setSelected(true);
                imgWechatSel.setSelected(false);
                imgYueSel.setSelected(false);
                break;
            case "balance":
                payType = "balance";
                imgZfbSel.setSelected(false);
                imgWechatSel.setSelected(false);
                imgYueSel.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.ll_wechat, R.id.ll_zhi, R.id.ll_yue, R.id.btn_submit})
    public void onClick(View v) {
        // Only submit gets the extra ClickUtils check, on top of the binding's debounce, so a
        // quick second tap cannot start a second payment.
        if (v.getId() == R.id.btn_submit) {
            if (ClickUtils.isFastDoubleClick()) return;
        }
        switch (v.getId()) {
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
                    // With no payment password set, no payment starts; the user can open
                    // ModifyPayPwdActivity and must tap submit again afterwards.
                    if (UserCache.getInstance().hasPayPassword())
                        confirmPayment();
                    else {

                        final TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                        builder.setCancelable(false);
                        DialogUtils.showConfirmDialog(builder, "提示",
                                "您还没设置支付密码，请设置", "取消", dialog -> {
                                    dialog.dismiss();
                                }, "设置", dialog -> {
                                    startActivity(new Intent(PayForCollectionActivity.this, ModifyPayPwdActivity.class));
                                    dialog.dismiss();
                                });
                    }
                } else
                    confirmPayment();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {
        // A result of 3 counts as success and returns the usual extras; any other value only shows
        // the failure toast and keeps the activity open.
        int result = event.getResult();
        //支付结果
        if (result == 3) {
            showToast("支付成功");
            Intent intent = new Intent();
            intent.putExtra(EXTRA_COLLECTION_ID, collectionId);
            intent.putExtra(EXTRA_AMOUNT, amount);
            setResult(RESULT_OK, intent);
            finish();
        } else
            showToast("支付失败");
    }
}
