/*
 * Shows one transfer's detail and, when its status allows, lets the user collect it. handleIntent
 * stores the id from the launch intent, and initViews fetches the detail and records its status.
 * That stored status then decides what the submit button does in onClick. A successful collect
 * returns RESULT_OK with the same id to the fragment that called startForResult, which receives it
 * under request code 4177.
 */
package com.ralvidex.guohao.ui.im.estimate;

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

public class ConfirmRedPackageActivity extends BaseActivity {
    /**
     * Used both for the launch extra and for the result extra, so the caller reads the id back
     * under the same name it sent.
     */
    public final static String REDPACKAGE_ID_EXTRA = "transferId";
    @Inject
    HttpService httpService;
    @BindView(R.id.tv_status)
    TextView         mTvStatus;
    @BindView(R.id.tv_amount)
    TextView         mTvAmount;
    @BindView(R.id.btn_submit)
    Button           mBtnSubmit;
    @BindView(R.id.tv_time)
    TextView         mTvTime;
    @BindView(R.id.tv_bottom_tip)
    TextView         mTvBottomTip;
    /**
     * Defaults to 0 when the launch intent carries no id, and every request then sends 0.
     */
    private int redPackageId;
    /**
     * Stays 0 until the detail response arrives, so an early tap on the button matches neither
     * handled status and does nothing.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.act_confirmcollection;
    }

    /**
     * Launching through the fragment rather than its activity sends the result to that fragment's
     * onActivityResult under request code 4177.
     */
    public static void startForResult(Fragment fragment, int redpackageId) {
        Intent intent = new Intent(fragment.getContext(), ConfirmRedPackageActivity.class);
        intent.putExtra(REDPACKAGE_ID_EXTRA, redpackageId);
        fragment.startActivityForResult(intent, 4177);
    }

    @Override
    protected void handleIntent(Intent intent) {
        redPackageId = intent.getIntExtra(REDPACKAGE_ID_EXTRA, 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Relies on handleIntent having filled redPackageId first; the response sets both the
        // status field and the screen.
        httpService.getRedPackageDetail(redPackageId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<TransferBean> baseResponseBean) {
                        TransferBean bean = baseResponseBean.getData();
                        status = bean.getStatus();
                        // created_at is taken as seconds, so 60 becomes 60000 ms; the long literal
                        // keeps large values such as 1,700,000,000 × 1000 from overflowing int.
                        Timestamp timestamp = new Timestamp(bean.getCreated_at() * 1000L);
                        // Status 6 sets its own label and turns the button into a close button,
                        // and status 3 shows the button but leaves the label and button text
                        // unchanged. Status 5 sets its label and hides the button, and any other
                        // status just hides it.
                        if (status == 6) {
                            mTvStatus.setText("资金过期已退还");
                            mBtnSubmit.setVisibility(View.VISIBLE);
                            mBtnSubmit.setText("关闭");
                        } else if (status == 3) {
                            mBtnSubmit.setVisibility(View.VISIBLE);
                        } else if (status == 5) {
                            mTvStatus.setText("已收款");
                            mBtnSubmit.setVisibility(View.GONE);
                        } else {
                            mBtnSubmit.setVisibility(View.GONE);
                        }
                        double amount = bean.getAmount();
                        // String.valueOf keeps Java's double form, so 12.5 shows as 12.5 and 10
                        // shows as 10.0.
                        mTvAmount.setText(String.valueOf(amount));
                        mTvTime.setText(String.format("转账时间：%1$s", DateUtils2.format(timestamp, "yyyy-MM-dd HH:mm:ss")));
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Branches on the status stored by the detail response: 6 only closes the screen, 3 posts
        // the collect request, and anything else is ignored.
        if (status == 6) {
            finish();
        } else if (status == 3) {
            Map<String, Object> params = ParamsBuilder.create(1)
                    .put("id", redPackageId)
                    .build();
            httpService.receiveRedPackage(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new MyObserver<BaseResponseBean<TransferBean>>(this) {
                        @Override
                        public void onResponse(BaseResponseBean<TransferBean> baseResponseBean) {

                            // The id comes back in the result, so the caller can tell which
                            // transfer was collected without keeping its own state.
                            Intent intent = new Intent();
                            intent.putExtra(REDPACKAGE_ID_EXTRA, redPackageId);
                            setResult(RESULT_OK, intent);
                            finish();

                        }
                    });
        }
    }
}
