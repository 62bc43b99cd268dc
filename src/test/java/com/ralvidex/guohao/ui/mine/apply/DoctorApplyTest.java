/*
 * Robolectric tests of the doctor-application flow and the My Applications screen, each run
 * against a fresh ScreenBackend that setUp starts and tearDown stops. setUp also fixes a device
 * location through system properties, which tearDown clears again. The apply tests walk from the
 * chooser through the numbered step screens, building each next activity from the intent the
 * previous one started. They feed picker results straight into onActivityResult instead of opening
 * pickers, then read the submitted row from the backend's applications table. The helper after
 * reports what one tap on a screen led to: the started screen's name with its url, or the toast
 * shown.
 */
package com.ralvidex.guohao.ui.mine.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class DoctorApplyTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        // The location comes from these system properties. The first test asserts that this
        // province reaches the stored application; the second test replaces the region with one
        // picked in a dialog.
        System.setProperty("guohao.location.lat", "23.1");
        System.setProperty("guohao.location.lng", "113.3");
        System.setProperty("guohao.location.province", "广东省");
        System.setProperty("guohao.location.city", "广州市");
        System.setProperty("guohao.location.district", "天河区");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
        // System properties are JVM-wide, so each one is cleared to keep this fixed location out
        // of tests that run later in the same process.
        for (String k : new String[]{"lat", "lng", "province", "city", "district"}) System.clearProperty("guohao.location." + k);
    }

    /** User 1, located, picks the kind of application (its row); gives step 1 once it shows the location. */
    private static DoctorApplyStep1Activity firstStep(int kind) throws Exception {
        // Login and both location permissions are set before the chooser is built, so that step 1
        // can read the location when it starts.
        ScreenBackend.login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DoctorApplyActivity choose = Robolectric.buildActivity(DoctorApplyActivity.class).setup().get();
        // kind is the id of a row on the chooser; tapping it starts step 1, and step 1 is then
        // built from that started intent.
        ScreenBackend.tap(choose.findViewById(kind));
        DoctorApplyStep1Activity step1 = Robolectric.buildActivity(DoctorApplyStep1Activity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        // firstStep returns only once et_local shows text, so callers start filling fields after
        // step 1 has finished taking in the location.
        ScreenBackend.waitFor(() -> text(step1, R.id.et_local).length() > 0);
        return step1;
    }

    @Test
    public void aGuaranteedApplicationGoesThroughItsStepsToTheBackend() throws Exception {
        // rl_2 selects the kind that the backend stores as doctor, and it leads on to a third,
        // guarantor step.
        DoctorApplyStep1Activity step1 = firstStep(R.id.rl_2);
        // Each one-element array holds a view id. Only et_name gets a person's name; every other
        // field gets the same clinic text.
        for (int[] field : new int[][]{{R.id.et_name}, {R.id.et_address}, {R.id.et_distribution}, {R.id.et_professional}, {R.id.et_intro}}) {
            ((TextView) step1.findViewById(field[0])).setText(field[0] == R.id.et_name ? "张三" : "广州中医馆");
        }
        // The results for request codes 17 and 19 are delivered directly instead of opening their
        // screens; 19 carries a name, a number string and a one-entry list.
        step1.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        step1.onActivityResult(19, Activity.RESULT_OK, new Intent().putExtra("name", "内科").putExtra("number", "|1|")
                .putStringArrayListExtra("listData", new ArrayList<>(Arrays.asList("1"))));
        ScreenBackend.tap(step1.findViewById(R.id.next_tv));

        DoctorApplyStep2Activity step2 = Robolectric.buildActivity(DoctorApplyStep2Activity.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        // Request codes 0x81 to 0x84 each get a distinct picked image, labelled own plus the code.
        // This lets the test later tell the avatar and the ID-card front image apart.
        for (int code = 0x81; code <= 0x84; code++) step2.onActivityResult(code, Activity.RESULT_OK, ScreenBackend.picked(step2, "own" + code));
        ((TextView) step2.findViewById(R.id.et_number)).setText("11010519491231002X");
        ScreenBackend.tap(step2.findViewById(R.id.finish_tv));

        DoctorApplyStep3Activity step3 = Robolectric.buildActivity(DoctorApplyStep3Activity.class, shadowOf(step2).getNextStartedActivity()).setup().get();
        // Step 3 receives three picks, codes 0x86 to 0x88, each labelled guarantor plus its code.
        for (int code = 0x86; code <= 0x88; code++) step3.onActivityResult(code, Activity.RESULT_OK, ScreenBackend.picked(step3, "guarantor" + code));
        ((TextView) step3.findViewById(R.id.et_realName)).setText("李四");
        ScreenBackend.tap(step3.findViewById(R.id.finish_tv));
        // Step 3 finishing is the sign that the submission went through, so the applications table
        // can be read after this wait.
        ScreenBackend.waitFor(step3::isFinishing);

        // get(0) relies on the applications table being empty at the start of the test, so its
        // only row is this submission.
        Map<String, Object> application = ScreenBackend.server.rows("applications").get(0);
        assertEquals("doctor", application.get("kind"));
        assertEquals("李四", application.get("guarantor_name"));
        assertEquals("11010519491231002X", application.get("idcard_no"));
        assertEquals("广东省", application.get("province"));
        // The avatar must be an uploaded URL. Because every picked image was distinct, an avatar
        // equal to the front image would mean two uploads ended up in the same field.
        assertTrue(String.valueOf(application.get("avatar")).startsWith("http"));
        assertNotEquals(application.get("idcard_front_image"), application.get("avatar"));
        // Submitting from step 3 must also close steps 1 and 2.
        assertTrue(step1.isFinishing() && step2.isFinishing());
    }

    @Test
    public void aQualifiedApplicationSendsThePickedRegionAndItsQualifications() throws Exception {
        // rl_1 selects the kind that asks for qualification photos at step 2 and submits from
        // there, with no step 3.
        DoctorApplyStep1Activity step1 = firstStep(R.id.rl_1);
        // performClick returns true only when a listener handled the click, so this retries until
        // et_address is wired up and has opened the region dialog.
        ScreenBackend.waitFor(() -> step1.findViewById(R.id.et_address).performClick() && ShadowAlertDialog.getLatestAlertDialog() != null);
        // Each click picks from whichever dialog is latest at that moment. Items 0, 0 and 1 choose
        // province, city and district in turn, which the test expects to give 北京市, 北京市, 西城区.
        for (int item : new int[]{0, 0, 1}) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // et_address is not typed here, because its value comes from the region dialog above.
        for (int id : new int[]{R.id.et_name, R.id.et_distribution, R.id.et_professional, R.id.et_intro}) ((TextView) step1.findViewById(id)).setText("王五");
        step1.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("result", 1));
        step1.onActivityResult(19, Activity.RESULT_OK, new Intent().putExtra("name", "内科").putExtra("number", "|1|")
                .putStringArrayListExtra("listData", new ArrayList<>(Arrays.asList("1"))));
        ScreenBackend.tap(step1.findViewById(R.id.next_tv));

        DoctorApplyStep2Activity step2 = Robolectric.buildActivity(DoctorApplyStep2Activity.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        for (int code = 0x81; code <= 0x84; code++) step2.onActivityResult(code, Activity.RESULT_OK, ScreenBackend.picked(step2, "own" + code));
        ((TextView) step2.findViewById(R.id.et_number)).setText("11010519491231002X");
        ScreenBackend.tap(step2.findViewById(R.id.finish_tv));
        // The first submit has only the four own images, so it must be refused with a toast asking
        // for the qualification photo.
        assertEquals("请上传医师资质照", ShadowToast.getTextOfLatestToast());
        // Codes 0x85 and 0x86 then add the qualification images, and the same button is tapped
        // again to submit.
        for (int code = 0x85; code <= 0x86; code++) step2.onActivityResult(code, Activity.RESULT_OK, ScreenBackend.picked(step2, "q" + code));
        ScreenBackend.tap(step2.findViewById(R.id.finish_tv));
        // For this kind, success shows up only as the toast, because step 2 is the last screen.
        ScreenBackend.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> application = ScreenBackend.server.rows("applications").get(0);
        // The stored region is the one picked in the dialog, not the province, city and district
        // set in setUp.
        assertEquals(Arrays.asList("北京市", "北京市", "西城区"), Arrays.asList(application.get("province"), application.get("city"), application.get("district")));
        assertTrue(String.valueOf(application.get("chn_medicine_qualification_images")).contains("http"));
    }

    /** The screen (and H5 page) a tap opened, or the toast it showed. */
    public static String after(Activity screen, int id) throws Exception {
        // Toasts are reset first so that a toast from an earlier tap isn't taken as this tap's
        // result.
        ShadowToast.reset();
        ScreenBackend.tap(screen.findViewById(id));
        // peek leaves the intent queued, so the get below still returns it and removes it for the
        // next call.
        ScreenBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // With no started screen, the tap's only visible effect was a toast.
        if (next == null) return ShadowToast.getTextOfLatestToast();
        String url = next.getStringExtra("url");
        // Keeps the last dot-separated part of the class name and removes the url's query. For
        // example, a component named .ui.HybridActivity with no url gives HybridActivity.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (url == null ? "" : " " + url.replaceAll("\\?.*", ""));
    }

    @Test
    public void myApplicationsOpenTheirForms() throws Exception {
        ScreenBackend.login("13800000001");
        MyApplyActivity apply = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        // after resets toasts and takes the started intent on every call, so these taps can be
        // checked one after another on the same screen.
        assertEquals("DoctorApplyActivity", after(apply, R.id.rl_applyConsultant));
        // For this account, rl_applyClass only shows a toast and opens nothing.
        assertEquals("点击申请问诊医师即可开通", after(apply, R.id.rl_applyClass));
        assertEquals("HybridActivity http://h5.app-portal.example/jxsys/dls", after(apply, R.id.rl_applyAgent));
        assertEquals("HybridActivity http://h5.app-portal.example/consultant/gw_js", after(apply, R.id.rl_applyHealthConsultant));
        assertEquals("HybridActivity http://h5.app-portal.example/waiting/no_kd", after(apply, R.id.rl_applyStore));
        assertEquals("ApplyHospitalActivity", after(apply, R.id.rl_applyhospital));
        ScreenBackend.tap(apply.findViewById(R.id.share_circle));
        // The share popup is read from the activity's sharePopup field.
        assertTrue(apply.sharePopup.isShowing());
    }

    @Test
    public void anApplicationUnderReviewShowsTheWaitingPageAndADoctorIsToldHeIsOne() throws Exception {
        ScreenBackend.login("13800000001");
        // Setting doctor_auditing_status on users row 1 makes the chooser open the waiting page
        // and finish at once, without showing its rows.
        ScreenBackend.row("users", 1).put("doctor_auditing_status", 1);
        DoctorApplyActivity choose = Robolectric.buildActivity(DoctorApplyActivity.class).setup().get();
        ScreenBackend.waitFor(choose::isFinishing);
        // The whole url is compared, including its query.
        assertEquals("http://h5.clinic.example/waiting/wait_dt?dk=2", shadowOf(choose).getNextStartedActivity().getStringExtra("url"));

        // The second account gets a toast from My Applications instead of reaching the chooser.
        ScreenBackend.login("13800000002");
        assertEquals("您已经是注册医师了", after(Robolectric.buildActivity(MyApplyActivity.class).setup().get(), R.id.rl_applyConsultant));
    }

    /**
     * Reads the current text of a TextView; if the id is missing or the view is not a TextView,
     * this throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
