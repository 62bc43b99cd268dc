/*
 * Covers the clinic application form and the screens around it against a BackendServer started per
 * test: a new application from user 1, what My Applications opens as clinic 171's auditing_status
 * changes, editing the approved clinic reached through the hybrid page's Yb message, and
 * resubmitting a refused one. Tests feed the form's picker answers straight into onActivityResult
 * by request code, change seeded rows in place to set up each state, and then read the hospitals
 * table to see what was saved. clinicOfUser2 signs in user 2 and gives clinic 171 image URLs, so
 * edits have existing photos to keep.
 */
package com.ralvidex.guohao.ui.hospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.ComponentName;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivity;
import com.ralvidex.guohao.ui.AidlService;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.mine.apply.MyApplyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test signs in its own user, since the cases need user 1 with no clinic or user 2 with
 * clinic 171.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ApplyHospitalActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /** User 2's approved clinic, with its photos and papers online. */
    private static void clinicOfUser2() {
        ScreenBackend.login("13800000002");
        // row hands back the server's own map, so the puts below change what later requests get.
        Map<String, Object> clinic = ScreenBackend.row("hospitals", 171);
        clinic.put("images", new ArrayList<>(List.of("http://img.example/a.jpg")));
        clinic.put("license_image", "http://img.example/l.jpg");
        clinic.put("qualification_image", "http://img.example/q.jpg");
    }

    @Test
    public void aClinicApplicationIsSubmitted() throws Exception {
        ScreenBackend.login("13800000001");
        ApplyHospitalActivity activity = Robolectric.buildActivity(ApplyHospitalActivity.class).setup().get();
        // Request codes 144, 136 and 137 give one new JPEG each to the photos, license and
        // qualification fields.
        activity.onActivityResult(144, Activity.RESULT_OK, picked(activity, "photo"));
        activity.onActivityResult(136, Activity.RESULT_OK, picked(activity, "license"));
        activity.onActivityResult(137, Activity.RESULT_OK, picked(activity, "qualification"));
        // Request 19 is answered with the name 内科 and a one-item name list.
        activity.onActivityResult(19, Activity.RESULT_OK, new Intent().putExtra("name", "内科")
                .putStringArrayListExtra("listDataName", new ArrayList<>(Arrays.asList("内科"))));
        // Request 18 takes the result of a real MapLocalActivity run.
        activity.onActivityResult(18, Activity.RESULT_OK, mapPicked());
        ((EditText) activity.findViewById(R.id.et_hospital_name)).setText("杏林医馆");
        ((EditText) activity.findViewById(R.id.et_hospital_phone)).setText("020-12345678");
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_intro)).setText("中医内科");
        activity.findViewById(R.id.finish_tv).performClick();
        // The form finishes only once the server has taken the application.
        ScreenBackend.waitFor(activity::isFinishing);
        Map<String, Object> clinic = ScreenBackend.server.rows("hospitals").stream()
                .filter(h -> "杏林医馆".equals(h.get("name"))).findFirst().get();
        // The manager phone is the signed-in user's, and the street from the map result becomes
        // location_address.
        assertEquals("13800000001", clinic.get("manager_phone"));
        assertEquals(1, ((java.util.List<?>) clinic.get("images")).size());
        assertEquals("天河路", clinic.get("location_address"));
    }

    /** 我的 → 我的申请 → 医馆申请: the form with no clinic, the status screen under review, a toast once approved. */
    @Test
    public void myApplicationsShowTheClinicsStatus() throws Exception {
        ScreenBackend.login("13800000001");
        MyApplyActivity mine = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
        // next taps the applications row and takes the screen it opens; user 1 has no clinic, so
        // the form opens.
        assertEquals(ApplyHospitalActivity.class.getName(), next(mine).getComponent().getClassName());
        ScreenBackend.login("13800000002");
        // As user 2 with clinic 171 under review (status 1), the same row opens the status screen.
        ScreenBackend.row("hospitals", 171).put("auditing_status", 1);
        Intent status = next(mine);
        assertEquals(HospitalStatusActivity.class.getName(), status.getComponent().getClassName());
        HospitalStatusActivity screen = Robolectric.buildActivity(HospitalStatusActivity.class, status).setup().get();
        assertEquals("资料审核中", ((TextView) screen.findViewById(R.id.shenhe_note_tv)).getText().toString());
        ScreenBackend.row("hospitals", 171).put("auditing_status", 2);
        // With status 2 the test waits for the 审核已通过 toast instead of a started screen.
        ScreenBackend.tap(mine.findViewById(R.id.rl_applyhospital));
        ScreenBackend.waitFor(() -> "审核已通过".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 我的医馆 page → Yb: the form comes prefilled; 提交 saves the change and keeps the photos. */
    @Test
    public void myClinicIsEdited() throws Exception {
        clinicOfUser2();
        // Registers AidlService's binder with the application, so a bindService for that component
        // gets an answer.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), AidlService.class),
                Robolectric.setupService(AidlService.class).onBind(new Intent()));
        HybridActivity page = Robolectric.buildActivity(HybridActivity.class, new Intent().putExtra("url", "http://h5.clinic.example/yg/admin")).setup().get();
        // The page's WebView is found by searching its window's view tree.
        WebView web = webView(page.getWindow().getDecorView());
        // Yb from the page opens the form for the signed-in user's clinic.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Yb", new JsResult(r -> { }));
        ScreenBackend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        ApplyHospitalActivity form = Robolectric.buildActivity(ApplyHospitalActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The form is prefilled from clinic 171: the seeded address and name.
        assertEquals("北京市北京市东城区东直门南大街1号", ((TextView) form.findViewById(R.id.tv_local)).getText().toString());
        EditText name = form.findViewById(R.id.et_hospital_name);
        assertEquals("明德中医馆", name.getText().toString());
        name.setText("明德国医馆");
        form.findViewById(R.id.finish_tv).performClick();
        ScreenBackend.waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("明德国医馆", ScreenBackend.row("hospitals", 171).get("name"));
        // The photo list is unchanged, so saving a new name keeps the images already online.
        assertEquals(List.of("http://img.example/a.jpg"), ScreenBackend.row("hospitals", 171).get("images"));
    }

    /** A refused application: the status screen shows why; 重新提交 → the prefilled form → 提交 puts it under review again. */
    @Test
    public void aRefusedApplicationIsResubmitted() throws Exception {
        clinicOfUser2();
        // Status 3 with a reason marks the application refused.
        ScreenBackend.row("hospitals", 171).put("auditing_status", 3);
        ScreenBackend.row("hospitals", 171).put("auditing_reason", "执照不清晰");
        // The status screen gets the application detail, fetched through the API, under data.
        HospitalStatusActivity status = Robolectric.buildActivity(HospitalStatusActivity.class, new Intent()
                .putExtra("data", ScreenBackend.api().applyDetail().blockingFirst().getData())).setup().get();
        assertEquals("执照不清晰", ((TextView) status.findViewById(R.id.shenhe_note_tv)).getText().toString());
        // shenhe_tijiao opens the prefilled form, which is submitted unchanged.
        status.findViewById(R.id.shenhe_tijiao).performClick();
        ApplyHospitalActivity form = Robolectric.buildActivity(ApplyHospitalActivity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.finish_tv).performClick();
        ScreenBackend.waitFor(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> clinics = ScreenBackend.server.rows("hospitals");
        // Still one clinic row: the resubmission updates clinic 171 instead of adding a row, and
        // its status is back to 1.
        assertEquals(1, clinics.size());
        assertEquals("明德中医馆", clinics.get(0).get("name"));
        assertEquals(1, clinics.get(0).get("auditing_status"));
    }

    private static WebView webView(android.view.View view) {
        // Depth-first search for the first WebView, or null when there is none; for a view that is
        // not a ViewGroup the loop stops before its first step.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            WebView web = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (web != null) return web;
        }
        return null;
    }

    private static Intent next(MyApplyActivity mine) throws InterruptedException {
        // Each call taps the row itself, so it both triggers a start and consumes it;
        // ScreenBackend.tap's one-second idle keeps a repeated tap from being dropped.
        ScreenBackend.tap(mine.findViewById(R.id.rl_applyhospital));
        ScreenBackend.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        return shadowOf(mine).getNextStartedActivity();
    }

    /** The map picker (MapLocalActivity) as the form opens it, answering the located place. */
    private static Intent mapPicked() throws Exception {
        String[][] place = {{"lat", "23.1"}, {"lng", "113.3"}, {"province", "广东省"}, {"city", "广州市"}, {"district", "天河区"}, {"street", "天河路"}};
        // The place is set as guohao.location.* properties before the map screen is built and
        // cleared in finally, so a failing wait does not leave them for later tests.
        for (String[] p : place) System.setProperty("guohao.location." + p[0], p[1]);
        try {
            MapLocalActivity map = Robolectric.buildActivity(MapLocalActivity.class).setup().get();
            // The address has to show before tv_right confirms, and the result intent is what the
            // form gets for request 18.
            ScreenBackend.waitFor(() -> ((TextView) map.findViewById(R.id.tv_address)).getText().length() > 0);
            ScreenBackend.tap(map.findViewById(R.id.tv_right));
            return shadowOf(map).getResultIntent();
        } finally {
            for (String[] p : place) System.clearProperty("guohao.location." + p[0]);
        }
    }

    private static Intent picked(Activity activity, String name) throws Exception {
        // Same as ScreenBackend.picked: a 40 by 40 JPEG at quality 90 in the cache dir, named
        // after the field, returned under selectItems.
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Arrays.asList(file.getPath())));
    }
}
