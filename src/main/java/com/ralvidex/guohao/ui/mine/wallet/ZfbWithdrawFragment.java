/*
 * Handles the Alipay withdrawal form. The balance comes in through the fragment arguments, and the
 * amount field is reformatted as the user types. The submit click checks the fields, then asks for
 * the pay password in a dialog before calling the API. onViewInit reads the balance and attaches
 * the text watcher. onClick validates the input and opens a dialog: either a password prompt that
 * leads to submitWithdraw, or a prompt to set a password first. A successful request finishes the
 * host activity.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.listener.SimpleTextWatcher;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPayPwdActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.text.DecimalFormat;
import java.util.Map;

import javax.inject.Inject;

/**
 * 支付宝提现
 * <p>
 * 支付宝姓名和账号不能为空
 * 提现金额不能为空
 * 2.0=<提現金額<=餘額
 * 支付密码不能为空
 */
public class ZfbWithdrawFragment extends BaseUiFragment {

    /**
     * The same key is written by setBalanceArgument and read by onViewInit.
     */
    private static final String BALANCE_KEY = "balance";

    @BindView(R.id.et_zfb_name)
    EditText mEtZfbName;
    @BindView(R.id.et_zfb_account)
    EditText mEtZfbAccount;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_balance_tip)
    TextView mTvBalanceTip;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @Inject
    HttpService httpService;

    /**
     * Stays null if no arguments were set. onClick parses it with Double.valueOf for the balance
     * check.
     */
    private String balance;


    /**
     * Keeping the balance in the arguments Bundle lets it survive fragment recreation. It is read
     * back in onViewInit.
     */
    public void setBalanceArgument(String balance) {
        final Bundle b = new Bundle();
        b.putString(BALANCE_KEY, balance);
        setArguments(b);
    }


    /**
     * 提交支付宝提现
     */
    private void submitWithdraw(String zfbName, String zfbAccount, String money, String payPwd) {

        // The amount is sent as a Double, so "12.50" is sent as 12.5. The password goes in the
        // same map as the account fields.
        final Map<String, Object> params = ParamsBuilder.newBuilder(3)
                .put("total_amount", Double.valueOf(money))
                .put("alipay_name", zfbName)
                .put("alipay_account", zfbAccount)
                .put("pay_password", payPwd)
                .build();
        // 提交服务器实现提现
        httpService.alipayWithdraw(params)
                .compose(RxSchedulers.schedule())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        showToast("支付宝提现成功");
                        // On success the whole host activity closes, not only this tab.
                        requireActivity().finish();
                    }
                });
    }

    @OnClick(R.id.btn_zfb_withdraw)
    public void onClick() {
        // A click that follows the previous one too closely is ignored before any check runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        final String zfbName = StringUtils2.getText(mEtZfbName);
        if (TextUtils.isEmpty(zfbName)) {
            showToast("请输入支付宝姓名");
            return;
        }
        final String zfbAccount = StringUtils2.getText(mEtZfbAccount);
        if (TextUtils.isEmpty(zfbAccount)) {
            showToast("请输入支付宝账号");
            return;
        }
        final String money = StringUtils2.getText(mEtMoney);
        if (TextUtils.isEmpty(money)) {
            showToast("请输入金额");
            return;
        }
        // Example: "1.99" is rejected and "2" is accepted. The same text is parsed again for the
        // next check.
        if (Double.valueOf(money) < 2) {
            showToast("提现金额不能少于2元");
            return;
        }
        // Compares against the balance from the arguments. For example, with a balance of "50.00",
        // an amount of "50.01" is refused.
        if (Double.valueOf(money) > Double.valueOf(balance)) {
            showToast("余额不足！");
            return;
        }
        //判断是否有支付密码
        if (UserCache.getInstance().hasPayPassword()) {

            // Not cancelable, so the dialog closes only through its two buttons.
            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
            builder.setCancelable(false);

            DialogUtils.showInputDialog(builder, "提示", "请输入支付密码", "取消", (v) -> {
                v.dismiss();
            }, "确认", (v, et) -> {
                final String payPwd = et.getText().toString();
                // An empty password shows a toast and leaves the dialog open so the user can type
                // again.
                if (payPwd.equals("")) {
                    showToast("请输入支付密码");
                } else {
                    // The three field values were captured before the dialog opened. Edits made
                    // while it is showing do not change what is sent.
                    submitWithdraw(zfbName, zfbAccount, money, et.getText().toString());
                    v.dismiss();
                }
            });

        } else {
            // Without a pay password the withdrawal cannot go ahead. The dialog offers to open
            // ModifyPayPwdActivity instead.
            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
            builder.setCancelable(false);
            DialogUtils.showConfirmDialog(builder, "提示", "您还没设置支付密码，请设置", "取消", (v) -> {
                v.dismiss();
            }, "设置", (v) -> {
                startActivity(new Intent(mContext, ModifyPayPwdActivity.class));
                v.dismiss();
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_zfb_withdraw;
    }

    @Override
    protected void injectComponent(final FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initViewData(final View mContentView) {

    }

    @Override
    protected void onViewInit(View contentView) {
        // Without arguments, balance stays null and the tip text keeps its layout default.
        final Bundle arguments = getArguments();
        if (null != arguments) {
            balance = arguments.getString(BALANCE_KEY);
            mTvBalanceTip.setText(String.format("可用余额 %1$s 元", balance));
        }

        // Calls to setText inside this watcher fire onTextChanged again. Each fix-up below
        // therefore runs again on the corrected text.
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            private int maxDecima = 2;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows ￥0.00 and skips parsing.
                if (TextUtils.isEmpty(s.toString())) {
                    mTvMoney.setText(String.format("￥%1$s", "0.00"));

                } else {
                    if (s.toString().contains(".")) {
                        // Counts the digits after the dot. For "1.234" that is 5 - 1 - 1 = 3,
                        // which is over the limit, so the text is cut to indexOf(".") + 3 = 4
                        // characters, giving "1.23".
                        int decimlaLength = s.length() - 1 - s.toString().indexOf(".");
                        if (decimlaLength > maxDecima) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + maxDecima + 1);
                            mEtMoney.setText(s);
                            mEtMoney.setSelection(s.length());
                        }
                    }


                    // A lone "." becomes "0.", and the cursor goes after the dot at position 2.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(2);
                    }

                    // A leading zero not followed by a dot is collapsed. "05" becomes "0" and the
                    // method returns, so the re-entrant call formats the new text.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mEtMoney.setText(s.subSequence(0, 1));
                            mEtMoney.setSelection(1);
                            return;
                        }
                    }
                    // The local s already holds any correction made above. For example, "1.2" is
                    // shown as ￥1.20 and "0." as ￥0.00.
                    double d = Double.parseDouble(String.valueOf(s));
                    final DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String d1 = decimalFormat.format(d); //保留两位小数
                    mTvMoney.setText(String.format("￥%1$s", d1));
                }
            }
        });

    }
}
