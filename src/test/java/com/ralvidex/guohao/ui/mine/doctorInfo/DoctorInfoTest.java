/*
 * Drives the doctor-profile screens under Robolectric against ScreenBackend, with the same doctor
 * account logged in for every test. Each test builds DoctorInfoActivity and taps one entry. It
 * then builds the next screen from the Intent that the shadow recorded as started, so navigation
 * is checked through that Intent rather than through a real launch. Lists are read either from
 * adapter data (gains, papers) or from rows that have been laid out (firstRow). Each check on
 * loaded data is passed to ScreenBackend.waitFor as a condition rather than asserted once.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.bean.GainItemBean;
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainActivityBase;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.PostGainActivity;
import com.ralvidex.guohao.ui.im.paper.MyPaperActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperPostActivity;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class DoctorInfoTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void theDoctorsInquiriesInProgressAreListed() throws Exception {
        ScreenBackend.login("13800000002");
        DoctorInfoActivity info = Robolectric.buildActivity(DoctorInfoActivity.class).setup().get();
        ScreenBackend.tap(info.findViewById(R.id.ll_malady));
        MaladyActivity malady = Robolectric.buildActivity(MaladyActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        TabLayout tabs = malady.findViewById(R.id.tab_view);
        // The inquiry screen must have exactly two tabs, and firstRow reads only tab 0.
        assertEquals(2, tabs.getTabCount());
        // firstRow returns "" until the page, its list and a first row all exist, so this
        // condition stays false instead of throwing while data loads.
        ScreenBackend.waitFor(() -> firstRow(malady).equals("长期胃痛求会诊"));
    }

    @Test
    public void theDoctorsPapersAreListedPublishedAndNot() throws Exception {
        ScreenBackend.login("13800000002");
        MyPaperActivity papers = openPapers().get();
        // Each tab holds exactly one title here. Comparing whole lists also proves that neither
        // tab shows the other's paper.
        ScreenBackend.waitFor(() -> papers(papers, 0).equals(Collections.singletonList("脾胃论浅析")) && papers(papers, 1).equals(Collections.singletonList("未完成的论文")));
        // Clicking row 0 of tab 0 must start PaperDetailActivity. Only the class of the started
        // Intent is checked, and that screen is never built.
        ScreenBackend.clickRow(page(papers, 0).findViewById(R.id.rv_item), 0);
        assertEquals(PaperDetailActivity.class.getName(), shadowOf(papers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaperWrittenFromThePapersScreenIsListed() throws Exception {
        ScreenBackend.login("13800000002");
        ActivityController<MyPaperActivity> papers = openPapers();
        ScreenBackend.waitFor(() -> papers(papers.get(), 0).size() == 1);
        ScreenBackend.tap(papers.get().findViewById(R.id.tv_right));
        PaperPostActivity post = Robolectric.buildActivity(PaperPostActivity.class, shadowOf(papers.get()).getNextStartedActivity()).setup().get();
        // Tapping publish on an empty form must be refused with the "请输入标题" toast.
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) post.findViewById(R.id.tv_title)).setText("伤寒论读书笔记");
        ((TextView) post.findViewById(R.id.tv_content)).setText("六经辨证要点。");
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        // A successful post finishes the screen, so the test waits for that before reading the
        // success toast.
        ScreenBackend.waitFor(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Takes the list screen through being left and returned to. The new paper is expected only
        // after this return, listed ahead of the older one.
        papers.pause().stop().restart().start().resume();
        ScreenBackend.waitFor(() -> papers(papers.get(), 0).equals(Arrays.asList("伤寒论读书笔记", "脾胃论浅析")));
    }

    @Test
    public void theDoctorsAchievementsAreListedAndOpen() throws Exception {
        ScreenBackend.login("13800000002");
        GainActivityBase gains = openGains();
        ScreenBackend.waitFor(() -> gains(gains).equals(Collections.singletonList("省级名中医")));
        ScreenBackend.clickRow(gains.findViewById(R.id.rv_item), 0);
        GainDetailActivity detail = Robolectric.buildActivity(GainDetailActivity.class, shadowOf(gains).getNextStartedActivity()).setup().get();
        ScreenBackend.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().toString().equals("省级名中医"));
    }

    @Test
    public void aPostedAchievementIsListedOnReturn() throws Exception {
        ScreenBackend.login("13800000002");
        GainActivityBase gains = openGains();
        ScreenBackend.waitFor(() -> gains(gains).size() == 1);
        ScreenBackend.tap(gains.findViewById(R.id.tv_right));
        Intent request = shadowOf(gains).getNextStartedActivity();
        PostGainActivity post = Robolectric.buildActivity(PostGainActivity.class, request).setup().get();
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        // The empty form is refused first with "最少传一张图片". Once the content is filled, the refusal
        // becomes the title one.
        assertEquals("最少传一张图片", ShadowToast.getTextOfLatestToast());
        ((TextView) post.findViewById(R.id.et_content)).setText("主持完成省级课题。");
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) post.findViewById(R.id.et_title)).setText("  ");
        // The whitespace-only title draws the same "请输入标题" text, so the toast record is cleared.
        // This makes sure the assertion sees a new toast rather than the one from the previous
        // tap.
        ShadowToast.reset();
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) post.findViewById(R.id.et_title)).setText("科研成果奖");
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        ScreenBackend.waitFor(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Hands the post screen's result code back to the list as the answer to the recorded
        // request. The list is then expected to show the new achievement first.
        shadowOf(gains).receiveResult(request, shadowOf(post).getResultCode(), null);
        ScreenBackend.waitFor(() -> gains(gains).equals(Arrays.asList("科研成果奖", "省级名中医")));
    }

    /**
     * Opens the achievements list the way a user would: DoctorInfoActivity, then ll_gain, then
     * GainActivityBase built from the Intent that tap started.
     */
    private static GainActivityBase openGains() {
        DoctorInfoActivity info = Robolectric.buildActivity(DoctorInfoActivity.class).setup().get();
        ScreenBackend.tap(info.findViewById(R.id.ll_gain));
        return Robolectric.buildActivity(GainActivityBase.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<String> gains(GainActivityBase activity) {
        RecyclerView rows = activity.findViewById(R.id.rv_item);
        return ((BaseRecyclerAdapter<GainItemBean, ?>) rows.getAdapter()).getData().stream().map(GainItemBean::getTitle).collect(Collectors.toList());
    }

    /**
     * Returns the controller rather than the activity so that a test can drive the lifecycle
     * afterwards, as aPaperWrittenFromThePapersScreenIsListed does.
     */
    private static ActivityController<MyPaperActivity> openPapers() {
        DoctorInfoActivity info = Robolectric.buildActivity(DoctorInfoActivity.class).setup().get();
        ScreenBackend.tap(info.findViewById(R.id.ll_paper));
        return Robolectric.buildActivity(MyPaperActivity.class, shadowOf(info).getNextStartedActivity()).setup();
    }

    private static View page(MyPaperActivity activity, int tab) {
        // Finds a tab's page by the tag FragmentPagerAdapter gives its fragments,
        // "android:switcher:<pager id>:<position>". Tab 0 is the published list and tab 1 the
        // unpublished one.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_contain + ":" + tab).getView();
    }

    /** The titles a papers tab lists. */
    @SuppressWarnings("unchecked")
    private static List<String> papers(MyPaperActivity activity, int tab) {
        RecyclerView rows = page(activity, tab).findViewById(R.id.rv_item);
        return ((BaseRecyclerAdapter<PaperItemBean, ?>) rows.getAdapter()).getData().stream().map(PaperItemBean::getTitle).collect(Collectors.toList());
    }

    /** The title in the first row of the page shown (the in-progress tab). */
    private static String firstRow(MaladyActivity activity) {
        // Uses the same pager tag scheme, with the pager vp and position 0. A missing view, list,
        // row or title yields "".
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView();
        RecyclerView rows = page == null ? null : page.findViewById(R.id.rv_item);
        TextView title = rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0).findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }
}
