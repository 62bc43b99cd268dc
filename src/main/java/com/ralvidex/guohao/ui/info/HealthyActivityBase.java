/*
 * Shows a paged list of dated groups of health news, where each group row holds its own nested
 * list of news entries. BaseListActivity drives the loading: createListAdapter supplies the outer
 * adapter, and createRequestObservable builds each page request through the HttpService that
 * injectComponent fills in. Each time a group row is bound, the outer adapter builds a fresh inner
 * adapter over that group's news. In that inner list the first entry uses a large picture layout
 * and the rest use a compact row. Tapping an entry opens its web page in HybridActivity, and the
 * header buttons either close the screen or open a share popup.
 */
package com.ralvidex.guohao.ui.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.HealthyBeans;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.ListDividerDecoration;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import javax.inject.Inject;

public class HealthyActivityBase extends BaseListActivity<HealthyBeans> {
    /**
     * Holds only the inner adapter of the group row bound most recently, because every outer
     * convert call replaces it.
     */
    private BaseRecyclerAdapter<HealthyBeans.NewsBean, BaseViewHolder> childAdapter;
    private BaseRecyclerAdapter<HealthyBeans, BaseViewHolder> adapter2;
    @Inject
    HttpService httpService;
    /**
     * A new popup is created and assigned on every share tap.
     */
    SharePopup sharePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_healthy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each page asks for 2 groups, and this is set before the base class runs its own view
        // setup.
        getPager().setPageSize(2);
        super.initViews(savedInstanceState);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<HealthyBeans, BaseViewHolder> createListAdapter() {
        adapter2 = new BaseRecyclerAdapter<HealthyBeans, BaseViewHolder>(R.layout.item_healthy_father) {
            @Override
            protected void convert(BaseViewHolder helper, HealthyBeans item) {
                // created_at is in seconds, and the long literal makes the multiplication long.
                // For example, 1,600,000,000 s becomes 1,600,000,000,000 ms, which is well beyond
                // the int range.
                helper.setText(R.id.times_tv, DateUtils.formatDate(item.getCreated_at()*1000l, "yyyy-MM-dd"));
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.healthy_child_list);
                // A new inner adapter is built over this group's own news list, so a recycled
                // outer row never keeps showing an earlier group's entries.
                childAdapter = new BaseRecyclerAdapter<HealthyBeans.NewsBean, BaseViewHolder>(R.layout.item_healthy_child, item.getNews()) {
                    @Override
                    protected void convert(BaseViewHolder helper, HealthyBeans.NewsBean item) {
                        // Position 0 shows the large block and hides the compact row, and every
                        // other position does the reverse. Both branches set both visibilities
                        // because recycled inner rows keep whatever state they had before.
                        if (helper.getLayoutPosition() == 0){
                            helper.getView(R.id.first_rl).setVisibility(View.VISIBLE);
                            helper.getView(R.id.page_ll).setVisibility(View.GONE);
                            Glide.with(mContext).load(item.getImage_url()).into((ImageView)helper.getView(R.id.first_pic));
                            helper.setText(R.id.first_title, item.getTitle());
                        }else {
                            helper.getView(R.id.first_rl).setVisibility(View.GONE);
                            helper.getView(R.id.page_ll).setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(item.getImage_url()).into((ImageView)helper.getView(R.id.page_iv));
                            helper.setText(R.id.page_title, item.getTitle());
                        }
                    }
                };
                childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int pos) {
                        // item is the group captured by this convert call, so pos indexes into
                        // that group's news list. The news id is appended as the last query
                        // parameter.
                        HybridActivity.launchWithTitle(mContext, "http://web.example/indexcenter/gh_xinwen?type=healthy&dk=2&id="+item.getNews().get(pos).getId(), "");
                    }
                });
                // A recycled outer row keeps its inner RecyclerView along with its decorations, so
                // this check stops a second divider from being stacked on each rebind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ListDividerDecoration(mContext, 1));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // With nested scrolling off, the inner list moves with the outer list instead of
                // scrolling on its own.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(childAdapter);
            }
        };
        return adapter2;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<HealthyBeans>>> createRequestObservable() {

        // Builds the page parameters with getPageParams(0) and returns the request unsubscribed,
        // leaving the list base to run it.
        return httpService.getHealthyBeanList(getPageParams(0).build());
    }


    @OnClick({R.id.back_iv, R.id.share_circle})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_circle:
                // The popup always shares the same fixed title and page, whatever the list is
                // showing.
                sharePopup = new SharePopup(this,true,"健康栏目", "http://web.example/indexCenter/gh_xiaoxi?conversationId=C2Cadmin_writing",null);
                sharePopup.showPopupWindow();
                break;

        }
    }
}
