/*
 * Tests the forum tab of the home screen against the backend that ScreenBackend starts per test,
 * signed in as user 13800000001. openTab builds MainActivity, finds the InfoFragment and selects
 * tab 1, then waits for a given number of topics. It stores main, tab and list in fields for the
 * other helpers. titles reads the adapter's data, and row lays out the list before fetching a
 * row's view, because view holders exist only for laid-out positions. With no extra topics the tab
 * shows the two seeded ones: row 0 is topic 101 and row 1 is topic 102, which belongs to the
 * signed-in user. The tests cover paging, the specialty filter, likes, the item menu (delete,
 * collect, share), "my topics" and the health news screen.
 */
package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.api;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** The forum tab (养生) of the home screen: its pages, filter, likes, a topic's menu, my topics and health news. */
@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {
    /**
     * The three fields are set by openTab and used by titles and row, so every test calls openTab
     * first.
     */
    private MainActivity main;
    private InfoFragment tab;
    private RecyclerView list;

    @Before
    public void signIn() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void stop() {
        ScreenBackend.stop();
    }

    /** Opens the home screen on the forum tab and waits for the topics. */
    private void openTab(int topics) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the fragment's view exists, since its list is looked up inside that view.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoFragment && f.getView() != null));
        tab = (InfoFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InfoFragment).findFirst().get();
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).select();
        list = tab.requireView().findViewById(R.id.rv_item);
        waitFor(() -> titles().size() == topics);
        // Lays the list out once so later row lookups find view holders.
        ScreenBackend.layout(list);
    }

    private List<String> titles() {
        return tab.getListAdapter().getData().stream().map(ForumItemBean::getTitle).collect(Collectors.toList());
    }

    private View row(int position, int id) {
        ScreenBackend.layout(list);
        // The result is null for a position that is not laid out. The layout call just above keeps
        // visible positions available.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theTabPagesTopicsNewestFirst() throws Exception {
        // Four posted topics plus the two seeded ones make six in all. On this tab the first page
        // holds five, so the sixth needs a load-more.
        for (int i = 1; i <= 4; i++) api().postForum(ParamsBuilder.create(3).put("title", "话题" + i).put("content", "内容").put("categories", "|1|").build()).blockingFirst();
        openTab(5);
        assertEquals("健康论坛", ((TextView) main.findViewById(R.id.tv_home_title)).getText().toString());
        // The topic posted last, "话题4", comes first.
        assertEquals("话题4", titles().get(0));
        SmartRefreshLayout refresh = tab.requireView().findViewById(R.id.refreshlayout);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> titles().size() == 6);
        // Index 5, the single item of the second page, is topic 102.
        assertEquals("请教：失眠怎么调理", titles().get(5));
        assertTrue(refresh.isNoMoreData());
    }

    @Test
    public void theSpecialtyFilterNarrowsTheList() throws Exception {
        openTab(2);
        tap(main.findViewById(R.id.img_menu));
        RecyclerView filter = tab.requireView().findViewById(R.id.rv_filter);
        // The filter offers six specialties once its adapter is set, and the list is narrowed by
        // choosing index 1.
        waitFor(() -> filter.getAdapter() != null && filter.getAdapter().getItemCount() == 6);
        ScreenBackend.clickRow(filter, 1); // 外科
        // Filtering by index 1 keeps only topic 101.
        waitFor(() -> titles().equals(List.of("夏季如何祛湿")));
    }

    @Test
    public void aTopicIsLikedAndUnliked() throws Exception {
        openTab(2);
        row(1, R.id.ll_star).performClick();
        // The like count is read again after each tap through row, which re-lays out the list so
        // the updated view is found.
        waitFor(() -> "1".equals(((TextView) row(1, R.id.tv_star)).getText().toString()));
        // Liking topic 102 adds one entry to its thumb_ups, and liking it again removes it.
        assertEquals(1, ((List<?>) ScreenBackend.row("forum", 102).get("thumb_ups")).size());
        row(1, R.id.ll_star).performClick();
        waitFor(() -> "0".equals(((TextView) row(1, R.id.tv_star)).getText().toString()));
        assertTrue(((List<?>) ScreenBackend.row("forum", 102).get("thumb_ups")).isEmpty());
    }

    @Test
    public void myTopicIsDeletedFromItsMenu() throws Exception {
        openTab(2);
        row(0, R.id.more_iv).performClick();
        // The delete item is hidden for topic 101, which is not the user's, and shown for the
        // user's own topic 102.
        assertEquals(View.GONE, tab.getForumItemPop().findViewById(R.id.tv_delete).getVisibility());
        row(1, R.id.more_iv).performClick();
        tab.getForumItemPop().findViewById(R.id.tv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> titles().equals(List.of("夏季如何祛湿")));
        // After deletion the backend no longer has a row for topic 102.
        assertNull(ScreenBackend.row("forum", 102));
    }

    @Test
    public void aTopicIsCollectedInTheApp() throws Exception {
        openTab(2);
        row(0, R.id.more_iv).performClick();
        tab.getForumItemPop().findViewById(R.id.tv_collect).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").contains("wo_shoucang"));
        // Collecting opens an in-app web page, with topic 101's id passed inside the JSON string
        // extra.
        assertTrue(page.getStringExtra("json").contains("\"aid\":\"101\""));
    }

    @Test
    public void aTopicWithoutPicturesIsSharedToWeChat() throws Exception {
        openTab(2);
        row(0, R.id.more_iv).performClick();
        tab.getForumItemPop().findViewById(R.id.tv_share).performClick();
        tab.getSharePopup().findViewById(R.id.share_wechat_friend).performClick();
        // the share stand-in answers that WeChat is not installed
        assertFalse(ShadowLog.getLogsForTag("onError").isEmpty());
    }

    @Test
    public void myTopicsListsMine() throws Exception {
        openTab(2);
        tap(tab.requireView().findViewById(R.id.my_topic));
        // The "my topics" screen is built from the intent the home screen started.
        MyTopicActivityBase mine = Robolectric.buildActivity(MyTopicActivityBase.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("我的话题", ((TextView) mine.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals("张三", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
        // The post count loads asynchronously. With only topic 102 by this user it reads "发帖次数：1".
        waitFor(() -> "发帖次数：1".equals(((TextView) mine.findViewById(R.id.tv_forum_nums)).getText().toString()));
        ScreenBackend.clickRow(mine.findViewById(R.id.rv_item), 0);
        // Clicking the only topic opens its detail with id 102.
        assertEquals(102, shadowOf(mine).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void healthNewsListsArticlesByDate() throws Exception {
        openTab(2);
        tap(tab.requireView().findViewById(R.id.img_healthy));
        HealthyActivityBase news = Robolectric.buildActivity(HealthyActivityBase.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The list view is absent until loading completes, so the wait checks for null before
        // reading the adapter. Two date groups are expected.
        waitFor(() -> news.findViewById(R.id.rv_item) != null && ((RecyclerView) news.findViewById(R.id.rv_item)).getAdapter().getItemCount() == 2);
        RecyclerView days = news.findViewById(R.id.rv_item);
        ScreenBackend.layout(days);
        RecyclerView first = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.healthy_child_list);
        // The first date group holds its own nested list, which must be laid out before its second
        // article is clicked.
        ScreenBackend.layout(first);
        assertEquals(2, first.getAdapter().getItemCount());
        first.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the second article of the first date opens a web page whose url ends with
        // id=152.
        assertTrue(shadowOf(news).getNextStartedActivity().getStringExtra("url").endsWith("id=152"));
    }
}
