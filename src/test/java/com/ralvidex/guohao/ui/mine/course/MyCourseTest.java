package com.ralvidex.guohao.ui.mine.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class MyCourseTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void myCoursesLoadAndANewOneIsPublished() throws Exception {
        ScreenBackend.login("13800000002");
        CourseListActivity entry = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ScreenBackend.tap(entry.findViewById(R.id.doctor_rl));
        ActivityController<MinePostBaseListActivity> list = Robolectric.buildActivity(MinePostBaseListActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
        ViewGroup tabs = list.get().findViewById(R.id.group_button);
        ScreenBackend.tap(tabs.getChildAt(1));
        ScreenBackend.waitFor(() -> title(list.get()).equals("四季养生要点"));

        PostOnlineCourseActivity post = Robolectric.buildActivity(PostOnlineCourseActivity.class).setup().get();
        post.onActivityResult(1, Activity.RESULT_OK, ScreenBackend.picked(post, "cover"));
        ScreenBackend.tap(post.findViewById(R.id.ll_select_1));
        ((TextView) post.findViewById(R.id.et_time)).setText("2027-03-01 20:00:00");
        ((TextView) post.findViewById(R.id.et_title)).setText("春季养肝");
        ((TextView) post.findViewById(R.id.et_intro)).setText("春季饮食起居");
        ((TextView) post.findViewById(R.id.et_content)).setText("少酸多甘，早睡早起。");
        ScreenBackend.tap(post.findViewById(R.id.tv_submit));
        ScreenBackend.waitFor(post::isFinishing);
        Map<String, Object> course = ScreenBackend.server.rows("courses").stream().filter(c -> "春季养肝".equals(c.get("title"))).findFirst().get();
        assertEquals("春季饮食起居", course.get("intro"));

        list.pause().stop().restart().start().resume();
        ScreenBackend.waitFor(() -> title(list.get()).equals("四季养生要点"));
        ScreenBackend.tap(tabs.getChildAt(0));
        ScreenBackend.waitFor(() -> title(list.get()).equals("春季养肝"));
    }

    /** The title of the only row shown (the list is swapped out while it first loads). */
    private static String title(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.rv_item);
        TextView title = rows == null || rows.getChildCount() != 1 ? null : rows.getChildAt(0).findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }
}
