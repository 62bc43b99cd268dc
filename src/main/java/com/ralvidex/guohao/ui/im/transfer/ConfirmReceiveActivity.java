/*
 * Screen for a transfer awaiting confirmation, identified by an id passed in the intent. initViews
 * loads the transfer's details and stores its status. That status decides the status text, which
 * timestamp is shown, and what the submit button does. On submit, status 6 just closes, and status
 * 3 posts a receive request and returns the transfer id with RESULT_OK. Any other status does
 * nothing, including 0 before the details arrive.
 */
package com.ralvidex.guohao.ui.im.transfer;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * 待确认收款页面
 */
public class ConfirmReceiveActivity extends BaseActivity {
    public static final String EXTRA_TRANSFER_ID = "transferId";
    /**
     * Status from the detail response; it stays 0 until the response arrives, and onClick reads
     * it.
     */
    private int status;
    private int transferId;
    /**
     * The result goes to the fragment under request code 4113 + 64 = 4177, the same code
     * ConfirmTransferActivity.start uses.
     */
    public static void start(Fragment from, int transferId) {
        Intent intent = new Intent(from.getActivity(), ConfirmReceiveActivity.class);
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
        return R.layout.act_confirmreceive;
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
        // Needs transferId already set by handleIntent and httpService already set by injection.
        httpService.getReceiveDetail(transferId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<TransferBean> response) {
                        TransferBean data = response.getData();
                        status = data.getStatus();
                        // Timestamps are multiplied by 1000, so the server value is treated as
                        // seconds: 90 becomes 90000 ms. The long literal makes the product a long.
                        Timestamp created_at = new Timestamp(data.getCreated_at()*1000l);
                        // Statuses 3 and 5 set their own texts and 4 clears the text. Status 6
                        // also relabels the button and switches the time to updated_at. Any other
                        // status leaves the status text as the layout set it and shows the
                        // creation time.
                        if(status == 3 ){
                            mTvStatus.setText("等待对方收款");
                        } else if (status == 5){
                            mTvStatus.setText("对方已收款");
                        }else if (status == 4){
                            mTvStatus.setText("");
                        }else if(status == 6){
                            mBtnSubmit.setText("关闭");
                            mTvStatus.setText("资金过期已退还");
                            created_at = new Timestamp(data.getUpdated_at()*1000l);
                        }else {
                            created_at = new Timestamp(data.getCreated_at()*1000l);
                        }
                        double amount = data.getAmount();
                        // String.valueOf on a double always shows a decimal part, so 5 appears as
                        // "5.0".
                        mTvAmount.setText(String.valueOf(amount));
                        // The time keeps the transfer-time label for every status, including 6,
                        // where the value is the update time.
                        mTvTime.setText(String.format("转账时间：%1$s",
                                DateUtils2.format(created_at,"yyyy-MM-dd HH:mm:ss")));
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
                            // Returns the same id it was given, so the caller can tell which
                            // transfer the result is for.
                            intent.putExtra(EXTRA_TRANSFER_ID, transferId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }
}
