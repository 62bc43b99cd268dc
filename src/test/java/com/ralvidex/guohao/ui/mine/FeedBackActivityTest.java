/*
 * Checks that feedback typed and submitted on the feedback screen ends up in the backend's
 * feedback table. The JUnit hooks start the backend before the test and stop it after.
 */
package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class FeedBackActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void feedbackIsSentToTheBackend() throws Exception {
        ScreenBackend.login("13800000001");
        // setup() takes the activity through create, start and resume, so its input fields exist
        // before they are filled.
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("列表加载太慢");
        ((EditText) activity.findViewById(R.id.et_email)).setText("zhangsan@example.com");
        ScreenBackend.tap(activity.findViewById(R.id.btn_submit));
        // The test waits for the screen to finish before reading the table, so the assertion
        // cannot run ahead of the submit.
        ScreenBackend.waitFor(activity::isFinishing);
        // Only the first feedback row is read, so the table must hold no earlier row for the
        // content to match.
        assertEquals("列表加载太慢", ScreenBackend.server.rows("feedback").get(0).get("content"));
    }
}
