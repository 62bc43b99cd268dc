/*
 * Covers a red packet sent from one account and opened by another, and the rating of a doctor. The
 * backend is started per test, but each test logs in itself. The red-packet test switches accounts
 * midway so the receiving screen runs as the target user. Results are read back from the server's
 * transfers, users and ratings rows.
 */
package com.ralvidex.guohao.ui.im.estimate;

import static com.ralvidex.guohao.ui.ScreenBackend.row;
import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import java.util.Map;

import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class RedPackageActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aRedPacketIsSentAndTheDoctorReceivesIt() throws Exception {
        ScreenBackend.login("13800000001");
        // The target is passed as a string extra holding user 2's id.
        Intent send = new Intent(RuntimeEnvironment.getApplication(), RedPackageActivity.class).putExtra("targetId", "2");
        RedPackageActivity sender = Robolectric.buildActivity(RedPackageActivity.class, send).setup().get();
        ((EditText) sender.findViewById(R.id.et_money)).setText("8");
        sender.findViewById(R.id.btn_confirm).performClick();
        // The confirm tap leads to the pay-password entry, which the helper fills so the send can
        // go through.
        ScreenBackend.enterPayPassword(sender, "123456");
        waitFor(sender::isFinishing);
        // The newest transfers row is taken to be this packet, so the lookup relies on nothing
        // else adding a transfer in between.
        Map<String, Object> packet = server.rows("transfers").get(server.rows("transfers").size() - 1);
        assertEquals("red_bag", packet.get("kind"));

        ScreenBackend.login("13800000002");
        // The transfer id is read as a Number and narrowed to int, since the receiving screen
        // takes an int extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConfirmRedPackageActivity.class).putExtra("transferId", ((Number) packet.get("id")).intValue());
        ConfirmRedPackageActivity receiver = Robolectric.buildActivity(ConfirmRedPackageActivity.class, open).setup().get();
        TextView amount = receiver.findViewById(R.id.tv_amount);
        // The amount arrives asynchronously and is shown as a double, so 8 is rendered as 8.0.
        waitFor(() -> "8.0".contentEquals(amount.getText()));
        receiver.findViewById(R.id.btn_submit).performClick();
        waitFor(receiver::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(receiver).getResultCode());
        // After opening, the transfer row's status is expected to be 5 and user 2's balance
        // 1008.0, with the 8 from the packet added to it.
        assertEquals(5, ((Number) row("transfers", packet.get("id")).get("status")).intValue());
        assertEquals(1008.0, ((Number) row("users", 2).get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void aDoctorIsRated() throws Exception {
        ScreenBackend.login("13800000001");
        Intent rate = new Intent(RuntimeEnvironment.getApplication(), EstimateActivity.class).putExtra("uid", 2).putExtra("ConsultationId", 0);
        EstimateActivity activity = Robolectric.buildActivity(EstimateActivity.class, rate).setup().get();
        // Submitting with nothing entered must not send anything; it only raises the toast asking
        // for comment content.
        ScreenBackend.tap(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // A tag is chosen and text is typed before the second submit, which finishes the screen
        // with the success toast.
        ScreenBackend.tap(activity.findViewById(R.id.tv_tag_one));
        ((EditText) activity.findViewById(R.id.et_content)).setText("医术高明");
        ScreenBackend.tap(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        // The rating row must carry the typed content, the rated user 2 as target, and rater 1 as
        // userid.
        assertTrue(server.rows("ratings").stream().anyMatch(r -> "医术高明".equals(r.get("content"))
                && ((Number) r.get("target_uid")).intValue() == 2 && ((Number) r.get("userid")).intValue() == 1));
    }
}
