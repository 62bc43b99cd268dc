package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.session.UserCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class SettingActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        ScreenBackend.login("13800000006");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ScreenBackend.tap(settings.findViewById(R.id.rl_logout));
        ScreenBackend.waitFor(settings::isFinishing);
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertNull(ScreenBackend.row("users", 6).get("token"));
    }
}
