package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyLoginPwdActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserNameActivity;
import com.ralvidex.guohao.ui.session.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ModifyProfileTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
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

    @Test
    public void theLoginPasswordIsChangedAndAMismatchRefused() throws Exception {
        ScreenBackend.login("13800000006");
        ModifyLoginPwdActivity pwd = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.et_newpwd)).setText("abc789");
        ((EditText) pwd.findViewById(R.id.et_newpwd_again)).setText("abc788");
        ScreenBackend.tap(pwd.findViewById(R.id.btn_submit));
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_newpwd_again)).setText("abc789");
        ScreenBackend.tap(pwd.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(pwd::isFinishing);
        assertEquals("abc789", ScreenBackend.row("users", 6).get("password"));
    }
}
