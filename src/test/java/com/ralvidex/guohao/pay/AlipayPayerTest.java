/*
 * Pays a made-up order string through AlipayPayer inside a bare activity and expects only
 * onFailure. The callbacks write into a StringBuilder. The test polls up to 300 times, sleeping
 * 100 ms and idling the main looper each time, which gives up to about 30 s for a result posted
 * from another thread.
 */
package com.ralvidex.guohao.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayPayerTest {
    @Test
    public void unpaidOrderIsReportedAsFailure() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder outcome = new StringBuilder();
        new AlipayPayer(activity, new AlipayPayer.PayCallback() {
            @Override
            public void onComplete() {
                outcome.append("paid");
            }

            @Override
            public void onFailure() {
                outcome.append("unpaid");
            }
        }).pay2("app_id=0&method=alipay.trade.app.pay&biz_content={}");

        // The loop ends as soon as either callback has written anything.
        for (int i = 0; i < 300 && outcome.length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exact equality also rules out onComplete firing, and onFailure firing twice.
        assertEquals("unpaid", outcome.toString());
    }
}
