/*
 * Robolectric tests for the nearby doctor and consultant screens, set near 天安门 through
 * guohao.location.* system properties. The @Before step starts the backend, logs in, calls
 * defines, sets the coordinates and grants the location and storage permissions. The @After step
 * clears the coordinates and stops the backend. The tests check the rows within reach, a reload
 * after the user moves, and the single dialog shown when permission is refused.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivityTest.rowText;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.view.tdialog.TDialog;

import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 附近医生 and 附近顾问: located near 天安门, the rows within reach open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class NearbyTest {
    @Before
    public void locateInBeijing() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        ScreenBackend.defines();
        System.setProperty("guohao.location.lat", "39.91");
        System.setProperty("guohao.location.lng", "116.40");
        // The permissions are granted up front so the screens can locate without a prompt. The
        // denial test revokes them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        System.clearProperty("guohao.location.lat");
        System.clearProperty("guohao.location.lng");
        ScreenBackend.stop();
    }

    @Test
    public void doctorsNearMe() throws Exception {
        DoctorNearActivity activity = Robolectric.buildActivity(DoctorNearActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_consultant);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("李明", rowText(list, 0, R.id.tv_name));
        // The row shows the computed distance from the set coordinates to the doctor.
        assertEquals("距离2.0km", rowText(list, 0, R.id.tv_loc));
        assertEquals("内科、妇科", rowText(list, 0, R.id.tv_desc));
        ScreenBackend.clickRow(list, 0);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void doctorsNearMeFollowMeBackToTheScreen() throws Exception {
        ActivityController<DoctorNearActivity> screen = Robolectric.buildActivity(DoctorNearActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.rv_consultant);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The screen is paused and stopped before the location changes. Restarting and resuming it
        // then brings a list for the new place, whose first row is another doctor.
        screen.pause().stop();
        // away from the screen, the user has come to 上海
        System.setProperty("guohao.location.lat", "31.23");
        System.setProperty("guohao.location.lng", "121.47");
        screen.restart().resume();
        waitFor(() -> "王芳".equals(rowText(list, 0, R.id.tv_name)));
    }

    @Test
    public void consultantsNearMe() throws Exception {
        FindConsultantActivityBase find = Robolectric.buildActivity(FindConsultantActivityBase.class).setup().get();
        // The consultant finder's ll_near button produces the intent that the nearby screen is
        // built from.
        ScreenBackend.tap(find.findViewById(R.id.ll_near));
        Intent near = shadowOf(find).getNextStartedActivity();
        ConsultantNearActivity activity = Robolectric.buildActivity(ConsultantNearActivity.class, near).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_consultant);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("陈静", rowText(list, 0, R.id.tv_name));
        assertEquals("现职:健康管理师", rowText(list, 0, R.id.tv_work));
        assertEquals("营养咨询", rowText(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_tag), 0, R.id.name_tv));
        ScreenBackend.clickRow(list, 0);
        // Consultant pages get the id as a String extra, where doctor pages get an int.
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void deniedLocationGivesOneSettingsTip() throws Exception {
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(asked);
        DoctorNearActivity activity = Robolectric.buildActivity(DoctorNearActivity.class).setup().get();
        // the system answers: denied for good
        Fragment host = activity.getSupportFragmentManager().getFragments().stream().filter(f -> !(f instanceof TDialog)).findFirst().get();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Every permission comes back denied.
        host.onRequestPermissionsResult(42, asked, denied);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TDialog));
        // Exactly one TDialog is expected, even with four denied permissions.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TDialog).count());
    }
}
