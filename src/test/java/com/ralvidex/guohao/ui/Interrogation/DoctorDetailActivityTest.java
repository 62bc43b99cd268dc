/*
 * Robolectric tests that drive the doctor detail screen against the backend that ScreenBackend
 * starts before each test and stops after it. Each test logs in a phone number, builds the screen
 * from an intent whose int "id" extra picks the doctor, and waits for the loaded name. It then
 * taps views and checks one of three things: the backend's stored rows, the latest toast, or the
 * intent the screen started next. The static helpers open, page and rowText are also called from
 * the other screen tests in this package, so changing their signatures affects those classes too.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMManager;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import uikit.modules.chat.base.ChatInfo;


@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class DoctorDetailActivityTest {
    /**
     * A fresh backend per test keeps row counts from leaking between tests, such as the single
     * invitations row asserted below.
     */
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    /**
     * Scans every row of the follows table. Both stored fields go through String.valueOf and are
     * compared with the decimal text of the ints, so numeric and string ids both match. For
     * example, user 1 and doctor 3 match a row whose userid is 1 and whose target is "3". A
     * missing field becomes "null" and never matches.
     */
    private static boolean follows(int user, int doctor) {
        return ScreenBackend.server.rows("follows").stream()
                .anyMatch(f -> String.valueOf(f.get("userid")).equals("" + user) && String.valueOf(f.get("target")).equals("" + doctor));
    }

    @Test
    public void followAndUnfollowReachTheBackend() throws Exception {
        ScreenBackend.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("id", 3);
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        TextView focus = activity.findViewById(R.id.focus_status);
        // The focus label is read only after the name shows, that is, once the doctor's data has
        // reached the screen.
        waitFor(() -> "王芳".contentEquals(name.getText()));
        assertEquals("关注医师", focus.getText().toString());

        // The same ll_focus view toggles the follow, so the label and the follows row should flip
        // on each tap.
        tap(activity.findViewById(R.id.ll_focus));
        waitFor(() -> "已关注".contentEquals(focus.getText()));
        // The asserts here take the account logged in above to be user id 1.
        assertTrue(follows(1, 3));

        tap(activity.findViewById(R.id.ll_focus));
        waitFor(() -> "关注医师".contentEquals(focus.getText()));
        assertFalse(follows(1, 3));
    }

    /**
     * setup() runs the activity through create, start and resume. The method returns only after
     * waitFor has seen tv_name equal the expected name, so callers read a page whose data is
     * loaded.
     */
    static DoctorDetailActivity open(Intent intent, String name) throws InterruptedException {
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
        TextView shown = activity.findViewById(R.id.tv_name);
        waitFor(() -> name.contentEquals(shown.getText()));
        return activity;
    }

    /**
     * putExtra returns the same intent, so callers chain more extras onto it, such as yg_id and
     * hide in the clinic-group test.
     */
    static Intent page(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("id", id);
    }

    /** The text of a view in the list's row, the list laid out. */
    static String rowText(RecyclerView list, int position, int id) {
        // Laying out first makes the row's view holder exist. findViewHolderForAdapterPosition
        // gives null for a row that isn't laid out, and the cast on the next line would then
        // throw.
        ScreenBackend.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewsShowWithTheirTime() throws Exception {
        // The body runs inside inBeijingTime, so the formatted review time below is checked
        // against Beijing clock time.
        ScreenBackend.inBeijingTime(() -> {
            ScreenBackend.login("13800000001");
            DoctorDetailActivity activity = open(page(2), "李明");
            TabLayout tabs = activity.findViewById(R.id.tab_view);
            // Tab index 1 switches the shared recyclerView to the reviews, which load afterwards.
            tabs.getTabAt(1).select();
            RecyclerView reviews = activity.findViewById(R.id.recyclerView);
            // The adapter is cast to BaseRecyclerAdapter only to read its data list. An empty list
            // means the reviews haven't arrived yet.
            waitFor(() -> !((BaseRecyclerAdapter<?, ?>) reviews.getAdapter()).getData().isEmpty());
            assertEquals("李医生很耐心，调理效果好。", rowText(reviews, 0, R.id.tv_desc));
            // posted at 15:33 Beijing time
            assertEquals("2024-06-03 15:33", rowText(reviews, 0, R.id.tv_times));
        });
    }

    @Test
    public void aPageWhoseDoctorDidNotLoadStillPulls() throws Exception {
        ScreenBackend.login("13800000001");
        // 张三 is no doctor: the page gets no doctor
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class, page(1)).setup().get();
        // This toast is the sign that the doctor request came back without a doctor.
        waitFor(() -> "该用户不是医生".equals(ShadowToast.getTextOfLatestToast()));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        // Both pulls must be accepted, and the final check shows that neither is left in progress,
        // even though the page has no doctor.
        assertTrue(refresh.autoRefresh());
        assertTrue(refresh.autoLoadMore());
        assertFalse(refresh.isRefreshing() || refresh.isLoading());
    }

    @Test
    public void theSubListsOpenTheirRows() throws Exception {
        ScreenBackend.login("13800000001");
        DoctorDetailActivity activity = open(page(2), "李明");
        // The two arrays are paired by index. Each button opens a list screen, and the first row
        // of that list must open an activity whose class name ends with the matching suffix.
        int[] buttons = {R.id.ll_class, R.id.ll_paper, R.id.ll_result, R.id.ll_success};
        String[] rows = {".ClassDetailActivity", ".PaperDetailActivity", ".GainDetailActivity", ".FriendDetailActivity"};
        // Holds the last row intent. After the loop that is the success list's row, whose uid is
        // checked below.
        Intent row = null;
        for (int i = 0; i < buttons.length; i++) {
            tap(activity.findViewById(buttons[i]));
            Intent list = shadowOf(activity).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(list.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(type, list).setup().get();
            RecyclerView items = shown.findViewById(R.id.rv_item);
            waitFor(() -> !((BaseRecyclerAdapter<?, ?>) items.getAdapter()).getData().isEmpty());
            ScreenBackend.clickRow(items, 0);
            row = shadowOf(shown).getNextStartedActivity();
            // The failure message is the actual class name, so a wrong target is visible in the
            // report.
            assertTrue(row.getComponent().getClassName(), row.getComponent().getClassName().endsWith(rows[i]));
        }
        // the first success case is 张三's
        assertEquals(1, row.getIntExtra("uid", 0));
    }

    @Test
    public void signOpensTheDoctorsContractPage() throws Exception {
        ScreenBackend.login("13800000001");
        DoctorDetailActivity activity = open(page(2), "李明");
        // rl_tab1 starts a page whose "url" extra points at the contract page for doctor 2, with
        // doctorId=2 in the query.
        tap(activity.findViewById(R.id.rl_tab1));
        assertEquals("http://h5.healthapp.example/consultant/contract_wzs?dk=2&doctorId=2", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aClinicOwnerInvitesADoctorOnce() throws Exception {
        ScreenBackend.login("13800000001");
        // The first account gets no invite button. The second account, logged in next, gets one on
        // a freshly built page.
        assertEquals(View.GONE, open(page(3), "王芳").findViewById(R.id.invent_tv).getVisibility());
        ScreenBackend.login("13800000002");
        DoctorDetailActivity activity = open(page(3), "王芳");
        tap(activity.findViewById(R.id.invent_tv));
        waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first tap adds a row. The second tap is refused with a toast.
        assertEquals(1, ScreenBackend.server.rows("invitations").size());
        tap(activity.findViewById(R.id.invent_tv));
        waitFor(() -> "已经邀请过该医生".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareToTheCircleCarriesTheDoctor() throws Exception {
        ScreenBackend.login("13800000001");
        DoctorDetailActivity activity = open(page(2), "李明");
        tap(activity.findViewById(R.id.share_circle));
        // The first tap opens sharePopup, which has its own share_circle view. Clicking that view
        // starts the page whose url and json extras are checked.
        activity.sharePopup.findViewById(R.id.share_circle).performClick();
        Intent h5 = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://h5.portal.example/wechat/sendChat?fx=1&dk=2", h5.getStringExtra("url"));
        // The json must carry the doctor's name as authorId. The failure message shows the full
        // json.
        assertTrue(h5.getStringExtra("json"), h5.getStringExtra("json").contains("\"authorId\":\"李明\""));
    }

    @Test
    public void aClinicsDoctorIsAskedInTheClinicGroup() throws Exception {
        // Resets the IM state, then logs in ids 2 and 1 in that order, matching doctor 2 and user
        // 1 in the group id checked below.
        IMServer.reset();
        for (String id : new String[]{"2", "1"}) TIMManager.getInstance().login(id, "sig", null);
        ScreenBackend.login("13800000001");
        // The yg_id extra ties the page to a clinic, and hide makes the sign area disappear.
        DoctorDetailActivity activity = open(page(2).putExtra("yg_id", "171").putExtra("hide", true), "李明");
        assertEquals(View.GONE, activity.findViewById(R.id.sign_ll).getVisibility());
        tap(activity.findViewById(R.id.tv_ask));
        ChatInfo chat = (ChatInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra(ChatActivity.CHAT_INFO_KEY);
        // The group id embeds the yg_id 171 and ends with user id 1.
        assertEquals("GROUP2_Yg_171_1", chat.getId());
    }
}
