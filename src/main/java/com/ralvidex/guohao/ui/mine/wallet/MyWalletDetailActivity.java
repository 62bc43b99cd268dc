/*
 * Shows one wallet record. The record id arrives as the "id" intent extra and is sent to the
 * server in initViews, and the reply fills the labels. initData loads the record-type titles that
 * the reply handler indexes, so that list must be filled before the reply is handled. Direction
 * picks the income or expense label, the paid channel picks the icon and payment name, and the
 * type number picks the title.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.WalletRecordItemsBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyWalletDetailActivity extends BaseActivity {

    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.pay_way)
    TextView payWay;
    @BindView(R.id.note_tv)
    TextView noteTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.collect_type)
    TextView collectType;
    @BindView(R.id.img_type)
    ImageView imgType;
    @Inject
    HttpService httpService;

    /**
     * Titles by record type, from a string array resource; index 0 is never read.
     */
    private List<String> detailTypeTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.act_wallet_detail;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        
        // Only the record id is sent, taken from the launching intent.
        Map<String, String> params = ParamsBuilder.create(1)
                .put("id", getIntent().getStringExtra("id"))
                .build();
        httpService.walletDetailDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean<WalletRecordItemsBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<WalletRecordItemsBean> walletRecordItemsBeanBaseResponseBean) {
                        // Direction 1 shows the income label; any other value shows the expense
                        // label.
                        if (walletRecordItemsBeanBaseResponseBean.getData().getDirection() == 1){
                            collectType.setText("收款金额");
                        }else {
                            collectType.setText("支出金额");
                        }
                        // A null or unknown channel leaves the icon and payment name as the layout
                        // sets them.
                        if (walletRecordItemsBeanBaseResponseBean.getData().getPaid_channel() != null){
                            if (walletRecordItemsBeanBaseResponseBean.getData().getPaid_channel().equals("wx")){
                                imgType.setImageResource(R.drawable.pay_wechat_icon);
                                pay_type.setText("微信支付");
                            }else if(walletRecordItemsBeanBaseResponseBean.getData().getPaid_channel().equals("alipay")){
                                imgType.setImageResource(R.drawable.pay_zhi);
                                pay_type.setText("支付宝支付");
                            }else if(walletRecordItemsBeanBaseResponseBean.getData().getPaid_channel().equals("balance")){
                                imgType.setImageResource(R.drawable.pay_yue);
                                pay_type.setText("余额支付");
                            }
                        }
                        // Types 1 to 27 index the title array, so it needs at least 28 entries; 0,
                        // negatives and 28 or more show the fallback title. E.g. type 5 shows the
                        // sixth array entry.
                        if (walletRecordItemsBeanBaseResponseBean.getData().getType() > 0 && walletRecordItemsBeanBaseResponseBean.getData().getType() < 28){
                            detailTitle.setText(detailTypeTitles.get(walletRecordItemsBeanBaseResponseBean.getData().getType()));
                        }else {
                            detailTitle.setText("其他消费");
                        }

                        // The amount is shown as sent, with the yuan sign in front and no
                        // reformatting.
                        priceTv.setText("￥"+walletRecordItemsBeanBaseResponseBean.getData().getTotal_amount());
                        payWay.setText(walletRecordItemsBeanBaseResponseBean.getData().getFrom_username());
                        // A null reason is shown as empty text.
                        noteTv.setText(walletRecordItemsBeanBaseResponseBean.getData().getReason() == null ? "": walletRecordItemsBeanBaseResponseBean.getData().getReason());
                        // The status label is always left blank.
                        statusTv.setText("");
                        // created_at is in seconds. The long multiply avoids int overflow:
                        // 1,700,000,000 × 1000 exceeds the int range. "HH" is a 24-hour clock, so
                        // 14:05 shows as 14:05.
                        timeTv.setText(DateUtils.formatTime(walletRecordItemsBeanBaseResponseBean.getData().getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                        // Record number is shown as given.
                        orderNumTv.setText(walletRecordItemsBeanBaseResponseBean.getData().getRecord_no());

                    }
                });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Fills the title list that the reply handler from initViews reads.
        detailTypeTitles = Arrays.asList(getResources().getStringArray(R.array.wallet_detail_type));


    }
}
