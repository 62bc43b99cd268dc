/*
 * Screen showing one transfer's details, loaded by an id from the intent, with a submit button
 * whose action depends on the loaded status. Status 6 shows the expired-and-refunded text, turns
 * the button into a close button and shows the update time. Status 5 shows the received text,
 * hides the button and bottom tip, and labels the update time as the collection time. Other
 * statuses show the creation time as the transfer time. Submit finishes on status 6, and on status
 * 3 it posts a receive request and returns the transfer id with RESULT_OK; otherwise it does
 * nothing.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.TransferBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

public class ConfirmTransferActivity extends BaseActivity {
    public static final String EXTRA_TRANSFER_ID = "transferId";
    /**
     * 0 until the detail response sets it, so a tap before then does nothing.
     */
    private int status;
    private int transferId;
    /**
     * Uses the same request code, 4177, and the same extra key as ConfirmReceiveActivity.
     */
    public static void start(Fragment from, int transferId) {
        Intent intent = new Intent(from.getActivity(), ConfirmTransferActivity.class);
        intent.putExtra(EXTRA_TRANSFER_ID, transferId);
        from.startActivityForResult(intent, 4113 + 64);
    }
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_bottom_tip)
    TextView mTvBottomTip;

    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_confirmcollection;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra leaves 0, which is then requested as transfer id 0.
        transferId = intent.getIntExtra(EXTRA_TRANSFER_ID, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Needs transferId from handleIntent and the injected service before it runs.
        httpService.getTransferDetail(transferId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<TransferBean> response) {
                        TransferBean data = response.getData();
                        status = data.getStatus();
                        Timestamp created_at;
                        if(status == 6 ){
                            mTvStatus.setText("资金过期已退还");
                            mBtnSubmit.setText("关闭");
                            // Seconds to milliseconds: an updated_at of 90 becomes 90000 ms, and
                            // the long literal makes the product a long.
                            created_at = new Timestamp(data.getUpdated_at()*1000l);
                        } else if(status == 5){
                            mTvStatus.setText("已收款");
                            // With the button hidden, onClick cannot be reached for a received
                            // transfer.
                            mBtnSubmit.setVisibility(View.GONE);
                            created_at = new Timestamp(data.getUpdated_at()*1000l);
                            mTvBottomTip.setVisibility(View.GONE);
                        } else {
                            // Status 3 and any value not handled above keep the layout's status
                            // text and show the creation time.
                            created_at = new Timestamp(data.getCreated_at()*1000l);
                        }
                        double amount = data.getAmount();
                        // A whole amount such as 5 appears as "5.0", since valueOf prints a
                        // double.
                        mTvAmount.setText(String.valueOf(amount));
                        // Only status 5 uses the collection-time label; its value is the update
                        // time, as it is for status 6.
                        if(status == 5){
                            mTvTime.setText(String.format("收款时间：%1$s",
                                    DateUtils2.format(created_at,"yyyy-MM-dd HH:mm:ss")));
                        }else {
                            mTvTime.setText(String.format("转账时间：%1$s",
                                    DateUtils2.format(created_at,"yyyy-MM-dd HH:mm:ss")));
                        }

                    }
                });
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }


    @OnClick(R.id.btn_submit)
    public void onClick() {
        if(status == 6){
            finish();
        } else if(status == 3){
            // The request carries only the transfer id; create(1) matches the single entry.
            Map<String, Object> param = ParamsBuilder.create(1).put("id", transferId).build();
            httpService.receiveTransfer(param)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
                        @Override
                        public void onResponse(BaseResponseBean<TransferBean> response) {
                            Intent intent = new Intent();
                            // Returns the id it was given, so the caller can tell which transfer
                            // was received.
                            intent.putExtra(EXTRA_TRANSFER_ID, transferId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }
}
