/*
 * Checks the app's entry points. A WeChat payload given to SplashActivity and a tapped JPush
 * notification should each lead, once home opens, to DoctorDetailActivity with the id they name.
 * Other JPush broadcasts and binding the push service should start no activity. Every test runs
 * against a started ScreenBackend with a signed-in user, and StartTest's helpers open home and
 * wait. screenOver throws away whatever home starts before the doctor screen, so the start's own
 * dialogs don't hide it.
 */
package com.ralvidex.guohao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ralvidex.guohao.bean.ContentStr;
import com.ralvidex.guohao.bean.WxInfo;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.utils.MyReceiver;
import com.ralvidex.guohao.utils.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page named by a WeChat message or a JPush notification opens over home; other JPush broadcasts open nothing. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        // Signed in before any home screen opens, so home goes on past login.
        ScreenBackend.login("13800000001");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /** Home opened by the intent, then the screen it goes on to (past the start's own dialogs). */
    private Intent screenOver(Intent home) throws Exception {
        MainActivity main = StartTest.open(home);
        // Each poll takes any started intent that is not the doctor screen off the queue so the
        // next one can be seen. It stops once the doctor screen is next.
        StartTest.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(DoctorDetailActivity.class.getName())) shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DoctorDetailActivity.class.getName());
        });
        // Takes the doctor intent that the wait left queued.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aWeChatLinkOpensItsDoctorOverHome() throws Exception {
        // The cast picks putExtra's Parcelable overload. The payload's id "3" should arrive at the
        // doctor screen as the int extra 3.
        WxInfo info = new Gson().fromJson("{\"type\":\"4\",\"id\":\"3\"}", WxInfo.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra(ContentStr.DATA, (Parcelable) info)).setup().get();
        // StartTest.next is handed the splash, so home opens from what the splash started.
        assertEquals(3, screenOver(StartTest.next(splash)).getIntExtra("id", 0));
    }

    @Test
    public void aTappedNotificationOpensTheDoctorItNames() throws Exception {
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1).putExtra("cn.jpush.android.EXTRA", "{\"type\":\"4\",\"id\":\"3\"}"));
        // No splash here, so the id can reach the doctor screen only through what the receiver
        // did.
        assertEquals(3, screenOver(StartTest.next(null)).getIntExtra("id", 0));
    }

    @Test
    public void otherPushBroadcastsOpenNothing() {
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "r1"));
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "m"));
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 2));
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        // Binding the push service with a registration intent must not start any activity either.
        Robolectric.buildService(PushService.class).create().get().onBind(new Intent("cn.jpush.android.intent.REGISTRATION"));
        // Checked on the application, so an activity started from any of the calls above would be
        // caught.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Exactly one receiver and one service in the app's own package are expected to be
        // registered for these actions.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName()), 0).size());
        assertEquals(1, app.getPackageManager().queryIntentServices(new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName()), 0).size());
    }
}
