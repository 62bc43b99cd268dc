/*
 * Shows a doctor's assessments in a paged list with pull-to-refresh and load-more. The doctor is
 * passed in through the arguments bundle by setDoctor and read back in initViews, which sets the
 * pager's first mode and sends the first request. The refresh and load-more listeners change the
 * pager's mode and request again. Each response goes to the shared PagingState together with the
 * has-next flag, the refresh layout and the adapter. The progress overrides branch on the same
 * mode, so request feedback appears either as the base dialog or as a toast with the refresh or
 * load-more gesture ended as failed.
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
import com.ralvidex.guohao.bean.DoctorAssessBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.paging.PagingState;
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

public class DoctorStarFragment extends BaseUiFragment {
    /**
     * Bundle key shared by setDoctor and initViews; both must use it for the doctor to be found
     * again.
     */
    private static final String DATA_KEY = "data";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private DoctorDetailBean doctor;
    private BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter when it is built; PagingState.dispatch gets the adapter
     * and fills it from each response.
     */
    private List<DoctorAssessBean> assessList = new ArrayList<>();

    /**
     * Holds the page number, page size and mode; every request reads its page texts and every
     * override below reads its mode.
     */
    private PagingState pager = new PagingState();
    @Inject
    HttpService httpService;

    private void initViews2() {
        initAdapter();
        initRefresh();
    }

    /**
     * Builds the query from the doctor's id, a fixed type of 1 and the pager's page texts, then
     * passes the items to pager.dispatch. In any mode other than 3 the page is reset and load-more
     * is switched off; showProgress switches it back on.
     */
    private void loadAssess() {
        if (pager.getMode() != 3) {
            pager.resetPage();
            refreshlayout.setEnableLoadMore(false);
        }
        Map params = ParamsBuilder.create(1)
                .put("userid", doctor.getUserid())
                .put("type", "1")
                .put("page", pager.getPageText())
                .put("page_size", pager.getPageSizeText()).build();
        httpService.GetDoctorAssess(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<BaseListBean<DoctorAssessBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BaseListBean<DoctorAssessBean>> responseBean) {
                        // The paginator's has_next tells the pager whether more pages exist.
                        PaginatorBean paginatorBean = responseBean.getData().getPaginator();
                        pager.dispatch(responseBean.getData().getItems(), paginatorBean.isHas_next(), refreshlayout, adapter);
                    }
                });

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseRecyclerAdapter<DoctorAssessBean, BaseViewHolder>(R.layout.item_doctor_assess, assessList) {
            @Override
            protected void convert(BaseViewHolder holder, DoctorAssessBean item) {
                // created_at is treated as seconds; the cast to long happens before the multiply
                // by 1000, so 1,700,000,000 becomes 1,700,000,000,000 ms instead of overflowing
                // the int range of 2,147,483,647.
                holder.setText(R.id.tv_title, item.getContent())
                        .setText(R.id.tv_times, DateUtils.formatDate((long) item.getCreated_at() * 1000, "yyyy-MM-dd HH:mm"));
                ((StarBarView) holder.getView(R.id.sbv_starbar)).setStarRating(item.getStar());
                TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.flowlayout_tags);
                // A new TagAdapter is made on every bind so that a recycled holder shows this
                // item's tags, each as its own inflated TextView.
                tagFlowLayout.setAdapter(new TagAdapter<String>(item.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Not attached here (false); the returned view is placed by the flow
                        // layout itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_doctor_tag, tagFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });

            }
        };
        // The empty layout is inflated with the refresh layout as its parent and is shown when the
        // list has no items.
        adapter.setEmptyView(R.layout.layout_status_layout_manager_empty, refreshlayout);

        adapter.setOnItemClickListener((adapter, view, position) -> {
        });

        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        recyclerView.setNestedScrollingEnabled(false);
        // Refresh and load-more differ only in the mode set before loadAssess, and that mode
        // decides whether the page is reset.
        refreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pager.setModeEnd();
                loadAssess();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pager.setModePaging();
                loadAssess();
            }
        });
    }



    /**
     * Stores the doctor in the arguments, not the field; the field is filled only in initViews, so
     * this must be called before the fragment sets up its views.
     */
    public void setDoctor(DoctorDetailBean doctor) {
        Bundle args = new Bundle();
        args.putSerializable(DATA_KEY, doctor);
        setArguments(args);
    }

    @Override
    public void dismissProgressDialog() {
        // Only mode 1 uses the base dialog, so in other modes dismissal is left alone.
        if (pager.getMode() == 1) super.dismissProgressDialog();
    }

    @Override
    public void showProgress(String text) {
        // Re-enables the load-more that loadAssess turned off. Mode 1 then shows the base
        // progress, mode 2 ends the refresh as failed, and any other mode ends load-more as
        // failed; in both of the last two cases the text is shown as a toast.
        refreshlayout.setEnableLoadMore(true);
        if (pager.getMode() == 1) super.showProgress(text);
        else if (pager.getMode() == 2) {
            refreshlayout.finishRefresh(false);
            showToast(text);
        } else {
            refreshlayout.finishLoadMore(false);
            showToast(text);
        }
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            this.doctor = (DoctorDetailBean) getArguments().get(DATA_KEY);
        }
        // Sets the first mode before the initial request so that loadAssess and the progress
        // overrides react to it.
        pager.setModeFirst();
        loadAssess();

    }

    @Override
    protected void initViewData(View mContentView) {
        initViews2();
    }

    @Override
    public void hideProgress() {
        if (pager.getMode() == 1) super.hideProgress();
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_doctorstar;
    }
}
