/*
 * Drives MainActivity under Robolectric against the ScreenBackend server, which is started before
 * each test and stopped after it. The tests check the tab bar when signed in, when signed out,
 * when the config row's grounding flag is set and when the server is down, and they also cover the
 * "+" popup menu, the forum drawer and the update prompt. Each test seeds backend rows or session
 * state before building the activity, because the screen reads them while it starts. The helpers
 * poll with ScreenBackend.waitFor because answers arrive asynchronously. The two download tests
 * share one local HttpServer whose file is refused, and they end with the same checks.
 */
package com.ralvidex.guohao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvidex.guohao.ui.mine.AboutActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.im.SearchPersonActivity;
import com.ralvidex.guohao.ui.mine.FeedBackActivity;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen (MainActivity): its tabs signed in or out, the "+" menu, the forum drawer and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application, whose shadow supplies the latest popup, the package manager and
     * the queue of activities started outside MainActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /**
     * Builds and sets up MainActivity, then waits until the tab layout holds exactly the given
     * number of tabs, which marks the start-up call as settled. The tests pass 3 for the grounded
     * or failed start and 5 otherwise.
     */
    private static MainActivity home(int tabs) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenBackend.waitFor(() -> ((TabLayout) main.findViewById(R.id.main_tl)).getTabCount() == tabs);
        return main;
    }

    /**
     * Peeking inside the wait leaves the intent queued, so the return can pop it; each call
     * consumes one started activity.
     */
    private static android.content.Intent next(MainActivity main) throws InterruptedException {
        ScreenBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString();
    }

    /**
     * getTabAt returns null past the last tab, so i must be below the tab count.
     */
    private static String tabText(MainActivity main, int i) {
        return ((TextView) ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(i).getCustomView().findViewById(R.id.tl_text)).getText().toString();
    }

    @Test
    public void theGroundingFlagLeavesThreeTabs() throws Exception {
        // The flag is written before login and home() so the start-up read of the config row
        // already sees grounding = 1.
        ScreenBackend.server.rows("config").get(0).put("grounding", 1);
        ScreenBackend.login("13800000001");
        MainActivity main = home(3);
        assertEquals("健康信 养生 我的", tabText(main, 0) + " " + tabText(main, 1) + " " + tabText(main, 2));
        // Index 1 is 养生, the middle of the three tabs, and the title follows it as 健康论坛.
        assertEquals(1, ((TabLayout) main.findViewById(R.id.main_tl)).getSelectedTabPosition());
        assertEquals("健康论坛", title(main));
    }

    @Test
    public void aFailingStartCallLeavesThreeTabs() throws Exception {
        ScreenBackend.login("13800000001");
        // Stopping the server after login but before the activity starts makes the start call
        // fail; the screen falls back to the same three tabs as the grounded case and shows the
        // generic error toast.
        ScreenBackend.server.stop();
        MainActivity main = home(3);
        assertEquals("健康信 养生 我的", tabText(main, 0) + " " + tabText(main, 1) + " " + tabText(main, 2));
        assertEquals(1, ((TabLayout) main.findViewById(R.id.main_tl)).getSelectedTabPosition());
        assertEquals("健康论坛", title(main));
        assertEquals("系统异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutTheOtherTabsAskForLogin() throws Exception {
        // Clearing the session makes the screen start signed out, with five tabs and tab 0
        // selected.
        UserCache.getInstance().clear();
        MainActivity main = home(5);
        TabLayout tabs = main.findViewById(R.id.main_tl);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("示例", title(main));
        // While signed out, choosing another tab starts PhoneLoginActivity, and the selection
        // returns to tab 0.
        tabs.getTabAt(2).select();
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void thePlusMenuOpensItsScreens() throws Exception {
        ScreenBackend.login("13800000001");
        MainActivity main = home(5);
        // Expected screen for each pass; null marks the pass that ends in a toast instead of a
        // started activity.
        Class<?>[] screens = {DoctorApplyActivity.class, SearchPersonActivity.class, FeedBackActivity.class, ApplyHospitalActivity.class, null};
        for (int i = 0; i < screens.length; i++) {
            // Only before the fifth pass does hospital row 171 get userid 1, the user id the
            // publish test sees for this login, which changes what the fourth item does.
            if (i == 4) ScreenBackend.row("hospitals", 171).put("userid", 1);
            ScreenBackend.tap(main.findViewById(R.id.img_home_add));
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ListView items = popup.getContentView().findViewById(R.id.conversation_pop_list);
            // Math.min(i, 3) makes passes 3 and 4 both click the fourth item (index 3): first it
            // opens ApplyHospitalActivity, then, with the hospital row owned, it toasts 审核已通过.
            items.performItemClick(null, Math.min(i, 3), Math.min(i, 3));
            // Each item click must dismiss the popup, so the next pass reopens it from the icon.
            assertFalse(popup.isShowing());
            if (screens[i] == null) ScreenBackend.waitFor(() -> "审核已通过".equals(ShadowToast.getTextOfLatestToast()));
            else assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }

    /** Runs the drawer's slide, which steps on each frame drawn (nothing draws here). */
    private static void settle(DrawerLayout drawer) {
        // Twenty 50 ms steps advance one second of main-looper time, and computeScroll after each
        // step moves the drawer to where its scroller should be.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void theMenuIconOpensAndClosesTheForumDrawer() throws Exception {
        ScreenBackend.login("13800000001");
        MainActivity main = home(5);
        View menu = main.findViewById(R.id.img_menu);
        // The menu icon is hidden on the first tab and appears once tab 1 is selected, so the tab
        // switch must come before the tap.
        assertEquals(View.GONE, menu.getVisibility());
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).select();
        assertEquals(View.VISIBLE, menu.getVisibility());
        DrawerLayout drawer = main.findViewById(R.id.dl_contain);
        ScreenBackend.tap(menu);
        settle(drawer);
        // The forum drawer opens from the end edge; a second tap on the same icon closes it.
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        ScreenBackend.tap(menu);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        // Version 99 is written before login and home() so the start-up version check finds a
        // newer version; the content string becomes the dialog body.
        ScreenBackend.server.rows("versions").get(0).put("version", "99");
        ScreenBackend.server.rows("versions").get(0).put("content", "修复了问题");
        ScreenBackend.login("13800000001");
        home(5);
        ScreenBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本更新提示", ((TextView) dialog.findViewById(R.id.beta_title)).getText().toString());
        assertEquals("修复了问题", ((TextView) dialog.findViewById(R.id.beta_upgrade_info)).getText().toString());
        // The cancel button is visible, so the user may decline this update.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.beta_cancel_button).getVisibility());
    }

    /** A newer version whose download is a file that is no package of this app. */
    private HttpServer aNewerVersionThatIsNoPackage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the download URL.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/update.apk", ex -> {
            byte[] body = "not a package".getBytes();
            // The content length is sent before the body is written, and close() then ends the
            // exchange.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        files.start();
        ScreenBackend.server.rows("versions").get(0).put("version", "99");
        ScreenBackend.server.rows("versions").get(0).put("download_url", "http://127.0.0.1:" + files.getAddress().getPort() + "/update.apk");
        // Install requests are allowed, so installing the file is not blocked by that permission.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ScreenBackend.login("13800000001");
        return files;
    }

    /**
     * Waits for the update dialog, confirms it, and waits for the verification-failure toast; the
     * confirm label must then read 重新下载 and no installer or other activity may have started.
     */
    private void theDownloadIsRefused(HttpServer files) throws Exception {
        ScreenBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.beta_confirm_button);
        ScreenBackend.tap(confirm);
        ScreenBackend.waitFor(() -> "安装包校验失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        // The file server stops only after the toast, once the download has already been served;
        // stop(0) does not wait for open exchanges.
        files.stop(0);
        assertEquals("重新下载", confirm.getText().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDownloadedUpdateThatIsNoPackageOfThisAppIsRefused() throws Exception {
        HttpServer files = aNewerVersionThatIsNoPackage();
        // On the About screen the check starts from the check_new tap rather than at start-up.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ScreenBackend.tap(about.findViewById(R.id.check_new));
        theDownloadIsRefused(files);
    }

    @Test
    public void theHomeUpdatePromptRefusesADownloadThatIsNoPackageOfThisApp() throws Exception {
        HttpServer files = aNewerVersionThatIsNoPackage();
        // The home prompt path gets write-storage permission before the activity starts; the About
        // path is tested without it.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home(5);
        theDownloadIsRefused(files);
    }
}
