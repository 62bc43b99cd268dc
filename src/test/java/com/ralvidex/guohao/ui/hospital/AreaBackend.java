package com.ralvidex.guohao.ui.hospital;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The backend stand-in for the hospital, order, search and share tests, with a signed-in user. */
public final class AreaBackend {
    public static BackendServer server;

    public static void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
    }

    public static void stop() {
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        server.stop();
    }

    /** Signs a seeded user in with the password, as the login screen leaves the session. */
    public static UserBean login(String phone) {
        NetworkModule m = new NetworkModule();
        Map<String, String> p = ParamsBuilder.<String, String>create(3).put("account", phone).put("login_type", "password").put("password", "123456").build();
        UserBean user = m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder())))
                .login(p).blockingFirst().getData();
        UserCache.getInstance().updateUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
