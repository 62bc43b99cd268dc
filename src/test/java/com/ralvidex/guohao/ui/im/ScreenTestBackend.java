package com.ralvidex.guohao.ui.im;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** The backend stand-in for the chat-card screens' tests: a signed-in user, rows, waiting, the pay-password dialog. */
public final class ScreenTestBackend {
    public static BackendServer server;

    public static void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
        // bound clicks stay off after a test that ended right after a tap
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static void stop() {
        UserCache.getInstance().clear();
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        server.stop();
    }

    /** Signs a seeded user in with the password, as the login screen leaves the session. */
    public static void login(String phone) {
        NetworkModule m = new NetworkModule();
        Map<String, String> p = ParamsBuilder.<String, String>create(3).put("account", phone).put("login_type", "password").put("password", "123456").build();
        UserBean user = m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder()))).login(p).blockingFirst().getData();
        UserCache.getInstance().updateUser(user);
    }

    public static Map<String, Object> row(String table, Object id) {
        return server.rows(table).stream().filter(r -> String.valueOf(r.get("id")).equals(String.valueOf(id))).findFirst().orElse(null);
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Waits for the pay-password dialog, types the password and confirms. */
    public static void enterPayPassword(FragmentActivity activity, String password) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TDialog && f.getView() != null));
        View dialog = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TDialog).findFirst().get().requireView();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(password);
        dialog.findViewById(R.id.dialog_right).performClick();
    }
}
