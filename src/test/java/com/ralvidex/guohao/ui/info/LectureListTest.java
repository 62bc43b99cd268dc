/*
 * Every test starts from the lecture screen showing all three lectures, loaded after sign-in and
 * the defines. titles() reads the adapter's data, so the waits compare the bound data rather than
 * the visible rows. tab() selects a tab by index, and each selection reloads the list, which is
 * why every check waits instead of asserting at once.
 */
package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.CourseBean;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** 中医讲堂: the lectures by type, by price and by category, and sharing the list. */
@RunWith(RobolectricTestRunner.class)
public class LectureListTest {
    private ChinessMedicineClassActivity lectures;

    @Before
    public void signIn() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        // The defines are fetched before the screen is built, because the category list clicked in
        // the price test is filled from them.
        ScreenBackend.defines();
        lectures = Robolectric.buildActivity(ChinessMedicineClassActivity.class).setup().get();
        waitFor(() -> titles().size() == 3);
    }

    @After
    public void stop() {
        ScreenBackend.stop();
    }

    @SuppressWarnings("unchecked")
    private List<String> titles() {
        RecyclerView list = lectures.findViewById(R.id.rv_consultant);
        // The unchecked cast assumes the adapter holds CourseBean.ItemsBean, and a different
        // adapter would fail on getTitle.
        return ((BaseRecyclerAdapter<CourseBean.ItemsBean, ?>) list.getAdapter()).getData().stream().map(CourseBean.ItemsBean::getTitle).collect(Collectors.toList());
    }

    private void tab(int position) {
        ((TabLayout) lectures.findViewById(R.id.tab_view)).getTabAt(position).select();
    }

    @Test
    public void eachTabListsItsType() throws Exception {
        // Tabs 1 and 3 each list a single lecture of their type, and tab 0 lists all three again.
        tab(1);
        waitFor(() -> titles().equals(List.of("颈椎病的针灸治疗（直播）")));
        tab(3);
        waitFor(() -> titles().equals(List.of("常用中药识别")));
        tab(0);
        waitFor(() -> titles().size() == 3);
    }

    @Test
    public void thePriceTabSortsAllAndACategoryFilters() throws Exception {
        tab(4);
        waitFor(() -> titles().equals(List.of("常用中药识别", "颈椎病的针灸治疗（直播）", "四季养生要点")));
        // Selecting the price tab a second time reverses the order of the first selection.
        tab(4);
        waitFor(() -> titles().equals(List.of("四季养生要点", "颈椎病的针灸治疗（直播）", "常用中药识别")));
        // Clicking this category narrows the sorted list to its one lecture.
        ScreenBackend.clickRow(lectures.findViewById(R.id.rv_fields), 4); // 针灸
        waitFor(() -> titles().equals(List.of("颈椎病的针灸治疗（直播）")));
    }

    @Test
    public void theListIsShared() throws Exception {
        ScreenBackend.tap(lectures.findViewById(R.id.share_circle));
        // sharePopup is read directly from the activity once the tap has opened it.
        lectures.sharePopup.findViewById(R.id.share_forum).performClick();
        Intent page = shadowOf(lectures).getNextStartedActivity();
        // The forum share starts a page whose url extra names the post endpoint and whose json
        // extra carries the list cell type.
        assertTrue(page.getStringExtra("url").contains("tribune/sendPost"));
        assertTrue(page.getStringExtra("json").contains("TUI_Lecture_list_MoreCell"));

        ScreenBackend.tap(lectures.findViewById(R.id.share_circle));
        lectures.sharePopup.findViewById(R.id.share_wechat_circle).performClick();
        // the list has no picture: the default one goes, and the share stand-in answers that WeChat is not installed
        assertFalse(ShadowLog.getLogsForTag("onError").isEmpty());
    }
}
