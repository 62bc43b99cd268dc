/*
 * Checks that forwarding a market item posts it to the circle. The activity is built from an
 * intent carrying the item's id, url, title and forward_type, the post text is typed, and the
 * right-hand title action submits it. The test then finds the backend's timeline row by its text
 * and checks that the item's title was stored under origin.
 */
package com.ralvidex.guohao.ui.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import java.util.Map;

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
public class ShareCircleActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aMarketItemIsPostedToTheCircle() throws Exception {
        ScreenBackend.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareCircleActivity.class)
                .putExtra("id", 12).putExtra("url", "http://h5.shop.example/goods/12?dk=2")
                .putExtra("title", "艾草贴").putExtra("forward_type", "3");
        ShareCircleActivity activity = Robolectric.buildActivity(ShareCircleActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.publish_input)).setText("好用");
        // onRightTextClick is called directly rather than through a view tap. The activity
        // finishing is the signal the test waits for before reading the backend.
        activity.onRightTextClick();
        ScreenBackend.waitFor(activity::isFinishing);
        // Looks through the content map of each timeline row for the text 好用. get() on the
        // Optional throws if no row matches, which fails the test.
        Map<?, ?> content = ScreenBackend.server.rows("timeline").stream().map(t -> (Map<?, ?>) t.get("content"))
                .filter(c -> "好用".equals(c.get("content"))).findFirst().get();
        assertEquals("艾草贴", ((Map<?, ?>) content.get("origin")).get("title"));
    }
}
