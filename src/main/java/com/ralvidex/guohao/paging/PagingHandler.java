/*
 * Strategy that PagingState.dispatch picks by mode to apply one page of results to the adapter,
 * the layout and the page counter.
 */
package com.ralvidex.guohao.paging;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

public interface PagingHandler {

    void onResult(List list, boolean end, PagingState pagingState, SmartRefreshLayout magicalRefresh, BaseRecyclerAdapter adapter);
}
