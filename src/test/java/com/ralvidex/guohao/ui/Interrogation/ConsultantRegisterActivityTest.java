/*
 * Fills ConsultantRegisterActivity and checks the application the backend stores, then checks that
 * a half-filled form survives leaving the screen. Text fields are set directly. Choices made
 * through other screens are answered by replaying the started intent with a result, AlertDialog
 * pickers are answered by item index, and ID photos arrive through onActivityResult. The full run
 * clears the phone number so the form needs an SMS code, which it reads back from the server.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ConsultantRegisterActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    /**
     * Sets the text directly with no key events, so only text-change listeners see it.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the field and answers with what the screen it opened returns. */
    private static void answer(Activity a, int id, Intent result) throws Exception {
        tap(a.findViewById(id));
        ShadowActivity shadow = shadowOf(a);
        // receiveResult pairs the result with the intent just started, so the activity gets it
        // under the request code it used.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    private static ArrayList<String> photo(String name) throws Exception {
        // Writes a real 40×30 PNG to the temp directory and returns its path in the list form that
        // the selectItems extra carries.
        File file = new File(System.getProperty("java.io.tmpdir"), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        return paths;
    }

    @Test
    public void registerFormSubmitsAnApplication() throws Exception {
        ScreenBackend.login("13800000006");
        // an account without a phone number: the form asks for one and its code
        UserCache.getInstance().setTelephone("");
        ScreenBackend.defines();
        ConsultantRegisterActivity a = Robolectric.buildActivity(ConsultantRegisterActivity.class).setup().get();

        type(a, R.id.et_name, "刘洋");
        type(a, R.id.et_phone, "13900000009");
        tap(a.findViewById(R.id.tv_get_code));
        // The code is sent asynchronously, so the test waits until the server has one for this
        // number and then types it.
        waitFor(() -> server.smsCode("13900000009") != null);
        type(a, R.id.et_code, server.smsCode("13900000009"));
        type(a, R.id.et_usercode, "11010519491231002X");
        // The location screen's answer, with the longitude under "log".
        answer(a, R.id.tv_location, new Intent().putExtra("log", 116.41).putExtra("lat", 39.91).putExtra("address", "北京市东城区")
                .putExtra("province", "北京市").putExtra("city", "北京市").putExtra("district", "东城区"));
        // Language, service target and category each get the id list ["1"].
        for (int id : new int[]{R.id.tv_language, R.id.tv_object, R.id.tv_category}) {
            ArrayList<String> ids = new ArrayList<>(List.of("1"));
            answer(a, id, new Intent().putExtra("name", "第一项").putStringArrayListExtra("id", ids));
        }
        // Gender result 2 is the value the other test sees shown as 女.
        answer(a, R.id.tv_gender, new Intent().putExtra("result", 2));
        for (int id : new int[]{R.id.tv_time, R.id.tv_profession, R.id.tv_address, R.id.tv_study}) {
            tap(a.findViewById(id));
            // clickOnItem(1) picks each picker's second row, which is checked below as id 2 or,
            // for the birthplace, as 上海市.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        type(a, R.id.et_money, "30");
        // the gallery's answers for the three ID photos
        shadowOf(a).callOnActivityResult(0x72, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", photo("front")));
        shadowOf(a).callOnActivityResult(0x73, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", photo("back")));
        shadowOf(a).callOnActivityResult(0x74, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", photo("hand")));
        tap(a.findViewById(R.id.finish_tv));
        // Submitting uploads the three photos, so the activity only finishes after the backend
        // replies.
        waitFor(a::isFinishing);

        Map<String, Object> application = server.rows("applications").get(0);
        assertEquals("consultant", application.get("kind"));
        assertEquals("刘洋", application.get("nickname"));
        // the pickers' second rows: the defines' ids, the birthplace by name
        for (String key : new String[]{"consultant_service_time", "job", "education"}) {
            assertEquals(key, "2", String.valueOf(application.get(key)).replace(".0", ""));
        }
        assertEquals("上海市", application.get("birthplace"));
        for (String key : new String[]{"idcard_front_image", "idcard_back_image", "idcard_handheld_image"}) {
            // Each photo field holds an uploaded URL rather than a local path.
            assertTrue(String.valueOf(application.get(key)).startsWith("http"));
        }
        // The application also sets the user row's auditing status to 1.
        assertEquals("1", String.valueOf(ScreenBackend.row("users", 6).get("consultant_auditing_status")).replace(".0", ""));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aHalfFilledFormComesBack() throws Exception {
        ScreenBackend.login("13800000006");
        ScreenBackend.defines();
        ConsultantRegisterActivity a = Robolectric.buildActivity(ConsultantRegisterActivity.class).setup().get();
        type(a, R.id.et_name, "刘洋");
        tap(a.findViewById(R.id.tv_study));
        // Item 2 of the study picker is 硕士.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        answer(a, R.id.tv_gender, new Intent().putExtra("result", 2));
        // Leaving with back keeps the entries, so a fresh instance shows them again.
        a.onBackPressed();

        ConsultantRegisterActivity again = Robolectric.buildActivity(ConsultantRegisterActivity.class).setup().get();
        assertEquals("刘洋", text(again, R.id.et_name));
        assertEquals("硕士", text(again, R.id.tv_study));
        assertEquals("女", text(again, R.id.tv_gender));
        // Fields left untouched come back empty; the two are joined so one assertion covers both.
        assertEquals("", text(again, R.id.tv_time) + text(again, R.id.et_usercode));
        assertEquals(2, again.gender); // what 提交 sends
    }
}
