/*
 * Shows a paged list of wallet records for one month and one record type, and opens a record's
 * detail on tap. loadRecords builds the request from beginTime, endTime, recordType and the page
 * kept in the PagingState helper, then hands the returned items to that helper, which fills the
 * adapter and the refresh layout. Choosing a month, choosing a type from the title-bar menu,
 * pulling to refresh and loading more all do the same two things: they set a helper mode, then
 * call loadRecords. The month range is worked out in initData by formatting a date into text and
 * parsing that text back into epoch seconds.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.bean.WalletRecordItemsBean;
import com.ralvidex.guohao.bean.WalletRecordListBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.popup.MyWalletRecordMenuPopup;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

import uikit.component.datepicker.view.TimePickerView;
import uikit.component.picker.builder.TimePickerBuilder;
import uikit.component.picker.listener.OnTimeSelectListener;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyWalletRecordActivity extends BaseActivity {
    /**
     * Indexed by record type in convert, alongside typeNames, to pick each row's icon.
     */
    private static final int[] typeIcons = {};
    /**
     * Built in initData and shown by onClick, so initData must have run before the select_month
     * click.
     */
    TimePickerView datePicker;
    @Inject
    HttpService httpService;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.pay_of_tv)
    TextView payOfTv;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.rv_item)
    RecyclerView mRvConsultant;
    BaseRecyclerAdapter<WalletRecordItemsBean, BaseViewHolder> adapter;
    /**
     * Sent as record_type. It starts at "0" and is replaced by the menu popup's selection.
     */
    private String recordType = "0";
    /**
     * beginTime and endTime are epoch seconds taken from the parsed month text; they stay 0 if
     * parsing never succeeds.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Holds the paging mode and the current page; its mode decides in loadRecords whether the page
     * is reset.
     */
    private PagingState helper = new PagingState();
    private List<WalletRecordItemsBean> records = new ArrayList<>();
    private MyWalletRecordMenuPopup menuPopup;
    private List<String> typeNames;

    private void loadRecords() {
        // In any mode other than 3, the page is reset and load-more is switched off until the
        // response arrives, so a new query starts from the first page.
        if (helper.getMode() != 3) {
            helper.resetPage();
            mRefreshlayout.setEnableLoadMore(false);
        }

        // Five entries: the range and type of the current filter, plus the page and page size that
        // the helper gives as text.
        Map params = ParamsBuilder.create(5)
                .add("begin", beginTime + "")
                .add("end", endTime + "")
                .add("record_type", recordType)
                .add("page", helper.getPageText())
                .add("page_size", helper.getPageSizeText())
                .build();
        httpService.walletDetail(params)
                .compose(RxSchedulers.<BaseResponseBean<WalletRecordListBean>>ioToMain())
                .compose(this.<BaseResponseBean<WalletRecordListBean>>bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<WalletRecordListBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<WalletRecordListBean> walletRecordListBeanBaseResponseBean) {
                        // Puts the month's outcome and then its income into one label, joined by
                        // an empty string.
                        payOfTv.setText("" +
                                walletRecordListBeanBaseResponseBean.getData().getMonth_outcome() + "" + walletRecordListBeanBaseResponseBean.getData().getMonth_income());
                        WalletRecordListBean data = walletRecordListBeanBaseResponseBean.getData();
                        PaginatorBean paginatorBean = data.getPaginator();
                        // Gives the helper this page's items and the paginator's has_next flag;
                        // the helper updates the adapter and the refresh layout itself.
                        helper.dispatch(data.getItems(), paginatorBean.isHas_next(), mRefreshlayout, adapter);
                    }
                });
    }

    private void setupRefresh() {
        // Pull-to-refresh and load-more differ only in the helper mode they set before the same
        // loadRecords call.
        mRefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                helper.setModeEnd();
                loadRecords();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                helper.setModePaging();
                loadRecords();
            }
        });
    }

    @OnClick(R.id.select_month)
    public void onClick() {
        datePicker.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mywallet_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sets the first-load mode before the loadRecords call at the end of this method.
        helper.setModeFirst();
        // Record types index straight into this string array, so type n shows entry n.
        typeNames = Arrays.asList(getResources().getStringArray(R.array.wallet_detail_type));
        (adapter = new BaseRecyclerAdapter<WalletRecordItemsBean, BaseViewHolder>(R.layout.item_mywallet_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, WalletRecordItemsBean item) {
                //设置图标
                int type = item.getType();
                // Only types 1 to 28 get a title and an icon here; any other type skips both.
                if (type>0&&type<29) {
                    String aDefault = typeNames.get(type);
                    int ModuleIconId = typeIcons[type];
                    Glide.with(mContext)
                            .load(ModuleIconId)
                            .transform(new CircleCropTransform(mContext))
                            .into((ImageView) helper.getView(R.id.img_icon));
                    helper.setText(R.id.tv_title, aDefault);
                }
                int direction = item.getDirection();
                // Direction 1 colours the amount orange; other directions leave the colour unset.
                if (direction == 1) {
                    helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, R.color.orange));
                }
                // Both branches format total_amount with their own pattern, chosen by direction.
                helper.setText(R.id.tv_money, direction==1?String.format("",item.getTotal_amount())
                        :String.format("", item.getTotal_amount()));
                // created_at is in seconds and is multiplied by 1000 for Timestamp's milliseconds,
                // e.g. 1700000000 becomes 1700000000000.
                helper.setText(R.id.tv_time, DateUtils2.format(new Timestamp(item.getCreated_at() * 1000L), "yyyy-MM-dd HH:mm:ss"));
            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter1, View view, int position) {
                // Passes the tapped record's id, as a string, to the detail screen.
                Intent intent = new Intent(MyWalletRecordActivity.this.context, MyWalletDetailActivity.class);
                intent.putExtra("", "" + (((BaseRecyclerAdapter<WalletRecordItemsBean, BaseViewHolder>) adapter1).getData().get(position).getId()));
                startActivity(intent);
            }
        });
        mRvConsultant.setLayoutManager(new LinearLayoutManager(context));
        mRvConsultant.addItemDecoration(new DividerItemDecoration(context, 1));
        mRvConsultant.setAdapter(adapter);

        loadRecords();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Tapping the title bar's right text opens the record-type menu.
        titleBar.setOnTitleRightTextClickListener(() -> showMenu());
        //获取当前的时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String datetime = dateFormat.format(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String beginstr = datetime + "";
        String endstr = datetime + "";
        try {
            Date dateStart = sdf.parse(beginstr);
            Date dateEnd = sdf.parse(endstr);
            // getTime gives milliseconds; dividing by 1000 gives seconds, which are then narrowed
            // to int.
            this.beginTime = (int) (dateStart.getTime() / 1000);
            this.endTime = (int) (dateEnd.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        monthTv.setText(datetime);
        //时间选择器
        datePicker =new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Shows the picked date first; the range below is then parsed from the label's
                // text, not from date itself.
                monthTv.setText(DateUtils.format(date,""));

                SimpleDateFormat sdf = new SimpleDateFormat("");
                String beginstr = monthTv.getText().toString() + "";

                String endstr = monthTv.getText().toString() + "";
                try {
                    Date dateStart = sdf.parse(beginstr);
                    Date dateEnd = sdf.parse(endstr);
                    beginTime = (int) (dateStart.getTime() / 1000);
                    endTime = (int) (dateEnd.getTime() / 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The new range should replace the list, so refresh mode is set before reloading.
                helper.setModeRefresh();
                loadRecords();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();
        // The refresh and load-more listeners are registered only after the picker and the initial
        // range are set up.
        setupRefresh();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    private void showMenu() {
        // The popup and its listener are built once and reused on later menu taps.
        if (menuPopup == null) {
            menuPopup = new MyWalletRecordMenuPopup(this);
            menuPopup.setOnMenuSelectListener(type -> {
                // The chosen type replaces the filter, and the list reloads in refresh mode.
                recordType = type;
                helper.setModeRefresh();
                loadRecords();
            });
        }
        menuPopup.showPopupWindow();
    }
}
