/*
 * Lists share income records page by page, split between two tabs. BaseListActivity supplies the
 * paging and calls back into this class for the row adapter and the request observable. orderType
 * is the state the tabs and the request share: selecting a tab sets it, resets the pager to
 * refresh mode and reloads, and createRequestObservable reads it into the type parameter. Each row
 * shows the payer's avatar and nickname, a goods label, amounts, order number and two timestamps,
 * and tapping the avatar opens the payer's detail screen.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ShareOrderBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ShareOrderActivityBase extends BaseListActivity<ShareOrderBean> {


    @BindView(R.id.tab_view)
    TabLayout mTabView;

    @Inject
    HttpService httpService;
    /**
     * Tab position plus one: the first tab gives 1 and the second gives 2. Its starting value of 1
     * matches the first tab, so requests made before any tap use type 1.
     */
    private int orderType = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The tab order fixes the type sent: position 0 maps to type 1 and position 1 to type 2,
        // so reordering these calls changes which records each tab loads.
        mTabView.addTab(mTabView.newTab().setText("其他收益"));
        mTabView.addTab(mTabView.newTab().setText("商城收益"));

        // The listener is registered after the tabs are added, so TabLayout's automatic selection
        // of the first added tab does not trigger a load from here; reselecting the current tab
        // does nothing.
        mTabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping the second tab gives position 1, so orderType becomes 2.
                orderType = tab.getPosition() + 1;
                // The pager is put into refresh mode before loadData, so the load for the new type
                // goes through the pager's refresh path.
                getPager().setModeRefresh();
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


    @Override
    protected int getLayoutId() {
        return R.layout.act_share_order;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }


    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        // Binds one ShareOrderBean to an item_share_order row.
        return new BaseRecyclerAdapter<ShareOrderBean, BaseViewHolder>(R.layout.item_share_order) {

            @Override
            protected void convert(BaseViewHolder holder, ShareOrderBean bean) {
                Glide.with(mContext).load(bean.getUser_avatar()).transform(new CircleCropTransform(mContext)).into((ImageView) holder.getView(R.id.head_iv));
                ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
                // An empty description or the fixed platform text both show a fixed label instead;
                // any other description is shown as is.
                if (bean.getDescription().equals("平台分销分成") || bean.getDescription().equals("")) {
                    holder.setText(R.id.goods_name, "分享会员消费");
                } else {
                    holder.setText(R.id.goods_name, bean.getDescription());
                }
                // Timestamps are multiplied by 1000L, which forces long arithmetic: a seconds
                // value of 1,700,000,000 becomes 1,700,000,000,000 milliseconds without int
                // overflow.
                holder.setText(R.id.order_num_tv, "订单号：" + bean.getNo())//订单编号
                        .setText(R.id.pay_amount, "￥" + bean.getTotal_amount())//支付金额
                        .setText(R.id.back_amount, "￥" + bean.getDistributor_commission())//返点金额
                        .setText(R.id.name_tv, bean.getUser_nickname()).
                        setText(R.id.tv_date, DateUtils.formatDate(bean.getUpdated_at() * 1000L, "yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.date_tv, DateUtils.formatDate(bean.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm:ss"));


                // When order info is present its title overwrites the goods label set above and
                // its cover fills the picture; otherwise the picture falls back to the launcher
                // icon.
                if (bean.getOrder_info() != null) {
                    Glide.with(mContext).load(bean.getOrder_info().getCover()).centerCrop().into(iv_pic);
                    holder.setText(R.id.goods_name, bean.getOrder_info().getTitle());
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_launcher).into(iv_pic);
                }


                // Tapping the avatar opens the detail screen of the user who paid.
                holder.getView(R.id.head_iv).setOnClickListener(v -> {
                    FriendDetailActivity.start(mContext, bean.getPay_userid());
                });
            }
        };
    }


    @Override
    protected Observable<BaseResponseBean<BaseListBean<ShareOrderBean>>> createRequestObservable() {
        // The type parameter is the current orderType as a string, so each request reflects the
        // most recently selected tab.
        return httpService.getShareOrder(getPageParams(1).put("type", String.valueOf(orderType)).build());
    }

}
