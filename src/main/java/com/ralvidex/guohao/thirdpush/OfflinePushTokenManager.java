/*
 * Holds one push token in a lazily created singleton and reports it to the IM SDK, tagged with the
 * app id that matches the device brand. Receivers call setToken and then reportOfflinePushToken,
 * and the report reads the token stored on the singleton.
 */
package com.ralvidex.guohao.thirdpush;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

public class OfflinePushTokenManager {
    public static final boolean DEBUG = false;
    private static final String TAG = "b";
    private String token;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that happen once even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final OfflinePushTokenManager INSTANCE = new OfflinePushTokenManager();
    }

    public static OfflinePushTokenManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void reportOfflinePushToken() {
        // Reads the singleton's token rather than this.token, so the value set through
        // getInstance().setToken is the one reported.
        String token = OfflinePushTokenManager.getInstance().getToken();
        // TextUtils.isEmpty is true for both null and "", so nothing is reported before a
        // non-empty token has been set.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        TIMOfflinePushToken timOfflinePushToken;
        // Brands are checked in the order Xiaomi, Huawei, Vivo, Meizu. Any other brand returns
        // without reporting.
        if (IMFunc.isBrandXiaoMi()) {
            timOfflinePushToken = new TIMOfflinePushToken(PushConfig.appIdB, token);
        } else if (IMFunc.isBrandHuawei()) {
            timOfflinePushToken = new TIMOfflinePushToken(PushConfig.appIdA, token);
        } else if (IMFunc.isBrandVivo()) {
            timOfflinePushToken = new TIMOfflinePushToken(PushConfig.appIdE, token);
        } else if ("meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            timOfflinePushToken = new TIMOfflinePushToken(PushConfig.appIdC, token);
        } else {
            return;
        }
        TIMManager.getInstance().setOfflinePushToken(timOfflinePushToken, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public void setToken(String token) {
        this.token = token;
    }
}
