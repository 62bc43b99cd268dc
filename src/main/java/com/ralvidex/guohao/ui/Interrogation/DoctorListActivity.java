/*
 * Shows a doctor list with group headers, dividers and a side index bar, filled from a server
 * request. initData builds the RecyclerView with its layout manager, adapter, group decoration and
 * divider, and links the IndexBar to the hint TextView and the same layout manager. initViews
 * requests the doctor list; the response appends to the shared doctors list and pushes it to the
 * adapter, the IndexBar and the decoration. The back button finishes the screen and the search
 * icon opens SearchMainActivity.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uikit.component.CustomLinearLayoutManager;
import uikit.component.recycler.decoration.GroupItemDecoration;
import uikit.component.indexlib.IndexBar.widget.IndexBar;

public class DoctorListActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//用来显示中间 Toast 字母提示的

    private CustomLinearLayoutManager layoutManager;

    private GroupItemDecoration groupDecoration;
    @Inject
    HttpService httpService;
    /**
     * One list instance is handed to the adapter, the group decoration and the IndexBar; the
     * response callback fills it in place.
     */
    private List<DoctorItem> doctors = new ArrayList<>();
    private DoctorNearAdapter adapter;

    private static final String MARK_SYMBOL = "标";
    private static final String LOG_TAG = "zxt";

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_list;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The request passes through RxSchedulers.applySchedulers() and bindUntilDestroy() before
        // MyObserver receives it; the callback uses adapter and groupDecoration, so they must
        // already have been created in initData.
        httpService.getDoctorDirectoryList()
                .compose(RxSchedulers.applySchedulers())
                .compose(this.bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorItem>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<DoctorItem>> baseBean) {
                        List<DoctorItem> doctorList = baseBean.getData();
                        // Appends rather than replaces, so a second response would add its doctors
                        // after the first; a null data list makes addAll throw
                        // NullPointerException.
                        doctors.addAll(doctorList);
                        // 装载数据
                        adapter.setDoctors(doctors);
                        adapter.notifyDataSetChanged();
                        // 给 indexBar 设置数据源
                        mIndexBar.setSourceData(doctors).invalidate();
                        // 设置 RecyclerView 的 Decoration
                        groupDecoration.setData(doctors);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Looks up rv again and replaces the bound reference with the view found for that id.
        mRv = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new CustomLinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // 填充数据
        adapter = new DoctorNearAdapter(this,doctors);
        mRv.setAdapter(adapter);

        // 设置 RecyclerView 的 Decoration
        groupDecoration = new GroupItemDecoration(this,doctors);
        mRv.addItemDecoration(groupDecoration);

        // 添加分割线
        mRv.addItemDecoration((new DividerItemDecoration(this, DividerItemDecoration.VERTICAL/*列表的方向：垂直*/)));

        // The IndexBar shares layoutManager with the list; setHintTextView returns the bar, which
        // lets the two calls chain.
        mIndexBar.setHintTextView(mTvSideBarHint) // 设置提示的 TextView
                .setLayoutManager(layoutManager);// 设置给 IndexBar 设置布局管理器
    }


    @OnClick({R.id.titlebar_img_back, R.id.img_home_find})
    public void onClick(View view) {
        // Ids other than the two named in the annotation match no case and do nothing.
        switch (view.getId()) {
            case R.id.titlebar_img_back:
                finish();
                break;
            case R.id.img_home_find:
                openActivity(SearchMainActivity.class);
                break;
        }
    }
}
