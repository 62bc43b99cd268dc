/*
 * Exercises group-chat creation. Both the app backend and the IM fake are reset, and three IM ids
 * are logged in so they exist on the IM side. The test then picks the two listed friends and
 * confirms. It checks the ChatInfo name in the started chat intent and reads the new group's
 * members back from the IM group manager.
 */
package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.group.StartGroupChatActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uikit.modules.chat.base.ChatInfo;

/** Picking two friends and "创建" makes an IM group of the three users and opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class StartGroupChatActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        // Clears the IM fake's state; the loop then logs in 2, 6 and finally 1, so 1 is the last
        // id logged in.
        IMServer.reset();
        for (String id : new String[]{"2", "6", "1"}) TIMManager.getInstance().login(id, "sig", null);
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void createsTheGroup() throws Exception {
        StartGroupChatActivity activity = Robolectric.buildActivity(StartGroupChatActivity.class).setup().get();
        RecyclerView contacts = activity.findViewById(R.id.group_create_member_list);
        // The friend list loads asynchronously, and two rows are expected, one per friend.
        ScreenBackend.waitFor(() -> contacts.getChildCount() == 2);
        contacts.getChildAt(0).performClick();
        contacts.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The top-right action creates the group; the chat intent is then read from the
        // application's shadow, not the activity's.
        activity.findViewById(R.id.tv_right).performClick();

        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra(ChatActivity.CHAT_INFO_KEY);
        // The chat name is the three members' display names joined by the ideographic comma.
        assertEquals("张三、李明、刘洋", info.getChatName());
        List<String> members = new ArrayList<>();
        // The members list is asserted right after this call, so the check depends on onSuccess
        // running before getGroupMembers returns; onError adds nothing, and the assertion then
        // fails.
        TIMGroupManager.getInstance().getGroupMembers(info.getId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                for (TIMGroupMemberInfo m : list) members.add(m.getUser());
            }
        });
        // Members come back as user ids, expected in the order 1, 2, 6.
        assertEquals("[1, 2, 6]", members.toString());
    }
}
