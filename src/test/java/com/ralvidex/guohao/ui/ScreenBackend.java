package com.ralvidex.guohao.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.DoctorItemsBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.tdialog.TDialog;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The backend stand-in for the screens' tests: a signed-in user, rows, taps and waiting for the screens' requests. */
public final class ScreenBackend {
    public static BackendServer server;

    public static void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
        enableClicks();
    }

    public static void stop() {
        UserCache.getInstance().clear();
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the steps on a Beijing clock, the one the seed's times are written in, then puts the default zone back. */
    public static void inBeijingTime(Steps steps) throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            steps.run();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    public interface Steps {
        void run() throws Exception;
    }

    public static HttpService api() {
        NetworkModule m = new NetworkModule();
        return m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder())));
    }

    /** Signs a seeded user in with the password, as the login screen leaves the session. */
    public static UserBean login(String phone) {
        Map<String, String> p = ParamsBuilder.<String, String>create(3).put("account", phone).put("login_type", "password").put("password", "123456").build();
        UserBean user = api().login(p).blockingFirst().getData();
        UserCache.getInstance().updateUser(user);
        return user;
    }

    /** The defines ("BaseData") as the app's start leaves them. */
    public static void defines() {
        Hawk.put("BaseData", api().getDefines().blockingFirst().getData());
    }

    public static Map<String, Object> row(String table, Object id) {
        return server.rows(table).stream().filter(r -> String.valueOf(r.get("id")).equals(String.valueOf(id))).findFirst().orElse(null);
    }

    /**
     * A user's tap, then a pause (the screens drop taps that come too fast); bound clicks ignore a second tap
     * through a static flag that a test ending right after a tap leaves set for the next tests.
     */
    public static void tap(View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the list out and clicks its row at the position. */
    public static void clickRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The names in a doctor or consultant list. */
    @SuppressWarnings("unchecked")
    public static List<String> names(RecyclerView list) {
        return ((BaseRecyclerAdapter<DoctorItemsBean, ?>) list.getAdapter()).getData().stream().map(DoctorItemsBean::getName).collect(Collectors.toList());
    }

    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** What the gallery picker hands back: one new photo under "selectItems". */
    public static Intent picked(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(file.getPath())));
    }

    /** Runs the main looper, its clock going on, until the condition holds (requests run on io threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for the pay-password dialog, types the password and confirms. */
    public static void enterPayPassword(FragmentActivity activity, String password) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TDialog && f.getView() != null));
        View dialog = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TDialog).findFirst().get().requireView();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(password);
        dialog.findViewById(R.id.dialog_right).performClick();
    }
}
