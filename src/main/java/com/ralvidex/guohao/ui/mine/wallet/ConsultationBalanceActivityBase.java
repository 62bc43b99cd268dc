/*
 * Shows a screen with a consultation balance and a list of consultation items fetched from the
 * server. start() puts the balance string into the launching intent under one key, and
 * handleIntent reads it back into the header text view, so both must use the same key. The other
 * overrides give the base list screen its layout, injection, row adapter and request. The injected
 * HttpService can only be used once injectComponent has run.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MyConsultationItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

/**
 * 我的钱包 咨询余额
 */
public class ConsultationBalanceActivityBase extends BaseListActivity<MyConsultationItemsBean> {

    private static final String balanceExtraKey = "balance";

    /**
     * Passes the balance as ready-made text; this screen displays it as given and never parses it.
     */
    public static void start(Context context,String balance){
        Intent intent = new Intent(context, ConsultationBalanceActivityBase.class);
        intent.putExtra(balanceExtraKey,balance);
        context.startActivity(intent);
    }
    @Inject
    HttpService httpService;

    @BindView(R.id.tv_money_2)
    TextView mTvMoney2;

    @Override
    protected void handleIntent(Intent intent) {
        String str = intent.getStringExtra(balanceExtraKey);
        mTvMoney2.setText(str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_consultationbalance;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<MyConsultationItemsBean, BaseViewHolder> createListAdapter() {
        return new BaseRecyclerAdapter<MyConsultationItemsBean, BaseViewHolder>(R.layout.item_consultationbalance) {
            @Override
            protected void convert(BaseViewHolder helper, MyConsultationItemsBean item) {
                helper.setText(R.id.tv_title, item.getContent());
                // created_at is in seconds, so it is scaled to milliseconds; the 1000L literal
                // makes the product a long, so current timestamps do not overflow an int.
                helper.setText(R.id.tv_time, String.format("发布时间：%1$s", DateUtils2.formatDate(new Timestamp(item.getCreated_at() * 1000L), "yy-MM-dd")));
                helper.setText(R.id.tv_money_push, item.getIssue_amount());
                helper.setText(R.id.tv_money_surplus, item.getUsed_amount());
            }
        };
    }

    @Override
    public Observable<BaseResponseBean<BaseListBean<MyConsultationItemsBean>>> createRequestObservable() {
        // The status filter is fixed to "0" for every request from this screen.
        Map<String, String> params = getPageParams(1)
                .put("status", "0")
                .build();
        return httpService.getMyConsultation(params);
    }
}
