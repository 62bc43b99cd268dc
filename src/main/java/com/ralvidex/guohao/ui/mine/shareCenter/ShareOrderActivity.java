/*
 * Lists share orders under two earnings tabs, and each row shows the buyer, the amounts, two times
 * and the ordered item. Selecting a tab resets paging and reloads. createRequestObservable reads
 * the selected tab position from mTabView when it runs, so each request uses the tab selected at
 * that moment. convert fills a row from a ShareOrderBean and makes the avatar open the payer's
 * friend page.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ShareOrderBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import javax.inject.Inject;

/**
 * 分享订单
 */

public class ShareOrderActivity extends ListDemoActivity<ShareOrderBean> {
    @Inject HttpService httpService;
    @BindView(R.id.tab_view) TabLayout mTabView;

    @Override protected void setupComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    @Override protected int getLayoutId() {
        return R.layout.act_share_order;
    }

    /**
     * Returns a raw BaseQuickAdapter whose rows use item_share_order. It sets no item click
     * listener; the only click handler is the avatar's, set in convert.
     */
    @Override protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<ShareOrderBean, BaseViewHolder>(R.layout.item_share_order) {
            @Override protected void convert(com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder baseViewHolder, ShareOrderBean shareOrderBean) {
                Glide.with(context).load(shareOrderBean.getUser_avatar()).a(new CircleTransform(context)).into((ImageView) baseViewHolder.getView(R.id.head_iv));
                ImageView pic_iv = (ImageView) baseViewHolder.getView(R.id.iv_pic);
                // A description of exactly 平台分销分成, or an empty one, is shown as 分享会员消费; any other
                // text is shown as is, though an order_info title below overrides it.
                if(shareOrderBean.getDescription().equals("平台分销分成")||shareOrderBean.getDescription().equals("")){
                    baseViewHolder.setText(R.id.goods_name,"分享会员消费");
                }
                else {
                    baseViewHolder.setText(R.id.goods_name,shareOrderBean.getDescription());
                }
                baseViewHolder.setText(R.id.order_num_tv, "订单号：" + shareOrderBean.getNo())
                        .setText(R.id.pay_amount, "￥" +shareOrderBean.getTotal_amount())
                        .setText(R.id.back_amount, "￥" + shareOrderBean.getDistributor_commission())
                        .setText(R.id.name_tv, shareOrderBean.getUser_nickname())
                        .setText(R.id.tv_date, DateUtils.format(shareOrderBean.getUpdated_at()*1000L, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.date_tv, DateUtils.format(shareOrderBean.getCreated_at()*1000L, "yyyy-MM-dd HH:mm:ss"));
                // When order_info exists, its title overwrites the goods_name set above and its
                // cover fills pic_iv; without it, pic_iv gets the launcher icon and the
                // description-based name stays.
                if(shareOrderBean.getOrder_info()!=null) {
                    Glide.with(context).load(shareOrderBean.getOrder_info().getCover()).k().into(pic_iv);
                    baseViewHolder.setText(R.id.goods_name,shareOrderBean.getOrder_info().getTitle());
                }
                else {
                    pic_iv.setImageResource(R.mipmap.ic_launcher);
                }
                // The listener is set again on each bind, so a recycled avatar opens the payer of
                // the row it now shows.
                baseViewHolder.getView(R.id.head_iv).setOnClickListener(it->{
                    FriendDetailActivity.start(context, shareOrderBean.getPay_userid());
                });
            }
        };
    }

    @Override protected ab<BaseResponseBean<BaseListBean<ShareOrderBean>>> createRequestObservable() {
        // The selected tab goes as "type": 1 for 其他收益, 2 for 商城收益.
        return httpService.getShareOrder(createRequestParams(1).put("type", String.valueOf(mTabView.getSelectedTabPosition() + 1)).build());
    }

    /**
     * The tabs are added before the selection listener is attached, so adding them does not
     * trigger loadData; only later selection changes reset paging and reload.
     */
    @Override
    protected void onInit(Bundle bundle) {
        super.onInit(bundle);
        mTabView.addTab(mTabView.newTab().setText("其他收益"));
        mTabView.addTab(mTabView.newTab().setText("商城收益"));
        mTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getPageHelper().reset();
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
