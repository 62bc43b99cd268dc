/*
 * Shows who signed up for one posted course, taking the course id, sign-up count and ClassType
 * from the launching intent. BaseListActivity loads the sign-up list through
 * createRequestObservable. The start_live button requests a live session and opens
 * StartLiveActivity with the returned push value, and the title bar's right text opens
 * PostOnlineCourseActivity for the same course.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.StartLiveBean;
import com.ralvidex.guohao.bean.UserSimpleBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class SignUpDetailActivityBase extends BaseListActivity<UserSimpleBean> implements GHTitleBar.OnTitleRightTextClickListener {


    @Inject
    HttpService httpService;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.ll_live)
    LinearLayout ll_live;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_sign_detail;
    }


    /**
     * Reads the course id from the intent, sending 0 if it is absent, so the request targets the
     * same course as the list.
     */
    private void requestStartLive() {
        Map<String, String> params = ParamsBuilder.create(0).put("id", getIntent().getIntExtra("id", 0)).build();
        httpService.StartLive(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<StartLiveBean>>() {
                    @Override
                    public void onResponse(BaseResponseBean<StartLiveBean> response) {
                        // The stream screen opens only on a response, with the push value found
                        // under data.content.
                        Intent intent = new Intent(context, StartLiveActivity.class);
                        intent.putExtra("push", response.getData().getContent().getPush());
                        startActivity(intent);
                    }
                });
    }

    /**
     * Each tap sends a new start-live request.
     */
    @OnClick(R.id.start_live)
    public void onClick() {
        requestStartLive();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onRecyclerViewCreated(RecyclerView rvList) {
        // Adds a divider between sign-up rows.
        rvList.addItemDecoration(new DividerItemDecoration(context, 1));
    }

    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        BaseRecyclerAdapter<UserSimpleBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<UserSimpleBean, BaseViewHolder>(R.layout.item_member_sign_up) {

            @Override
            protected void convert(BaseViewHolder holder, UserSimpleBean itemsBean) {
                Glide.with(mContext)
                        .load(itemsBean.getAvatar())
                        .transform(new CircleCropTransform(mContext))
                        .into((ImageView) holder.getView(R.id.face_image));
                // Avatars are circle-cropped, and only the name is shown beside them.
                holder.setText(R.id.nameTv, itemsBean.getName());
            }
        };
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<UserSimpleBean>>> createRequestObservable() {
        // The id is sent as text here (for example, 42 becomes "42"), while requestStartLive
        // passes the int to ParamsBuilder.
        Map<String, String> params = getPageParams(1).put("id", getIntent().getIntExtra("id", 0) + "").build();
        return httpService.getSignDetail(params);
    }

    @Override
    public void onRightTextClick() {
        Intent intent = new Intent(context, PostOnlineCourseActivity.class);
        // The course id goes as a String extra named "data" (for example, id 42 as "42"), so the
        // receiver must read it as a String.
        intent.putExtra("data",getIntent().getIntExtra("id", 0)+"");
        startActivity(intent);
    }

    /**
     * Reads count and ClassType from the intent, so callers must put ClassType, as
     * MinePostBaseListActivity does; otherwise getStringExtra returns null before the equals
     * check.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The count comes from the list row that was tapped and is not updated by the sign-up list
        // load; a missing extra shows "0".
        tvCount.setText(getIntent().getIntExtra("count", 0) + "");
        // titleBar comes from the base class; registering this sends right-text taps to
        // onRightTextClick.
        titleBar.setOnTitleRightTextClickListener(this);

        // The live row appears only for ClassType "1", the posted list's 直播 tab. Any other value hides it.
        if (getIntent().getStringExtra("ClassType").equals("1")){
            ll_live.setVisibility(View.VISIBLE);
        }else {
            ll_live.setVisibility(View.GONE);
        }

    }
}
