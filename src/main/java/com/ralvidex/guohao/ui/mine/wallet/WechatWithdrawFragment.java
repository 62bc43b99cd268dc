/*
 * Handles withdrawing wallet balance to WeChat: it binds a WeChat account when needed, checks the
 * amount and the pay password, and then posts the withdrawal. The balance comes in through the
 * arguments bundle written by setBalance and read in onViewInit. queryBindStatus fills bindInfo,
 * and the bind row's click either queries that status again or starts WeChat authorisation, whose
 * result goes to bindWechat. A text watcher keeps the amount field at two decimal places and
 * mirrors the formatted amount into a label. The withdraw button checks the amount against a
 * minimum of 2 and against the balance, then asks for the pay password, or sends the user off to
 * set one.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.WeChatBindBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.listener.SimpleTextWatcher;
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

public class WechatWithdrawFragment extends BaseUiFragment {
    private static final String BOUND_MSG = "您已经绑定微信,可提现";
    /**
     * The same key is written by setBalance and read back in onViewInit.
     */
    private static final String BALANCE_KEY = "balance";
    @Inject
    HttpService httpService;
    @BindView(R.id.ll_bindwx)
    LinearLayout mLlBindWx;
    @BindView(R.id.tv_wechat_bind_tips)
    TextView mTvWechatBindTips;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_balance_tip)
    TextView mTvBalanceTip;
    /**
     * Kept as text from the arguments and parsed with Double.valueOf when checking an amount.
     */
    private String balance;
    private UMAuthListener authListener;
    /**
     * Null until a bind-status response arrives; the bind-row click uses that null to query again
     * instead of starting authorisation.
     */
    private WeChatBindBean bindInfo;

    /**
     * Replaces any existing arguments with a bundle that holds only the balance; it must be called
     * before onViewInit reads it.
     */
    public void setBalance(String balance) {
        Bundle bundle = new Bundle();
        bundle.putString(BALANCE_KEY, balance);
        setArguments(bundle);
    }

    private void bindWechat(String openId, String union_id) {
        Map params = ParamsBuilder.create(1)
                .add("open_id", openId)
                .add("union_id", union_id)
                .build();
        httpService.bindWx(params)
                .compose(RxSchedulers.<BaseResponseBean>ioToMain())
                .compose(this.<BaseResponseBean>bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean o) {
                        // After a successful bind, the tip shows the bound message and the bind
                        // row stops taking clicks.
                        mTvWechatBindTips.setText(BOUND_MSG);
                        mLlBindWx.setEnabled(false);
                    }
                });
    }

    private void queryBindStatus() {
        Map params = ParamsBuilder.create(1)
                .add("pay_type", "")
                .build();
        httpService.queryBindWxStatus(params)
                .compose(RxSchedulers.<BaseResponseBean<WeChatBindBean>>ioToMain())
                .compose(this.<BaseResponseBean<WeChatBindBean>>bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<WeChatBindBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<WeChatBindBean> o) {
                        bindInfo = o.getData();
                        // An unbound result changes nothing, so the row stays enabled for binding.
                        if(bindInfo.isIs_bind()){
                            mTvWechatBindTips.setText(BOUND_MSG);
                            mLlBindWx.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Created on first use, then the same instance is reused for every authorisation request.
     */
    private UMAuthListener getAuthListener() {
        if (authListener == null) {
            authListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // Passes the openid and unionid values from the authorisation data to the bind
                    // request.
                    String open_id = data.get("openid");
                    String union_id = data.get("unionid");
                    bindWechat(open_id, union_id);
                }

                // Errors and cancellations are ignored, so the bind state stays as it was.
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }
            };
        }
        return authListener;
    }

    private void withdraw(String money, String payPwd) {
        Map params = ParamsBuilder.create(1)
                .add("total_amount", Double.valueOf(money))
                .add("pay_type", "")
                .add("pay_password", payPwd)
                .build();
        httpService.wxWithdraw(params)
                .compose(RxSchedulers.<BaseResponseBean>ioToMain())
                .compose(this.<BaseResponseBean>bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        showToast("");
                        // A successful withdrawal closes the host activity.
                        requireActivity().finish();
                    }
                });
    }


    @OnClick({R.id.btn_wechat_withdraw, R.id.ll_bindwx})
    public void onClick(View view) {
        // Taps that come too soon after the last one are dropped.
        if (ClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_wechat_withdraw://提现按钮
                String money = StringUtils2.getText(mEtMoney);
                // The checks run in this order: empty, below 2, above the balance, then the pay
                // password. For example, "1.5" fails the minimum, and "12" fails when balance is
                // "10.00".
                if(TextUtils.isEmpty(money)){
                    showToast("");
                }
                else if(Double.valueOf(money) < 2) {
                    showToast("提现金额不能少于2元");
                }else if(Double.valueOf(money) > Double.valueOf(balance)) {
                    showToast("");
                }else {
                    // With a pay password set, an input dialog collects it. Empty input shows a
                    // toast and keeps the dialog open; any other input starts the withdrawal and
                    // closes the dialog.
                    if(UserCache.getInstance().hasPayPassword()){
                        TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                        builder.setCancelable(false);
                        DialogUtils.showInputDialog(builder, "", "",
                                "", dialog -> {
                                    dialog.dismiss();
                                }, "",
                                (dialog, text) -> {
                                    if (text.getText().toString().equals("")) {
                                        showToast("");
                                    } else {
                                        withdraw(money, text.getText().toString());
                                        dialog.dismiss();
                                    }
                                });
                    }else {
                        // Without a pay password, a confirm dialog can send the user to
                        // ModifyPayPwdActivity.
                        TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                        builder.setCancelable(false);
                        DialogUtils.showConfirmDialog(
                                builder,
                                "",
                                "您还没设置支付密码，请设置",
                                "",
                                dialog -> {
                                    dialog.dismiss();
                                }, "", dialog -> {
                                    startActivity(new Intent(mContext, ModifyPayPwdActivity.class));
                                    dialog.dismiss();
                                });
                    }

                }
                break;
            case R.id.ll_bindwx:
                // Until a status response has set bindInfo, a tap only queries the status again;
                // after that, a tap starts WeChat authorisation.
                if (bindInfo == null) {
                    queryBindStatus();
                } else {
                    UMShareAPI.get(mContext).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, getAuthListener());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls release on the UMShareAPI instance after the fragment is destroyed.
        UMShareAPI.get(mContext).release();//可以释放资源
    }

    @Override
    protected void initViews() {
        // Asks for the bind status as soon as the views are set up.
        queryBindStatus();
    }

    @Override
    protected void initViewData(View view) {
    }

    @Override
    protected void onViewInit(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // balance is set only when arguments exist; without them, the balance tip is left
            // unset.
            balance = bundle.getString(BALANCE_KEY);
            mTvBalanceTip.setText(String.format("",balance)+"");
        }
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            // The most digits kept after the decimal point.
            private int decimalDigits = 2;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    // Empty input shows 0.00 and returns before any parsing.
                    mTvMoney.setText(String.format("",  "0.00"));
                    return;
                }
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // For example, with "12.345" the length is 6 and the dot is at 2, so 6 - 1 - 2
                    // = 3 > 2, and the text is cut to "12.34" with the cursor placed at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + decimalDigits + 1);
                        // setText runs this watcher again with the shortened text.
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }
                //如果"."在第一位，则补全一个0，使之成为0.
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0.", with the cursor after the dot at index 2.
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }
                //如果是0开头，则只能输入一个0，
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    // For example, "05" is cut back to "0" and the method returns with the label
                    // unchanged, while "0.5" passes this check.
                    mEtMoney.setText(s.subSequence(0, 1));
                    mEtMoney.setSelection(1);
                    return;
                }
                // The amount is parsed and shown with two decimals, e.g. "3.5" becomes "3.50".
                double money = Double.parseDouble(String.valueOf(s));
                DecimalFormat df = new DecimalFormat("0.00");
                String moneyStr = df.format(money);
                mTvMoney.setText(String.format("", moneyStr));
            }
        });
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_wechat_withdraw;
    }
}
