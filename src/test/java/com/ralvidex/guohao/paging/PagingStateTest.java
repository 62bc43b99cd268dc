package com.ralvidex.guohao.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A paged list wired as the list screens wire it: pull down sets the refresh mode, pull up the
 * paging mode, and each load resets the page except when paging; a server of 3 pages answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingStateTest {
    private final PagingState pager = new PagingState();
    private final SmartRefreshLayout refreshLayout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
    private final List<String> requestedPages = new ArrayList<>();
    private final BaseRecyclerAdapter<String, BaseViewHolder> adapter = new BaseRecyclerAdapter<String, BaseViewHolder>(0, null) {
        @Override
        protected void convert(BaseViewHolder holder, String item) {
        }
    };

    private void loadData() {
        if (pager.getMode() != 3) {
            pager.resetPage();
            refreshLayout.setEnableLoadMore(false);
        }
        int page = Integer.parseInt(pager.getPageText());
        requestedPages.add(pager.getPageText());
        pager.dispatch(new ArrayList<>(Arrays.asList("p" + page + "a", "p" + page + "b")), page < 3, refreshLayout, adapter);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void refreshRestartsAtPageOneLoadMoreAppendsTheNextAndTheLastPageStops() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pager.setModeRefresh();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                pager.setModePaging();
                loadData();
            }
        });
        pager.setModeFirst();
        loadData();
        assertTrue(refreshLayout.autoLoadMore());
        assertEquals(Arrays.asList("p1a", "p1b", "p2a", "p2b"), adapter.getData());

        assertTrue(refreshLayout.autoRefresh());
        assertEquals(Arrays.asList("p1a", "p1b"), adapter.getData());

        assertTrue(refreshLayout.autoLoadMore());
        assertTrue(refreshLayout.autoLoadMore());
        assertEquals(6, adapter.getData().size());
        assertFalse(refreshLayout.autoLoadMore());
        assertEquals(Arrays.asList("1", "2", "1", "2", "3"), requestedPages);
    }
}
