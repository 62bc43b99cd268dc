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
        // This runs before the null check, so r(600) happens even when data is null.
        magicalRefresh.r(600);
        if(data==null){
            return ;
        }
        // Appends to the earlier pages. The page advances only when end is true.
        adapter.addData(data);
        if(end){
            pagingState.nextPage();
            magicalRefresh.f0(true);
            magicalRefresh.a(false);
        }else{
            magicalRefresh.t();
        }
    }
}
