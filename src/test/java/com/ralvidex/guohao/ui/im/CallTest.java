/*
 * Drives a video or voice call between two IM users inside one process. Before each test the
 * backend is started, the IM server is reset, and user 2 and then user 1 log in, so both exist and
 * user 1 is the current user. ring() starts a call from user 1's chat and switches to user 2 to
 * pick up the incoming-call screen. Tests then switch back and forth with actAs, which logs in and
 * idles the looper so that messages for that user are handled. The chat screen and the caller's
 * intent are kept in fields so that the caller's screen and its result can be built later.
 */
package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.trtc.TRTCMainActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uikit.modules.chat.base.ChatInfo;

/**
 * A video call from user 1's chat with user 2 reaches user 2's incoming-call screen, which accepts or
 * refuses. Both users run in this one process: the IM login is switched to the side whose device acts.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that the caller screen's result can be handed back to the chat that started it.
     */
    private ChatActivity chat;
    /**
     * The intent that starts the caller's TRTCMainActivity, reused to build that screen once the
     * invitation has been sent.
     */
    private Intent call;

    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        // The server is reset so that messages from an earlier test are gone. Logging in 2 before
        // 1 leaves user 1 as the current, calling user.
        IMServer.reset();
        TIMManager.getInstance().login("2", "sig", null);
        TIMManager.getInstance().login("1", "sig", null);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /** User 1 taps 视频通话 in the chat with user 2; the invitation is delivered while user 2 is signed in. */
    private IMCallActivity ring() {
        call = tapInChatWith2("视频通话");
        assertEquals(TRTCMainActivity.class.getName(), call.getComponent().getClassName());
        actAs("2");
        // The invitation is handled only after the switch to user 2, and the incoming screen is
        // started on the application context.
        Intent incoming = shadowOf(app).getNextStartedActivity();
        assertEquals(IMCallActivity.class.getName(), incoming.getComponent().getClassName());
        IMCallActivity callee = Robolectric.buildActivity(IMCallActivity.class, incoming).setup().get();
        assertEquals("请求视频聊天", ((TextView) callee.findViewById(R.id.received_call_tip)).getText().toString());
        return callee;
    }

    /** User 1 opens the chat with user 2 and taps the "more" action with that title; returns the screen it starts. */
    private Intent tapInChatWith2(String action) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("2");
        chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra(ChatActivity.CHAT_INFO_KEY, info)).setup().get();
        ViewGroup more = chat.findViewById(R.id.more_groups);
        for (int i = 0; i < more.getChildCount(); i++) {
            // Children are compared by their exact text, and every child of more_groups is treated
            // as a TextView.
            if (((TextView) more.getChildAt(i)).getText().toString().equals(action)) more.getChildAt(i).performClick();
        }
        return shadowOf(chat).getNextStartedActivity();
    }

    private void actAs(String user) {
        TIMManager.getInstance().login(user, "sig", null);
        // Idling the looper lets the IM messages waiting for the newly logged-in user be handled
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVoiceCallStartsWithoutTheCamera() {
        // The camera is denied, yet the voice action still starts the call screen, with type
        // "voice".
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Intent voice = tapInChatWith2("语音通话");
        assertEquals(TRTCMainActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals("voice", voice.getStringExtra("type"));
    }

    @Test
    public void theCallerHangsUpBeforeAnAnswer() {
        IMCallActivity callee = ring();
        actAs("1");
        TRTCMainActivity caller = Robolectric.buildActivity(TRTCMainActivity.class, call).setup().get();
        assertEquals("呼叫中…", ((TextView) caller.findViewById(R.id.trtc_status)).getText().toString());
        caller.findViewById(R.id.trtc_hangup).performClick();
        // Hanging up before an answer ends the caller's screen with "已取消" as its result.
        assertEquals("已取消", shadowOf(caller).getResultIntent().getStringExtra("data"));
        // The result is delivered to the chat as its onActivityResult would get it. After the
        // switch to user 2, the callee's incoming screen is finishing.
        shadowOf(chat).receiveResult(call, Activity.RESULT_OK, shadowOf(caller).getResultIntent());
        actAs("2");
        assertTrue(callee.isFinishing());
    }

    @Test
    public void theCalleeAnswersAndTheCallIsTimed() {
        IMCallActivity callee = ring();
        // Accepting shows a toast and starts the callee's own call screen, marked with the guest
        // extra.
        callee.findViewById(R.id.receive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("接受通话", ShadowToast.getTextOfLatestToast());
        Intent guest = shadowOf(app).getNextStartedActivity();
        assertEquals("guest", guest.getStringExtra("guest"));
        TRTCMainActivity answered = Robolectric.buildActivity(TRTCMainActivity.class, guest).setup().get();
        actAs("1");
        TRTCMainActivity caller = Robolectric.buildActivity(TRTCMainActivity.class, call).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通话中", ((TextView) caller.findViewById(R.id.trtc_status)).getText().toString());
        assertEquals("通话中", ((TextView) answered.findViewById(R.id.trtc_status)).getText().toString());
        caller.findViewById(R.id.trtc_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The duration is reported as minutes and seconds, so a call that lasted no time starts
        // with 00:.
        assertTrue(shadowOf(caller).getResultIntent().getStringExtra("data").startsWith("通话时长 00:"));
        // The caller hanging up also ends the callee's call screen.
        assertTrue(answered.isFinishing());
    }

    @Test
    public void theCalleeRefuses() {
        IMCallActivity callee = ring();
        actAs("1");
        TRTCMainActivity caller = Robolectric.buildActivity(TRTCMainActivity.class, call).setup().get();
        // Only the login is switched here, without idling, so that the refuse tap below acts as
        // user 2. The refusal is handled by the actAs("1") that follows.
        TIMManager.getInstance().login("2", "sig", null);
        callee.findViewById(R.id.refuse).performClick();
        actAs("1");
        assertTrue(caller.isFinishing());
        assertEquals("拒绝邀请", shadowOf(caller).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void anUnansweredCallEndsBusyAfter20Seconds() {
        // A TestScheduler replaces the computation scheduler so that the 20-second wait passes at
        // once. I/O work is run in place on the calling thread.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            ring();
            actAs("1");
            TRTCMainActivity caller = Robolectric.buildActivity(TRTCMainActivity.class, call).setup().get();
            TIMManager.getInstance().login("2", "sig", null);
            // Advancing exactly 20 seconds with no answer ends the caller with "对方正忙".
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            actAs("1");
            assertEquals("对方正忙", shadowOf(caller).getResultIntent().getStringExtra("data"));
        } finally {
            // The RxJava hooks are reset in finally so that later tests use the real schedulers.
            RxJavaPlugins.reset();
        }
    }
}
