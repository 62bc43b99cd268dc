/*
 * Tests the contact screens against the backend that ScreenBackend starts per test, signed in as
 * user 13800000001. The address book's title count and row count are checked, along with the
 * followed-doctor list and saving a friend's remark. The last test sends one text to several
 * chosen friends and reads it back from each chat. The title and rows helpers read a screen's
 * title bar and the item count of its "rv" list. Tests wait on these values because the lists fill
 * asynchronously after setup.
 */
package com.ralvidex.guohao.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.info.groupsend.GroupSendSelActivity;
import com.ralvidex.guohao.ui.info.healthcircle.FriendRemarkActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The friend and followed-doctor lists, a friend's remark, and one text sent to many friends (user 1: friends 2 and 6, follows 2). */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /**
     * Reads the shared title bar. The tests compare it with the full expected string, count
     * included.
     */
    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.titlebar_title)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out child views, so the result does not depend on layout
     * having run.
     */
    private static int rows(android.app.Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void theAddressBookCountsTheFriends() throws Exception {
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        // The title carries the friend count in parentheses. Worked value: friends 2 and 6 give
        // "通讯录(2)", matching the two rows checked next.
        ScreenBackend.waitFor(() -> title(book).equals("通讯录(2)"));
        assertEquals(2, rows(book));
    }

    @Test
    public void theFollowedDoctorsAreListed() throws Exception {
        FollowDoctorActivity follow = Robolectric.buildActivity(FollowDoctorActivity.class).setup().get();
        // Waiting on the row count rather than the title, since the title is fixed text and would
        // match before the list loads.
        ScreenBackend.waitFor(() -> rows(follow) == 1);
        assertEquals("关注的医生", title(follow));
    }

    @Test
    public void aRemarkIsSaved() throws Exception {
        // Friend 2 is opened with an empty existing remark, so whatever is saved comes only from
        // the typed text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRemarkActivity.class).putExtra("id", 2).putExtra("remark", "");
        FriendRemarkActivity remark = Robolectric.buildActivity(FriendRemarkActivity.class, intent).setup().get();
        ((EditText) remark.findViewById(R.id.tv_remark)).setText("老李");
        ScreenBackend.tap(remark.findViewById(R.id.btn_submit));
        // Saving is asynchronous. The activity finishes after the request, and only then are the
        // toast and the stored remark checked.
        ScreenBackend.waitFor(remark::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ScreenBackend.server.rows("remarks").stream().anyMatch(r -> "老李".equals(r.get("name"))));
    }

    @Test
    public void oneTextReachesEachPickedFriend() throws Exception {
        // The chat state is reset so that the conversations read at the end hold only what this
        // test sends.
        IMServer.reset();
        // The loop logs in 2 and 6 and ends with user 1, the last login, in the same manager used
        // for sending.
        for (String id : new String[]{"2", "6", "1"}) TIMManager.getInstance().login(id, "sig", null);
        GroupSendSelActivity send = Robolectric.buildActivity(GroupSendSelActivity.class).setup().get();
        RecyclerView list = send.findViewById(R.id.group_create_member_list);
        // The picker lists the two friends of user 1 once loaded; both rows are then picked.
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ScreenBackend.clickRow(list, 0);
        ScreenBackend.clickRow(list, 1);
        ((EditText) send.findViewById(R.id.et_content)).setText("周末义诊");
        ScreenBackend.tap(send.findViewById(R.id.tv_next));
        // No wait here: tapping next is expected to finish the screen within the tap itself.
        assertTrue(send.isFinishing());
        for (String friend : new String[]{"2", "6"}) {
            // Each picked friend's one-to-one conversation must end with a message whose first
            // element is the sent text.
            TIMTextElem text = (TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend).getLastMsg().getElement(0);
            assertEquals("周末义诊", text.getText());
        }
    }
}
