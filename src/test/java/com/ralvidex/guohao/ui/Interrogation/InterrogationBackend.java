package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The backend stand-in for this package's tests, a signed-in user, and waiting for the screens' requests. */
final class InterrogationBackend {
    static BackendServer server;

    static void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
    }

    static void stop() {
        UserCache.getInstance().clear();
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        server.stop();
    }

    static HttpService api() {
        NetworkModule m = new NetworkModule();
        return m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder())));
    }

    /** Signs a seeded user in with the password, as the login screen leaves the session. */
    static void login(String phone) {
        Map<String, String> p = ParamsBuilder.<String, String>create(3).put("account", phone).put("login_type", "password").put("password", "123456").build();
        BaseResponseBean<UserBean> r = api().login(p).blockingFirst();
        UserCache.getInstance().updateUser(r.getData());
    }

    /** The defines ("BaseData") as the app's start leaves them. */
    static void defines() {
        Hawk.put("BaseData", api().getDefines().blockingFirst().getData());
    }

    static Map<String, Object> row(String table, Object id) {
        return server.rows(table).stream().filter(u -> String.valueOf(u.get("id")).equals(String.valueOf(id))).findFirst().orElse(null);
    }

    /**
     * Taps a view, one tap per frame as a finger does: bound clicks ignore a second tap in one frame,
     * through a static flag that a test ending right after a tap leaves set for the next tests.
     */
    static void tap(View view) throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the list out and clicks its row at the position. */
    static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper, its clock going on, until the condition holds (requests run on io threads). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
