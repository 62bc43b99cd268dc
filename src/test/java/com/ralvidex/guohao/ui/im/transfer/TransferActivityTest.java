/*
 * Tests the money-transfer screen against the in-process backend that ScreenBackend starts before
 * each test and stops after it, with user 13800000001 signed in. Each test builds TransferActivity
 * from an intent naming the recipient, enters an amount and picks a payment path. It then checks
 * the stored rows: the transfer and the payer's balance. Paying from the balance with the pay
 * password changes the balance. Alipay and WeChat Pay fail in this setup and must leave it
 * untouched.
 */
package com.ralvidex.guohao.ui.im.transfer;

import static com.ralvidex.guohao.ui.ScreenBackend.row;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class TransferActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aTransferPaidWithThePayPasswordLeavesThePayersBalance() throws Exception {
        // The recipient comes only from the "username" and "targetId" extras. The payer is whoever
        // setUp logged in, which these tests read back as users row 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class)
                .putExtra("username", "李明").putExtra("targetId", "2");
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_money)).setText("20.5");
        // Confirming only opens the password step. The transfer is not made until enterPayPassword
        // submits "123456".
        activity.findViewById(R.id.btn_confirm).performClick();
        ScreenBackend.enterPayPassword(activity, "123456");
        // The payment finishes asynchronously, so the test waits for the activity to finish itself
        // before reading its result.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new transfer's id comes back in the result intent. The default 0 would make the row
        // lookup below miss rather than match some other transfer.
        int transferId = shadowOf(activity).getResultIntent().getIntExtra("transferId", 0);
        assertEquals(3, ((Number) row("transfers", transferId).get("status")).intValue());
        // Worked value: the seeded balance of 500.0, which the next test shows unchanged, minus
        // the 20.5 entered gives 479.5, checked to within 0.001.
        assertEquals(479.5, ((Number) row("users", 1).get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void alipayAndWeChatPayDeductNothingWhenUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class)
                .putExtra("username", "李明").putExtra("targetId", "2");
        TransferActivity activity = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_money)).setText("20");
        ScreenBackend.tap(activity.findViewById(R.id.ll_zhi));
        ScreenBackend.tap(activity.findViewById(R.id.btn_confirm));
        // The WeChat attempt starts only after Alipay's failure toast has appeared. Otherwise the
        // latest-toast check could not tell the two outcomes apart.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        ScreenBackend.tap(activity.findViewById(R.id.ll_wechat));
        ScreenBackend.tap(activity.findViewById(R.id.btn_confirm));
        waitFor(() -> "您还未安装微信客户端，请安装后再支付！".equals(ShadowToast.getTextOfLatestToast()));
        // Both failed payments must leave the seeded balance of 500.0 as it was.
        assertEquals(500.0, ((Number) row("users", 1).get("balance")).doubleValue(), 0.001);
    }
}
