/*
 * Shows a consultation balance passed in by the caller, above a list of consultation records
 * loaded from the server. A caller opens it through start, which stores the balance string in the
 * launching Intent, and showBalance later reads the same extra back into the balance view. The
 * list base class does the loading and paging. It asks this class for the adapter that renders
 * each record and for the request that fetches the records, which goes through the injected
 * HttpService.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MyConsultationItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

public class ConsultationBalanceActivity extends ListDemoActivity<MyConsultationItemsBean> {

    /**
     * Key shared by start and showBalance; if the two differ, the extra reads back as null and the
     * balance view shows nothing.
     */
    private static final String EXTRA_BALANCE = "balance";

    @BindView(R.id.tv_money_2)
    TextView mTvMoney2;

    /**
     * Filled by inject and null until the activity component has run, so requests can only be
     * built after injection.
     */
    @Inject
    HttpService httpService;

    public static void start(Context context,String balance) {
        Intent starter = new Intent(context, ConsultationBalanceActivity.class);
        starter.putExtra(EXTRA_BALANCE,balance);
        context.startActivity(starter);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void showBalance(Intent intent) {
        String balance = intent.getStringExtra(EXTRA_BALANCE);
        mTvMoney2.setText(balance);
    }

    @Override
    protected BaseQuickAdapter<MyConsultationItemsBean, BaseViewHolder> createAdapter() {

        // Each row shows the record's content, then its creation date formatted as two-digit year,
        // month and day after a label, then the issued and used amounts exactly as the bean gives
        // them.
        return new BaseQuickAdapter<MyConsultationItemsBean, BaseViewHolder>(R.layout.item_consultationbalance) {
            @Override
            protected void convert(BaseViewHolder helper, MyConsultationItemsBean item) {
                helper.setText(R.id.tv_title,item.getContent());
                // created_at is in seconds since the epoch, so it is scaled to the milliseconds
                // the Timestamp constructor reads.
                helper.setText(R.id.tv_time,String.format("发布时间：%1$s", DateUtils2.formatDate(new Timestamp(item.getCreated_at() * 1000L),"yy-MM-dd")));
                helper.setText(R.id.tv_money_push,item.getIssue_amount());
                helper.setText(R.id.tv_money_surplus,item.getUsed_amount());
            }
        };
    }

    @Override
    public ab<BaseResponseBean<BaseListBean<MyConsultationItemsBean>>> createRequestObservable() {
        // Starts from the base class parameter helper and adds status fixed at "0" on every
        // request.
        Map<String, String> params = createRequestParams(1).put("status", "0").build();
        return httpService.getMyConsultation(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_consultationbalance;
    }
}
