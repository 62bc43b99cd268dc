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
        // With a null list the adapter is left untouched and only t() runs.
        if(list==null){
            magicalRefresh.t();
            return ;
        }
        adapter.setData(list);
        if(end){
            pagingState.nextPage();
            magicalRefresh.f0(true);
            magicalRefresh.R(300);
        }else{
            magicalRefresh.t();
        }
    }
}
