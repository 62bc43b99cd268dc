/*
 * Runs the wallet screen: it shows the account and consultation balances, opens the record,
 * withdraw and consultation-balance screens, and tops up the wallet through Alipay or WeChat. The
 * amount field is filtered as the user types and mirrored into a formatted total. The chosen
 * payment type lives in payType and is read when a deposit is submitted. Submitting posts the
 * amount and type, then hands the server's reply to the matching payer. Both payment paths end by
 * toggling the deposit panel and reloading the balance, which is also reloaded on every resume and
 * kept in balance for the click handlers.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BalanceBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.bean.WeChatPayBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.listener.SimpleTextWatcher;
import com.ralvidex.guohao.pay.AlipayPayer;
import com.ralvidex.guohao.pay.wechat.WeChatPayer;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.act.BindPhoneActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppInfoUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity {
    @Inject
    HttpService httpService;

    @Inject
    Gson gson;

    @Inject
    UserCache userManager;
    @BindView(R.id.ll_root_id)
    LinearLayout ll_root_id;
    @BindView(R.id.tv_money_1)
    TextView mTvMoney1;
    @BindView(R.id.tv_money_2)
    TextView mTvMoney2;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.img_zfb_sel)
    ImageView mImgZfbSel;
    @BindView(R.id.img_wechat_sel)
    ImageView mImgWechatSel;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_deposit)
    LinearLayout mLlDeposit;
    @BindView(R.id.btn_confirm_deposit)
    Button btn_confirm_deposit;

    /**
     * Starts as "alipay" to match the Alipay icon selected in initData; onClickUI switches it
     * between "alipay" and "wx".
     */
    private String payType = "alipay";

    /**
     * Last balance from the server; it is null until the first load returns, and the withdraw and
     * consultation-detail clicks do nothing while it is null.
     */
    private BalanceBean balance;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mywallet;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Adds a layout listener that scrolls root so the given view sits just above the on-screen
     * keyboard. The keyboard counts as open when the gap between the root view's height and the
     * visible frame's bottom is more than a quarter of that height. Example: height 2000 and
     * visible bottom 1200 give a gap of 800 > 500; a view at y 1500 with height 100 then gives a
     * scroll of 1500 + 100 - 1200 = 400. Otherwise the scroll is reset to 0.
     */
    public static void keepFocusedViewVisible(final View root, final View mEditTextInput) {

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int screenHeight = root.getRootView().getHeight();
                int heightDifference = root.getRootView().getHeight() - (r.bottom);
                if (heightDifference > (screenHeight / 4)) {
                    int[] location = new int[2];
                    mEditTextInput.getLocationInWindow(location);
                    // Negative when the view already sits above the visible bottom.
                    int srollHeight = (location[1] + mEditTextInput.getHeight()) - r.bottom;
                    root.scrollTo(0, srollHeight);
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
        initTitleBar();
        // Passes the confirm button, not the amount field, so the button is what stays in view
        // above the keyboard.
        MyWalletActivity.keepFocusedViewVisible(ll_root_id, btn_confirm_deposit);
        titleBar.setOnTitleRightTextClickListener(() -> {
            openActivity(MyWalletRecordActivity.class);
        });
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            // Input is limited to two digits after the point.
            private int maxDecimals = 2;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows a zero total instead of parsing an empty string.
                if (TextUtils.isEmpty(s.toString())) {
                    mTvMoney.setText(String.format("￥%1$s", "0.00"));
                } else {
                    if (s.toString().contains(".")) {
                        // Cuts extra decimals: for "12.345" the point is at 2, and 6 - 1 - 2 = 3 >
                        // 2, so the text becomes its first 5 characters, "12.34". setText runs
                        // this watcher again on the shorter text before this call goes on.
                        if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + maxDecimals + 1);
                            mEtMoney.setText(s);
                            mEtMoney.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor after the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s.toString();
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(2);
                    }

                    // A leading zero may only be followed by a point: "05" is reset to "0" and the
                    // method returns before parsing, while "0.5" passes.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mEtMoney.setText(s.subSequence(0, 1));
                            mEtMoney.setSelection(1);
                            return;
                        }
                    }
                    // What is left parses as a number and is shown with exactly two decimals, e.g.
                    // "7" as "￥7.00".
                    double f = Double.parseDouble(String.valueOf(s));
                    DecimalFormat df = new DecimalFormat("0.00");
                    String value = df.format(f);
                    mTvMoney.setText(String.format("￥%1$s", value));
                }
            }
        });
        // Marks Alipay as selected to match the default payType.
        mImgZfbSel.setSelected(true);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @OnClick({
            R.id.tv_detail_1,
            R.id.tv_detail_2,
            R.id.fl_withdraw,
            R.id.btn_confirm_deposit,
    })
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any navigation or deposit request.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_withdraw:
                // A user with no phone on record, null or empty, is sent to bind one before
                // withdrawing.
                if (UserCache.getInstance().getTelephone() == null || UserCache.getInstance().getTelephone().equals("")) {
                    openActivity(BindPhoneActivity.class);
                } else if (balance != null) {
                    WithdrawActivity.start(mContext,balance.getBalance());
                }
                break;
            case R.id.tv_detail_1:
                openActivity(MyWalletRecordActivity.class);
                break;
            case R.id.tv_detail_2:
                if (balance != null) {
                    ConsultationBalanceActivityBase.start(mContext,balance.getConsultation_balance());
                }
                break;
            case R.id.btn_confirm_deposit:
                String toString = StringUtils2.getText(mEtMoney);
                // Rejects an empty amount and anything under 0.01; the text watcher has already
                // limited the field to two decimals.
                if (TextUtils.isEmpty(toString)
                        || Double.valueOf(toString) < 0.01f) {
                    showToast("请输入金额");
                    return;
                }
                submitDeposit(toString);
                break;
        }

    }

    /**
     * 支付宝
     */
    private AlipayPayer.PayCallback payResultListener = new AlipayPayer.PayCallback() {
        @Override
        public void onFailure() {
            showToast("支付失败");
        }

        @Override
        public void onComplete() {
            // On success the deposit panel is toggled, so it closes if it was open, and the
            // balance is fetched again.
            showToast("支付成功");
            ViewUtils.setVisible(mLlDeposit.getVisibility() != View.VISIBLE, mLlDeposit);
            loadBalance();
        }
    };

    /**
     * data is the order string from the deposit reply and goes to the Alipay payer unchanged.
     */
    private void startAlipayPay(String data) {
        AlipayPayer alipayPayer = new AlipayPayer(this, payResultListener);
        alipayPayer.pay2(data);
    }

    @OnClick({
            R.id.fl_full,
            R.id.ll_zhi,
            R.id.ll_wechat
    })
    public void onClickUI(View view) {
        switch (view.getId()) {
            case R.id.fl_full:
                // Toggles the deposit panel between shown and hidden; these clicks skip the
                // fast-click check that onClick uses.
                ViewUtils.setVisible(mLlDeposit.getVisibility() != View.VISIBLE, mLlDeposit);
                break;
            case R.id.ll_wechat:
                mImgZfbSel.setSelected(false);
                mImgWechatSel.setSelected(true);
                payType = "wx";
                break;
            case R.id.ll_zhi:
                mImgZfbSel.setSelected(true);
                mImgWechatSel.setSelected(false);
                payType = "alipay";
                break;
        }
    }

    private void submitDeposit(final String str) {
        // The payment type is captured now, so tapping the other method while the request is in
        // flight does not change how the reply is handled.
        final String channel = payType;
        Map<String, Object> params = ParamsBuilder.create(2)
                .put("total_amount", Double.valueOf(str))
                .put("pay_type", channel)
                .build();
        httpService.deposit(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        // For Alipay the reply data is used as a string. For WeChat it is turned
                        // back into JSON and read into WeChatPayBean, since the response type does
                        // not declare the data's shape. Any failure there shows an error toast
                        // instead of paying.
                        Object data = baseResponseBean.getData();
                        if (channel == "alipay") {
                            startAlipayPay(String.valueOf(data));
                        } else {
                            try {
                                String json = gson.toJson(data);
                                WeChatPayBean bean = gson.fromJson(json, WeChatPayBean.class);
                                startWeChatPay(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast("支付异常,请稍后再试！");
                            }
                        }
                    }
                });
    }

    private void loadBalance() {
        httpService.getBalance()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean<BalanceBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BalanceBean> balanceBeanBaseResponseBean) {
                        // balance is overwritten even when the reply has no data, so a null reply
                        // turns off the withdraw and consultation-detail clicks while the shown
                        // figures stay as they were.
                        balance = balanceBeanBaseResponseBean.getData();
                        if (balance != null) {
                            showBalances();
                        }
                    }
                });
    }

    private void showBalances() {
        // Needs a non-null balance; loadBalance checks this before calling.
        mTvMoney1.setText(balance.getBalance());
        mTvMoney2.setText(balance.getConsultation_balance());
    }

    private void startWeChatPay(WeChatPayBean bean) {
        // If the WeChat app is not installed, no payment starts and only a toast is shown.
        if (!AppInfoUtils.isWeChatInstalled(mContext)) {
            showToast("您还未安装微信客户端，请安装后再支付！");
        } else {
            WeChatPayer weChatPayer = new WeChatPayer(mContext);
            weChatPayer.pay(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayEvent payEvent) {
        // Only a result of 3 counts as success; any other value shows the failure toast. The
        // success path does the same as the Alipay callback.
        if (payEvent.getResult() != 3) {
            showToast("支付失败");
        } else {
            showToast("支付成功");
            ViewUtils.setVisible(mLlDeposit.getVisibility() != View.VISIBLE, mLlDeposit);
            loadBalance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This gives the first load and refreshes the figures whenever the user comes back from
        // another screen, such as withdraw.
        loadBalance();
    }
}
