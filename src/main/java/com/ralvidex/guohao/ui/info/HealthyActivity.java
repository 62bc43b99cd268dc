/*
 * Shows a paged list of health entries, each rendered as a date header above a nested vertical
 * list of its news items, where the first news item gets a large picture layout and the rest get
 * compact rows. The ListDemoActivity base drives loading and paging. This class supplies the
 * adapter, the layout, a page size of 2, and a request built through the injected HttpService.
 * Tapping a news item opens HybridActivity on a web page carrying that item's id. The back and
 * share buttons reach onClick through the view binding.
 */
package com.ralvidex.guohao.ui.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.bumptech.glide.d_2;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.HealthyBeans;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;

import e.a.ab;

import javax.inject.Inject;

/**
 * 健康栏目
 */
public class HealthyActivity extends ListDemoActivity<HealthyBeans> {
    @Inject
    HttpService httpService;
    /**
     * Returned by createAdapter to the base list, which feeds it each loaded HealthyBeans page.
     */
    private BaseQuickAdapter<HealthyBeans, BaseViewHolder> adapter2;
    /**
     * Reassigned every time a parent row is bound, so it only ever refers to the adapter of the
     * most recently bound row.
     */
    private BaseQuickAdapter<HealthyBeans.NewsBean, BaseViewHolder> childAdapter;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseQuickAdapter<HealthyBeans, BaseViewHolder> createAdapter() {
        adapter2 = new BaseQuickAdapter<HealthyBeans, BaseViewHolder>(R.layout.item_healthy_father) {
            @Override
            protected void convert(BaseViewHolder helper, HealthyBeans item) {
                // The long literal makes the multiplication run in long arithmetic, so a value
                // such as 1500000000 becomes 1500000000000 without int overflow before it is
                // formatted as a yyyy-MM-dd date.
                helper.setText(R.id.times_tv, DateUtils.format(item.getCreated_at() * 1000L, "yyyy-MM-dd"));
                RecyclerView childList = helper.getView(R.id.healthy_child_list);
                // A fresh child adapter is built on each bind, seeded with this entry's news list.
                childAdapter = new BaseQuickAdapter<HealthyBeans.NewsBean, BaseViewHolder>(R.layout.item_healthy_child, item.getNews()) {
                    @Override
                    protected void convert(BaseViewHolder helper, HealthyBeans.NewsBean item) {
                        // Both branches set both containers' visibility because child rows are
                        // recycled; a row that was the first item may later be reused at another
                        // position and must drop the large layout.
                        if (helper.getLayoutPosition() == 0) {
                            helper.getView(R.id.first_rl).setVisibility(View.VISIBLE);
                            helper.getView(R.id.page_ll).setVisibility(View.GONE);
                            d_2.c(mContext).b(item.getImage_url()).a(helper.<ImageView>getView(R.id.first_pic));
                            helper.setText(R.id.first_title, item.getTitle());
                        } else {
                            helper.getView(R.id.first_rl).setVisibility(View.GONE);
                            helper.getView(R.id.page_ll).setVisibility(View.VISIBLE);
                            d_2.c(mContext).b(item.getImage_url()).a(helper.<ImageView>getView(R.id.page_iv));
                            helper.setText(R.id.page_title, item.getTitle());
                        }

                    }
                };
                childAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Here item is the outer parent entry captured from the enclosing convert,
                        // so position indexes into that entry's news list to pick the id.
                        HybridActivity.start(mContext, "http://h5.tcm-portal.example/indexcenter/gh_xinwen?type=healthy&dk=2&id=" + item.getNews().get(position).getId(), "");
                    }
                });
                // Parent rows are recycled, so without this tag guard every rebind would add
                // another divider decoration to the same child list and the dividers would stack.
                if (childList.getTag(R.id.healthy_child_list) == null) {
                    childList.addItemDecoration(new NormalLinearItemDecoration(mContext, LinearLayoutManager.VERTICAL));
                    childList.setTag(R.id.healthy_child_list, Boolean.TRUE);
                }
                childList.setLayoutManager(new LinearLayoutManager(mContext));
                // Keeps the inner list from scrolling on its own, so the outer list handles scroll
                // gestures.
                childList.setNestedScrollingEnabled(false);
                childList.setAdapter(childAdapter);

            }
        };


        return adapter2;
    }

    @Override
    protected void onLoadData(Bundle savedInstanceState) {
        // The page size is set before the base class's onLoadData runs.
        getPageHelper().setPageSize(2);
        super.onLoadData(savedInstanceState);
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<HealthyBeans>>> createRequestObservable() {
        return httpService.getHealthyBeanList(createRequestParams(0).build());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_list_healthy;
    }

    @OnClick({R.id.back_iv, R.id.share_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.share_circle:
                // A new popup is created on every tap and stored in sharePopup, replacing any
                // earlier one.
                sharePopup = new SharePopup(this, true, "健康栏目", "http://h5.tcm-portal.example/indexCenter/gh_xiaoxi?conversationId=C2Cadmin_writing", null);
                sharePopup.show();
                break;
        }
    }

    SharePopup sharePopup;
}
