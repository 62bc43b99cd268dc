/*
 * Shows a consultant's received assessments as a paged list with pull-to-refresh and load-more.
 * putDetail places the consultant, as a serialized bean, in the fragment arguments; initViews
 * reads it back and calls loadAssessments for the first load. loadAssessments builds the request
 * from that consultant's userid and the PagingState page values. It then hands each response's
 * items and has_next flag to PagingState, together with the refresh layout and the adapter. The
 * PagingState mode also decides which progress and error UI the overridden progress methods show.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantDetailBean;
import com.ralvidex.guohao.bean.DoctorAssessBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.star.StarBarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ConsultantStarFragment extends BaseUiFragment {
    private static final String DATA_KEY = "data";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    @Inject
    HttpService httpService;

    /**
     * Built in initAdapter on top of assessList. The response handler in loadAssessments passes it
     * on, so initAdapter must have run before any response arrives.
     */
    private BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder> adapter;
    private List<DoctorAssessBean> assessList = new ArrayList<>();
    /**
     * Holds the mode and the page. First load, refresh and load-more each set a mode before
     * calling loadAssessments, and the progress overrides branch on it.
     */
    private PagingState listPager = new PagingState();
    /**
     * Null until initViews reads the arguments. loadAssessments dereferences it, so putDetail must
     * be called before the views are initialised.
     */
    private ConsultantDetailBean consultantDetail;

    private void loadAssessments() {
        // For any mode other than 3, the page counter is reset and load-more is switched off;
        // showProgress switches it back on. In mode 3 the current PagingState page is kept.
        if (listPager.getMode() != 3) {
            listPager.resetPage();
            refreshlayout.setEnableLoadMore(false);
        }
        Map params = ParamsBuilder.create(1)
                .put("userid", consultantDetail.getUserid())
                .put("type", "2")
                .put("page", listPager.getPageText())
                .put("page_size", listPager.getPageSizeText())
                .build();
        // The subscription is tied to the fragment lifecycle, so it ends when that lifecycle does.
        httpService.GetDoctorAssess(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean<BaseListBean<DoctorAssessBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BaseListBean<DoctorAssessBean>> responseBean) {
                        // getData() and its paginator are read without null checks, so every
                        // response must carry both.
                        PaginatorBean paginator = responseBean.getData().getPaginator();
                        listPager.dispatch(responseBean.getData().getItems(), paginator.isHas_next(),
                                refreshlayout, adapter);
                    }
                });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder>(R.layout.item_doctor_assess, assessList) {

            @Override
            protected void convert(BaseViewHolder holder, DoctorAssessBean item) {
                // created_at is multiplied by the long 1000L, so the product is computed as a
                // long: 1,700,000,000 becomes 1,700,000,000,000, which an int product would
                // overflow.
                holder.setText(R.id.tv_title, item.getRater().getName())
                        .setText(R.id.tv_desc, item.getContent())
                        .setText(R.id.tv_times, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                StarBarView starBarView = (StarBarView) holder.getView(R.id.sbv_starbar);

                starBarView.setStarRating(item.getStar());

                TagFlowLayout tagLayout = (TagFlowLayout) holder.getView(R.id.flowlayout_tags);

                // A new TagAdapter is set on every bind because a recycled row may be showing a
                // different item's tags.
                tagLayout.setAdapter(new TagAdapter<String>(item.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated against tagLayout with attachToRoot false, so the tag view gets
                        // the flow layout's layout params while TagFlowLayout adds it itself.
                        TextView tv_tags = (TextView) LayoutInflater.from(mContext)
                                .inflate(R.layout.tv_doctor_tag, tagLayout, false);
                        tv_tags.setText(s);
                        return tv_tags;
                    }
                });
            }
        };
        adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, refreshlayout);
        adapter.setOnItemClickListener((recyclerAdapter, view, position) -> {
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // Turns off nested scrolling so the list does not pass its scroll on to parent views.
        recyclerView.setNestedScrollingEnabled(false);
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each callback sets the PagingState mode before loading, because loadAssessments
                // and the progress overrides branch on it.
                listPager.setModeEnd();
                loadAssessments();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listPager.setModePaging();
                loadAssessments();
            }
        });
    }

    /**
     * Replaces the fragment's arguments with a bundle holding bean. Call it before the fragment is
     * added, since initViews reads the consultant from there.
     */
    public void putDetail(ConsultantDetailBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, bean);
        setArguments(bundle);
    }

    @Override
    public void dismissProgressDialog() {
        // The base dialog is dismissed only in mode 1. In other modes the refresh layout's own
        // indicators take its place.
        if (listPager.getMode() == 1)
            super.dismissProgressDialog();
    }

    @Override
    public void showProgress(String msg) {
        // Re-enables load-more, which loadAssessments turns off for every mode other than 3.
        refreshlayout.setEnableLoadMore(true);
        if (listPager.getMode() == 1)
            super.showProgress(msg);
        else if (listPager.getMode() == 2) {
            // Mode 2 ends the refresh animation as failed; any mode other than 1 or 2 ends the
            // load-more animation as failed. Both show msg as a toast.
            refreshlayout.finishRefresh(false);
            showToast(msg);
        } else {
            refreshlayout.finishLoadMore(false);
            showToast(msg);
        }
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        // Fills httpService, which loadAssessments needs, so injection must happen before the
        // first load.
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_doctorstar;
    }

    @Override
    protected void initViews() {
        // Without arguments consultantDetail stays null, and the load below cannot build its
        // request.
        if (getArguments() != null) {
            consultantDetail = (ConsultantDetailBean) getArguments().get(DATA_KEY);
        }
        // Sets the first-load mode before loading, so the progress overrides pick the matching UI.
        listPager.setModeFirst();
        loadAssessments();
    }

    @Override
    protected void initViewData(View rootView) {
        initAdapter();
        initRefresh();
    }

    @Override
    public void hideProgress() {
        if (listPager.getMode() == 1)
            super.hideProgress();
    }
}
