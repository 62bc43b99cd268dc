/*
 * Robolectric tests of the conversation list on MainActivity's IM tab, plus the view shown when no
 * one is signed in. setUp signs user 1 in on the backend and resets IM. User 2 then sends two
 * texts and user 6 one text, each after setting a nickname, and user 1 logs in again. Tests lay
 * the window out at 1080 by 1920 themselves and poll until the list exists and holds both
 * conversations. tearDown clears the pinned list on the ConversationManager singleton, so a pin
 * made in one test does not carry into the next.
 */
package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBase;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.act.PhoneLoginActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import uikit.modules.conversation.ConversationManager;

/** The IM tab lists the user's conversations, newest first, with their unread counts and the total on the tab. */
@RunWith(RobolectricTestRunner.class)
public class IMFragmentTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        IMServer.reset();
        TIMManager.getInstance().login("1", "sig", null);
        send("2", "李明", "在吗", "复诊时间");
        send("6", "刘洋", "你好");
        // send leaves the last sender logged in, so user 1 is made current again before the screen
        // opens.
        TIMManager.getInstance().login("1", "sig", null);
    }

    /**
     * Sets from's nickname and then sends each text to user 1, so user 1 gets one unread message
     * per text.
     */
    private static void send(String from, String nick, String... texts) {
        TIMManager.getInstance().login(from, "sig", null);
        HashMap<String, Object> p = new HashMap<>();
        p.put("Tag_Profile_IM_Nick", nick);
        TIMFriendshipManager.getInstance().modifySelfProfile(p, null);
        for (String t : texts) {
            TIMMessage m = new TIMMessage();
            TIMTextElem e = new TIMTextElem();
            e.setText(t);
            m.addElement(e);
            TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1").sendMessage(m, null);
        }
    }

    @After
    public void tearDown() {
        // Clears pins before the backend stops.
        ConversationManager.getInstance().setTopList(new ArrayList<>());
        ScreenBackend.stop();
    }

    @Test
    public void theTabListsConversationsWithUnreadCounts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = conversations(activity);
        // Measuring and laying out the list creates its child rows, which getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // User 6 wrote last, so that conversation comes first.
        assertEquals("刘洋", ((TextView) list.getChildAt(0).findViewById(R.id.conversation_title)).getText().toString());
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.conversation_unread)).getText().toString());
        assertEquals("李明", ((TextView) list.getChildAt(1).findViewById(R.id.conversation_title)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.conversation_unread)).getText().toString());
        // The total is the sum of the rows: 1 + 2 = 3.
        assertEquals(3, activity.getUnReadCount());
    }

    /** Home's 健康信 list once its two conversations are shown. */
    private static RecyclerView conversations(MainActivity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // The list view is not there right after setup, so each poll measures and lays out the
        // whole window again until the list appears.
        ScreenBackend.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return activity.findViewById(R.id.conversation_list) != null;
        });
        RecyclerView list = activity.findViewById(R.id.conversation_list);
        // Waits for the two conversations made in setUp.
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Long-presses a row and picks the menu's item; gives the first item's label as shown. */
    private static String menu(RecyclerView list, int row, int item) {
        // The long press opens a popup window, read from the application's shadow.
        list.getChildAt(row).performLongClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        // The first label is read before the click, so it shows the menu as it was before the
        // action.
        String first = ((TextView) menu.getAdapter().getView(0, null, menu)).getText().toString();
        menu.performItemClick(null, item, item);
        return first;
    }

    private static String title(RecyclerView list, int row) {
        // Lays the list out again before reading, so the rows reflect the adapter's latest order.
        ScreenBackend.layout(list);
        return ((TextView) list.getChildAt(row).findViewById(R.id.conversation_title)).getText().toString();
    }

    @Test
    public void aPinnedRowGoesOnTopAndADeletedRowIsGone() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = conversations(activity);
        // User 2's conversation starts in row 1.
        assertEquals("李明", title(list, 1));
        // Item 0 is labelled as pin, and picking it moves that row to the top.
        assertEquals("置顶聊天", menu(list, 1, 0));
        ScreenBackend.waitFor(() -> "李明".equals(title(list, 0)));
        // On the pinned row the first label is now unpin. Item 2 is picked, and the wait shows it
        // removes the row, leaving only user 6's conversation.
        assertEquals("取消置顶", menu(list, 0, 2));
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("刘洋", title(list, 0));
    }

    @Test
    public void signedOutTheTabOffersLoginHospitalsAndMembership() throws Exception {
        // Clearing the user cache makes the tab show its signed-out view.
        UserCache.getInstance().clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ScreenBackend.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Polls with fresh layouts until the signed-out view's login button exists.
            return activity.findViewById(R.id.btn_login) != null;
        });
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nologin).getVisibility());
        ScreenBackend.tap(activity.findViewById(R.id.btn_login));
        assertEquals(PhoneLoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        ScreenBackend.tap(activity.findViewById(R.id.btn_hospital));
        assertEquals(HospitalActivityBase.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        ScreenBackend.tap(activity.findViewById(R.id.share_member_ll));
        // The membership row opens a page through a url extra.
        assertEquals("http://h5.clinic.example/fenxiao/fxhy?dk=2", app.getNextStartedActivity().getStringExtra("url"));
    }
}
