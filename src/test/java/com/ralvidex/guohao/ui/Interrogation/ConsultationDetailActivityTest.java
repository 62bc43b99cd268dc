package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ConsultationDetailActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    private static ConsultationDetailActivity open(int id, String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailActivity.class).putExtra("id", id);
        ConsultationDetailActivity activity = Robolectric.buildActivity(ConsultationDetailActivity.class, intent).setup().get();
        TextView shown = activity.findViewById(R.id.tv_title);
        waitFor(() -> title.contentEquals(shown.getText()));
        return activity;
    }

    @Test
    public void aDoctorJoinsTheCase() throws Exception {
        ScreenBackend.login("13800000002");
        ConsultationDetailActivity activity = open(162, "孩子反复咳嗽");
        tap(activity.findViewById(R.id.start_chat));
        waitFor(() -> !((List<?>) ScreenBackend.row("consultations", 162).get("members")).isEmpty());
        assertEquals("2", String.valueOf(((List<?>) ScreenBackend.row("consultations", 162).get("members")).get(0)).replace(".0", ""));
    }

    @Test
    public void theOwnerFinishesTheCase() throws Exception {
        ScreenBackend.login("13800000001");
        ConsultationDetailActivity activity = open(161, "长期胃痛求会诊");
        TextView button = activity.findViewById(R.id.start_chat);
        assertEquals("结束会诊", button.getText().toString());
        tap(button);
        waitFor(activity::isFinishing);
        assertTrue(String.valueOf(ScreenBackend.row("consultations", 161).get("status")).startsWith("3"));
    }
}
