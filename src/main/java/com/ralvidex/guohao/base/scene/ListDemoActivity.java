/*
 * Activity counterpart of the lazy list fragment. onInit finds the SmartRefreshLayout and
 * RecyclerView, and onLoadData, the retry listener and the refresh callbacks all go through
 * loadData with one shared PageHelper. Besides passing each page to PageHelper.handleData, it
 * posts the paginator's total as an onListDataEvent on the default EventBus for any subscriber.
 * The show*State overrides use PageHelper state to choose between the full-page status layout and
 * a toast.
 */
package com.ralvidex.guohao.base.scene;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.e_2;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.common.paging.PageHelper;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.eventbus.onListDataEvent;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.status.OnRetryListener;
import com.ralvidex.guohao.view.status.StatusLayoutManager;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类用于快速开发返回列表信息的接口。
 * <p>填写本类的继承类必须重写的方法：createAdapter()、createRequestObservable()。
 * <p>必须要在布局文件中指定SmartRefreshLayout的id为refreshlayout，RecyclerView的id为rv_item。
 */

public abstract class ListDemoActivity<E> extends BaseActivity{

    private PageHelper pageHelper = new PageHelper();

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private BaseQuickAdapter<E, BaseViewHolder> adapter;


    @Override
    protected void onInit(Bundle savedInstanceState) {
        //初始化刷新布局
        initRefreshLayout();
        // Must follow initRefreshLayout because createStatusLayoutManager wraps refreshLayout;
        // placed earlier, the builder would get null.
        initStatusLayoutManager();
        //初始化RecyclerView
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshlayout);
        if (refreshLayout == null) {
            throw new NullPointerException("请检查布局中SmartRefreshLayout的id是否为R.id.refreshlayout");
        }

        // Callback b switches PageHelper to the refresh state and callback a to the load-more
        // state; both then call loadData.
        refreshLayout.a(new e_2() {
            @Override
            public void b(@NonNull RefreshLayout refreshlayout) {
                pageHelper.setRefreshState();
                loadData();
            }

            @Override
            public void a(@NonNull RefreshLayout refreshlayout) {
                pageHelper.setLoadMoreState();
                loadData();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_item);
        if (recyclerView == null) {
            throw new NullPointerException("请检查布局中RecyclerView的id是否为R.id.rv_item");
        }

        // context is the inherited field; onRecyclerViewReady runs after the default layout
        // manager is set so it can replace it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        onRecyclerViewReady(recyclerView);

        adapter = createAdapter();
        if (adapter == null) {
            throw new NullPointerException("请检查createListAdapter()方法是否返回Adapter");
        }
        // Needs refreshLayout as its parent, which is why initRefreshLayout runs first in onInit.
        adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, refreshLayout);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLoadData(Bundle savedInstanceState) {
        // Each full load starts from the init state; retry reaches the same path through
        // onLoadData(null).
        pageHelper.setInitState();
        loadData();
    }

    public void loadData() {
        // Any state other than 3 resets the page and applies b(false) before the request; in state
        // 3 the current page is kept.
        if (pageHelper.getState() != 3) {
            pageHelper.resetPage();
            refreshLayout.b(false);
        }
        Observable<BaseResponseBean<BaseListBean<E>>> observable = createRequestObservable();
        if (observable == null) {
            throw new NullPointerException("请检查createRequestObservable()方法是否返回Observable");
        }
        observable.compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<BaseListBean<E>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BaseListBean<E>> baseResultEntity) {
                        BaseListBean<E> data = baseResultEntity.getData();
                        PaginatorBean paginator = data.getPaginator();
                        pageHelper.handleData(data.getItems(), paginator.isHas_next(), refreshLayout, adapter);
                        //post 总条数
                        EventBus.getDefault().post(new onListDataEvent(baseResultEntity.getData().getPaginator().getTotal()));
                    }
                });
    }

    /**
     * 重写此方法来创建Adapter
     */
    protected abstract BaseQuickAdapter<E, BaseViewHolder> createAdapter();

    /**
     * 重写此方法来获取网络数据
     */
    protected abstract Observable<BaseResponseBean<BaseListBean<E>>> createRequestObservable();

    /**
     * 重写此方法来完成对RecyclerView的初始化工作
     */
    protected void onRecyclerViewReady(RecyclerView recyclerView) {
    }

    protected ParamsBuilder.Builder<String, String> createRequestParams(int currentCount) {
        // currentCount + 2 counts the caller's entries plus page and page_size; two caller
        // parameters give 4.
        return ParamsBuilder.create(currentCount + 2)
                .put("page", pageHelper.getPage())
                .put("page_size", pageHelper.getPageSize());
    }


    @Override
    public StatusLayoutManager createStatusLayoutManager() {
        return new StatusLayoutManager.Builder(refreshLayout)
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View retryView) {
                        // onLoadData does not read its Bundle, so null is passed.
                        onLoadData(null);
                    }
                })
                .build();
    }

    @Override
    public void showEmptyState() {
        // Only state 1 replaces the screen with the empty layout; otherwise the current list
        // remains.
        if (pageHelper.getState() == 1) {
            super.showEmptyState();
        }
    }

    @Override
    public void showLoadingState() {
        if (pageHelper.getState() == 1) {
            super.showLoadingState();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // b(true) is applied in every state. State 1 shows the message in the status layout, state
        // 2 calls u(false), and any other state calls v(false); the last two also show a toast.
        refreshLayout.b(true);
        if (pageHelper.getState() == 1) {
            super.showErrorMessage(message);
        } else if (pageHelper.getState() == 2) {
            refreshLayout.u(false);
            showToast(message);
        } else {
            refreshLayout.v(false);
            showToast(message);
        }
    }

    public PageHelper getPageHelper() {
        return pageHelper;
    }
}
