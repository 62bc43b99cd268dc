/*
 * Robolectric tests in which one user sends a card from a chat and a second user, signed in
 * afterwards, opens the same chat and taps the card, checking which activity or url extra the tap
 * starts. setUp resets the backend and the IM server and gives users 1 to 5 their nicknames. The
 * static helpers here (chat, more, pick, row, text, tapCard) are also imported by
 * ChatMessagesTest. Each test signs in the sender first and the receiver second, because chat
 * switches both the backend and the IM login to the given user before opening the screen.
 */
package com.ralvidex.guohao.ui.im;

import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.GainItemBean;
import com.ralvidex.guohao.bean.MyClassBean;
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.bean.SendFavourBean;
import com.ralvidex.guohao.bean.ShopListBean;
import com.ralvidex.guohao.bean.SignDoctorItemBean;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uikit.modules.chat.base.ChatInfo;

/** Cards sent from a chat's "more" panel or header, as both users see and tap them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ChatCardsTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        // The IM state is reset before the loop, so the nicknames written below are the ones every
        // test starts from.
        IMServer.reset();
        String[] names = {"张三", "李明", "王芳", "陈静", "赵强"};
        // Each login makes user i the current IM user, so modifySelfProfile sets that user's own
        // nick: user 2 gets names[1], user 5 gets names[4].
        for (int i = 1; i <= 5; i++) {
            TIMManager.getInstance().login(String.valueOf(i), "sig", null);
            HashMap<String, Object> p = new HashMap<>();
            p.put("Tag_Profile_IM_Nick", names[i - 1]);
            TIMFriendshipManager.getInstance().modifySelfProfile(p, null);
        }
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /** User me signs in (backend and IM) and opens the chat with peer as a conversation row opens it. */
    public static ChatActivity chat(int me, ChatInfo info) {
        // messages sent while no chat was open reach the chats' list first
        shadowOf(Looper.getMainLooper()).idle();
        // The phone number is the prefix plus me, so me must be one digit to make eleven digits,
        // e.g. me = 2 gives "13800000002".
        ScreenBackend.login("1380000000" + me);
        // The IM id is the same number as text, matching the ids given nicknames in setUp.
        TIMManager.getInstance().login(String.valueOf(me), "sig", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra(ChatActivity.CHAT_INFO_KEY, info);
        // setup() drives the activity through create, start and resume, so the returned chat is
        // already showing.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * Shortcut for a one-to-one chat: the ChatInfo id is the peer's number and the chat name is a
     * fixed label.
     */
    public static ChatActivity chat(int me, int peer) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(String.valueOf(peer));
        info.setChatName("对方");
        return chat(me, info);
    }

    /** Taps the "more" panel's action with the title; gives the screen it opens. */
    public static Intent more(ChatActivity chat, String title) {
        // Opening the panel comes first; its children are then scanned by label. Every child is
        // cast to TextView, so a child of another view type would throw, and every child whose
        // label matches is tapped.
        ScreenBackend.tap(chat.findViewById(R.id.more_btn));
        ViewGroup panel = chat.findViewById(R.id.more_groups);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (((TextView) panel.getChildAt(i)).getText().toString().equals(title)) ScreenBackend.tap(panel.getChildAt(i));
        }
        // Read from the chat's own shadow, because the panel's actions are started from the chat;
        // this returns null if no title matched.
        return shadowOf(chat).getNextStartedActivity();
    }

    /** The picker opened from the panel hands back its pick. */
    public static void pick(ChatActivity chat, String title, String key, Serializable picked) {
        Intent request = more(chat, title);
        // Delivers the picker's result back to the chat as if the picker had finished with
        // RESULT_OK, with the pick stored under key, the extra name the chat reads.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, picked));
    }

    /** The row of the chat's n-th message (0 is the first). */
    public static View row(Activity chat, int n) throws InterruptedException {
        // Adapter position 0 is not a message, so message n sits at position n + 1. For example, n
        // = 2 waits for at least four items and returns position 3.
        RecyclerView list = chat.findViewById(R.id.chat_message_layout);
        waitFor(() -> list.getAdapter().getItemCount() > n + 1);
        // twice: the first pass may still hold rows bound before the last change
        ScreenBackend.layout(list);
        ScreenBackend.layout(list);
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, which
        // would fail here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(n + 1).itemView;
    }

    /**
     * The view with this id must be a TextView inside the row.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the card of the n-th message; gives the screen it opens. */
    public static Intent tapCard(Activity chat, int n) throws InterruptedException {
        ScreenBackend.tap(row(chat, n).findViewById(R.id.ll_msg_data_group));
        // Read from the application's shadow rather than the chat's; the test expects the card tap
        // to be recorded there.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void paperResultAndCourseCardsOpenTheirPagesOnTheOtherSide() throws Exception {
        // User 2 (the doctor) chats with user 1; the three picks become messages 0, 1 and 2 in
        // pick order.
        ChatActivity doctor = chat(2, 1);
        Gson gson = new Gson();
        pick(doctor, "论文", "paper_bean", gson.fromJson("{\"id\":61,\"title\":\"脾胃论浅析\"}", PaperItemBean.class));
        pick(doctor, "成果", "gain_bean", gson.fromJson("{\"id\":71,\"title\":\"省级名中医\"}", GainItemBean.class));
        pick(doctor, "课程", "class_bean", gson.fromJson("{\"id\":91,\"title\":\"四季养生要点\"}", MyClassBean.class));
        // Message 2 is the course, the last of the three picks.
        assertEquals("四季养生要点", text(row(doctor, 2), R.id.tv_title));

        // User 1 now opens the chat with 2 and sees the same three cards in the same order.
        ChatActivity patient = chat(1, 2);
        assertEquals("脾胃论浅析", text(row(patient, 0), R.id.tv_title));
        Intent paper = tapCard(patient, 0);
        assertEquals(PaperDetailActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(GainDetailActivity.class.getName(), tapCard(patient, 1).getComponent().getClassName());
        Intent course = tapCard(patient, 2);
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course id arrives as a String extra, "91", although the picked bean held the number
        // 91.
        assertEquals("91", course.getStringExtra("id"));
    }

    @Test
    public void aGoodsCardFromTheGoodsChatOpensTheGoodsPageForTheSeller() throws Exception {
        // User 1 is logged in before the group is created, so user 1 creates it with user 5 as a
        // member.
        ScreenBackend.login("13800000001");
        TIMManager.getInstance().login("1", "sig", null);
        TIMGroupManager.CreateGroupParam group = new TIMGroupManager.CreateGroupParam("Private", "赵强");
        group.setGroupId("GROUP1_Ma_5");
        group.setMembers(Collections.singletonList(new TIMGroupMemberInfo("5")));
        TIMGroupManager.getInstance().createGroup(group, null);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.Group);
        info.setId("GROUP1_Ma_5");
        info.setChatName("赵强");
        // With a goods id set, the chat's header loads and shows that item's name.
        info.setGoodsId("271");
        ChatActivity buyer = chat(1, info);
        TextView name = buyer.findViewById(R.id.name_tv);
        // The name is filled in after the screen opens, so the test polls instead of reading it at
        // once.
        waitFor(() -> "宁夏枸杞 500g".contentEquals(name.getText()));
        // Tapping the goods header sends the goods card as message 0.
        ScreenBackend.tap(buyer.findViewById(R.id.shop_rl));
        assertEquals("宁夏枸杞 500g", text(row(buyer, 0), R.id.tv_title));

        // The same ChatInfo is reused without the goods id, so the seller's chat is opened without
        // the goods header.
        info.setGoodsId(null);
        ChatActivity seller = chat(5, info);
        Intent page = tapCard(seller, 0);
        // The url extra carries goods id 271 from the buyer's card.
        assertEquals("http://h5.shop.example/mall/wholesale?dk=2&id=271", page.getStringExtra("url"));
    }

    @Test
    public void theDoctorHeaderOpensTheDoctorsPagesAndCloses() throws Exception {
        // The backend login comes before the doctor-detail call, which runs under it; chat() logs
        // in again as user 1.
        ScreenBackend.login("13800000001");
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("2");
        info.setChatName("李明");
        info.setTop(true);
        // blockingFirst waits for the API reply, so the doctor detail is already set on the
        // ChatInfo before the chat opens.
        info.setDoctorDetail(ScreenBackend.api().getDoctorDetail(Collections.singletonMap("userid", "2")).blockingFirst().getData());
        ChatActivity chat = chat(1, info);
        assertEquals("李明", ((TextView) chat.findViewById(R.id.tv_doctorname)).getText().toString());
        ScreenBackend.tap(chat.findViewById(R.id.ll_info));
        Intent doctor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        // The doctor page gets the peer's id as an int extra, 2.
        assertEquals(2, doctor.getIntExtra("id", 0));
        ScreenBackend.tap(chat.findViewById(R.id.ll_comment));
        assertEquals("http://h5.app.example/chat/comment?dk=2&userId=2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        ScreenBackend.tap(chat.findViewById(R.id.ll_case));
        assertEquals("http://h5.app.example/centerdt/zhy_al?dk=2&id=2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        ScreenBackend.tap(chat.findViewById(R.id.close_btn));
        // The close button hides the whole doctor header.
        assertEquals(View.GONE, chat.findViewById(R.id.rl_doctor).getVisibility());
    }

    @Test
    public void aRecommendedDoctorAndShopBindThePatientAndOpenTheirPages() throws Exception {
        // User 5 (the consultant) sends a doctor card and a shop card to user 1, as messages 0 and
        // 1.
        ChatActivity consultant = chat(5, 1);
        Gson gson = new Gson();
        pick(consultant, "推荐医生", "doctor_bean", gson.fromJson("{\"doctor\":{\"id\":3,\"name\":\"王芳\"}}", SignDoctorItemBean.class));
        pick(consultant, "推荐店铺", "data", gson.fromJson("{\"supplier_id\":262,\"supplier_name\":\"百草堂\"}", ShopListBean.ListBean.ShopInfoBean.class));

        ChatActivity patient = chat(1, 5);
        assertEquals("王芳", text(row(patient, 0), R.id.tv_title));
        Intent doctor = tapCard(patient, 0);
        assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
        // The doctor page gets id 3 from the doctor inside the picked bean.
        assertEquals(3, doctor.getIntExtra("id", 0));
        Intent shop = tapCard(patient, 1);
        assertEquals("http://h5.app.example/mall/store_detail?id=262&dk=2", shop.getStringExtra("url"));
        // Values are compared through String.valueOf, so a number or a string stored on the server
        // both match. The wait ends only when a signs row links doctor 3 to user 1 and shop 262's
        // signed field reads [1].
        waitFor(() -> ScreenBackend.server.rows("signs").stream().anyMatch(x -> String.valueOf(x.get("doctor_uid")).equals("3") && String.valueOf(x.get("userid")).equals("1"))
                && String.valueOf(ScreenBackend.row("shops", 262).get("signed")).equals("[1]"));
    }

    @Test
    public void aFavouriteSentFromTheChatOpensTheItemOnTheOtherSide() throws Exception {
        ChatActivity sender = chat(1, 2);
        Intent favourites = more(sender, "收藏");
        // The favourites page's url carries the sender's id, 1.
        assertTrue(favourites.getStringExtra("url").startsWith("http://h5.app.example/centermem/wo_shoucang?dk=2&id=1"));
        // The card's title comes from the content's authorId field, and its tap target from aid.
        SendFavourBean item = new Gson().fromJson("{\"type\":\"TUI_PProduct_MoreCell\",\"content\":{\"aid\":\"272\",\"authorId\":\"长白山人参 10g\",\"cimg\":\"\",\"url\":\"\"}}", SendFavourBean.class);
        shadowOf(sender).receiveResult(favourites, Activity.RESULT_OK, new Intent().putExtra("data", item));
        // The expected type label ends with a space, as the row shows it.
        assertEquals("收藏转发 ", text(row(sender, 0), R.id.type));

        ChatActivity receiver = chat(2, 1);
        // The receiver's card shows the authorId text as its title.
        assertEquals("长白山人参 10g", text(row(receiver, 0), R.id.tv_title));
        assertEquals("http://h5.shop.example/mall/auction?dk=2&id=272", tapCard(receiver, 0).getStringExtra("url"));
    }
}
