/*
 * Shows a balance passed in from the share center together with today's and a chosen month's
 * payment counts and amounts. initViews writes the balance extra, builds a year-and-month picker
 * whose selection updates the month label and calls loadMonthStats, then loads the current month.
 * loadMonthStats sends the month as a yyyy-MM string and writes four values from the reply.
 * Tapping the month label shows the picker, and the title bar's right-hand text opens
 * ShareIntroActivity.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ShareCountBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.gh.GHTitleBar;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import uikit.component.picker.builder.TimePickerBuilder;
import uikit.component.datepicker.view.TimePickerView;

public class ShareReckoningActivity extends BaseActivity {

    @Inject
    HttpService httpService;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.today_pay_tv)
    TextView todayPayTv;
    @BindView(R.id.today_deal_tv)
    TextView todayDealTv;
    @BindView(R.id.month_pay_tv)
    TextView monthPayTv;
    @BindView(R.id.month_deal_tv)
    TextView monthDealTv;
    @BindView(R.id.month_select_tv)
    TextView monthSelectTv;

    /**
     * Built in initViews and shown by onClick, so initViews must have run before the month label
     * can be tapped.
     */
    TimePickerView timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.act_share_benefit;
    }

    /**
     * Takes epoch milliseconds and reduces them to a four-digit year and two-digit month joined by
     * a dash, so any instant within the same month produces the same request.
     */
    private void loadMonthStats(long date) {

        Map params = ParamsBuilder.create(1)
                .put("date", DateUtils.formatDate(date, "yyyy-MM"))
                .build();

        httpService.getShareWallet(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<ShareCountBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<ShareCountBean> bean) {
                        // Each reply carries a today block and a month block; the count fields are
                        // wrapped with String.valueOf before display, while the amount fields are
                        // joined after the currency sign.
                        todayDealTv.setText("￥" + bean.getData().getToday().getAmount());
                        todayPayTv.setText(String.valueOf(bean.getData().getToday().getCount()));

                        monthDealTv.setText("￥" + bean.getData().getMonth().getAmount());
                        monthPayTv.setText(String.valueOf(bean.getData().getMonth().getCount()));
                    }
                });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Reads the "balance" extra set by ShareCenterActivity; when it is absent, getStringExtra
        // returns null.
        tvBalance.setText(getIntent().getStringExtra("balance"));

        // The picker's callback updates the label and reloads for the chosen month; its type flags
        // show only the first two columns, year and month, matching the yyyy-MM parameter.
        timePicker = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            monthSelectTv.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM"));
            loadMonthStats(date.getTime());

        }).setType(new boolean[]{true, true, false, false, false, false}).build();

        // The first load uses the current time, so the screen opens on the present month before
        // anything has been picked.
        loadMonthStats(new Date().getTime());
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The title bar's right-hand text opens the introduction screen.
        titleBar.setOnTitleRightTextClickListener(new GHTitleBar.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                openActivity(ShareIntroActivity.class);
            }
        });
    }

    @OnClick(R.id.month_select_tv)
    public void onClick() {
        timePicker.show();
    }
}
