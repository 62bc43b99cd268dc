/*
 * Shows the list of followed doctors. The layout is set up once, and then a follow-list request
 * fills one shared list of DoctorItem that drives three views at the same time. The RecyclerView
 * adapter, the GroupItemDecoration and the IndexBar all hold or receive the same doctors list, and
 * the IndexBar is given the same layout manager as the list. The response handler uses adapter and
 * itemDecoration, so initData must have built them before any response is delivered.
 */
package com.ralvidex.guohao.ui.info;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorItem;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.Interrogation.FriendDoctorAdapter;
import com.ralvidex.guohao.ui.im.SearchPersonActivity;
import com.ralvidex.guohao.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uikit.component.CustomLinearLayoutManager;
import uikit.component.recycler.decoration.GroupItemDecoration;
import uikit.component.indexlib.IndexBar.widget.IndexBar;

public class FollowDoctorActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    /**
     * Kept as a field because the IndexBar is handed this same instance in initData.
     */
    private CustomLinearLayoutManager layoutManager;
    @Inject
    HttpService httpService;
    private FriendDoctorAdapter adapter;
    /**
     * A single list instance is shared by the adapter and the group decoration. Responses are
     * appended to it rather than replacing it, so both holders keep seeing the loaded data.
     */
    private List<DoctorItem> doctors = new ArrayList<>();
    private GroupItemDecoration itemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.act_followdoctor;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        httpService.getFollowList()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorItem>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<DoctorItem>> data) {
                        List<DoctorItem> doctor = data.getData();
                        doctors.addAll(doctor);
                        adapter.setDoctors(doctors);
                        adapter.notifyDataSetChanged();
                        mIndexBar.setSourceData(doctors).invalidate(); //自动分栏
                        // The decoration also receives the filled list, as the index bar does on
                        // the line above.
                        itemDecoration.setData(doctors);
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(() -> {
            openActivity(SearchPersonActivity.class);
        });
        layoutManager = new CustomLinearLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        // The adapter and the decoration below both take the doctors list itself, so the later
        // addAll call reaches them without being rebound.
        adapter = new FriendDoctorAdapter(this, doctors);
        mRv.setAdapter(adapter);
        itemDecoration = new GroupItemDecoration(this, doctors);
        mRv.addItemDecoration(itemDecoration);
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mIndexBar.setHintTextView(mTvSideBarHint).setLayoutManager(layoutManager);
    }

}
