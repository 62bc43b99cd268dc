/*
 * Sends a chat text as user 1 and reads it back as user 2 through the in-process IM server. Each
 * test gets a fresh backend and a reset IM server. User 2 and then user 1 log in, so the chat
 * screen acts as user 1. The test types and sends a message, waits for it to appear in the message
 * list, and closes the screen with the back key. It then logs in as user 2 and checks that
 * conversation's peer, unread count and last message.
 */
package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uikit.modules.chat.base.ChatInfo;

/** A text typed in the chat screen is sent through the IM server and reaches the other user. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        // The reset removes conversations from earlier tests, so get(0) below can only be the
        // conversation with user 1.
        IMServer.reset();
        TIMManager.getInstance().login("2", "sig", null);
        TIMManager.getInstance().login("1", "sig", null);
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aTextReachesTheOtherUser() throws Exception {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("2");
        info.setChatName("李明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.CHAT_INFO_KEY, info);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.chat_message_input)).setText("你好，医生");
        activity.findViewById(R.id.send_btn).performClick();
        RecyclerView list = activity.findViewById(R.id.chat_message_layout);
        // Sending is asynchronous, so the test waits until the list holds more than one child.
        ScreenBackend.waitFor(() -> list.getChildCount() > 1);
        // The list is measured and laid out at a full-screen size so that its children are bound
        // and placed before one of them is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The sent text is read from the message body of the child at index 1.
        assertEquals("你好，医生", ((TextView) list.getChildAt(1).findViewById(R.id.msg_body_tv)).getText().toString());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // Logging in as user 2 switches the IM side to the receiver, whose conversation list must
        // now hold one unread message from user 1.
        TIMManager.getInstance().login("2", "sig", null);
        TIMConversation conversation = TIMManager.getInstance().getConversationList().get(0);
        assertEquals("1", conversation.getPeer());
        assertEquals(1, conversation.getUnreadMessageNum());
        assertNotNull(conversation.getLastMsg());
        assertEquals("你好，医生", ((TIMTextElem) conversation.getLastMsg().getElement(0)).getText());
    }
}
