/*
 * Loads a paged list from an Observable supplied by a subclass into a RecyclerView inside a
 * SmartRefreshLayout. initData sets up the title bar, the refresh layout and then the list, and
 * initViews starts the first load. Pull-to-refresh and load-more set the shared PagingState mode
 * and call loadData again. Each response goes to pager.dispatch with the refresh layout and
 * adapter, and its total is posted on the EventBus. Loading and error display follow the pager
 * mode: only mode 1 uses the base loading and error handling, while other modes finish the refresh
 * layout and show a toast.
 */
package com.ralvidex.guohao.base.scene;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.eventbus.onListDataEvent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.status.OnRetryListener;
import com.ralvidex.guohao.view.status.StatusLayoutManager;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 带刷新加载更多的列表界面
 */
public abstract class BaseListActivity<E> extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<E, BaseViewHolder> adapter;
    /**
     * Shared paging state read by loadData, the loading hooks and onRequestError; it is created
     * with the activity, so it exists before any callback runs.
     */
    private PagingState pager = new PagingState();

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // The layout must contain a RecyclerView with id rv_item; failing here gives a clear
        // message instead of a later null dereference.
        recyclerView = findViewById(R.id.rv_item);
        if (recyclerView == null) {
            throw new NullPointerException("请检查布局中RecyclerView的id是否为R.id.rv_item");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Runs after the linear layout manager is set and before the adapter is attached, so
        // subclasses can add decorations or swap the layout manager.
        onRecyclerViewCreated(recyclerView);
        adapter = createListAdapter();
        if (adapter == null) {
            throw new NullPointerException("请检查createListAdapter()方法是否返回Adapter");
        }
        // Uses refreshLayout, so initRefreshLayout has to run first, as initData arranges.
        adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, refreshLayout);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshlayout);
        if (refreshLayout == null) {
            throw new NullPointerException("请检查布局中SmartRefreshLayout的id是否为R.id.refreshlayout");
        }
        // Each callback switches the pager's mode before reloading.
        // loadData reads the mode to decide whether to reset the page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pager.setModeRefresh();
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pager.setModePaging();
                loadData();
            }
        });
    }

    @Override
    public void showLoading() {
        // Only mode 1 shows the base loading indicator; refresh and load-more requests show none
        // from here.
        if (pager.getMode() == 1) {
            super.showLoading();
        }
    }

    @Override
    public StatusLayoutManager createStatusLayoutManager() {
        // Built on the refresh layout; BaseActivity calls this before initData.
        StatusLayoutManager manager = new StatusLayoutManager.Builder(findViewById(R.id.refreshlayout))
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View retryView) {
                        // Retry goes through initViews, which puts the pager back in first mode
                        // and reloads, so the base loading and error views apply again.
                        BaseListActivity.this.initViews(null);
                    }
                })
                .build();
        return manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // First mode makes loadData reset the page and route loading and errors through the base
        // display.
        pager.setModeFirst();
        loadData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: the refresh layout must exist before initRecyclerView attaches the empty
        // view to it.
        initTitleBar();
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * 请求失败时的回调
     * 若是重写本方法 注意要处理refreshLayout和分页状态的关系
     */
    @Override
    public void onRequestError(String msg) {
        // This undoes the setEnableLoadMore(false) from loadData, whatever the mode.
        refreshLayout.setEnableLoadMore(true);
        if (pager.getMode() == 1) {
            super.onRequestError(msg);
        } else if (pager.getMode() == 2) {
            // Mode 2 (refresh) closes the refresh. Every other mode closes the load more.
            refreshLayout.finishRefresh(false);
            showToast(msg);
        } else {
            refreshLayout.finishLoadMore(false);
            showToast(msg);
        }
    }

    /**
     * baseCount is the number of parameters the caller will add; create gets baseCount + 2 to
     * include page and page_size, e.g. 3 caller parameters give 5.
     */
    protected ParamsBuilder.Builder<String, String> getPageParams(int baseCount) {
        return ParamsBuilder.<String, String>create(baseCount + 2)
                .param("page", pager.getPageText())
                .param("page_size", pager.getPageSizeText());
    }

    public void loadData() {
        // Any mode other than 3 starts again from the first page, while mode 3 keeps the page the
        // pager has reached. Load more stays disabled until the response is dispatched or
        // onRequestError turns it back on.
        if (pager.getMode() != 3) {
            pager.resetPage();
            refreshLayout.setEnableLoadMore(false);
        }
        // Called on every load, so a subclass can build the request from getPageParams with the
        // current page.
        Observable<BaseResponseBean<BaseListBean<E>>> requestObservable = createRequestObservable();
        if (requestObservable == null) {
            throw new NullPointerException("请检查createRequestObservable()方法是否返回Observable");
        }
        // The schedulers are applied before bindUntilDestroy. The observer is given this screen.
        requestObservable.compose(RxSchedulers.<BaseResponseBean<BaseListBean<E>>>applySchedulers())
                .compose(this.<BaseResponseBean<BaseListBean<E>>>bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<BaseListBean<E>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BaseListBean<E>> responseBean) {
                        // The response must carry data with a paginator, or these calls throw a
                        // NullPointerException.
                        BaseListBean<E> data = responseBean.getData();
                        PaginatorBean paginator = data.getPaginator();
                        pager.dispatch(data.getItems(), paginator.isHas_next(), refreshLayout, adapter);
                        // Posted after every successful page, whether from the first load, a
                        // refresh or load more.
                        EventBus.getDefault().post(new onListDataEvent(responseBean.getData().getPaginator().getTotal()));
                    }
                });
    }

    /**
     * 获取列表Adapter
     */
    protected abstract BaseRecyclerAdapter<E, BaseViewHolder> createListAdapter();

    /**
     * Lets subclasses read the paging state, for example when building request parameters.
     */
    public PagingState getPager() {
        return pager;
    }

    /**
     * 创建网络请求Observable 必须
     */
    protected abstract Observable<BaseResponseBean<BaseListBean<E>>> createRequestObservable();

    /**
     * RecyclerView创建时回调 子类需要做相应处理 如 添加addItemDecoration
     */
    protected void onRecyclerViewCreated(RecyclerView recyclerView) {

    }

    /**
     * 隐藏进度框
     */
    @Override
    public void hideLoading() {
        // Mirrors showLoading: the base indicator is hidden only in mode 1, where it was shown.
        if (pager.getMode() == 1) {
            super.hideLoading();
        }
    }

}
