package com.ralvidex.guohao.ui.mine.apply;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The backend stand-in for the apply, course, favourite and doctor-info tests, with a signed-in user. */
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

    /** A user's tap, then a pause (the screens drop taps that come too fast). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What the gallery picker hands back: one new photo under "selectItems". */
    public static Intent picked(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(file.getPath())));
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
