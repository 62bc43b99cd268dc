/*
 * Runs the same paged-list flow inside a fragment. initViews finds the refresh layout and
 * RecyclerView in the inflated view, and the first request runs from onLazyLoad rather than from
 * initViews. The PagingState is created in initRefreshLayout in first mode. Pull-to-refresh,
 * load-more and retry each set its mode before calling loadData. Successful pages go to
 * pager.dispatch with the refresh layout and adapter. Failures go to the base error handling in
 * mode 1, and otherwise finish the refresh layout and show a toast. No EventBus event is posted
 * after a page arrives.
 */
package com.ralvidex.guohao.base.scene;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.mvp.fragment.BaseFragment2;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.status.OnRetryListener;
import com.ralvidex.guohao.view.status.StatusLayoutManager;

import io.reactivex.Observable;

/**
 * 带刷新加载更多的 Fragment 界面
 */
public abstract class BaseListFragment<E> extends BaseFragment2 {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until initRefreshLayout runs from initViews, so the methods that read the mode rely on
     * initViews having run first.
     */
    private PagingState pager;
    private BaseRecyclerAdapter<E, BaseViewHolder> adapter;

    /**
     * 初始化列表
     */
    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.rv_item);
        if (recyclerView == null) {
            throw new NullPointerException("请检查布局中RecyclerView的id是否为R.id.rv_item");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Hook for subclasses, called after the linear layout manager is set and before the
        // adapter is attached.
        onRecyclerViewCreated(recyclerView);
        adapter = createListAdapter();
        if (adapter == null) {
            throw new NullPointerException("请检查createListAdapter()方法是否返回Adapter");
        }
        // Depends on refreshLayout, which initViews sets up before the list.
        adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, refreshLayout);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout(View view) {
        // A fresh PagingState in first mode each time the view is initialised, so a recreated view
        // starts again from the first page.
        pager = new PagingState();
        pager.setModeFirst();
        // Looked up in the fragment's own view, which must contain a SmartRefreshLayout with id
        // refreshlayout.
        refreshLayout = view.findViewById(R.id.refreshlayout);
        if (refreshLayout == null) {
            throw new NullPointerException("请检查布局中SmartRefreshLayout的id是否为R.id.refreshlayout");
        }
        // Each callback switches the pager's mode before reloading.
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
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first load happens here; the pager is still in first mode from initRefreshLayout, so
        // the base loading and error display apply.
        loadData();
    }

    @Override
    public void showLoading() {
        // Only mode 1 shows the base loading indicator; refresh and load-more show none from here.
        if (pager.getMode() == 1) {
            super.showLoading();
        }
    }

    /**
     * Page and page size are added to a builder created with baseCount + 2, e.g. 2 caller
     * parameters give 4.
     */
    protected ParamsBuilder.Builder<String, String> getPageParams(int baseCount) {
        return ParamsBuilder.<String, String>create(baseCount + 2)
                .param("page", pager.getPageText())
                .param("page_size", pager.getPageSizeText());
    }

    public void loadData() {
        // Outside mode 3 the page is reset, and load more stays disabled until dispatch or
        // onRequestError restores it.
        if (pager.getMode() != 3) {
            pager.resetPage();
            refreshLayout.setEnableLoadMore(false);
        }
        Observable<BaseResponseBean<BaseListBean<E>>> requestObservable = createRequestObservable();
        if (requestObservable == null)
            throw new NullPointerException("请检查createRequestObservable()方法是否返回Observable");
        // Schedulers are applied before bindUntilDestroy, and the observer is given this fragment.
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
                    }
                });
    }

    /**
     * 获取具体 fragment 需要适配的 Adapter
     **/
    protected abstract BaseRecyclerAdapter<E, BaseViewHolder> createListAdapter();

    /**
     * 获取请求网络的具体 Observable
     **/
    protected abstract Observable<BaseResponseBean<BaseListBean<E>>> createRequestObservable();

    /**
     * 获取分页状态
     **/
    public PagingState getPager() {
        // Returns null if called before initViews.
        return pager;
    }

    @Override
    public void onRequestError(String msg) {
        // This undoes the setEnableLoadMore(false) from loadData, whatever the mode.
        refreshLayout.setEnableLoadMore(true);
        // Mode 1 goes to the base error handling. Mode 2 (refresh) closes the refresh, and any
        // other mode the load more, plus a toast.
        if (pager.getMode() == 1) {
            super.onRequestError(msg);
        } else if (pager.getMode() == 2) {
            refreshLayout.finishRefresh(false);
            showToast(msg);
        } else {
            refreshLayout.finishLoadMore(false);
            showToast(msg);
        }
    }

    /**
     * RecyclerView创建时回调 子类需要做相应处理 如 添加addItemDecoration
     */
    protected void onRecyclerViewCreated(RecyclerView recyclerView) {

    }

    @Override
    public StatusLayoutManager createStatusLayoutManager() {
        // Built on the refreshLayout field, which must already be set when the base class asks for
        // this manager.
        StatusLayoutManager manager = new StatusLayoutManager.Builder(refreshLayout)
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View retryView) {
                        // Retry returns to first mode before reloading, so the page is reset and
                        // the base loading and error views are used again.
                        pager.setModeFirst();
                        loadData();
                    }
                })
                .build();
        return manager;
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading, hiding the base indicator only in mode 1.
        if (pager.getMode() == 1) {
            super.hideLoading();
        }
    }

    @Override
    protected void initViews(View view) {
        // The refresh layout, and the pager with it, must exist before the list, because the empty
        // view is attached to the refresh layout.
        initRefreshLayout(view);
        initRecyclerView(view);
    }

    /**
     * Left empty; loading starts in onLazyLoad instead.
     */
    @Override
    protected void onViewAttached(View view) {

    }

    /**
     * Left empty as well; nothing is prepared ahead of the lazy load.
     */
    @Override
    protected void onPrepareData() {

    }

}
