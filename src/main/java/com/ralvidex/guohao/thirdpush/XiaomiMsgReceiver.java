package com.ralvidex.guohao.thirdpush;

import android.content.Context;

import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.n_2;
import com.xiaomi.mipush.sdk.o_2;

import java.util.List;

/**
 * Receive Xiaomi push message
 */
public class XiaomiMsgReceiver extends PushMessageReceiver {

    private static final String TAG = XiaomiMsgReceiver.class.getSimpleName();
    /**
     * Kept per receiver instance. If a later callback is not a successful "register", the previous
     * value is reported again.
     */
    private String mRegId;


    @Override
    public void a(Context context, n_2 n) {
        super.a(context, n);
    }

    @Override
    public void e(Context context, o_2 n) {
    }

    @Override
    public void c(Context context, o_2 n) {
    }

    @Override
    public void b(Context context, o_2 n) {
    }

    @Override
    public void f(Context context, n_2 n) {
        // 注册是否成功
        String command = n.c();
        List<String> arguments = n.d();
        // Takes the first argument, or null when the list is null or empty.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // mRegId changes only when the command is "register" and n.f() returns 0. In every
            // other case the old value stays.
            if (n.f() == 0) {
                mRegId = cmdArg;
            }
        }

        // This runs for every command, not only "register". A null or empty mRegId is dropped by
        // the empty check in reportOfflinePushToken.
        OfflinePushTokenManager.getInstance().setToken(mRegId);
        OfflinePushTokenManager.getInstance().reportOfflinePushToken();

    }

}
