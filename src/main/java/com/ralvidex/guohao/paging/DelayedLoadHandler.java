/*
 * PagingHandler used for load-more results: it appends the page to the adapter and then either
 * opens the next page or marks the list finished.
 */
package com.ralvidex.guohao.paging;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 延迟加载的方案
 */
public class DelayedLoadHandler implements PagingHandler{

    @Override
    public void onResult(List data, boolean end, PagingState pagingState, SmartRefreshLayout magicalRefresh, BaseRecyclerAdapter adapter) {
        // This runs before the null check, so finishLoadMore(600) happens even when data is null.
        magicalRefresh.finishLoadMore(600);
        if(data==null){
            return ;
        }
        adapter.addData(data);
        // Here end being true means more pages remain: the page number advances and load-more
        // stays on; false ends loading for good.
        if(end){
            pagingState.nextPage();
            magicalRefresh.setEnableLoadMore(true);
            magicalRefresh.setNoMoreData(false);
        }else{
            magicalRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
