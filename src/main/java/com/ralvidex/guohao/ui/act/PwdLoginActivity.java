/*
 * Password login screen. It checks that the account and password are filled in, then posts them
 * with the device's push registration ID to the login API. If the returned user's isHas_bind_wx
 * flag is set, it logs into the IM SDK and then requests shop info, whose observer carries the
 * rest of the login. Otherwise it hands the user bean back to its caller as the "userInfo" result
 * extra with RESULT_OK and finishes. Injected fields are set in injectComponent, and view fields
 * are set by the ButterKnife binding.
 */
package com.ralvidex.guohao.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.Map;

import javax.inject.Inject;

public class PwdLoginActivity extends BaseActivity {
    /**
     * Set by activityComponent.inject in injectComponent, like gson and userSession below.
     */
    @Inject
    HttpService apiService;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @Inject
    Gson gson;
    @Inject
    UserCache userSession;

    @Override
    protected int getLayoutId() {
        return R.layout.act_pwdlogin;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.img_back, R.id.btn_login, R.id.tv_smslogin, R.id.tv_forgetpwd})
    public void onClick(View view) {
        // When ClickUtils.isFastClick returns true, the tap is ignored for every button handled
        // below.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_login:
                attemptLogin();
                break;
            case R.id.img_back:
                finish();
                break;
            // Forgot-password opens no reset flow; it only shows a cancelable dialog telling the
            // user to log in with the SMS code and then change the password in the profile, and
            // its button just dismisses it.
            case R.id.tv_forgetpwd:
                TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                builder.setCancelable(true);
                DialogUtils.show(builder, "请利用手机验证码登录！在到个人资料修改登录密码！",
                        dialog -> {
                            dialog.dismiss();
                        });
                break;
            // SMS login finishes this screen instead of opening a new one, so the user returns to
            // the previous activity in the back stack.
            case R.id.tv_smslogin:
                finish();
                break;
        }
    }


    /**
     * Both fields are read untrimmed, so a value made only of spaces passes the TextUtils.isEmpty
     * checks below; an empty field shows a toast and returns before any request is made.
     */
    private void attemptLogin() {
        String phoneNum = mEtAccount.getText().toString();

        String psw = mEtPwd.getText().toString();

        if (TextUtils.isEmpty(phoneNum)) {

            ToastUtils.show("请输入手机号或健康号");

            return;

        }

        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show("请输入登录密码");
            return;
        }

        // Same login endpoint as the SMS flow in VerifityPhoneActivity, which sends login_type
        // "sms" and a code field where this sends "password" and password.
        Map<String, Object> param = ParamsBuilder.create(2)
                .put("account", phoneNum)
                .put("login_type", "password")
                .put("jpush_client_id", JPushInterface.getRegistrationID(context))
                .put("password", psw)
                .build();

        apiService.login(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<UserBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<UserBean> t) {
                        // Users with isHas_bind_wx set go on to the IM login; every other user is
                        // returned to the caller through setResult and this screen closes.
                        if (t.getData().getInfo().isHas_bind_wx()) {
                            loginIm(t.getData());
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("userInfo", t.getData());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });


    }

    /**
     * Logs in with the user's id converted to a string and with user_sig; fetchShopInfo runs only
     * on success, so an IM failure stops the flow before any session is saved.
     */
    private void loginIm(UserBean userBean) {
        TIMManager.getInstance().login(String.valueOf(userBean.getInfo().getId()), userBean.getInfo().getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Code 6208 gets a fixed message; any other code shows the description with the
                // code appended, e.g. "err" and 1 give "err1".
                if (i == 6208) {
                    ToastUtils.show("您的星桥账号已在其他设备登录");
                } else {
                    ToastUtils.show(s + i);
                }
                LogUtils.error("==TIM==onError==code==" + i + "==desc==" + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.info("==TIM==onSuccess==");
                fetchShopInfo(userBean);

            }
        });
    }

    /**
     * PwdShopInfoObserver copies is_shop into the user before the profile update and before the
     * session is saved.
     */
    private void fetchShopInfo(UserBean userBean) {
        // The request names the user only by id; the n and a values are passed to getShopInfo
        // unchanged.
        Map<String, Object> param = ParamsBuilder.create(3)
                .put("n", "143")
                .put("a", "se_user_info")
                .put("user_id", userBean.getInfo().getId())
                .build();
        // The activity is passed for both constructor parameters, together with the user bean that
        // the observer later saves.
        apiService.getShopInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new PwdShopInfoObserver(this, this, userBean));
    }


}
