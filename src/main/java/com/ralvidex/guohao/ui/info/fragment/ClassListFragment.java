/*
 * Shows the paged list of items that belong to one course, each row with its title and sign-up
 * fee, with refresh and load-more through a SmartRefreshLayout. The course id comes from the
 * arguments or from setCourseId. loadCourses requests a page using the PagingState page and page
 * size, and PagingState.dispatch applies the result. The PagingState mode decides whether a
 * request restarts at page one and how the progress callbacks end the refresh layout's indicators.
 */
package com.ralvidex.guohao.ui.info.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CourseBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ClassListFragment extends BaseUiFragment {
    /**
     * Bundle key shared by setDataArgument and initViews for the course id.
     */
    private static final String ARG_KEY = "data";
    @BindView(R.id.rv_consultant)
    RecyclerView rvConsultant;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @Inject
    HttpService httpService;
    private List<CourseBean.ItemsBean> items = new ArrayList<>();
    /**
     * Current page and load mode, read by loadCourses and by the progress callbacks.
     */
    private PagingState pageHelper = new PagingState();
    private BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_class_list;
    }

    /**
     * Requests one page for courseId and passes its items and has-next flag to
     * PagingState.dispatch.
     */
    private void loadCourses() {

        // Any mode other than 3 starts again from the first page
        if (pageHelper.getMode() != 3) {
            pageHelper.resetPage();
            // Load-more is off while page one loads; showProgress switches it back on.
            mRefreshlayout.setEnableLoadMore(false);
        }
        // Unlike the related-courses list, the page size here comes from PagingState rather than a
        // fixed value.
        Map endMaps = ParamsBuilder.create(1)
                .put("id", courseId)
                .put("page", pageHelper.getPageText())
                .put("page_size", pageHelper.getPageSizeText())
                .build();
        httpService.getCourseDetailList(endMaps)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<CourseBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<CourseBean> rsp) {
                        CourseBean courseBean = rsp.getData();
                        PaginatorBean paginatorBean = courseBean.getPaginator();
                        pageHelper.dispatch(courseBean.getItems(), paginatorBean.isHas_next(), mRefreshlayout, adapter);
                    }
                });
    }


    private void initRecyclerView() {
        rvConsultant.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder>(R.layout.item_class_detail_list, items) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean.ItemsBean data) {
                // A null amount or the exact text "0.00" shows the free label; any other amount,
                // such as "99.00", is shown after the fee label.
                helper.setText(R.id.tv_title, data.getTitle())
                        .setText(R.id.tv_price, (data.getAmount() == null || data.getAmount().equals("0.00")) ? "报名费用：免费" : "报名费用：" + data.getAmount());
            }
        };
        adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, mRefreshlayout);
        // Tapping a row reloads the host ClassDetailActivity with that item's id, so any other
        // host makes the cast fail.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ((ClassDetailActivity) getActivity()).reloadWithCourseId(((CourseBean.ItemsBean) adapter.getData().get(position)).getId());
        });
        rvConsultant.setAdapter(adapter);
    }

    /**
     * Both gestures run the same request and differ only in the PagingState mode set before it.
     */
    private void initRefresh() {
        mRefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull
                                  RefreshLayout refreshlayout) {
                pageHelper.setModePaging();
                loadCourses();
            }

            @Override
            public void onRefresh(@NonNull
                                  RefreshLayout refreshlayout) {
                pageHelper.setModeEnd();
                loadCourses();
            }
        });
    }

    @Override
    protected void initViews() {
        // The first-load mode is set before the initial request, and the id is taken from the
        // arguments when they are present.
        pageHelper.setModeFirst();
        if (getArguments() != null)
            courseId = (String) getArguments().get(ARG_KEY);
        loadCourses();
    }


    @Override
    protected void initViewData(View view) {
        // The response handler passes the adapter to dispatch, so the adapter built here has to
        // exist before the first page arrives.
        initRefresh();
        initRecyclerView();
    }


    /**
     * Wraps the course id in the arguments bundle under ARG_KEY for initViews.
     */
    public void setDataArgument(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_KEY, courseId);
        setArguments(bundle);
    }

    private String courseId;

    /**
     * Reloads from the first page, replacing the list of the course shown before.
     */
    public void setCourseId(String id) {
        this.courseId = id;
        // Uses the same mode as a pull-to-refresh, so progress and failure are handled as they are
        // for a refresh.
        pageHelper.setModeEnd();
        loadCourses();
    }


    /**
     * Mode 1 uses the base progress display, mode 2 fails the refresh and toasts the message, and
     * any other mode fails load-more and toasts it; load-more is re-enabled first.
     */
    @Override
    public void showProgress(String message) {
        mRefreshlayout.setEnableLoadMore(true);
        if (pageHelper.getMode() == 1) {
            super.showProgress(message);
        } else if (pageHelper.getMode() == 2) {
            mRefreshlayout.finishRefresh(false);
            showToast(message);
        } else {
            mRefreshlayout.finishLoadMore(false);
            showToast(message);
        }
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Only mode 1 reaches the base dialog; in any other mode the call does nothing.
     */
    @Override
    public void dismissProgressDialog() {
        if (pageHelper.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    /**
     * Uses the same mode gate as dismissProgressDialog.
     */
    @Override
    public void hideProgress() {
        if (pageHelper.getMode() == 1) {
            super.hideProgress();
        }
    }

}
