/*
 * Tests a forum topic's detail screen against the backend that ScreenBackend starts per test,
 * signed in as user 13800000001. The helper open builds ForumHealthDetailActivity for a topic id
 * with list position 1. It then waits until the comment list has laid out the expected number of
 * comment views. The tests drive the comment popup, the nested reply list of the first comment and
 * the share popup. They check the rows left in forum_replies, the intents started and the result
 * sent back on leaving. Topic 102 is seeded with one comment that has one reply; topic 101 starts
 * with none.
 */
package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.ChatCardsTest;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitCircleActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A forum topic: shown with its comments, commented, replied to and shared, its attachment opened. */
@RunWith(RobolectricTestRunner.class)
public class ForumCommentTest {
    @Before
    public void signIn() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void stop() {
        ScreenBackend.stop();
    }

    @Test
    public void aReplyIsAddedAndDeleted() throws Exception {
        // Built without the "position" extra that open adds, since this test does not check the
        // result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumHealthDetailActivity.class).putExtra("id", 102);
        ForumHealthDetailActivity activity = Robolectric.buildActivity(ForumHealthDetailActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.rv_comment);
        // Counts laid-out child views, so one comment row must actually be on screen before it is
        // clicked.
        waitFor(() -> comments.getChildCount() == 1);

        // Clicking a comment opens the reply popup, which is taken as the latest shown dialog.
        comments.getChildAt(0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("每晚泡脚有效");
        popup.findViewById(R.id.tv_send).performClick();
        // The first comment's nested list grows from its one seeded reply to two once the reply is
        // stored.
        waitFor(() -> children(comments).getChildCount() == 2);
        assertTrue(server.rows("forum_replies").stream().anyMatch(r -> "每晚泡脚有效".equals(r.get("content"))));

        // Long-clicking the added reply brings up an alert whose positive button confirms the
        // deletion.
        mine(children(comments)).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> children(comments).getChildCount() == 1);
        assertTrue(server.rows("forum_replies").stream().noneMatch(r -> "每晚泡脚有效".equals(r.get("content"))));
    }

    private static ForumHealthDetailActivity open(int id, int comments) throws Exception {
        // Position 1 is passed through so that leaving the screen can report it back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumHealthDetailActivity.class).putExtra("position", 1).putExtra("id", id);
        ForumHealthDetailActivity activity = Robolectric.buildActivity(ForumHealthDetailActivity.class, intent).setup().get();
        // Counts laid-out child views rather than adapter items, so the comments must be both
        // loaded and laid out.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_comment)).getChildCount() == comments);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aTopicShowsAndBackReportsItsCounts() throws Exception {
        ForumHealthDetailActivity activity = open(102, 1);
        assertEquals("请教：失眠怎么调理", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("张三", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("最近总是睡不好，有什么好办法？", text(activity.getWindow().getDecorView(), R.id.tv_desc));
        RecyclerView comments = activity.findViewById(R.id.rv_comment);
        assertEquals("睡前可用温水泡脚，少看手机。", text(comments.getChildAt(0), R.id.tv_content));
        // The seeded reply sits in the first comment's nested list, not in the top-level comment
        // list.
        assertEquals("谢谢李医生！", text(children(comments).getChildAt(0), R.id.tv_child_text));
        // Pressing back sets RESULT_OK with the position it was opened with and the current
        // comment count.
        activity.onBackPressed();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("position", 0));
        // The count shown on screen and the "commonReply" extra must agree. The default -1 makes a
        // missing extra fail the comparison.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_comment), "" + shadowOf(activity).getResultIntent().getIntExtra("commonReply", -1));
    }

    @Test
    public void aCommentIsAddedAndAnEmptyOneRefused() throws Exception {
        ForumHealthDetailActivity activity = open(101, 0);
        ScreenBackend.tap(activity.findViewById(R.id.fl_comment));
        Dialog popup = ShadowDialog.getLatestDialog();
        // Sending with an empty field must only show the prompt toast and post nothing.
        popup.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_comment)).setText("薏米要炒过");
        popup.findViewById(R.id.tv_send).performClick();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_comment)).getChildCount() == 1);
        // Topic 101 started with zero comments, so one stored comment makes the shown count "1".
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.tv_comment));
        assertTrue(server.rows("forum_replies").stream().anyMatch(r -> "薏米要炒过".equals(r.get("content"))));
    }

    @Test
    public void aTopicIsSharedToTheForumInTheApp() throws Exception {
        ForumHealthDetailActivity activity = open(102, 1);
        activity.findViewById(R.id.ig_right).performClick();
        // The share popup is a field of the activity, and it exists only after the title-bar
        // button has been clicked.
        activity.sharePopup.findViewById(R.id.share_forum).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").contains("tribune/sendPost"));
        // The in-app forum page receives the topic id inside a JSON string extra, written as the
        // string "102".
        assertTrue(page.getStringExtra("json").contains("\"aid\":\"102\""));
    }

    @Test
    public void aTopicIsSentToAFriendAsACardThatOpensIt() throws Exception {
        // Sets up a chat with user 2 first, so the conversation picker has the one chat waited for
        // below.
        HealthCircleTest.aChatWithUser2();
        ForumHealthDetailActivity activity = open(102, 1);
        activity.findViewById(R.id.ig_right).performClick();
        activity.sharePopup.findViewById(R.id.share_friend).performClick();
        TransmitCircleActivity pick = Robolectric.buildActivity(TransmitCircleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView chats = pick.findViewById(R.id.rv_item);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        ScreenBackend.clickRow(chats, 0);
        // Clicking the conversation sends the card at once, without a further confirm step.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        ChatActivity chat = ChatCardsTest.chat(2, 1);
        RecyclerView messages = chat.findViewById(R.id.chat_message_layout);
        waitFor(() -> messages.getAdapter().getItemCount() > 1);
        // The shared card is read at the item count minus two rather than at the last position.
        // With 3 items, for example, that is position 1.
        int last = messages.getAdapter().getItemCount() - 2;
        assertEquals("请教：失眠怎么调理", ChatCardsTest.text(ChatCardsTest.row(chat, last), R.id.tv_title));
        // Tapping the card must open the topic it came from, carrying id 102.
        assertEquals(102, ChatCardsTest.tapCard(chat, last).getIntExtra("id", 0));
    }

    @Test
    public void anAttachedCourseOpens() throws Exception {
        // A topic pointing to course 93 is created through the API before the screen opens, so its
        // attachment is a course card.
        ScreenBackend.api().PostShare(ParamsBuilder.create(5).put("forward_type", 2).put("title", "推荐课程").put("content", "值得一看")
                .put("src_type", "TUI_Lecture_MoreCell").put("src_id", "93").build()).blockingFirst();
        // Takes the first row of the forum table as the new topic. The title wait below confirms
        // the right topic was opened.
        ForumHealthDetailActivity activity = open(((Number) server.rows("forum").get(0).get("id")).intValue(), 0);
        waitFor(() -> "推荐课程".equals(text(activity.getWindow().getDecorView(), R.id.tv_title)));
        activity.findViewById(R.id.urlBody).performClick();
        // The attachment opens ClassDetailActivity with the course id passed as a string.
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("93", course.getStringExtra("id"));
    }

    /** The shown reply whose text is the one added. */
    private static View mine(RecyclerView children) {
        // Searches by text instead of position, because where the new reply lands among the
        // existing ones is not fixed.
        for (int i = 0; i < children.getChildCount(); i++) {
            TextView text = children.getChildAt(i).findViewById(R.id.tv_child_text);
            if ("每晚泡脚有效".equals(text.getText().toString())) return children.getChildAt(i);
        }
        throw new AssertionError("reply not shown");
    }

    private static RecyclerView children(RecyclerView comments) {
        // Assumes the first comment row is laid out. Callers only use it after a wait on the
        // comment list.
        return comments.getChildAt(0).findViewById(R.id.rv_child);
    }
}
