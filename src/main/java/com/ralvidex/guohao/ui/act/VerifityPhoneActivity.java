/*
 * SMS-code screen for a phone number passed in the intent. It logs the user in, or, in bind mode,
 * binds the phone through fird_third_login. It opens with the resend countdown already running and
 * lets the user request a new code. On submit it requires a non-empty code. Login mode posts the
 * code to the login API; when isHas_bind_wx is set it logs into the IM SDK, fetches shop info,
 * updates the IM profile, saves the session and opens MainActivity, and otherwise it returns the
 * user as the "userInfo" result. Bind mode saves the returned user and closes.
 */
package com.ralvidex.guohao.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.IsShop;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.OnUserLoginEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ActivityStack;
import com.ralvidex.guohao.utils.ToastUtils;

import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class VerifityPhoneActivity extends BaseActivity {
    /**
     * Extra keys shared by start, startForResult and handleIntent; all three must use the same
     * strings.
     */
    private static final String PHONE_KEY = "phone";
    private static final String BIND_KEY = "bind";
    @BindView(R.id.tv_smsphone)
    TextView mTvSmsphone;
    @BindView(R.id.et_smscode)
    EditText mEtSmscode;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    /**
     * Drives the resend countdown shown on mTvSend: started in initData and after each successful
     * resend, cancelled in onStop.
     */
    @Inject
    AppConfigManager countdownHelper;
    private String phone;
    @Inject
    HttpService apiService;
    @Inject
    Gson gson;

    /**
     * True only when the screen is launched through start with true; startForResult never sets it,
     * so handleIntent falls back to false and the login branch runs.
     */
    private boolean bindMode;
    @Inject
    UserCache userSession;

    @Override
    protected int getLayoutId() {
        return R.layout.act_verifity;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing phone extra leaves phone null, which String.format in initData renders as
        // "null".
        phone = intent.getStringExtra(PHONE_KEY);
        bindMode = intent.getBooleanExtra(BIND_KEY, false);
    }

    public static void start(Context context, String phone, boolean bindMode) {
        Intent intent = new Intent(context, VerifityPhoneActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        intent.putExtra(BIND_KEY, bindMode);
        context.startActivity(intent);
    }

    /**
     * No BIND_KEY is added, so this always runs in login mode; the caller gets RESULT_OK with
     * "userInfo" only when the user has no isHas_bind_wx.
     */
    public static void startForResult(BaseActivity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, VerifityPhoneActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvSmsphone.setText(String.format("验证码已通过短信发送至%1$s", phone));
        // The countdown starts on entry without a call to sendSmsCode, so this screen never
        // requests the first code itself.
        countdownHelper.startCountDown(mTvSend);


    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.img_back, R.id.btn_login, R.id.tv_send})
    public void onClick(View view) {
        // A tap that ClickUtils.isFastClick reports is ignored for all three buttons.
        if (ClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_send:
                sendSmsCode();
                break;
        }
    }

    /**
     * Same IM login as PwdLoginActivity: the user id as a string, with user_sig; fetchShopInfo
     * runs only on success.
     */
    private void loginIm(UserBean userBean) {
        TIMManager.getInstance().login(String.valueOf(userBean.getInfo().getId()), userBean.getInfo().getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Code 6208 gets a fixed message; other codes show the description with the code
                // appended, e.g. "err" and 1 give "err1".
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
     * Same sequence as ShopInfoObserver and ProfileUpdateCallback: store is_shop, update IM nick
     * and avatar, then save the session and open MainActivity. This copy also calls
     * Hawk.delete("ThirdUser") before saving.
     */
    private void fetchShopInfo(UserBean userBean) {
        Map<String, Object> param = ParamsBuilder.create(3)
                .put("n", "143")
                .put("a", "se_user_info")
                .put("user_id", userBean.getInfo().getId())
                .build();
        apiService.getShopInfo(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<IsShop>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<IsShop> t) {
                        // is_shop is copied onto the user before the profile update, so the
                        // session saved in onSuccess carries it.
                        userBean.getInfo().setIsShop(t.getData().getIs_shop());
                        //更新自己的资料
                        final HashMap<String, Object> profile = new HashMap<>();
                        // The IM nick and image come from the server user's name and avatar.
                        profile.put("Tag_Profile_IM_Nick", userBean.getInfo().getName());
                        profile.put("Tag_Profile_IM_Image", userBean.getInfo().getAvatar());
                        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                // A failed profile update only logs, so the login stops here: no
                                // session is saved and the screen stays open.
                                LogUtils.error("modifySelfProfile failed: " + i + " desc" + s);
                            }

                            @Override
                            public void onSuccess() {
                                LogUtils.error("modifySelfProfile success");
                                Hawk.delete("ThirdUser");
                                userSession.updateUser(userBean);
                                EventBus.getDefault().post(new OnUserLoginEvent(true));
                                // PhoneLoginActivity is dropped from ActivityStack by its simple
                                // class name before MainActivity opens and this screen finishes.
                                ActivityStack.getInstance()
                                        .removeActivity(PhoneLoginActivity.class.getSimpleName());
                                startActivityAndFinish(MainActivity.class);
                            }
                        });

                    }
                });
    }

    /**
     * Sends the stored phone with scene 1; the countdown restarts only after a successful
     * response, never on failure.
     */
    private void sendSmsCode() {
        Map<String, Object> param = ParamsBuilder.create(2)
                .put("telephone", phone)
                .put("scene", 1)
                .build();
        apiService.sendSms(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean t) {
                        ToastUtils.show("发送成功");
                        countdownHelper.startCountDown(mTvSend);
                    }
                });

    }

    /**
     * An empty code stops with a toast before any request is made; the code is sent untrimmed, and
     * bindMode then chooses the endpoint.
     */
    private void submitLogin() {
        String code = mEtSmscode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        if (!bindMode) {
            // Same request as password login except for login_type "sms" and a code field in place
            // of password.
            Map<String, Object> param = ParamsBuilder.create(2)
                    .put("account", phone)
                    .put("login_type", "sms")
                    .put("jpush_client_id", JPushInterface.getRegistrationID(context))
                    .put("code", code)
                    .build();
            apiService.login(param)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean<UserBean>>(this) {
                        @Override
                        public void onResponse(BaseResponseBean<UserBean> t) {
                            // As in PwdLoginActivity, only users with isHas_bind_wx set continue
                            // to the IM login; others are returned to the caller with RESULT_OK
                            // and the "userInfo" extra.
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
        } else {
            // Bind mode sends only telephone and code; on success the returned user replaces the
            // cached session directly, with no IM login, no login event and no MainActivity.
            Map<String, Object> param = ParamsBuilder.create(2)
                    .put("telephone", phone)
                    .put("code", code)
                    .build();
            apiService.fird_third_login(param)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean<UserBean>>(this) {
                        @Override
                        public void onResponse(BaseResponseBean<UserBean> t) {
                            showToast("绑定成功");
                            userSession.updateUser(t.getData());
                            finish();
                        }
                    });
        }
    }

    /**
     * The countdown is cancelled whenever the screen stops and is not restarted on return, because
     * only initData and a successful resend start it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        countdownHelper.cancelCountDown();
    }
}
