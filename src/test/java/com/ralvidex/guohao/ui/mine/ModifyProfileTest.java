package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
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
        MineBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        MineBackend.stop();
    }

    @Test
    public void theNewNicknameAndGenderAreSavedInTheBackend() throws Exception {
        MineBackend.login("13800000004");
        ModifyUserNameActivity name = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        ((EditText) name.findViewById(R.id.tv_name)).setText("陈小静");
        MineBackend.tap(name.findViewById(R.id.btn_submit));
        MineBackend.waitFor(name::isFinishing);

        ModifyGenderActivity gender = Robolectric.buildActivity(ModifyGenderActivity.class).setup().get();
        MineBackend.tap(gender.findViewById(R.id.rl_man));
        MineBackend.tap(gender.findViewById(R.id.btn_submit));
        MineBackend.waitFor(gender::isFinishing);

        assertEquals("陈小静", MineBackend.user(4).get("name"));
        assertEquals(1, ((Number) MineBackend.user(4).get("gender")).intValue());
        assertEquals("陈小静", UserCache.getInstance().getName());
    }
}
