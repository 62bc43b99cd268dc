package com.ralvidex.guohao.paging;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 默认的分页处理
 */
public class SimpleLoadHandler implements PagingHandler{


    @Override
    public void onResult(List data, boolean end, PagingState pagingState, SmartRefreshLayout magicalRefresh, BaseRecyclerAdapter adapter) {
        // A null result returns before touching either the adapter or the refresh layout; the
        // other two handlers still end the load.
        if(data==null){
            return ;
        }
        // Appends, so earlier pages stay in the adapter.
        adapter.addData(data);
        if(end){
            pagingState.nextPage();
            magicalRefresh.setEnableLoadMore(true);
        }else{
            magicalRefresh.finishLoadMoreWithNoMoreData();
        }
    }
}
