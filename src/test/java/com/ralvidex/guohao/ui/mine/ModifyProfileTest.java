package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserNameActivity;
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
public class ModifyProfileTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void theNewNicknameAndGenderAreSavedInTheBackend() throws Exception {
        ScreenBackend.login("13800000004");
        ModifyUserNameActivity name = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        ((EditText) name.findViewById(R.id.tv_name)).setText("陈小静");
        ScreenBackend.tap(name.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(name::isFinishing);

        ModifyGenderActivity gender = Robolectric.buildActivity(ModifyGenderActivity.class).setup().get();
        ScreenBackend.tap(gender.findViewById(R.id.rl_man));
        ScreenBackend.tap(gender.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(gender::isFinishing);

        assertEquals("陈小静", ScreenBackend.row("users", 4).get("name"));
        assertEquals(1, ((Number) ScreenBackend.row("users", 4).get("gender")).intValue());
        assertEquals("陈小静", UserCache.getInstance().getName());
    }
}
