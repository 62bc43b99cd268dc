package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.info.fragment.ClassDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A paid course shows its detail; signing up leads to payment, and paying by Alipay here stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CoursePayTest {
    @Before
    public void signIn() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void stop() {
        ScreenBackend.stop();
    }

    @Test
    public void aCourseShowsAndAlipayLeavesItUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", "93");
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        waitFor(() -> "颈椎病的针灸治疗（直播）".equals(detailTitle(detail)));
        waitFor(() -> "我要报名".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));

        detail.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals("9.90", pay.getStringExtra("price"));

        PayForClassActivity payment = Robolectric.buildActivity(PayForClassActivity.class, pay).setup().get();
        payment.findViewById(R.id.ll_zhi).performClick();
        ShadowLooper.idleMainLooper(); // taps are apart in time: the binding ignores a second tap in the same frame
        payment.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payment.isFinishing());
        Map<String, Object> order = server.rows("orders").get(0);
        assertEquals(93, ((Number) order.get("item_id")).intValue());
        assertEquals(false, order.get("paid"));
    }

    private static String detailTitle(ClassDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassDetailFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_title)).getText().toString();
            }
        }
        return null;
    }
}
