/*
 * Login screen offering SMS code, password, WeChat and QQ sign-in, plus a mode, entered after a
 * code or password login returns, that binds WeChat to that account. Every path ends in loginIm:
 * third-party logins reach it with the server's UserBean, bind mode with the UserBean from the
 * returned intent once bindWx succeeds. loginIm signs into the Tencent IM service, fetchShopInfo
 * then asks the server for the shop flag, and ShopInfoObserver and ImProfileCallback finish by
 * updating the IM profile, caching the user and opening MainActivity. The ThirdUser entry in Hawk
 * lives from entering bind mode until that final success or a back press.
 */
package com.ralvidex.guohao.ui.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.BindUserInfoBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.GHObserver;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ActivityStack;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.LogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;

import com.orhanobut.hawk.Hawk;

import java.util.Map;

import javax.inject.Inject;

public class PhoneLoginActivity extends BaseActivity {
    /**
     * Both PwdLoginActivity and VerifityPhoneActivity are started with this request code, and
     * onActivityResult tests the same code.
     */
    static final int REQUEST_CODE_LOGIN = 83;
    @BindView(R.id.bing_wx)
    LinearLayout bing_wx;
    TextView tvLinkOne;
    TextView tvLinkTwo;
    private AlertDialog dialog3;
    @Inject
    HttpService httpService;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.phone_login)
    LinearLayout phone_login;
    @BindView(R.id.wechat_login)
    Button wechat_login;
    @Inject
    Gson gson;
    @Inject
    UserCache userManager;
    /**
     * Built lazily by getAuthListener and shared by the QQ and WeChat requests; onComplete tells
     * them apart by platform.
     */
    private UMAuthListener authListener;
    /**
     * Set only in onActivityResult when a login returns, then read by bindWechat's success handler
     * to sign that same account into IM.
     */
    UserBean userBean;

    /**
     * On success the account already held in userBean, not anything from the bindWx response,
     * continues to IM login.
     */
    private void bindWechat(String open_id, String union_id) {
        Map<String, Object> params = ParamsBuilder.create(1).put("open_id", open_id).put("union_id", union_id).build();
        this.httpService.bindWx(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean data) {
                PhoneLoginActivity phoneLoginActivity = PhoneLoginActivity.this;
                phoneLoginActivity.loginIm(phoneLoginActivity.userBean);
            }
        });
    }

    private UMAuthListener getAuthListener() {
        if (this.authListener == null) {
            this.authListener = new UMAuthListener() {
                @Override // com.umeng.socialize.UMAuthListener
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override // com.umeng.socialize.UMAuthListener
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // A hidden bing_wx means an account is already signed in and WeChat is being bound to it
                    if (PhoneLoginActivity.this.bing_wx.getVisibility() == 8) {
                        // The value 8 compared above is View.GONE. A key missing from the auth map
                        // yields null, which is passed on as is.
                        String open_id = data.get("openid");
                        String union_id = data.get("unionid");
                        PhoneLoginActivity.this.bindWechat(open_id, union_id);
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        // Gender is sent as "1" only when the provider's gender value equals 男;
                        // any other value, or none, becomes "2". The whole auth map also goes
                        // along as wx_userinfo, for QQ as well as WeChat.
                        PhoneLoginActivity.this.loginThirdParty("wx", data.get("openid"), data.get("name"), !"男".equals(data.get("gender")) ? "2" : "1", data.get("iconurl"), data.get("unionid"), data);
                    } else {
                        PhoneLoginActivity.this.loginThirdParty("qq", data.get("openid"), data.get("name"), !"男".equals(data.get("gender")) ? "2" : "1", data.get("iconurl"), data.get("unionid"), data);
                    }
                }

                @Override // com.umeng.socialize.UMAuthListener
                public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
                    // onError shows the throwable's message; onStart and onCancel do nothing, so a
                    // cancelled auth leaves the screen as it was.
                    ToastUtils.show("授权失败：" + t.getMessage());
                }

                @Override // com.umeng.socialize.UMAuthListener
                public void onCancel(SHARE_MEDIA share_media, int action) {
                }
            };
        }
        return this.authListener;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_phonelogin;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The code and password screens close this one through the stack once they have signed in.
        ActivityStack.getInstance().putActivity(PhoneLoginActivity.class.getSimpleName(), this);
        // The share config is set here, before any getPlatformInfo call from onClick can use it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK whatever the request code, so results from
        // its own QQ and WeChat auth screens reach the listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The returned intent must carry a UserBean under "userInfo", because getInfo and
        // getToken are called on it directly.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            // The hidden bing_wx is what onComplete reads as bind mode.
            this.bing_wx.setVisibility(View.GONE);
            // Phone entry is hidden and the WeChat button relabelled, so tapping it now starts the
            // bind path in onComplete.
            this.phone_login.setVisibility(View.GONE);
            this.wechat_login.setVisibility(View.VISIBLE);
            this.wechat_login.setText("绑定微信");
            this.userBean = (UserBean) data.getParcelableExtra("userInfo");
            BindUserInfoBean bindUser = new BindUserInfoBean();
            bindUser.setId(this.userBean.getInfo().getId());
            bindUser.setToken(this.userBean.getToken());
            // Id and token of the signed-in account are stored under ThirdUser, removed again by
            // onBackPressed or after the IM profile update succeeds.
            Hawk.put("ThirdUser", bindUser);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backing out drops any pending bind state; onDestroy does not remove this entry.
        Hawk.delete("ThirdUser");
    }

    @OnClick({R.id.btn_next, R.id.tv_contract, R.id.ll_wechat, R.id.ll_hearlth, R.id.ll_qq, R.id.wechat_login, R.id.ll_phone, R.id.img_back})
    public void onClick(View v) {
        // When isFastClick returns true the tap is dropped and nothing runs for any of the bound
        // views.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_next) {
            requestSmsCode();
        } else if (v.getId() == R.id.ll_hearlth) {
            // Password login returns through onActivityResult with the same request code, entering
            // bind mode just as the SMS path does.
            startActivityForResult(new Intent(this.context, PwdLoginActivity.class), REQUEST_CODE_LOGIN);
        } else if (v.getId() == R.id.ll_qq) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, getAuthListener());
        } else if (v.getId() == R.id.ll_wechat || v.getId() == R.id.wechat_login) {
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, getAuthListener());
        } else if (v.getId() == R.id.ll_phone) {
            // Swaps the WeChat button for the phone form; the opposite swap happens only in
            // onActivityResult.
            this.phone_login.setVisibility(View.VISIBLE);
            this.wechat_login.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_contract) {
            HybridActivity.launchWithTitle(this.context, "http://dev.portal.example:8080/?id=772", "示例平台用户协议");
        } else if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    /**
     * Same checks as BindPhoneActivity: empty text or a length other than 11 is rejected with a
     * toast before any request, and scene 1 is sent.
     */
    private void requestSmsCode() {
        final String phone = getTrimmedText(this.mEtPhone);
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
        } else if (phone.length() != 11) {
            ToastUtils.show("手机号码格式错误！");
        } else {
            Map<String, Object> params = ParamsBuilder.create(2).put("telephone", phone).put("scene", 1).build();
            this.httpService.sendSms(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
                @Override
                public void onResponse(BaseResponseBean data) {
                    ToastUtils.show("发送成功");
                    // Started for result with REQUEST_CODE_LOGIN, so a verified login returns through
                    // onActivityResult into bind mode.
                    VerifityPhoneActivity.startForResult(PhoneLoginActivity.this, phone, REQUEST_CODE_LOGIN);
                }
            });
        }
    }

    /**
     * Signs into Tencent IM with the user's id as text and its user_sig; only success continues to
     * fetchShopInfo, while an error shows a toast and ends the chain.
     */
    private void loginIm(final UserBean bean) {
        TIMManager.getInstance().login(String.valueOf(bean.getInfo().getId()), bean.getInfo().getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // 6208: the account was signed in on another device
                if (code == 6208) {
                    ToastUtils.show("您的示例平台账号已在其他设备登录");
                } else {
                    ToastUtils.show(desc + code);
                }
                LogUtils.error("==TIM==onError==code==" + code + "==desc==" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.info("==TIM==onSuccess==");
                PhoneLoginActivity.this.fetchShopInfo(bean);
            }
        });
    }

    private void fetchShopInfo(UserBean userBean2) {
        // The query sends fixed n and a values with the user's id; ShopInfoObserver receives this
        // activity twice, as the screen it finishes and as the view for MyObserver.
        this.httpService.getShopInfo(ParamsBuilder.create(3).put("n", "143").put("a", "se_user_info").put("user_id", userBean2.getInfo().getId()).build()).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new ShopInfoObserver(this, this, userBean2));
    }

    private void loginThirdParty(String thirdParty, String openId, String nickname, String gender, String avatar, String unionId, Map<String, String> wxUserInfo) {
        // Sends the provider identity, profile fields and the device's JPush registration id; the
        // UserBean in the server's reply, not the userBean field, goes on to IM login.
        Map<String, Object> params = ParamsBuilder.create(5).put("thirdparty", thirdParty).put("open_id", openId).put("nickname", nickname).put("gender", gender).put("avatar", avatar).put("union_id", unionId).put("jpush_client_id", JPushInterface.getRegistrationID(this.context)).put("wx_userinfo", wxUserInfo).build();
        this.httpService.thirdPartyLogin(params).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new GHObserver<BaseResponseBean, UserBean>(this) {
            @Override
            protected void onSuccess(UserBean data) {
                PhoneLoginActivity.this.loginIm(data);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(PhoneLoginActivity.class.getSimpleName());
        // The stack entry put in initViews is removed so the stack no longer holds this destroyed
        // screen, then the share SDK is released.
        UMShareAPI.get(this).release();
    }
}
