package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.clickRow;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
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

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ConsultantPublishActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
        System.setProperty("guohao.location.lat", "39.91");
        System.setProperty("guohao.location.lng", "116.40");
        System.setProperty("guohao.location.province", "北京市");
        System.setProperty("guohao.location.city", "北京市");
        System.setProperty("guohao.location.district", "东城区");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("guohao.location.lat");
        System.clearProperty("guohao.location.lng");
        ScreenBackend.stop();
    }

    @Test
    public void publishingACaseCreatesItInTheBackend() throws Exception {
        ScreenBackend.login("13800000001");
        ScreenBackend.defines();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConsultantPublishActivity activity = Robolectric.buildActivity(ConsultantPublishActivity.class).setup().get();
        TextView address = activity.findViewById(R.id.et_address);
        waitFor(() -> address.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.et_title)).setText("失眠多梦求会诊");
        ((EditText) activity.findViewById(R.id.et_desc)).setText("入睡困难一个月。");
        clickRow(activity.findViewById(R.id.rv_fields), 0);
        tap(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);

        Map<String, Object> created = ScreenBackend.server.rows("consultations").get(0);
        assertEquals("失眠多梦求会诊", created.get("title"));
        assertEquals("1", String.valueOf(created.get("userid")).replace(".0", ""));
        assertEquals(List.of("1"), created.get("categories"));
    }
}
