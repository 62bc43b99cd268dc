/*
 * Exercises the profile editing screens. Each test logs in a seeded user and changes one detail
 * through that detail's screen. It then checks what the UI shows or toasts and the matching field
 * of that user's row in the backend. The profile helper opens the profile page and waits until the
 * name has loaded. open taps a row on it, asserts which activity the row started, and builds that
 * activity from the same intent, so the edit screen gets the extras the app passed. Where there is
 * an input rule, invalid input is tried first so its toast is checked before the valid save.
 */
package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyEmaileActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPayPwdActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPhoneActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyPriceActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserInfoActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyLoginPwdActivity;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyUserNameActivity;
import com.ralvidex.guohao.ui.session.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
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
        // The name screen saves and finishes before the gender screen opens, so the row checks
        // below see both writes.
        ModifyUserNameActivity name = Robolectric.buildActivity(ModifyUserNameActivity.class).setup().get();
        ((EditText) name.findViewById(R.id.tv_name)).setText("陈小静");
        ScreenBackend.tap(name.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(name::isFinishing);

        ModifyGenderActivity gender = Robolectric.buildActivity(ModifyGenderActivity.class).setup().get();
        // rl_man selects the gender that the row then stores as 1.
        ScreenBackend.tap(gender.findViewById(R.id.rl_man));
        ScreenBackend.tap(gender.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(gender::isFinishing);

        assertEquals("陈小静", ScreenBackend.row("users", 4).get("name"));
        assertEquals(1, ((Number) ScreenBackend.row("users", 4).get("gender")).intValue());
        // The local UserCache must carry the new name as well as the backend row.
        assertEquals("陈小静", UserCache.getInstance().getName());
    }

    @Test
    public void theLoginPasswordIsChangedAndAMismatchRefused() throws Exception {
        ScreenBackend.login("13800000006");
        ModifyLoginPwdActivity pwd = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.et_newpwd)).setText("abc789");
        ((EditText) pwd.findViewById(R.id.et_newpwd_again)).setText("abc788");
        // A mismatch must be refused with a toast and must leave the screen open for the corrected
        // retry.
        ScreenBackend.tap(pwd.findViewById(R.id.btn_submit));
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_newpwd_again)).setText("abc789");
        ScreenBackend.tap(pwd.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(pwd::isFinishing);
        assertEquals("abc789", ScreenBackend.row("users", 6).get("password"));
    }

    /** 我的 → header: the profile page of a seeded user, its details loaded. */
    private static ActivityController<ModifyUserInfoActivity> profile(String phone) throws Exception {
        // login must run before the page is built, so that the page's load is for this user.
        ScreenBackend.login(phone);
        ActivityController<ModifyUserInfoActivity> page = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup();
        TextView name = page.get().findViewById(R.id.tv_name);
        // A non-empty name shows the profile has answered. Other fields such as the price can fill
        // later; theProfilePageShowsADoctorsDetails waits for the price separately.
        ScreenBackend.waitFor(() -> name.getText().length() > 0);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the screen the profile row starts. */
    private static <T extends Activity> T open(ModifyUserInfoActivity page, int row, Class<T> screen) {
        ScreenBackend.tap(page.findViewById(row));
        // getNextStartedActivity takes the recorded intent off the queue, so each open call must
        // follow its own tap.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theProfilePageShowsADoctorsDetails() throws Exception {
        ModifyUserInfoActivity page = profile("13800000002").get();
        // The price fills separately from the name, so the test waits for it first. It is shown
        // with two decimals.
        ScreenBackend.waitFor(() -> text(page, R.id.tv_price).equals("50.00"));
        assertEquals("李明", text(page, R.id.tv_name));
        assertEquals("男", text(page, R.id.tv_gender));
        assertEquals("13800000002", text(page, R.id.tv_phone));
        assertEquals("从医二十余年，擅长调理脾胃与妇科杂症。", text(page, R.id.tv_intro));
        // The inviter row must be visible on this user's page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_invent).getVisibility());
    }

    @Test
    public void aBadEmailIsRefusedAndTheEmailAndPriceAreSaved() throws Exception {
        ModifyUserInfoActivity page = profile("13800000002").get();
        ModifyEmaileActivity email = open(page, R.id.rl_email, ModifyEmaileActivity.class);
        // An address ending at the @ sign, with nothing after it, must be refused.
        type(email, R.id.tv_email, "liming@");
        ScreenBackend.tap(email.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        type(email, R.id.tv_email, "liming@example.com");
        ScreenBackend.tap(email.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(email::isFinishing);
        assertEquals("liming@example.com", ScreenBackend.row("users", 2).get("email"));

        // The price screen is opened by tapping the tv_price view itself rather than a row
        // container.
        ModifyPriceActivity price = open(page, R.id.tv_price, ModifyPriceActivity.class);
        ScreenBackend.tap(price.findViewById(R.id.btn_submit));
        // Submitting with the price field empty is refused first.
        assertEquals("请输入问诊价格", ShadowToast.getTextOfLatestToast());
        type(price, R.id.et_price, "80");
        ScreenBackend.tap(price.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(price::isFinishing);
        // The whole number 80 is stored as the text "80.00", with two decimals.
        assertEquals("80.00", ScreenBackend.row("users", 2).get("inquiry_fee"));
    }

    @Test
    public void thePayPasswordIsSetWithTheSmsCodeAndSixDigits() throws Exception {
        ModifyPayPwdActivity pay = open(profile("13800000004").get(), R.id.rl_paypwd, ModifyPayPwdActivity.class);
        // The code is requested first. The test then reads the code the server issued for this
        // number and types it in.
        ScreenBackend.tap(pay.findViewById(R.id.tv_get_code));
        ScreenBackend.waitFor(() -> ScreenBackend.server.smsCode("13800000004") != null);
        type(pay, R.id.et_code, ScreenBackend.server.smsCode("13800000004"));
        // Five digits break the six-digit rule. The toast is read right after the tap with no
        // wait, so this check happens before any request returns.
        type(pay, R.id.et_newpwd, "12345");
        type(pay, R.id.et_newpwd_again, "12345");
        ScreenBackend.tap(pay.findViewById(R.id.btn_submit));
        assertEquals("支付密码为6位数字", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_newpwd, "654321");
        type(pay, R.id.et_newpwd_again, "654321");
        ScreenBackend.tap(pay.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(pay::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", ScreenBackend.row("users", 4).get("pay_password"));
    }

    @Test
    public void thePhoneIsChangedWithTheCodeSentToTheNewNumber() throws Exception {
        ActivityController<ModifyUserInfoActivity> page = profile("13800000004");
        ModifyPhoneActivity phone = open(page.get(), R.id.rl_phone, ModifyPhoneActivity.class);
        // The code goes to the new number, so the wait and the typed code use the new number, not
        // the current one.
        type(phone, R.id.et_phone, "13900000044");
        ScreenBackend.tap(phone.findViewById(R.id.tv_get_code));
        ScreenBackend.waitFor(() -> ScreenBackend.server.smsCode("13900000044") != null);
        type(phone, R.id.et_code, ScreenBackend.server.smsCode("13900000044"));
        ScreenBackend.tap(phone.findViewById(R.id.btn_submit));
        ScreenBackend.waitFor(phone::isFinishing);
        assertEquals("手机号码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000044", ScreenBackend.row("users", 4).get("telephone"));
        // The profile page must show the new number after a pause and resume.
        page.pause().resume();
        ScreenBackend.waitFor(() -> text(page.get(), R.id.tv_phone).equals("13900000044"));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        ModifyUserInfoActivity page = profile("13800000004").get();
        // The result is delivered directly with request code 1, so no picker screen is opened.
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, ScreenBackend.picked(page, "avatar")); // 头像 → 相册 → a picture
        ScreenBackend.waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only checks that the stored avatar path contains /files after the upload, not any
        // particular file name.
        assertTrue(String.valueOf(ScreenBackend.row("users", 4).get("avatar")).contains("/files"));
    }

    @Test
    public void thePickedLocationIsSaved() throws Exception {
        ModifyUserInfoActivity page = profile("13800000002").get();
        ScreenBackend.tap(page.findViewById(R.id.rl_local));
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(MapLocalActivity.class.getName(), map.getComponent().getClassName());
        // receiveResult returns the answer to the request that started the map screen. The
        // longitude goes under "log", the latitude under "lat", and the address text under
        // "address".
        shadowOf(page).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("log", 116.37).putExtra("lat", 39.91).putExtra("address", "北京市西城区"));
        ScreenBackend.waitFor(() -> "修改地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // The position is stored as a two-item list with the longitude first: 116.37, then 39.91.
        assertEquals(java.util.Arrays.asList(116.37, 39.91), ScreenBackend.row("users", 2).get("position"));
        assertEquals("北京市西城区", text(page, R.id.tv_local));
    }

    @Test
    public void theInviterIsEnteredAndAnUnknownOneRefused() throws Exception {
        ModifyUserInfoActivity page = profile("13800000004").get();
        ScreenBackend.waitFor(() -> page.findViewById(R.id.rl_invent).getVisibility() == View.VISIBLE);
        // The unknown number is tried first and must be refused; a known one is then accepted.
        // reset() clears the toast, so each round waits for its own message.
        for (String no : new String[]{"999999", "100001"}) {
            ScreenBackend.tap(page.findViewById(R.id.rl_invent));
            ScreenBackend.enterPayPassword(page, no); // the same input dialog
            ScreenBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(no.equals("999999") ? "邀请人不存在" : "填写邀请人成功", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // Once accepted, the inviter is stored on the user row and the inviter row must become
        // hidden.
        assertEquals("100001", ScreenBackend.row("users", 4).get("invited_by"));
        ScreenBackend.waitFor(() -> page.findViewById(R.id.rl_invent).getVisibility() == View.GONE);
    }
}
