/*
 * Holds the page number, page size and load mode for a paged list, and dispatch routes each result
 * to the handler for the current mode: paging appends with a delayed finish, first load appends,
 * and MODE_END replaces the list. The handlers call nextPage when more data remains, so page
 * counts up from 1 across loads until resetPage or setPage moves it.
 */
package com.ralvidex.guohao.paging;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PagingState {

    //第一次加载的模式
    public static final int MODE_FIRST = 1;
    //刷新：从第一页重新加载并替换（loadData 对 3 以外的模式都重置页码）
    public static final int MODE_END = 2;
    //默认分页加载的模式：保留页码，加载下一页并追加
    public static final int MODE_PAGING = 3;
    //当前的页码
    private int page = 1;
    //当前的页大小
    private int pageSize = 10;
    //当前的模式，默认是第一次过来加载为分页加载
    private int mode = MODE_FIRST;

    public void resetPage() {
        this.page = 1;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setModeFirst() {
        this.mode = MODE_FIRST;
    }

    public void setModeEnd() {
        this.mode = MODE_END;
    }

    /**
     * Sets MODE_END, the same value setModeEnd sets; both select FullRefreshLoadHandler in
     * dispatch.
     */
    public void setModeRefresh() {
        this.mode = MODE_END;
    }

    public void nextPage() {
        this.page++;
    }

    public void setModePaging() {
        this.mode = MODE_PAGING;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 不同的模式，不同的处理方式
     */
    public void dispatch(List data, boolean end, SmartRefreshLayout magicalRefresh, BaseRecyclerAdapter adapter) {
        PagingHandler handler = null;
        switch (mode) {
            case MODE_PAGING:
                handler = new DelayedLoadHandler();
                break;
            case MODE_FIRST:
                handler = new SimpleLoadHandler();
                break;
            case MODE_END:
                handler = new FullRefreshLoadHandler();
                break;
        }
        // Only the setters write mode and each sets one of the three constants, so one case always
        // matches and handler is set before this call.
        handler.onResult(data, end, this, magicalRefresh, adapter);
    }

    public String getPageSizeText() {
        return pageSize + "";
    }

    public String getPageText() {
        return page + "";
    }

    public int getMode() {
        return mode;
    }
}
