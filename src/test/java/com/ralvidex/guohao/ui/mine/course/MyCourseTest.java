/*
 * Robolectric tests of the My Courses screens: lists of posted and joined courses by type tab,
 * publishing and editing a course, and the sign-up list, which can start a live stream. Each test
 * starts a fresh ScreenBackend, logs in as a seeded account and goes from CourseListActivity to
 * each next screen by building it from the intent the previous screen started. The title helpers
 * read the single row a RecyclerView shows. They return an empty string while the list holds any
 * other number of rows, so waitFor keeps polling until exactly the expected course is listed.
 * Results are checked on screen and in the backend's courses rows.
 */
package com.ralvidex.guohao.ui.mine.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;

import java.util.Arrays;
import java.util.List;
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
        // doctor_rl leads to the list of courses this account has posted.
        ScreenBackend.tap(entry.findViewById(R.id.doctor_rl));
        ActivityController<MinePostBaseListActivity> list = Robolectric.buildActivity(MinePostBaseListActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
        ViewGroup tabs = list.get().findViewById(R.id.group_button);
        // The tab at index 1 is expected to list only 四季养生要点.
        ScreenBackend.tap(tabs.getChildAt(1));
        ScreenBackend.waitFor(() -> title(list.get()).equals("四季养生要点"));

        PostOnlineCourseActivity post = Robolectric.buildActivity(PostOnlineCourseActivity.class).setup().get();
        // Request code 1 receives a picked cover image directly, without opening a picker.
        post.onActivityResult(1, Activity.RESULT_OK, ScreenBackend.picked(post, "cover"));
        ScreenBackend.tap(post.findViewById(R.id.ll_select_1));
        ((TextView) post.findViewById(R.id.et_time)).setText("2027-03-01 20:00:00");
        ((TextView) post.findViewById(R.id.et_title)).setText("春季养肝");
        ((TextView) post.findViewById(R.id.et_intro)).setText("春季饮食起居");
        ((TextView) post.findViewById(R.id.et_content)).setText("少酸多甘，早睡早起。");
        ScreenBackend.tap(post.findViewById(R.id.tv_submit));
        ScreenBackend.waitFor(post::isFinishing);
        // The new course is found by its title rather than by position, because the table also
        // holds seeded courses.
        Map<String, Object> course = ScreenBackend.server.rows("courses").stream().filter(c -> "春季养肝".equals(c.get("title"))).findFirst().get();
        assertEquals("春季饮食起居", course.get("intro"));

        // Cycling the list through pause, stop, restart and resume checks that it reloads on
        // return; tab 1 must still show only its one course.
        list.pause().stop().restart().start().resume();
        ScreenBackend.waitFor(() -> title(list.get()).equals("四季养生要点"));
        // Switching back to tab 0 must now show the newly published course as its only row.
        ScreenBackend.tap(tabs.getChildAt(0));
        ScreenBackend.waitFor(() -> title(list.get()).equals("春季养肝"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coursesIJoinedAreListedByType() throws Exception {
        ((List<Object>) ScreenBackend.row("courses", 92).get("signups")).add(6);
        ((List<Object>) ScreenBackend.row("courses", 93).get("signups")).add(6);
        // Id 6 was added to the signups of courses 92 and 93 above, to match the account logged in
        // here, so that it has joined both.
        ScreenBackend.login("13800000006");
        CourseListActivity entry = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ScreenBackend.tap(entry.findViewById(R.id.member_rl));
        MemberCourseActivityBase joined = Robolectric.buildActivity(MemberCourseActivityBase.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        // The first tab is expected to list only the live course, and the tab at index 2 only
        // 常用中药识别.
        ScreenBackend.waitFor(() -> title(joined).equals("颈椎病的针灸治疗（直播）"));
        ScreenBackend.tap(((ViewGroup) joined.findViewById(R.id.group_button)).getChildAt(2));
        ScreenBackend.waitFor(() -> title(joined).equals("常用中药识别"));
        ScreenBackend.clickRow(joined.findViewById(R.id.rv_item), 0);
        Intent detail = shadowOf(joined).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the joined course starts ClassDetailActivity with the course id passed as the
        // string 92.
        assertEquals("92", detail.getStringExtra("id"));
    }

    @Test
    public void aPostedCourseShowsWhoSignedUp() throws Exception {
        ScreenBackend.login("13800000002");
        SignUpDetailActivityBase signUps = openSignUps(1, "四季养生要点");
        // tv_count shows the number of sign-ups, one for this course.
        assertEquals("1", ((TextView) signUps.findViewById(R.id.tv_count)).getText().toString());
        ScreenBackend.waitFor(() -> title(signUps, R.id.nameTv).equals("刘洋"));
        // ll_live stays hidden for a course that is not live; the next test checks that it shows
        // for a live one.
        assertEquals(View.GONE, signUps.findViewById(R.id.ll_live).getVisibility());
    }

    @Test
    public void aLiveCourseStartsFromItsSignUps() throws Exception {
        // This account owns the live course that is listed on tab 0.
        ScreenBackend.login("13800000003");
        SignUpDetailActivityBase signUps = openSignUps(0, "颈椎病的针灸治疗（直播）");
        assertEquals(View.VISIBLE, signUps.findViewById(R.id.ll_live).getVisibility());
        ScreenBackend.tap(signUps.findViewById(R.id.start_live));
        ScreenBackend.waitFor(() -> shadowOf(signUps).peekNextStartedActivity() != null);
        Intent live = shadowOf(signUps).getNextStartedActivity();
        assertEquals(StartLiveActivity.class.getName(), live.getComponent().getClassName());
        // Starting the stream passes a push url that ends in the course's id, 93, and it sets the
        // course's live flag in the backend.
        assertEquals("rtmp://127.0.0.1/live/live-93", live.getStringExtra("push"));
        assertEquals(true, ScreenBackend.row("courses", 93).get("live"));
    }

    @Test
    public void editingATextCourseShowsItsTextAndCategoriesAndKeepsThem() throws Exception {
        ScreenBackend.login("13800000002");
        ScreenBackend.defines();
        SignUpDetailActivityBase signUps = openSignUps(2, "常用中药识别");
        // tv_right on the sign-ups screen opens the editor for this course, built from the intent
        // it starts.
        ScreenBackend.tap(signUps.findViewById(R.id.tv_right));
        PostOnlineCourseActivity edit = Robolectric.buildActivity(PostOnlineCourseActivity.class, shadowOf(signUps).getNextStartedActivity()).setup().get();
        TextView text = edit.findViewById(R.id.et_content);
        // The editor fills in the course text after opening, so the test waits for it before
        // checking anything else.
        ScreenBackend.waitFor(() -> text.getText().toString().equals("黄芪：补气升阳……"));
        RecyclerView categories = edit.findViewById(R.id.rl_categories);
        // The RecyclerView has no child rows until it is laid out, so this comes before
        // getChildAt.
        ScreenBackend.layout(categories);
        // The first category row must be ticked, because the course already belongs to that
        // category.
        assertEquals(true, ((CheckBox) categories.getChildAt(0).findViewById(R.id.cb_sel)).isChecked());
        ((TextView) edit.findViewById(R.id.et_title)).setText("常用中药识别（修订）");
        ScreenBackend.tap(edit.findViewById(R.id.tv_submit));
        ScreenBackend.waitFor(edit::isFinishing);
        Map<String, Object> course = ScreenBackend.row("courses", 92);
        // Only the title was changed; the text and the categories 1 and 3 must come through the
        // save unchanged.
        assertEquals("常用中药识别（修订）", course.get("title"));
        assertEquals("黄芪：补气升阳……", ((Map<?, ?>) course.get("content")).get("text"));
        assertEquals(Arrays.asList("1", "3"), course.get("categories"));
    }

    /** 我发布的课程 on a type tab, then the sign-ups of its only course. */
    private static SignUpDetailActivityBase openSignUps(int tab, String course) throws Exception {
        CourseListActivity entry = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ScreenBackend.tap(entry.findViewById(R.id.doctor_rl));
        MinePostBaseListActivity list = Robolectric.buildActivity(MinePostBaseListActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        // the first tab is shown at once; tapping it again while it loads would load it twice
        if (tab > 0) ScreenBackend.tap(((ViewGroup) list.findViewById(R.id.group_button)).getChildAt(tab));
        // Waiting for exactly this one title also waits out the tab's first load.
        ScreenBackend.waitFor(() -> title(list).equals(course));
        ScreenBackend.clickRow(list.findViewById(R.id.rv_item), 0);
        // Clicking the first row starts the sign-ups screen, which is then built from that intent.
        return Robolectric.buildActivity(SignUpDetailActivityBase.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String title(Activity activity) {
        return title(activity, R.id.tv_title);
    }

    /** The title of the only row shown (the list is swapped out while it first loads). */
    private static String title(Activity activity, int id) {
        RecyclerView rows = activity.findViewById(R.id.rv_item);
        // Any child count other than one gives null, and so an empty string.
        TextView title = rows == null || rows.getChildCount() != 1 ? null : rows.getChildAt(0).findViewById(id);
        return title == null ? "" : title.getText().toString();
    }
}
