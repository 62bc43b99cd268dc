/*
 * Lets the user send money to a chat contact in two server steps: submitTransfer creates a
 * transfer record from the typed amount and target user, then prepayTransfer pays it by balance,
 * Alipay or WeChat, whichever row was last clicked. The transferId from the first step and the
 * amount read at submit time are shared by both steps and returned to the starting fragment.
 * Balance payment first asks for a payment password; Alipay reports back through payCallback and
 * WeChat through a PlayEvent on the event bus, which initData registers for. Each success path
 * sets RESULT_OK with the id and amount, then finishes.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferActivity extends BaseActivity {
    /**
     * Result extras the caller reads when this activity finishes with RESULT_OK.
     */
    public static final String EXTRA_TRANSFER_ID = "transferId";
    public static final String EXTRA_AMOUNT = "amount";
    private static final String EXTRA_USERNAME = "username";
    private static final String EXTRA_TARGET_ID = "targetId";
    /**
     * Optional; only startWithHospital sets it, and submitTransfer reads it straight from the
     * intent rather than from a field.
     */
    private static final String EXTRA_HOSPITAL_ID = "hospitalId";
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

    private String username;
    private String targetId;

    /**
     * Assigned from the startTransfer response before any prepay request is made, because
     * prepayTransfer and each success result send it.
     */
    private int transferId;
    /**
     * Captured from the text field at submit time, so later edits to the field don't change the
     * amount returned to the caller.
     */
    private String amount;

    /**
     * Only "balance", "alipay" or "wx" are assigned in this class; the default matches the balance
     * row that initData marks selected.
     */
    private String payType = "balance";
    /**
     * Receives the Alipay outcome; on completion it returns the same extras as the balance path
     * before finishing.
     */
    private AlipayPayer.PayCallback payCallback = new AlipayPayer.PayCallback() {

        @Override
        public void onFailure() {
            showToast("支付失败");

        }

        @Override
        public void onComplete() {

            Intent intent = new Intent();
            intent.putExtra(TransferActivity.EXTRA_TRANSFER_ID, transferId);
            intent.putExtra(TransferActivity.EXTRA_AMOUNT, amount);
            setResult(Activity.RESULT_OK, intent);
            finish();
            showToast("支付成功");
        }
    };

    /**
     * The fragment, not its activity, receives the result under request code 261, carrying
     * transferId and amount.
     */
    public static void start(Fragment f, String username, String id) {
        Intent intent = new Intent(f.getActivity(), TransferActivity.class);
        intent.putExtra(EXTRA_USERNAME, username);
        intent.putExtra(EXTRA_TARGET_ID, id);
        f.startActivityForResult(intent, 261);
    }

    //转账  传门诊id
    public static void startWithHospital(Fragment f, String username, String id, String hospitalId) {
        Intent intent = new Intent(f.getActivity(), TransferActivity.class);
        intent.putExtra(EXTRA_USERNAME, username);
        intent.putExtra(EXTRA_TARGET_ID, id);
        intent.putExtra(EXTRA_HOSPITAL_ID, hospitalId);
        f.startActivityForResult(intent, 261);
    }

    /**
     * pay2 gets the order string produced from the prepay response; its outcome arrives in
     * payCallback.
     */
    private void payByAlipay(String orderInfo) {
        new AlipayPayer(this, payCallback).pay2(orderInfo);
    }

    /**
     * Sends the second step for the current transferId; payPwd is null for Alipay and WeChat and
     * the user's entry for balance. The response is handled according to payType as it stands when
     * the response arrives.
     */
    private void prepayTransfer(String payPwd) {
        Map<String, Object> args = ParamsBuilder.create(2)
                .put("id", transferId)
                .put("message_pay_type", 1)
                .put("pay_type", payType)
                .put("pay_password", payPwd)
                .build();

        httpService.transferPrepay(args)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        // The data is untyped: Alipay turns it into the order string with
                        // String.valueOf, WeChat converts it below, and balance does not use it.
                        Object data = bean.getData();

                        if (payType.equals("alipay")) {//支付宝支付
                            payByAlipay(String.valueOf(data));
                        } else if (payType.equals("wx")) {
                            try {
                                // Serializes the untyped data and parses it back, turning whatever
                                // Gson built for the generic field into a WeChatPayBean; a parse
                                // failure lands in the catch, which only toasts and leaves the
                                // activity open.
                                String json = gson.toJson(data);
                                WeChatPayBean wechatBean = gson.fromJson(json, WeChatPayBean.class);
                                payByWeChat(wechatBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("支付异常,请稍后再试！");
                            }

                        } else if (payType.equals("balance")) {
                            showToast("支付成功");
                            Intent intent = new Intent();
                            intent.putExtra(TransferActivity.EXTRA_TRANSFER_ID, transferId);
                            intent.putExtra(TransferActivity.EXTRA_AMOUNT, amount);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });

    }

    private void submitTransfer() {
        // Raw text; its format is kept to at most two decimals by the watcher set in initData.
        amount = mEtMoney.getText().toString();
        Map<String, Object> args = ParamsBuilder.create(2)
                .put("amount", amount)
                .put("money_target_userid", targetId)
                .build();

        if (getIntent().getStringExtra(EXTRA_HOSPITAL_ID) != null) {
            args.put("hospital_id", getIntent().getStringExtra(EXTRA_HOSPITAL_ID));
        }

        httpService.startTransfer(args)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<TransferBean> bean) {
                        // Stored first because both the password dialog and prepayTransfer(null)
                        // rely on it.
                        transferId = bean.getData().getId();
                        if (payType.equals("balance")) {
                            // Without a payment password no prepay request is sent; the user is
                            // sent to set one and must press confirm again, which calls
                            // startTransfer anew.
                            boolean hasPay = UserCache.getInstance().hasPayPassword();
                            if (hasPay) {
                                showPayPasswordDialog();
                            } else {
                                TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                                builder.setCancelable(false);
                                DialogUtils.showConfirmDialog(builder, "提示", "您还没设置支付密码，请设置", "取消",
                                        dialog -> dialog.dismiss(),
                                        "设置",
                                        dialog -> {
                                            //去设置支付密码
                                            startActivity(new Intent(TransferActivity.this, ModifyPayPwdActivity.class));
                                            dialog.dismiss();
                                        });
                            }
                        } else {
                            // Alipay and WeChat skip the password and go straight to the prepay
                            // request.
                            prepayTransfer(null);
                        }

                    }
                });

    }

    /**
     * Cancel dismisses without paying; confirm with empty text shows a toast and keeps the dialog
     * open, otherwise it sends the prepay request and closes.
     */
    private void showPayPasswordDialog() {
        TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
        builder.setCancelable(false);
        DialogUtils.showInputDialog(builder, "提示", "请输入支付密码", "取消",
                dialog -> dialog.dismiss(),
                "确认",
                (dialog, et) -> {
                    String pwd = et.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        showToast("请输入支付密码");
                    } else {
                        prepayTransfer(pwd);
                        dialog.dismiss();
                    }
                });
    }

    //微信支付
    private void payByWeChat(WeChatPayBean bean) {
        // This path sets no result itself; for WeChat the activity only finishes through onEvent.
        boolean installed = AppInfoUtils.isWeChatInstalled(context);
        if (!installed) {
            showToast("您还未安装微信客户端，请安装后再支付！");
            return;
        }
        new WeChatPayer(context).pay(bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_transfer;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // username feeds the title in initData and targetId becomes money_target_userid in
        // submitTransfer.
        username = intent.getStringExtra(EXTRA_USERNAME);
        targetId = intent.getStringExtra(EXTRA_TARGET_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Matches the default payType so the checkmarks and the request agree before any row is
        // clicked.
        mImgYueSel.setSelected(true);
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            //小数点后保留两位
            private int decimalPlaces = 2;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }

                // Truncates to two decimals: for "12.345" the dot is at 2 and 6-1-2 = 3 digits
                // follow, so it keeps subSequence(0, 5) = "12.34"; setText re-enters this watcher
                // with the shorter text.
                if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf(".")) > decimalPlaces) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1);
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(s.length());
                }

                // substring(0) is the whole string, so this fires only when the trimmed text is
                // exactly "."; it becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }

                // A leading zero must be followed by a dot: "05" is cut back to "0", while "0.5"
                // is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                    }
                }

            }
        });

        titleBar.setCenterTitle("转账给" + username);

        // Needed for onEvent to receive PlayEvent posts.
        registerEventBus();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Each row click updates all three checkmarks and payType together so only one method shows as
     * selected.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_confirm, R.id.ll_yue, R.id.ll_zhi, R.id.ll_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_confirm:
                // Only emptiness is checked here; the watcher shapes the rest of the format.
                if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    ToastUtils.show("请输入转账金额！");
                    return;
                }
                submitTransfer();
                break;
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
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent event) {
        // Any result other than 3 shows a failure toast and keeps the activity open, so the user
        // can retry or pick another method.
        switch (event.getResult()) {
            // 3 表示支付成功
            case 3:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TRANSFER_ID, transferId);
                intent.putExtra(EXTRA_AMOUNT, amount);
                setResult(Activity.RESULT_OK, intent);
                showToast("支付成功");
                finish();
                break;
            default:
                showToast("支付失败");
                break;
        }
    }
}
