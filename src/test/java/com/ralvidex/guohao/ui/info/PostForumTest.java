/*
 * Posts forum topics through PostForumActivity and checks the row that the server stores in its
 * forum table. Both tests load the defines first, fill the title and text, pick a category by its
 * list position, tap tv_right and wait for the screen to finish before reading row 0.
 */
package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.defines;
import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Writing a topic with a title, text, one category (and photos picked before) and tapping 发布 creates it on the server. */
@RunWith(RobolectricTestRunner.class)
public class PostForumTest {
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
    public void aTopicIsPosted() throws Exception {
        // the categories come from the defines that the main screen caches
        defines();
        PostForumActivity activity = Robolectric.buildActivity(PostForumActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText("艾灸心得");
        ((EditText) activity.findViewById(R.id.et_content)).setText("每周两次，坚持一个月。");
        RecyclerView categories = activity.findViewById(R.id.rl_categories);
        // Clicking the second laid-out category row stores category 2 on the topic, as the
        // assertion below expects.
        categories.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_right).performClick();
        // The screen finishing marks that the post call has returned, so the server row can be
        // read.
        waitFor(activity::isFinishing);

        Map<String, Object> topic = server.rows("forum").get(0);
        assertEquals("艾灸心得", topic.get("title"));
        assertEquals("每周两次，坚持一个月。", topic.get("content"));
        assertEquals("2", String.valueOf(((java.util.List<?>) topic.get("categories")).get(0)));
        // userid 1 is the id of the user who signed in with 13800000001.
        assertEquals(1, ((Number) topic.get("userid")).intValue());
    }

    @Test
    public void aTopicIsPostedWithPhotosPickedBefore() throws Exception {
        defines();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // picked yields an intent whose selectItems holds one picked photo path, and
        // startWithPhotos hands that path on in image-post mode.
        PostForumActivity.startWithPhotos(host, PostForumActivity.MODE_IMAGE_POST, ScreenBackend.picked(host, "herb").getStringArrayListExtra("selectItems"));
        PostForumActivity activity = Robolectric.buildActivity(PostForumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // pic_list already shows the one photo before anything is typed.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.pic_list)).getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_title)).setText("药材照片");
        ((EditText) activity.findViewById(R.id.et_content)).setText("新采的黄芪。");
        ((RecyclerView) activity.findViewById(R.id.rl_categories)).getChildAt(0).performClick();
        activity.findViewById(R.id.tv_right).performClick();
        waitFor(activity::isFinishing);
        // One stored image matches the single photo handed in.
        assertEquals(1, ((java.util.List<?>) server.rows("forum").get(0).get("images")).size());
    }
}
