/*
 * Tests the settings screen. It covers logging out, keeping the push switch across a reopen,
 * opening agreement pages whose text comes from news rows, and the about page's version check. The
 * logout and agreement tests log in first; the push switch and about tests do not.
 */
package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;
import android.widget.TextView;
import static org.junit.Assert.assertNull;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.session.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class SettingActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        ScreenBackend.login("13800000006");
        // Logout must clear both the local session and the token in the user's backend row.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ScreenBackend.tap(settings.findViewById(R.id.rl_logout));
        ScreenBackend.waitFor(settings::isFinishing);
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertNull(ScreenBackend.row("users", 6).get("token"));
    }

    @Test
    public void thePushSwitchIsKeptOnReopening() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.push_switch)).performClick();
        // One click must leave the switch off. A newly built screen must read the stored state
        // back and show it unchecked.
        assertFalse(((Switch) Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.push_switch)).isChecked());
    }

    @Test
    public void agreementsAndThePrivacyPolicyOpen() throws Exception {
        ScreenBackend.login("13800000006");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each pair holds a row's view id and the news row id whose content that page must show.
        for (int[] row : new int[][]{{R.id.rl_doctor, 773}, {R.id.rl_user1, 772}}) {
            ScreenBackend.tap(settings.findViewById(row[0]));
            // The page may start only after a load, so the test waits for a started intent before
            // taking it.
            ScreenBackend.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
            LoadHtmlTextActivity page = Robolectric.buildActivity(LoadHtmlTextActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
            String html = String.valueOf(ScreenBackend.row("news", row[1]).get("content"));
            // Tags are stripped from the stored HTML with a regex, so <p>abc</p> becomes abc. The
            // result is compared with the shown text after trimming.
            assertEquals(html.replaceAll("<[^>]+>", ""), ((TextView) page.findViewById(R.id.tv_content)).getText().toString().trim());
        }
        // The privacy row starts its page at once, with no wait, and only the title extra is
        // checked.
        ScreenBackend.tap(settings.findViewById(R.id.rl_user));
        assertEquals("《隐私政策》", shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForANewOne() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ScreenBackend.tap(settings.findViewById(R.id.rl_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("版本：1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        ScreenBackend.tap(about.findViewById(R.id.check_new));
        ScreenBackend.waitFor(() -> "已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the stored version to 99, with update_type 2, makes the next check find an
        // update.
        ScreenBackend.row("versions", 1).putAll(Map.of("version", "99", "update_type", 2));
        ScreenBackend.tap(about.findViewById(R.id.check_new));
        // The dialog that appears must not be cancelable.
        ScreenBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }
}
