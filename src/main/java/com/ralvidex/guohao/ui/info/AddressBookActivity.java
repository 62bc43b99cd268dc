/*
 * Shows the user's friend list as a grouped, letter-indexed contact list and reloads it from the
 * server on every resume. One mDoctors list goes to the adapter and the group decoration at setup;
 * onResume refills it in place and then updates the adapter, index bar and decoration from it, so
 * they all reflect the same contacts. The title's right text opens the person search screen.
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

public class AddressBookActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    private CustomLinearLayoutManager mLayoutManager;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    private FriendDoctorAdapter mAdapter;

    /**
     * Refilled in place on each response rather than replaced, since the adapter and decoration
     * were given this list at setup.
     */
    private List<DoctorItem> mDoctors = new ArrayList<>();

    private GroupItemDecoration mItemDecoration;

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(() -> {
            openActivity(SearchPersonActivity.class);
        });
        mLayoutManager = new CustomLinearLayoutManager(getContext());
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new FriendDoctorAdapter(this, mDoctors);
        mRv.setAdapter(mAdapter);
        // The group decoration is kept in mItemDecoration so each response can hand it new data;
        // the divider needs no later updates.
        mRv.addItemDecoration(mItemDecoration = new GroupItemDecoration(context, mDoctors));
        mRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //设置右边字母
        mIndexBar.setHintTextView(mTvSideBarHint).setLayoutManager(mLayoutManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_addressbook;
    }

    @Inject
    HttpService mHttpService;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns, so contacts reload after leaving and coming back;
        // mHttpService must already be set by injectComponent, and the request is bound to the
        // activity's destroy.
        super.onResume();
        // 联系人列表数据获取
        mHttpService.getMyFriend()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<DoctorItem>>>(this) {
            @Override
            public void onResponse(BaseResponseBean<List<DoctorItem>> doctors) {
                List<DoctorItem> data = doctors.getData();
                mDoctors.clear();
                mDoctors.addAll(data);
                mAdapter.setDoctors(mDoctors);
                // The title shows the count, e.g. 12 contacts give 通讯录(12).
                titleBar.setCenterTitle("通讯录(" + mDoctors.size() + ")");
                mAdapter.notifyDataSetChanged();
                // Index bar and group headers are fed the same refilled list after the adapter, so
                // letters and headers match the rows.
                mIndexBar.setSourceData(mDoctors)
                        .invalidate();
                mItemDecoration.setData(mDoctors);
            }
        });
    }

}
