/*
 * Tests HybridActivity, the H5 screen, by driving its WebView from the test instead of from a real
 * page. A stub for the app's AIDL service records the pid the screen reports and the types of any
 * events it posts. The open helper builds the screen. The bridge helper delivers a command the way
 * the page does, through the chrome client's onJsAlert. The next helper finds the screen a command
 * started. Each test then checks the javascript: URL loaded back into the WebView, or the intent,
 * result, dialog, toast or file the command produced. Some tests also need the fake backend and
 * start and stop it themselves.
 */
package com.ralvidex.guohao.ui.hybrid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.IMyAidlInterface;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.EventType;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.SendFavourBean;
import com.ralvidex.guohao.ui.Interrogation.ConsultantRegisterActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.mine.SettingActivity;
import com.ralvidex.guohao.ui.mine.favor.SelectFolderActivity;
import com.ralvidex.guohao.eventbus.BaseAidlEvent;
import com.ralvidex.guohao.ui.session.UserCache;

import backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class HybridActivityTest {
    /**
     * Holds the value the screen passes to setCount; the first test expects it to equal this
     * process's pid.
     */
    private int boundPid;
    /**
     * Event types posted over AIDL, in order, across every page a test opens.
     */
    private final List<Integer> events = new ArrayList<>();

    /** The app's AidlService as the H5 screen binds it (the web process reaches it over AIDL). */
    @Before
    public void bindTheAppsService() {
        // bindService calls for the AidlService component connect to this in-test stub, so the
        // screen's calls land in the fields above.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.ralvidex.guohao.ui.AidlService"),
                new IMyAidlInterface.Stub() {
                    public void setCount(int count) { boundPid = count; }
                    public void postEvent(BaseAidlEvent event) { events.add(event.getType()); }
                    public void sendMessage(String identify, String reMarkName) { }
                });
    }

    /**
     * Builds the screen with only a url extra and runs it through setup. It then idles the main
     * looper so that work the screen posts, such as loading the url and binding the service, has
     * run before the test continues.
     */
    private static HybridActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class).putExtra("url", url);
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Passes an empty url and a JsResult whose callback does nothing. The looper is idled so that
     * handling the screen posts, such as starting screens or showing dialogs, has happened when
     * this returns.
     */
    private static void bridge(HybridActivity page, String message) {
        WebView webView = page.agentWeb.getWebCreator().getWebView();
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", message, new JsResult(r -> { }));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A start may be recorded on the activity or on the application context, so the activity's
     * queue is checked first and the application's second.
     */
    private static Intent next(HybridActivity page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadsItsPageAndAnswersTheUserIdBridgeCall() {
        // With id 7 cached, the expected reply to getUserId is App_UserId('7').
        UserCache.getInstance().setId(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)
                .putExtra("url", "http://h5.clinic.example/mall/index").putExtra("title", "商城");
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        assertEquals("http://h5.clinic.example/mall/index", shadowOf(webView).getLastLoadedUrl());
        // The screen binds the service during setup and reports its pid through setCount.
        assertEquals(android.os.Process.myPid(), boundPid);

        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "http://h5.clinic.example/mall/index", "getUserId", new JsResult(r -> { }));
        // The page's request is answered by loading a javascript: URL that calls back into the
        // page.
        assertEquals("javascript:App_UserId('7')", shadowOf(webView).getLastLoadedUrl());
        // a page of another host, reached by a link, does not get the token
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "http://elsewhere.example/", "getToken", new JsResult(r -> { }));
        // The last loaded URL is still the user id reply, which shows that nothing was loaded in
        // answer to getToken from the other host.
        assertEquals("javascript:App_UserId('7')", shadowOf(webView).getLastLoadedUrl());
        // nor, once loaded, the user's profile, which the screen's own page gets
        webView.loadUrl("http://h5.clinic.example/mall/index");
        // Finishing the load of the screen's own url makes it inject App_jz with the user's
        // profile.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:App_jz('"));
        webView.loadUrl("http://elsewhere.example/");
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // For the other host, the plain url stays the last load, so no profile script was
        // injected.
        assertEquals("http://elsewhere.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void picturesPickedForThePageGoBackToItCommaSeparated() throws Exception {
        ScreenBackend.start();
        try {
            ScreenBackend.login("13800000001");
            HybridActivity page = open("http://h5.clinic.example/yg/index");
            bridge(page, "im{\"key\":\"photos\"}");
            // ScreenBackend.picked returns a result intent for one picked picture. Two picks are
            // merged so that the result carries two paths.
            ArrayList<String> paths = ScreenBackend.picked(page, "a").getStringArrayListExtra("selectItems");
            paths.addAll(ScreenBackend.picked(page, "b").getStringArrayListExtra("selectItems"));
            page.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
            WebView webView = page.agentWeb.getWebCreator().getWebView();
            // The pictures are uploaded before the reply is written, so the test polls for the
            // app_img call.
            ScreenBackend.waitFor(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:app_img('photos','"));
            // The reply has the form javascript:app_img('photos','u1,u2'), so splitting on quotes
            // gives [javascript:app_img(, photos, ",", u1,u2, )] and index 3 is the url list.
            String urls = shadowOf(webView).getLastLoadedUrl().split("'")[3];
            // One url is expected per picked picture, and the list itself is the failure message.
            assertEquals(urls, 2, urls.split(",").length);
        } finally {
            ScreenBackend.stop();
        }
    }

    /** Sign-out ends the pid the H5 screen reported: that is the web process, not the app's own. */
    @Test
    public void theH5ScreenRunsOutsideTheAppsProcess() throws Exception {
        // Reads the process name the manifest gives the activity, which must differ from the
        // application's own process.
        String process = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), HybridActivity.class), 0).processName;
        assertNotEquals(RuntimeEnvironment.getApplication().getApplicationInfo().processName, process);
    }

    @Test
    public void pageCommandsOpenTheAppsScreens() {
        HybridActivity page = open("http://h5.clinic.example/yg/index");
        // Each row pairs a command string, taken as it stands, with the screen it must open. All
        // the commands go to the same page in turn.
        Object[][] commands = {{"Do5", DoctorDetailActivity.class}, {"D2{\"id\":5,\"yg_id\":\"9\"}", DoctorDetailActivity.class},
                {"Hz161", ConsultationDetailActivity.class}, {"Da3", FriendDetailActivity.class}, {"kk{\"id\":4}", ClassDetailActivity.class},
                {"Ya", ApplyHospitalActivity.class}, {"Xgyg/a", HybridActivity.class}, {"Xjmall/b?dk=", HybridActivity.class},
                {"PV{\"picList\":[\"http://img.example/a.jpg\"],\"position\":0}", ImagePagerActivity.class}, {"Gr", ConsultantRegisterActivity.class}};
        for (Object[] command : commands) {
            bridge(page, (String) command[0]);
            // The command is used as the failure message, so a failing row names itself.
            assertEquals((String) command[0], ((Class<?>) command[1]).getName(), next(page).getComponent().getClassName());
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void navigationNeedsAPositionThenOpensTheMapApp() throws Exception {
        bridge(open("http://h5.clinic.example/mall/center"), "Dh23.1,113.3");
        // On a page that has no position yet, a navigation command only shows this toast.
        assertEquals("获取不到当前位置 请检查定位是否开启", ShadowToast.getTextOfLatestToast());
        // These properties and the location permissions let a freshly opened page obtain
        // currentLocation, which the wait below checks.
        System.setProperty("guohao.location.lat", "23.13");
        System.setProperty("guohao.location.lng", "113.26");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            HybridActivity page = open("http://h5.clinic.example/mall/center");
            // The position arrives asynchronously. Sending the command before it is set would take
            // the no-position path again.
            ScreenBackend.waitFor(() -> page.currentLocation != null);
            bridge(page, "Dh23.1,113.3");
            Intent map = next(page);
            assertEquals("geo", map.getData().getScheme());
            // The map is opened with a geo URI whose q parameter is the destination from the
            // command.
            assertTrue(map.getData().toString().contains("q=23.1,113.3"));
        } finally {
            // The properties are cleared in finally so that later tests start without a position.
            System.clearProperty("guohao.location.lat");
            System.clearProperty("guohao.location.lng");
        }
    }

    @Test
    public void pageResultsReturnAndClose() {
        HybridActivity page = open("http://h5.clinic.example/centermem/wo_shoucang");
        // Sc ends the page with RESULT_OK and a SendFavourBean built from the json, whose id must
        // come through as "8".
        bridge(page, "Sc{\"id\":\"8\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("8", ((SendFavourBean) shadowOf(page).getResultIntent().getParcelableExtra("data")).getId());
        assertTrue(page.isFinishing());
        page = open("http://h5.clinic.example/centermem/wo_shoucang");
        // Cf returns the id as a plain string extra instead of a parcel.
        bridge(page, "Cf{\"id\":\"9\"}");
        assertEquals("9", shadowOf(page).getResultIntent().getStringExtra("data"));
        assertTrue(page.isFinishing());
        page = open("http://h5.portal.example/tribune/sendPost?dk=2");
        // Re closes the page, and the assertion below shows that it also posted an INFO event over
        // AIDL.
        bridge(page, "Re");
        assertTrue(page.isFinishing());
        // The list gathers events from all three pages, so exactly one INFO event means Sc and Cf
        // posted none.
        assertEquals(List.of(EventType.INFO.getTypeValue()), events);
    }

    @Test
    public void signOutClosesTheH5Screens() throws Exception {
        ScreenBackend.start();
        try {
            ScreenBackend.login("13800000001");
            HybridActivity page = open("http://h5.clinic.example/mall/index");
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // Signing out from the settings screen must close the H5 screen that is still open in
            // the same test process.
            ScreenBackend.tap(settings.findViewById(R.id.rl_logout));
            // The close happens asynchronously, so the test waits for isFinishing.
            ScreenBackend.waitFor(page::isFinishing);
        } finally {
            ScreenBackend.stop();
        }
    }

    @Test
    public void aPageSharesToWeChatOrAFolder() {
        HybridActivity page = open("http://h5.clinic.example/goods/12");
        bridge(page, "SP{\"url\":\"http://h5.clinic.example/goods/12?dk=2\",\"title\":\"艾草贴\",\"image\":\"http://img.example/a.jpg\",\"desc\":\"好\"}");
        // SP opens the share dialog, and its friend button must be visible.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat_friend).isShown());
        // Sh opens the folder picker with a FavourContent. The numeric id 12 arrives there as the
        // string "12".
        bridge(page, "Sh{\"id\":12,\"title\":\"艾草贴\",\"type\":\"goods\",\"forward_type\":5}");
        Intent folder = next(page);
        assertEquals(SelectFolderActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("12", ((FavourContent) folder.getParcelableExtra("content")).getAid());
    }

    @Test
    public void aFileInputGetsThePickedImage() {
        HybridActivity page = open("http://h5.shop.example/mall/center");
        WebView webView = page.agentWeb.getWebCreator().getWebView();
        List<Uri[]> picked = new ArrayList<>();
        // The test's list acts as the file chooser callback, so each answer the screen gives the
        // page is appended to it.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, picked::add, null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // Request code 10000 is the one the screen uses for the file chooser result, and the
        // picked uri is passed on unchanged.
        page.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertEquals("content://media/external/images/1", picked.get(0)[0].toString());
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, picked::add, null);
        // A cancelled pick must still answer the callback, with null, which lets the page open the
        // chooser again.
        page.onActivityResult(10000, Activity.RESULT_CANCELED, null);
        assertNull(picked.get(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aPictureOnThePageIsSavedToDownload() throws Exception {
        ScreenBackend.start();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // NATIVE graphics mode makes compress produce real JPEG bytes for a 4×4 bitmap.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            byte[] jpeg = out.toByteArray();
            // The bytes are placed in the backend's private files map by reflection, so the server
            // serves them at files/herb.jpg.
            Field files = BackendServer.class.getDeclaredField("files");
            files.setAccessible(true);
            ((Map<String, byte[]>) files.get(ScreenBackend.server)).put("herb.jpg", jpeg);
            HybridActivity page = open("http://h5.clinic.example/goods/12");
            // Fd with a url opens a dialog for that picture, and tapping its save button downloads
            // it.
            bridge(page, "Fd" + ScreenBackend.server.baseUrl() + "files/herb.jpg");
            ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.save));
            // Saving runs off the main thread, so the test waits for the toast that reports it.
            ScreenBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            File download = new File(Environment.getExternalStorageDirectory(), "Download");
            assertEquals("图片已保存至:" + download.listFiles()[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
            // The toast names the file written to Download, and that file must hold exactly the
            // bytes the server sent.
            assertArrayEquals(jpeg, Files.readAllBytes(download.listFiles()[0].toPath()));
        } finally {
            ScreenBackend.stop();
        }
    }
}
