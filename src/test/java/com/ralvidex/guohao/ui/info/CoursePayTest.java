/*
 * Tests a course's detail page and its payment screen against the backend that ScreenBackend
 * starts per test, signed in as user 13800000001. The helper open builds ClassDetailActivity for a
 * course id and waits for the sign-up button's text. The helper pay taps that button and builds
 * PayForClassActivity from the intent the detail page started, so the price and course travel as
 * the real page passes them. The seeded courses used are 93 (paid, live), 92 (paid, text lesson)
 * and 91 (free, video). The checks read toasts, button texts and the orders, prepays, courses and
 * users rows the actions leave.
 */
package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.enterPayPassword;
import static com.ralvidex.guohao.ui.ScreenBackend.row;
import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.info.fragment.ClassDetailFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** A course's page: its teacher followed, signing up free or paying (balance, Alipay, WeChat), and taking the lesson. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CoursePayTest {
    @Before
    public void signIn() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void stop() {
        ScreenBackend.stop();
    }

    @Test
    public void aCourseShowsAndAlipayLeavesItUnpaid() throws Exception {
        // The course id is passed as a string extra, as open also does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", "93");
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        // The title lives in a ClassDetailFragment whose view appears after loading. detailTitle
        // returns null until then, so the wait keeps polling instead of failing.
        waitFor(() -> "颈椎病的针灸治疗（直播）".equals(detailTitle(detail)));
        waitFor(() -> "我要报名".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));

        detail.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        // The price reaches the payment screen as a formatted string with two decimals, not as a
        // number.
        assertEquals("9.90", pay.getStringExtra("price"));

        PayForClassActivity payment = Robolectric.buildActivity(PayForClassActivity.class, pay).setup().get();
        payment.findViewById(R.id.ll_zhi).performClick();
        ShadowLooper.idleMainLooper(); // taps are apart in time: the binding ignores a second tap in the same frame
        payment.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Alipay payment keeps the payment screen open.
        assertFalse(payment.isFinishing());
        // The order is created before paying, so a failed payment still leaves exactly this row,
        // tied to course 93 and marked unpaid.
        Map<String, Object> order = server.rows("orders").get(0);
        assertEquals(93, ((Number) order.get("item_id")).intValue());
        assertEquals(false, order.get("paid"));
    }

    /** Opens a course as the lecture list does and waits for its sign-up button. */
    private static ClassDetailActivity open(String id, String sign) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("id", id);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        // The expected text differs by state, for example "我要报名" before signing up and "已报名"
        // after. Callers choose it so the wait also checks the sign-up state.
        waitFor(() -> sign.equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
        return detail;
    }

    private static PayForClassActivity pay(ClassDetailActivity detail) throws Exception {
        tap(detail.findViewById(R.id.tv_sign));
        // The started intent is only peeked while waiting, so getNextStartedActivity below still
        // returns it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PayForClassActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theTeacherIsFollowedAndUnfollowed() throws Exception {
        ClassDetailActivity detail = open("93", "我要报名");
        tap(detail.findViewById(R.id.ll_follow));
        // The follow and unfollow requests are asynchronous. Each toast is awaited before the
        // label or the follows list is read.
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", ((TextView) detail.findViewById(R.id.tv_follow)).getText().toString());
        // Following adds one entry to course 93's follows list, and unfollowing empties it again.
        assertEquals(1, ((List<?>) row("courses", 93).get("follows")).size());
        tap(detail.findViewById(R.id.ll_follow));
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((List<?>) row("courses", 93).get("follows")).isEmpty());
    }

    @Test
    public void aFreeCourseIsSignedUpWithoutPaying() throws Exception {
        ClassDetailActivity detail = open("91", "我要报名");
        // For a free course, tapping sign-up registers at once and starts no payment screen.
        tap(detail.findViewById(R.id.tv_sign));
        waitFor(() -> "已经报名".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Signing up adds the user to course 91's signups, giving two entries.
        assertEquals(2, ((List<?>) row("courses", 91).get("signups")).size());
    }

    @Test
    public void aCourseIsBoughtFromTheBalance() throws Exception {
        ClassDetailActivity detail = open("92", "我要报名");
        PayForClassActivity payment = pay(detail);
        tap(payment.findViewById(R.id.btn_submit));
        // A wrong pay password is tried first. The failure toast must appear, and the submit
        // button is tapped again before the right password is entered.
        enterPayPassword(payment, "000000");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        tap(payment.findViewById(R.id.btn_submit));
        enterPayPassword(payment, "123456");
        waitFor(payment::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The balance of user 2, not the signed-in user 1, is what this payment changes to 1019.9.
        assertEquals(1019.9, ((Number) row("users", 2).get("balance")).doubleValue(), 0.001);
        // Hands the payment screen's RESULT_OK back to the detail page by hand, since the two
        // activities are built separately. This result is what makes the page reload and show
        // "已报名".
        shadowOf(detail).receiveResult(new Intent(detail, PayForClassActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> "已报名".equals(((TextView) detail.findViewById(R.id.tv_sign)).getText().toString()));
    }

    @Test
    public void weChatPayWithoutWeChatAsksToInstallIt() throws Exception {
        PayForClassActivity payment = pay(open("92", "我要报名"));
        tap(payment.findViewById(R.id.ll_wechat));
        tap(payment.findViewById(R.id.btn_submit));
        waitFor(() -> "您还未安装微信客户端，请安装后再支付！".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing WeChat still records a prepay with channel "wx" before the missing-client
        // prompt appears.
        assertEquals("wx", server.rows("prepays").get(0).get("channel"));
        assertFalse(payment.isFinishing());
    }

    @Test
    public void aTextLessonOpensOnceSignedUp() throws Exception {
        // Course 93 is live. Before signing up it shows this hint instead of the lesson.
        assertEquals("报名课程可观看直播", ((TextView) open("93", "我要报名").findViewById(R.id.un_sign)).getText().toString());
        ClassDetailActivity detail = open("92", "我要报名");
        tap(detail.findViewById(R.id.text_class_iv));
        // Without a sign-up, opening the text lesson only shows a toast and starts nothing.
        assertEquals("请先报名", ShadowToast.getTextOfLatestToast());
        ((List<Object>) row("courses", 92).get("signups")).add(1); // signed up, as a payment leaves it
        detail = open("92", "已报名");
        tap(detail.findViewById(R.id.text_class_iv));
        // The lesson screen is built from the intent the detail page started, so the content shown
        // comes from what that intent carries.
        TextClassActivity lesson = Robolectric.buildActivity(TextClassActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("黄芪：补气升阳……", ((TextView) lesson.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void aVideoCourseStartsPlayingOnOpening() throws Exception {
        View player = open("91", "我要报名").findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player's playing flag is read by reflection from the field declared on
        // StandardGSYVideoPlayer.
        Field playing = StandardGSYVideoPlayer.class.getDeclaredField("playing");
        playing.setAccessible(true);
        assertTrue(playing.getBoolean(player));
    }

    private static String detailTitle(ClassDetailActivity activity) {
        // Scans the attached fragments because the title is not in the activity's own layout.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassDetailFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.tv_title)).getText().toString();
            }
        }
        return null;
    }
}
