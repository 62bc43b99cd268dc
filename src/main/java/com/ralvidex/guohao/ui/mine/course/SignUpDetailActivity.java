/*
 * Lists the users who signed up for one post, whose id arrives as the "id" int extra, and shows
 * the sign-up count passed as "count". onInit shows the live panel only when the "ClassType" extra
 * is "3". The start_live button sends a StartLive request for the same id and opens
 * StartLiveActivity with the returned push value. The title bar's right text opens
 * PostOnlineCourseActivity for that id, while page loading goes through ListDemoActivity via
 * createAdapter and createRequestObservable.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.StartLiveBean;
import com.ralvidex.guohao.bean.UserSimpleBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

/**
 * 报名者
 */
public class SignUpDetailActivity extends ListDemoActivity<UserSimpleBean> implements GHTitleBar.OnTitleRightTextClickListener {

    @Inject
    HttpService httpService;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick(R.id.start_live)
    public void onClick() {
        // Each click sends its own start-live request.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Built with ParamsBuilder.create(0) rather than createRequestParams; the id goes in as an
        // Integer and is 0 when the extra is absent.
        Map params = ParamsBuilder
                .create(0)
                .put("id", Integer.valueOf(getIntent().getIntExtra("id", 0)))
                .build();
        // onResponse is the only callback overridden here; it reads
        // getData().getContent().getPush() and passes it to StartLiveActivity as the "push" extra.
        httpService.StartLive(params)
                .a(RxSchedulers.io())
                .a(bindToLifecycle())
                .f(new MyObserver<BaseResponseBean<StartLiveBean>>() {
                    @Override
                    public void onResponse(BaseResponseBean<StartLiveBean> response) {
                        Intent intent = new Intent(activity, StartLiveActivity.class);
                        intent.putExtra("push", response.getData().getContent().getPush());
                        startActivity(intent);
                    }
                });
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<UserSimpleBean, BaseViewHolder>(R.layout.item_member_sign_up) {
            @Override
            protected void convert(BaseViewHolder helper, UserSimpleBean item) {
                ((RequestBuilder) Glide.with(context)
                        .load(item.getAvatar())
                        .a(new CircleTransform(context)))
                        .into(((ImageView) helper.getView(R.id.face_image)));

                helper.setText(R.id.nameTv, item.getName());
            }
        };
        mAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {

        });
        return mAdapter;
    }

    @Override
    protected void onRecyclerViewReady(RecyclerView rvList) {
        rvList.addItemDecoration(new NormalLinearItemDecoration(activity, LinearLayoutManager.VERTICAL));
    }

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.ll_live)
    LinearLayout ll_live;

    @Override
    protected ab<BaseResponseBean<BaseListBean<UserSimpleBean>>> createRequestObservable() {
        // The id is sent as a string, for example an int of 7 becomes "7", and a missing extra
        // sends "0".
        Map<String, String> params = createRequestParams(1)
                .put("id", getIntent().getIntExtra("id", 0) + "")
                .build();
        return httpService.getSignDetail(params);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        titleBar.setOnTitleRightTextClickListener(this);
        // Only ClassType "3" shows ll_live; any other value hides it with GONE, so it takes no
        // space.
        if (getIntent().getStringExtra("ClassType").equals("3")) {
            ll_live.setVisibility(View.VISIBLE);
        } else {
            ll_live.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleIntent(Intent data) {
        super.handleIntent(data);
        // The count comes from getIntent() rather than from the data argument, and a missing extra
        // shows "0".
        tvCount.setText("" + getIntent().getIntExtra("count", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_sign_detail;
    }

    @Override
    public void onRightTextClick() {
        Intent intent = new Intent(activity, PostOnlineCourseActivity.class);
        // Here the id is sent as a string under "data", not as an int under "id".
        intent.putExtra("data", getIntent().getIntExtra("id", 0) + "");
        startActivity(intent);
    }
}
