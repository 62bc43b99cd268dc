package com.ralvidex.guohao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ContentStr;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import javax.inject.Inject;

/**
 * The launcher: opens the home screen when a user is signed in (signing in to IM again with the
 * stored signature, as the IM session ends with the process), else the login screen. The WxInfo
 * of a WeChat message (ContentStr.DATA) is passed on.
 */
public class SplashActivity extends BaseActivity {
    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        UserCache user = UserCache.getInstance();
        if (!user.isLoggedIn()) {
            open(PhoneLoginActivity.class);
            return;
        }
        TIMManager.getInstance().login(String.valueOf(user.getId()), user.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.error("==TIM==onError==code==" + code + "==desc==" + desc);
                open(MainActivity.class);
            }

            @Override
            public void onSuccess() {
                open(MainActivity.class);
            }
        });
    }

    private void open(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        if (getIntent().hasExtra(ContentStr.DATA)) {
            intent.putExtra(ContentStr.DATA, (Parcelable) getIntent().getParcelableExtra(ContentStr.DATA));
        }
        startActivity(intent);
        finish();
    }
}
