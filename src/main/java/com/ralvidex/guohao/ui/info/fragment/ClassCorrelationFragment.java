/*
 * Shows a paged list of courses related to one course, five per page, with pull-to-refresh and
 * load-more through a SmartRefreshLayout. The course id arrives through the arguments bundle or
 * through setCourseId. loadCorrelation builds the request from that id and the PagingState page,
 * then passes each response's items and has-next flag to PagingState.dispatch together with the
 * refresh layout and the adapter. The same PagingState mode also decides how the progress
 * callbacks behave. initViewData must run before any row is bound, because it sets the category
 * filters and builds the adapter that row binding and dispatch use.
 */
package com.ralvidex.guohao.ui.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.CourseBean;
import com.ralvidex.guohao.bean.DefineBean;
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

import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;

public class ClassCorrelationFragment extends BaseUiFragment {
    /**
     * Bundle key under which setDataArgument stores the course id and initViews reads it back.
     */
    private static final String DATA_KEY = "data";
    @BindView(R.id.rv_consultant)
    RecyclerView rvConsultant;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @Inject
    HttpService httpService;
    private List<CourseBean.ItemsBean> items = new ArrayList<>();
    /**
     * Holds the current page and the load mode; the mode decides whether a request restarts at
     * page one and how the progress callbacks end the refresh layout's indicators.
     */
    private PagingState pageHelper = new PagingState();
    private BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder> adapter;
    /**
     * Category id-to-name entries from the cached base data, used to turn each course's category
     * ids into display names; an empty list when no base data is cached.
     */
    List<ConsultantFilterBean> consultantFilters;

    /**
     * Requests one page of related courses for courseId and passes the result to
     * PagingState.dispatch.
     */
    private void loadCorrelation() {

        // Any mode other than 3 starts again from the first page
        if (pageHelper.getMode() != 3) {
            pageHelper.resetPage();
            // Load-more stays off while page one is requested; showProgress switches it back on.
            mRefreshlayout.setEnableLoadMore(false);
        }
        // The page number comes from PagingState, while the page size is fixed at five for this
        // list.
        Map params = ParamsBuilder.create(1)
                .put("page", pageHelper.getPageText())
                .put("page_size", "5")
                .put("id", courseId)
                .build();
        httpService.getCourseCorrelation(params)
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

    /**
     * Builds the adapter over items; each row shows the cover image, the joined category names,
     * the sign-up count and the lecturer's name.
     */
    private void initRecyclerView() {
        rvConsultant.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder>(R.layout.item_class_correlation, items) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean.ItemsBean data) {
                ImageView picIv = (ImageView) helper.getView(R.id.pic_iv);
                Glide.with(mContext)
                        .load(data.getCover())
                        .into(picIv);
                // Join the names of the categories the course belongs to
                String type = "";
                // Each category id arrives as a string and is parsed to an int, then matched
                // against the filter ids. The first match adds its name and a trailing space, and
                // an id with no match adds nothing; for example, categories "2" and "5" with
                // filters 2→A and 5→B give "A B ".
                for (int i = 0; i < data.getCategories().size(); i++) {
                    for (int j = 0; j < consultantFilters.size(); j++) {
                        if (consultantFilters.get(j).getId() == Integer.parseInt((String) data.getCategories().get(i))) {
                            type += (consultantFilters.get(j).getName() + " ");
                            break;
                        }
                    }
                }
                helper.setText(R.id.tv_title, data.getTitle())
                        .setText(R.id.tv_type, type)
                        .setText(R.id.tv_sign, data.getSignup_num() + "人已经报名")
                        .setText(R.id.tv_teacher, "讲师：" + data.getUser().getName());

            }
        };
        // The empty-status layout is what shows when there are no related courses.
        adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, mRefreshlayout);
        // A tap reopens the host ClassDetailActivity on the tapped course, so the fragment must be
        // hosted by that activity or the cast fails.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ((ClassDetailActivity) getActivity()).reloadWithCourseId(((CourseBean.ItemsBean) adapter.getData().get(position)).getId());
        });
        rvConsultant.setAdapter(adapter);
    }

    /**
     * Load-more and refresh run the same request and differ only in the PagingState mode they set
     * first.
     */
    private void initRefresh() {
        mRefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull
                                  RefreshLayout refreshlayout) {
                pageHelper.setModePaging();
                loadCorrelation();
            }

            @Override
            public void onRefresh(@NonNull
                                  RefreshLayout refreshlayout) {
                pageHelper.setModeEnd();
                loadCorrelation();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_class_correlation;
    }

    @Override
    protected void initViews() {
        // The first-load mode is set before the id is read and the first page is requested.
        pageHelper.setModeFirst();
        if (getArguments() != null)
            courseId = (String) getArguments().get(DATA_KEY);
        loadCorrelation();
    }

    @Override
    protected void initViewData(View view) {
        // Base data cached under the BaseData key supplies the category names; without it, rows
        // show no category names.
        DefineBean defineBean = ((DefineBean) Hawk.get("BaseData"));
        if (defineBean == null) consultantFilters = new ArrayList<>();
        else {
            consultantFilters = defineBean.getDoctor_special();
        }
        initRefresh();
        initRecyclerView();
    }

    /**
     * Wraps the course id in the arguments bundle so that initViews can read it back under
     * DATA_KEY.
     */
    public void setDataArgument(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, courseId);
        setArguments(bundle);
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Current course, taken from the arguments or from setCourseId and sent as the id request
     * parameter.
     */
    private String courseId;

    /**
     * Reloads from the first page, replacing the list of the course shown before.
     */
    public void setCourseId(String id) {
        this.courseId = id;
        pageHelper.setModeEnd();
        loadCorrelation();
    }


    /**
     * Mode 1 hands off to the base progress display, mode 2 marks the refresh as failed and toasts
     * the message, and any other mode marks load-more as failed and toasts it. Load-more is
     * switched back on first in every case.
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

    /**
     * Only mode 1 reaches the base dialog; in any other mode the call is ignored.
     */
    @Override
    public void dismissProgressDialog() {
        if (pageHelper.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    /**
     * Uses the same mode gate as dismissProgressDialog, so only mode 1 reaches the base class.
     */
    @Override
    public void hideProgress() {
        if (pageHelper.getMode() == 1) {
            super.hideProgress();
        }
    }
}
