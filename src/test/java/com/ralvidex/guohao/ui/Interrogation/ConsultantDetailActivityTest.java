/*
 * Opens ConsultantDetailActivity with the extras a consultant list row passes, then waits for the
 * fee before checking anything. One test checks the profile fields and the first review, run in
 * Beijing time so the timestamp format is fixed. The other checks that 咨询顾问 starts a group chat
 * whose id joins the consultant's and the viewer's ids, and that the consultant viewing their own
 * page gets a toast instead. Both IM accounts are logged in with TIMManager first so the chat can
 * be set up.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivityTest.rowText;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import uikit.modules.chat.base.ChatInfo;

/** A consultant's page: the profile, the reviews and 咨询顾问. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ConsultantDetailActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    /** Opens the page as 找顾问's row does. */
    private static ConsultantDetailActivity open(String id, String name) throws InterruptedException {
        // The id extra is a string here, and imgz is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultantDetailActivity.class)
                .putExtra("imgz", "").putExtra("name", name).putExtra("id", id);
        ConsultantDetailActivity activity = Robolectric.buildActivity(ConsultantDetailActivity.class, intent).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        // More than one character in the fee field marks the profile as loaded, since the loaded
        // value reads like ￥30.00.
        waitFor(() -> money.getText().length() > 1);
        return activity;
    }

    private static String text(ConsultantDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void thePageShowsTheProfileAndReviews() throws Exception {
        // Login, defines and the page load all run inside the Beijing-time block, so the review's
        // posting time formats the same on any machine.
        ScreenBackend.inBeijingTime(() -> {
            ScreenBackend.login("13800000006");
            ScreenBackend.defines();
            ConsultantDetailActivity activity = open("4", "陈静");
            assertEquals("本科", text(activity, R.id.tv_education));
            assertEquals("健康管理师", text(activity, R.id.tv_job));
            assertEquals("河北", text(activity, R.id.tv_nativeplace));
            assertEquals("时间工作日", text(activity, R.id.tv_time));
            assertEquals("￥30.00", text(activity, R.id.tv_money));
            RecyclerView reviews = activity.findViewById(R.id.recyclerView);
            // Reviews load separately from the profile, so they need their own wait.
            waitFor(() -> !((BaseRecyclerAdapter<?, ?>) reviews.getAdapter()).getData().isEmpty());
            assertEquals("建议很实用。", rowText(reviews, 0, R.id.tv_title));
            // posted at 18:20 Beijing time
            assertEquals("2024-06-03 18:20", rowText(reviews, 0, R.id.tv_times));
        });
    }

    @Test
    public void consultingOpensTheGroupWithTheConsultant() throws Exception {
        IMServer.reset();
        // Logs in both the consultant (4) and the viewer (6) with TIMManager before the chat is
        // opened.
        for (String id : new String[]{"4", "6"}) TIMManager.getInstance().login(id, "sig", null);
        ScreenBackend.login("13800000006");
        ScreenBackend.defines();
        ConsultantDetailActivity activity = open("4", "陈静");
        ScreenBackend.tap(activity.findViewById(R.id.tv_ask));
        ChatInfo chat = (ChatInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra(ChatActivity.CHAT_INFO_KEY);
        // The group id is built from the consultant id 4 and the viewer id 6; the chat name is the
        // consultant's name extra.
        assertEquals("GROUP4_Ad_6", chat.getId());
        assertEquals("陈静", chat.getChatName());

        // The same page opened under the consultant's own account refuses the chat with a toast.
        ScreenBackend.login("13800000004");
        ScreenBackend.tap(open("4", "陈静").findViewById(R.id.tv_ask));
        assertEquals("不能跟自己聊天", ShadowToast.getTextOfLatestToast());
    }
}
