/*
 * Opens the consult payment screen with an item id and price as String extras. The test pays once
 * from the balance, confirmed by entering the pay password, and checks the toast and the user's
 * new balance in the backend. It then pays a second item with Alipay selected and expects the
 * failure toast.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** PayForConsultActivity (nothing opens it): an item of type 1 paid from the balance; Alipay stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class PayForConsultActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void payFromTheBalanceOrWithAlipay() throws Exception {
        ScreenBackend.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForConsultActivity.class).putExtra("id", "92").putExtra("price", "19.90");
        PayForConsultActivity activity = Robolectric.buildActivity(PayForConsultActivity.class, intent).setup().get();
        // The price extra is shown unchanged as the amount.
        assertEquals("19.90", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        tap(activity.findViewById(R.id.btn_submit));
        ScreenBackend.enterPayPassword(activity, "123456");
        // The screen finishes once the payment succeeds, and the toast and balance are read only
        // after that.
        waitFor(activity::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The balance is read back through String.valueOf before parsing, so numeric and string
        // storage both work. The 0.001 tolerance absorbs floating error.
        assertEquals(480.1, Double.parseDouble(String.valueOf(ScreenBackend.row("users", 1).get("balance"))), 0.001);

        // putExtra changes the same intent object, so this second screen gets id 93 with the same
        // price.
        PayForConsultActivity alipay = Robolectric.buildActivity(PayForConsultActivity.class, intent.putExtra("id", "93")).setup().get();
        // ll_zhi selects Alipay before submitting.
        tap(alipay.findViewById(R.id.ll_zhi));
        tap(alipay.findViewById(R.id.btn_submit));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
