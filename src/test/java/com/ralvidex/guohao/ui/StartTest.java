/*
 * Exercises the app's entry points against a fresh BackendServer per test: the launcher's splash,
 * SMS-code and password login, registering a new phone, the WeChat message entry, a
 * push-notification tap, third-party sign-in and binding a phone to a WeChat account. Screens are
 * built with Robolectric, filled by view id and clicked; the chain is followed by taking each
 * started intent with next and building the screen it names with open. waitFor advances the main
 * looper's clock until a condition holds, since requests finish on other threads. tearDown clears
 * the server property, the cached user and the server, so no session carries into the next test.
 */
package com.ralvidex.guohao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ContentStr;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.bean.WxInfo;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.act.BindPhoneActivity;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.act.PwdLoginActivity;
import com.ralvidex.guohao.ui.act.VerifityPhoneActivity;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserInfoActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.MyReceiver;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.tdialog.TDialog;
import com.ralvidex.guohao.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher, login against the backend stand-in, and the WeChat and push entries. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Started in setUp for each test; smsCode and rows read what it issued and stored.
     */
    private BackendServer server;
    /**
     * The Robolectric application, used for the launch intent, new intents and starts made outside
     * an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; its base URL goes into the property
        // NetworkModule reads.
        server = BackendServer.start(0);
        System.setProperty(NetworkModule.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkModule.SERVER_PROPERTY);
        UserCache.getInstance().clear();
        server.stop();
    }

    /**
     * Checks the condition, then advances the looper clock 100 ms and sleeps 10 ms, up to 300
     * rounds, about 30 s of looper time; a condition already true returns at once. Unlike
     * ScreenBackend.waitFor it does no extra idle once the condition holds.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // Fails the test with "timed out" if the condition still does not hold.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The next screen a screen (or the app) opened. */
    static Intent next(Activity from) {
        // A null from stands for a start through the application context, as a broadcast receiver
        // makes; otherwise that activity's own shadow is watched.
        waitFor(() -> shadowOf(from == null ? RuntimeEnvironment.getApplication() : from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a later call sees only the next start.
        return from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private Activity launch() throws Exception {
        // Goes through the package manager's launcher intent, so the activity the manifest marks
        // as launcher is the one built.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static void assertHome(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.main_tl);
        // Home counts as reached once the tab strip has five tabs; the title must then read 问诊.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("问诊", ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString());
    }

    @Test
    public void loggedOutTheLauncherOpensLogin() throws Exception {
        // With no saved user the splash screen forwards to the phone login.
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(open(next(splash)) instanceof PhoneLoginActivity);
    }

    @Test
    public void loggedInTheLauncherOpensHome() throws Exception {
        // Logs in user 3 through the HTTP service and saves the session before launching, so the
        // splash takes the logged-in path.
        NetworkModule m = new NetworkModule();
        UserBean user = m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder())))
                .login(ParamsBuilder.create(3).put("account", "13800000003").put("login_type", "password").put("password", "123456").build())
                .blockingFirst().getData();
        UserCache.getInstance().saveUser(user);
        assertHome(open(next(launch())));
    }

    /** A tap, after the pause that the app's double-tap guard asks for. */
    static void tap(Activity screen, int id) {
        // Advancing the clock a second first keeps a click right after the previous one from being
        // dropped by the guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void anSmsCodeLogsInAndOpensHome() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000002");
        // btn_next asks for a code and opens the verify screen.
        tap(login, R.id.btn_next);
        VerifityPhoneActivity verify = open(next(login));
        // server.smsCode returns the code the server issued for this phone, so the real one is
        // typed.
        type(verify, R.id.et_smscode, server.smsCode("13800000002"));
        tap(verify, R.id.btn_login);
        assertHome(open(next(verify)));
        // The cached session now belongs to user 2, and the login screen has finished behind home.
        assertEquals(2, UserCache.getInstance().getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aPasswordLogsInAndOpensHome() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // ll_hearlth leads to the password login screen.
        tap(login, R.id.ll_hearlth);
        PwdLoginActivity pwd = open(next(login));
        type(pwd, R.id.et_account, "13800000004");
        type(pwd, R.id.et_pwd, "123456");
        tap(pwd, R.id.btn_login);
        assertHome(open(next(pwd)));
        assertEquals(4, UserCache.getInstance().getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWeChatMessageOpensTheLauncherWithItsPage() throws Exception {
        // A WeChat message request whose messageExt carries type 4 and id 7, packed into extras by
        // the SDK's own toBundle.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = "{\"type\":\"4\",\"id\":\"7\"}";
        Bundle extras = new Bundle();
        req.toBundle(extras);
        // The _mmessage extras mimic the WeChat app's launch intent; the checksum extra is given
        // the same content, version and package values the other extras carry.
        String content = "weixin://sendreq?appid=", pkg = "com.tencent.mm";
        int sdkVersion = 0x27000d00;
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, pkg));
        // WXEntryActivity forwards to the splash screen with the message's type and id in a WxInfo
        // under ContentStr.DATA.
        Intent splash = next(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get());
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        WxInfo info = splash.getParcelableExtra(ContentStr.DATA);
        assertEquals("4", info.getType());
        assertEquals("7", info.getId());
    }

    @Test
    public void tappingAPushNotificationOpensHome() {
        // A JPush notification-opened broadcast is handed to the receiver directly; it starts
        // MainActivity through the application, hence next(null).
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1));
        assertEquals(MainActivity.class.getName(), next(null).getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordPointsToTheSmsLogin() throws Exception {
        PwdLoginActivity pwd = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        // ScreenBackend.tap also resets the click-debounce flag; the dialog fragment is only read
        // once it has a view.
        ScreenBackend.tap(pwd.findViewById(R.id.tv_forgetpwd));
        waitFor(() -> pwd.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TDialog && f.getView() != null));
        View dialog = pwd.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TDialog).findFirst().get().requireView();
        assertEquals("请利用手机验证码登录！在到个人资料修改登录密码！", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    }

    @Test
    public void aNewPhoneIsRegisteredAndAskedToBindWeChat() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // A phone with no user row yet.
        type(login, R.id.et_phone, "13900000009");
        ScreenBackend.tap(login.findViewById(R.id.btn_next));
        Intent code = next(login);
        VerifityPhoneActivity verify = open(code);
        type(verify, R.id.et_smscode, server.smsCode("13900000009"));
        ScreenBackend.tap(verify.findViewById(R.id.btn_login));
        waitFor(verify::isFinishing);
        // The verify screen's result is delivered to login by hand, matched by the intent that
        // started it.
        shadowOf(login).receiveResult(code, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        // The server now holds a user row for the new phone.
        assertTrue(server.rows("users").stream().anyMatch(u -> "13900000009".equals(u.get("telephone"))));
        TextView bind = login.findViewById(R.id.wechat_login);
        // After this registration the WeChat button reads 绑定微信, and tapping it fails because
        // WeChat is not installed.
        assertEquals("绑定微信", bind.getText().toString());
        ScreenBackend.tap(login.findViewById(R.id.wechat_login));
        assertEquals("授权失败：WEIXIN is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatOrQqSignInReportsTheSdkAnswer() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // QQ sign-in without QQ installed shows the failure toast and starts no screen.
        ScreenBackend.tap(login.findViewById(R.id.ll_qq));
        assertEquals("授权失败：QQ is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theUserAgreementOpensInTheH5Page() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The agreement link opens HybridActivity titled with the agreement's name.
        ScreenBackend.tap(login.findViewById(R.id.tv_contract));
        Intent page = next(login);
        assertEquals(HybridActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("示例平台用户协议", page.getStringExtra("title"));
    }

    @Test
    public void aWeChatAccountBindsAPhone() throws Exception {
        // Signs in through the third-party login as the account with open id wx-open-7, the one
        // whose row gets the phone below.
        UserCache.getInstance().updateUser(ScreenBackend.api().thirdPartyLogin(ParamsBuilder.create(3).put("thirdparty", "wx").put("open_id", "wx-open-7")
                .put("nickname", "微信用户").build()).blockingFirst().getData());
        // The controller is kept so the profile can be paused and resumed at the end.
        ActivityController<ModifyUserInfoActivity> screen = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup();
        ModifyUserInfoActivity profile = screen.get();
        ScreenBackend.tap(profile.findViewById(R.id.rl_phone));
        // rl_phone opens BindPhoneActivity; its intent is taken straight from the profile's
        // shadow.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000007");
        ScreenBackend.tap(bind.findViewById(R.id.get_code_tv));
        // get_code_tv asks for a code, and the verify screen opens only after that request
        // returns, hence the wait.
        ScreenBackend.waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        VerifityPhoneActivity verify = Robolectric.buildActivity(VerifityPhoneActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.et_smscode)).setText(server.smsCode("13900000007"));
        ScreenBackend.tap(verify.findViewById(R.id.btn_login));
        ScreenBackend.waitFor(verify::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server row with the WeChat open id now carries the new phone.
        assertEquals("13900000007", server.rows("users").stream().filter(u -> "wx-open-7".equals(u.get("open_id"))).findFirst().get().get("telephone"));
        // After pause and resume the profile shows the bound phone once its request returns.
        screen.pause().resume();
        ScreenBackend.waitFor(() -> "13900000007".equals(((TextView) profile.findViewById(R.id.tv_phone)).getText().toString()));
    }
}
