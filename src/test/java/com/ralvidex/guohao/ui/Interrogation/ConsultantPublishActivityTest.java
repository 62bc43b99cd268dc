/*
 * Fills in ConsultantPublishActivity, submits a case and checks the row the backend stored in
 * consultations. The current place comes from guohao.location.* system properties set before each
 * test. The first test grants location permission and waits for the address field to fill before
 * typing. The second adds two photos and a video through onActivityResult, deletes one photo,
 * turns off the place, and then opens the stored case in ConsultationDetailActivity to check its
 * media and its hidden navigation.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.clickRow;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ConsultantPublishActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
        System.setProperty("guohao.location.lat", "39.91");
        System.setProperty("guohao.location.lng", "116.40");
        System.setProperty("guohao.location.province", "北京市");
        System.setProperty("guohao.location.city", "北京市");
        System.setProperty("guohao.location.district", "东城区");
    }

    @After
    public void stopBackend() {
        System.clearProperty("guohao.location.lat");
        System.clearProperty("guohao.location.lng");
        ScreenBackend.stop();
    }

    @Test
    public void publishingACaseCreatesItInTheBackend() throws Exception {
        ScreenBackend.login("13800000001");
        ScreenBackend.defines();
        // With location permission granted, the screen reads the place from the properties and
        // fills the address field.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConsultantPublishActivity activity = Robolectric.buildActivity(ConsultantPublishActivity.class).setup().get();
        TextView address = activity.findViewById(R.id.et_address);
        // The address fills asynchronously, so the wait comes before the form is filled and
        // submitted.
        waitFor(() -> address.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.et_title)).setText("失眠多梦求会诊");
        ((EditText) activity.findViewById(R.id.et_desc)).setText("入睡困难一个月。");
        // The first specialty row is stored as categories ["1"].
        clickRow(activity.findViewById(R.id.rv_fields), 0);
        tap(activity.findViewById(R.id.btn_submit));
        // The activity finishing is the sign the submit call succeeded.
        waitFor(activity::isFinishing);

        Map<String, Object> created = ScreenBackend.server.rows("consultations").get(0);
        assertEquals("失眠多梦求会诊", created.get("title"));
        // Strips ".0" so a userid stored as 1 or as 1.0 compares as "1".
        assertEquals("1", String.valueOf(created.get("userid")).replace(".0", ""));
        assertEquals(List.of("1"), created.get("categories"));
    }

    @Test
    public void photosAndAVideoArePublishedWithoutThePlace() throws Exception {
        ScreenBackend.login("13800000001");
        ScreenBackend.defines();
        ConsultantPublishActivity activity = Robolectric.buildActivity(ConsultantPublishActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("舌苔发白");
        clickRow(activity.findViewById(R.id.rv_fields), 0);
        // Both photos come back under request code 1, each as its own result.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, ScreenBackend.picked(activity, "tongue"));
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, ScreenBackend.picked(activity, "blurred"));
        // A 2048-byte file with an .mp4 name is handed in under the same request code as the
        // selected video.
        File clip = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(List.of(clip.getPath()))));
        RecyclerView media = activity.findViewById(R.id.pic_list);
        // Laying out the list creates the view holders; position 1 is the second pick.
        ScreenBackend.layout(media);
        media.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_iv).performClick(); // the blurred one
        // Tapping the address box leaves the place out of the case, which the detail page shows by
        // hiding tv_navigation.
        tap(activity.findViewById(R.id.cb_address));
        tap(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);

        Map<String, Object> created = ScreenBackend.server.rows("consultations").get(0);
        // After one of three items is deleted, two remain, the photo and the video, both counted
        // in images.
        assertEquals(2, ((List<?>) created.get("images")).size());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailActivity.class).putExtra("id", Integer.parseInt(String.valueOf(created.get("id")).replace(".0", "")));
        ConsultationDetailActivity page = Robolectric.buildActivity(ConsultationDetailActivity.class, intent).setup().get();
        TextView count = page.findViewById(R.id.pic_count);
        // The detail page fills asynchronously; the count label reads 图片（2） once both items are
        // loaded.
        waitFor(() -> "图片（2）".contentEquals(count.getText()));
        assertEquals(View.GONE, page.findViewById(R.id.tv_navigation).getVisibility());
        String[] opens = {".ImagePagerActivity", ".PlayVideoActivity"};
        // Item 0 is the photo and opens ImagePagerActivity; item 1 is the video and opens
        // PlayVideoActivity.
        for (int i = 0; i < 2; i++) {
            clickRow(page.findViewById(R.id.recycle_img), i);
            String started = shadowOf(page).getNextStartedActivity().getComponent().getClassName();
            assertTrue(started, started.endsWith(opens[i]));
        }
    }
}
