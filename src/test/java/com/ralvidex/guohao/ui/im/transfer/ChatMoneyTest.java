/*
 * Covers money cards in chats: a consultant's collection request that a patient pays and the
 * consultant confirms, and a transfer sent from one chat and received on the other side. Setup
 * reuses the chat-card test's setUp. Its chat, more, row, tapCard and text helpers open chat
 * screens, start actions from the more menu, and read message rows. A screen the chat opens for a
 * result is built from the queued intent and used; handBack then waits for it to finish and
 * returns its result to the chat.
 */
package com.ralvidex.guohao.ui.im.transfer;

import static com.ralvidex.guohao.ui.ScreenBackend.row;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static com.ralvidex.guohao.ui.im.ChatCardsTest.chat;
import static com.ralvidex.guohao.ui.im.ChatCardsTest.more;
import static com.ralvidex.guohao.ui.im.ChatCardsTest.tapCard;
import static com.ralvidex.guohao.ui.im.ChatCardsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.ChatCardsTest;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uikit.modules.chat.base.ChatInfo;

/** Money cards in a chat: the payer's and the payee's side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ChatMoneyTest {
    @Before
    public void setUp() throws Exception {
        // A new instance is created only to run its setUp; tearDown here stops the backend.
        new ChatCardsTest().setUp();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /** The screen the chat opened for a result: it is used, finishes, and hands its result back to the chat. */
    static <T extends Activity> T opened(Activity chat, Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for the screen to finish, then delivers its result code and intent to the chat against
     * the original request, as happens when a screen returns.
     */
    static void handBack(Activity chat, Intent request, Activity screen) throws InterruptedException {
        waitFor(screen::isFinishing);
        shadowOf(chat).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aConsultantsCollectionIsPaidThenConfirmed() throws Exception {
        // The group is created on the IM side as user 1, with member 4 and a fixed id, before any
        // chat opens, so both chat screens use the same conversation.
        TIMManager.getInstance().login("1", "sig", null);
        TIMGroupManager.CreateGroupParam group = new TIMGroupManager.CreateGroupParam("Private", "陈静");
        group.setGroupId("GROUP1_Ad_4");
        group.setMembers(Collections.singletonList(new TIMGroupMemberInfo("4")));
        TIMGroupManager.getInstance().createGroup(group, null);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId("GROUP1_Ad_4");
        // One ChatInfo describing the group conversation is shared by the three chat screens
        // below.
        info.setChatName("顾问");

        ChatActivity consultant = chat(4, info);
        Intent ask = more(consultant, "顾问收款");
        // The collection asks for 30 with 3 in the months field.
        CollectionMoneyActivity collection = opened(consultant, ask, CollectionMoneyActivity.class);
        ((EditText) collection.findViewById(R.id.et_money)).setText("30");
        ((EditText) collection.findViewById(R.id.et_months)).setText("3");
        collection.findViewById(R.id.btn_confirm).performClick();
        handBack(consultant, ask, collection);

        // Clears toUid on the shared ChatInfo before it is reused for another user's chat screen.
        info.setToUid(null);
        ChatActivity patient = chat(1, info);
        // The patient's first message row is the collection card showing ￥30.
        assertEquals("￥30", text(ChatCardsTest.row(patient, 0), R.id.tv_money));
        // Tapping the card runs a check before the pay screen starts, so the test polls for the
        // start.
        Intent pay = waitForStart(patient, 0);
        PayForCollectionActivity payment = opened(patient, pay, PayForCollectionActivity.class);
        // Selects paying from the balance before submitting.
        ScreenBackend.tap(payment.findViewById(R.id.ll_yue));
        ScreenBackend.tap(payment.findViewById(R.id.btn_submit));
        ScreenBackend.enterPayPassword(payment, "123456");
        handBack(patient, pay, payment);
        // User 1's balance is expected to be 470.0 after paying the 30.
        assertEquals(470.0, ((Number) row("users", 1).get("balance")).doubleValue(), 0.001);

        info.setToUid(null);
        ChatActivity paid = chat(4, info);
        // On the consultant's side, the second row is now the payment notice.
        assertEquals("支付收款成功", text(ChatCardsTest.row(paid, 1), R.id.tv_title));
        Intent receipt = tapCard(paid, 1);
        ConfirmReceiveActivity confirm = opened(paid, receipt, ConfirmReceiveActivity.class);
        TextView status = confirm.findViewById(R.id.tv_status);
        // The receipt screen shows a waiting status until the consultant confirms; submitting then
        // credits the 30, leaving user 4 at 30.0.
        waitFor(() -> "等待对方收款".contentEquals(status.getText()));
        ScreenBackend.tap(confirm.findViewById(R.id.btn_submit));
        waitFor(confirm::isFinishing);
        assertEquals(30.0, ((Number) row("users", 4).get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void aTransferFromTheChatIsReceived() throws Exception {
        ChatActivity payer = chat(1, 2);
        Intent send = more(payer, "转账");
        TransferActivity transfer = opened(payer, send, TransferActivity.class);
        ((EditText) transfer.findViewById(R.id.et_money)).setText("12");
        transfer.findViewById(R.id.btn_confirm).performClick();
        // The transfer needs the pay password before it is sent and the screen finishes.
        ScreenBackend.enterPayPassword(transfer, "123456");
        handBack(payer, send, transfer);

        ChatActivity payee = chat(2, 1);
        assertEquals("￥12", text(ChatCardsTest.row(payee, 0), R.id.tv_money));
        Intent open = tapCard(payee, 0);
        ConfirmTransferActivity confirm = opened(payee, open, ConfirmTransferActivity.class);
        TextView amount = confirm.findViewById(R.id.tv_amount);
        // The test waits for the amount to appear as the double text 12.0.
        waitFor(() -> "12.0".contentEquals(amount.getText()));
        ScreenBackend.tap(confirm.findViewById(R.id.btn_submit));
        handBack(payee, open, confirm);
        // Receiving adds the 12 to user 2's balance, giving 1012.0, and a confirmation card
        // appears as the payee's second row.
        assertEquals(1012.0, ((Number) row("users", 2).get("balance")).doubleValue(), 0.001);
        assertEquals("确认收款", text(ChatCardsTest.row(payee, 1), R.id.tv_title));
    }

    /** Taps the card of the n-th message and waits for the screen that the card's check opens. */
    static Intent waitForStart(ChatActivity chat, int n) throws InterruptedException {
        ScreenBackend.tap(ChatCardsTest.row(chat, n).findViewById(R.id.ll_msg_data_group));
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }
}
