/*
 * Opens ConsultationDetailActivity for a case id and waits for its title, then acts as different
 * users. A doctor joins a case, the owner ends it, the owner opens a group chat with a joined
 * doctor, and a doctor navigates toward it. A missing case must ignore its buttons, and the
 * description shows only to the owner and doctors. The current place comes from system properties
 * cleared in a finally block, and the chat test logs both IM users in first so the group has both
 * members.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import uikit.modules.chat.base.ChatInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ConsultationDetailActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    /**
     * The title appearing marks the case as loaded; buttons tapped earlier may act on no data.
     */
    private static ConsultationDetailActivity open(int id, String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailActivity.class).putExtra("id", id);
        ConsultationDetailActivity activity = Robolectric.buildActivity(ConsultationDetailActivity.class, intent).setup().get();
        TextView shown = activity.findViewById(R.id.tv_title);
        waitFor(() -> title.contentEquals(shown.getText()));
        return activity;
    }

    @Test
    public void aDoctorJoinsTheCase() throws Exception {
        ScreenBackend.login("13800000002");
        ConsultationDetailActivity activity = open(162, "孩子反复咳嗽");
        // As a doctor, start_chat joins the case, adding that user to the members list
        // asynchronously.
        tap(activity.findViewById(R.id.start_chat));
        waitFor(() -> !((List<?>) ScreenBackend.row("consultations", 162).get("members")).isEmpty());
        // The first member is 2, the id of this login; ".0" is stripped in case the id is stored
        // as a double.
        assertEquals("2", String.valueOf(((List<?>) ScreenBackend.row("consultations", 162).get("members")).get(0)).replace(".0", ""));
    }

    @Test
    public void theOwnerFinishesTheCase() throws Exception {
        ScreenBackend.login("13800000001");
        ConsultationDetailActivity activity = open(161, "长期胃痛求会诊");
        TextView button = activity.findViewById(R.id.start_chat);
        // For the owner the button reads 结束会诊, and tapping it finishes the case and closes the
        // page.
        assertEquals("结束会诊", button.getText().toString());
        tap(button);
        waitFor(activity::isFinishing);
        // startsWith("3") accepts the status stored as 3 or as 3.0.
        assertTrue(String.valueOf(ScreenBackend.row("consultations", 161).get("status")).startsWith("3"));
    }

    @Test
    public void theOwnerChatsWithAJoinedDoctor() throws Exception {
        IMServer.reset();
        // Both the doctor (2) and the owner (1) log in with TIMManager so the group can hold them
        // both.
        for (String id : new String[]{"2", "1"}) TIMManager.getInstance().login(id, "sig", null);
        ScreenBackend.login("13800000001");
        ConsultationDetailActivity activity = open(161, "长期胃痛求会诊");
        // Tapping the joined doctor's row opens the chat and closes the detail page.
        ScreenBackend.clickRow(activity.findViewById(R.id.recycle_doctor), 0);
        waitFor(activity::isFinishing);
        ChatInfo info = (ChatInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra(ChatActivity.CHAT_INFO_KEY);
        // The group id joins owner 1, case 161 and doctor 2.
        assertEquals("GROUP1_Hz_161_2", info.getId());
        List<String> members = new ArrayList<>();
        // The assertion follows the call directly, so it holds only if the member list is
        // delivered before getGroupMembers returns; an error leaves the list empty and fails it.
        TIMGroupManager.getInstance().getGroupMembers(info.getId(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                for (TIMGroupMemberInfo m : list) members.add(m.getUser());
            }
        });
        assertEquals("[1, 2]", members.toString());
    }

    @Test
    public void navigationOpensTheMapTowardTheCase() throws Exception {
        // The current place comes from these properties, cleared in finally so later tests do not
        // inherit them.
        System.setProperty("guohao.location.lat", "39.95");
        System.setProperty("guohao.location.lng", "116.3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try {
            ScreenBackend.login("13800000002");
            ConsultationDetailActivity activity = open(161, "长期胃痛求会诊");
            tap(activity.findViewById(R.id.tv_navigation));
            Intent map = shadowOf(activity).getNextStartedActivity();
            // The geo URI starts at the current place (39.95,116.3) and queries the case's
            // 39.91,116.4 with a percent-encoded label.
            assertEquals("geo:39.95,116.3?q=39.91,116.4(%E7%9B%AE%E7%9A%84%E5%9C%B0)", map.getDataString());
        } finally {
            System.clearProperty("guohao.location.lat");
            System.clearProperty("guohao.location.lng");
        }
    }

    @Test
    public void aCaseThatDidNotLoadIgnoresItsButtons() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ScreenBackend.login("13800000002");
        // No case has id 999, so the load ends in the 记录不存在 toast and both buttons must start
        // nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailActivity.class).putExtra("id", 999);
        ConsultationDetailActivity activity = Robolectric.buildActivity(ConsultationDetailActivity.class, intent).setup().get();
        waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity.findViewById(R.id.start_chat));
        tap(activity.findViewById(R.id.share_circle));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private static String text(ConsultationDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aCaseShowsItsTextToDoctorsOnly() throws Exception {
        // This login sees the placeholder description, one joined doctor (李明) and the 加入会诊 button.
        ScreenBackend.login("13800000006");
        ConsultationDetailActivity activity = open(161, "长期胃痛求会诊");
        assertEquals("病症描述：病症描述仅医师和本人可查阅", text(activity, R.id.tv_desc));
        assertEquals("1", text(activity, R.id.tv_doctor_count));
        assertEquals("李明", DoctorDetailActivityTest.rowText(activity.findViewById(R.id.recycle_doctor), 0, R.id.nameTv));
        assertEquals("加入会诊", text(activity, R.id.start_chat));

        // Under another account the same case shows its full text.
        ScreenBackend.login("13800000003");
        assertEquals("胃痛三年，饭后加重。", text(open(161, "长期胃痛求会诊"), R.id.tv_content));
    }
}
