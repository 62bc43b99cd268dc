package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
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
        MineBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        MineBackend.stop();
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        MineBackend.login("13800000006");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MineBackend.tap(settings.findViewById(R.id.rl_logout));
        MineBackend.waitFor(settings::isFinishing);
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertNull(MineBackend.user(6).get("token"));
    }
}
