/*
 * Boots the app under Robolectric the way a phone launch would and records what the first screen
 * shows. A local BackendServer is started and its base URL is published through NetworkModule's
 * server property before anything makes a request. If start.phone is set, that account is signed
 * in over the app's own HttpService and cached first. The launch activity is then built, the
 * looper is advanced until it starts another activity, and that activity is built and settled. Its
 * decor view's visible texts are printed, and the view is drawn into a PNG.
 */
package com.ralvidex.guohao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ParamsBuilder;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, with the backend stand-in: opens the launcher, follows it to the
 * first screen, prints what that screen shows and saves it as a PNG (-Dstart.png, default
 * guohao-start.png in the temp dir). With -Dstart.phone=13800000001 that seeded user signs in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            NetworkModule m = new NetworkModule();
            // NetworkModule's providers are chained by hand: OkHttp builder, client, Retrofit,
            // then HttpService. blockingFirst waits for the login reply, so the user is known
            // before anything is launched.
            UserBean user = m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder())))
                    .login(ParamsBuilder.create(3).put("account", phone).put("login_type", "password").put("password", "123456").build())
                    .blockingFirst().getData();
            // Saved before the launcher is opened below, so the launch runs with this user already
            // in UserCache.
            UserCache.getInstance().saveUser(user);
        }
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Idles up to 50 times, about 5 s of looper time, until the launcher has started
        // something. peek leaves the intent queued so getNextStartedActivity below can still take
        // it.
        for (int i = 0; i < 50 && shadowOf(screen).peekNextStartedActivity() == null; i++) idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        System.out.println("launcher " + screen.getClass().getSimpleName() + " opened " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
        // If the launcher started nothing, the launcher itself is treated as the first screen.
        if (next != null) screen = open(next);
        // A further 30 steps, about 3 s of looper time, lets the first screen's requests and
        // posted work finish before its views are read.
        for (int i = 0; i < 30; i++) idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("first screen: " + screen.getClass().getSimpleName());
        print(root, "  ");
        // Uses the decor view's laid-out size; the class runs in native graphics mode so the
        // drawing has real pixels. createBitmap throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", System.getProperty("java.io.tmpdir") + "/guohao-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        server.stop();
    }

    /**
     * Resolves the intent's component by reflection and builds it as an Activity. asSubclass
     * throws if the class is not one. setup() takes it through create, start and resume.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void idle() throws InterruptedException {
        // idleFor moves the paused main looper's clock 100 ms ahead and runs what fell due. The
        // short real sleep gives background threads, such as network calls, time to post their
        // results back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(10);
    }

    /** The visible texts (and hints of empty fields) of a view tree. */
    private static void print(View view, String indent) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint. For an empty EditText with hint "Phone", "EditText: (Phone)" is
            // printed. An empty view with no hint prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            // Children keep the same indent, so the output is a flat list in tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
