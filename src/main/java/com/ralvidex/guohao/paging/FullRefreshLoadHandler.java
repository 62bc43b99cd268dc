package com.ralvidex.guohao.paging;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Used for MODE_END. It replaces the adapter contents with setData instead of appending to them.
 */
public class FullRefreshLoadHandler implements PagingHandler{

    @Override
    public void onResult(List list, boolean end, PagingState pagingState, SmartRefreshLayout magicalRefresh, BaseRecyclerAdapter adapter) {
        // The refresh ends whatever the result, as DelayedLoadHandler ends the load.
        magicalRefresh.finishRefresh(300);
        // With a null list the adapter is left untouched.
        if(list==null){
            magicalRefresh.finishLoadMoreWithNoMoreData();
            return ;
        }
        adapter.setData(list);
        if(end){
            pagingState.nextPage();
            magicalRefresh.setEnableLoadMore(true);
        }else{
            magicalRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
