/*
 * Checks that the hospital screen lists a seeded consultation with its local time and that its "+"
 * menu shares the clinic to three H5 pages. Each test runs against a fresh ScreenBackend that is
 * started before it and stopped after it. The test signs in and stamps consultation 161 with a
 * creation time. It then waits for the case title to appear and checks the time text. For each
 * share target it opens the popup, picks an entry, taps the target in the share dialog, and
 * inspects the intent that starts HybridActivity.
 */
package com.ralvidex.guohao.ui.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBase;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 会诊医院: its cases with their times, and "+" → 分享医馆. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class HospitalShareTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void theClinicIsSharedToTheH5SharePages() throws Exception {
        ScreenBackend.login("13800000001");
        // The time is stored as epoch seconds in the system zone, so a screen that formats it in
        // local time shows "2024-06-02 14:07" whatever zone the test machine uses.
        ScreenBackend.row("consultations", 161).put("created_at", LocalDateTime.of(2024, 6, 2, 14, 7).atZone(ZoneId.systemDefault()).toEpochSecond());
        HospitalActivityBase hospital = Robolectric.buildActivity(HospitalActivityBase.class).setup().get();
        View root = hospital.getWindow().getDecorView();
        // The list is filled from the backend asynchronously, so the test polls for the title
        // before asserting on the time.
        ScreenBackend.waitFor(() -> shows(root, "长期胃痛求会诊"));
        assertTrue(shows(root, "2024-06-02 14:07"));

        // Each pair holds the id name of a button in the share dialog and a path fragment that the
        // started page's url must contain.
        String[][] targets = {{"share_circle", "wechat/sendChat"}, {"share_forum", "tribune/sendPost"}, {"share_favour", "centermem/wo_shoucang"}};
        for (String[] target : targets) {
            // The popup is reopened on every pass, and the latest popup and dialog are looked up
            // again each time, so each pass works on the instances it just created.
            ScreenBackend.tap(hospital.findViewById(R.id.img_home_add));
            ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.conversation_pop_list);
            // Position 4 with row id 4 is taken as the 分享医馆 entry of the popup list.
            menu.performItemClick(null, 4, 4);
            Dialog share = ShadowDialog.getLatestDialog();
            // The id is resolved from its name at runtime, which lets the table hold plain strings
            // instead of R.id constants.
            share.findViewById(hospital.getResources().getIdentifier(target[0], "id", hospital.getPackageName())).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // page started by its own tap.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HybridActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains(target[1]));
            // The json extra must carry the clinic name from the backend's seed data.
            assertTrue(page.getStringExtra("json").contains("示例诊所"));
        }
    }

    /**
     * Walks the tree depth first and returns true only for a TextView whose whole text equals the
     * given string and that is shown, meaning it and all its ancestors are visible. contentEquals
     * compares characters, so styled or spanned text still matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
