/*
 * Checks the forum list's paging against the backend that ScreenBackend starts per test, signed in
 * as user 13800000001. The one test posts ten topics through the API on top of the two seeded
 * ones, then opens the list screen. It checks that the first page holds ten topics, newest first.
 * A load-more then appends the remaining two and marks the list as having no more data.
 */
package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.api;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ForumItemBean;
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

/** The forum list shows the newest page of topics and pulls up to the next page until none is left. */
@RunWith(RobolectricTestRunner.class)
public class ForumListTest {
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
    public void theListLoadsAndPages() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Ten new topics fill exactly one page, so the two seeded topics must come from the
            // second page.
            api().postForum(ParamsBuilder.create(3).put("title", "话题" + i).put("content", "内容").put("categories", "|1|").build()).blockingFirst();
        }
        ForumHealthActivityBase activity = Robolectric.buildActivity(ForumHealthActivityBase.class).setup().get();
        // the list shows once the first page is in (a loading view stands in for it until then)
        waitFor(() -> activity.findViewById(R.id.rv_item) != null);
        RecyclerView list = activity.findViewById(R.id.rv_item);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        // The data list is read from the adapter rather than from laid-out rows, so off-screen
        // items count too.
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        // Newest first: the last topic posted, "话题10", heads the first page.
        assertEquals("话题10", ((ForumItemBean) adapter.getData().get(0)).getTitle());

        // autoLoadMore returns true when it starts loading the next page.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> adapter.getData().size() == 12);
        // Worked value: 10 posted plus 2 seeded gives 12 items. Index 10, the first item of the
        // second page, is the seeded "夏季如何祛湿".
        assertEquals("夏季如何祛湿", ((ForumItemBean) adapter.getData().get(10)).getTitle());
        assertTrue(refresh.isNoMoreData());
    }
}
