package com.ralvidex.guohao.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The backend stand-in for this package's tests, a signed-in user, and waiting for the screens' requests. */
final class MineBackend {
    static BackendServer server;

    static void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
    }

    static void stop() {
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        server.stop();
    }

    static HttpService api() {
        NetworkModule m = new NetworkModule();
        return m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder())));
    }

    /** Signs a seeded user in with the password, as the login screen leaves the session. */
    static UserBean login(String phone) {
        Map<String, String> p = ParamsBuilder.<String, String>create(3).put("account", phone).put("login_type", "password").put("password", "123456").build();
        BaseResponseBean<UserBean> r = api().login(p).blockingFirst();
        UserCache.getInstance().updateUser(r.getData());
        return r.getData();
    }

    static Map<String, Object> user(int id) {
        return server.rows("users").stream().filter(u -> String.valueOf(u.get("id")).equals(String.valueOf(id))).findFirst().get();
    }

    /** A user's tap, then a pause (ButterKnife and the screens drop taps that come too fast). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
