package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class DoctorDetailActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }

    private static boolean follows(int user, int doctor) {
        return ScreenBackend.server.rows("follows").stream()
                .anyMatch(f -> String.valueOf(f.get("userid")).equals("" + user) && String.valueOf(f.get("target")).equals("" + doctor));
    }

    @Test
    public void followAndUnfollowReachTheBackend() throws Exception {
        ScreenBackend.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("id", 3);
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        TextView focus = activity.findViewById(R.id.focus_status);
        waitFor(() -> "王芳".contentEquals(name.getText()));
        assertEquals("关注医师", focus.getText().toString());

        tap(activity.findViewById(R.id.ll_focus));
        waitFor(() -> "已关注".contentEquals(focus.getText()));
        assertTrue(follows(1, 3));

        tap(activity.findViewById(R.id.ll_focus));
        waitFor(() -> "关注医师".contentEquals(focus.getText()));
        assertFalse(follows(1, 3));
    }
}
