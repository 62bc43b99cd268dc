package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** On a forum post, a reply to a comment is added, shown under it, and deleted again by its author. */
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumHealthDetailActivity.class).putExtra("id", 102);
        ForumHealthDetailActivity activity = Robolectric.buildActivity(ForumHealthDetailActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.rv_comment);
        waitFor(() -> comments.getChildCount() == 1);

        comments.getChildAt(0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.et_comment)).setText("每晚泡脚有效");
        popup.findViewById(R.id.tv_send).performClick();
        waitFor(() -> children(comments).getChildCount() == 2);
        assertTrue(server.rows("forum_replies").stream().anyMatch(r -> "每晚泡脚有效".equals(r.get("content"))));

        mine(children(comments)).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> children(comments).getChildCount() == 1);
        assertTrue(server.rows("forum_replies").stream().noneMatch(r -> "每晚泡脚有效".equals(r.get("content"))));
    }

    /** The shown reply whose text is the one added. */
    private static View mine(RecyclerView children) {
        for (int i = 0; i < children.getChildCount(); i++) {
            TextView text = children.getChildAt(i).findViewById(R.id.tv_child_text);
            if ("每晚泡脚有效".equals(text.getText().toString())) return children.getChildAt(i);
        }
        throw new AssertionError("reply not shown");
    }

    private static RecyclerView children(RecyclerView comments) {
        return comments.getChildAt(0).findViewById(R.id.rv_child);
    }
}
