/*
 * Shows the member's courses as a paged list, filtered by a course type chosen with a group
 * button. ListDemoActivity drives the flow: createAdapter supplies row rendering,
 * createRequestObservable supplies the page request, and onRecyclerViewReady decorates the list.
 * The type picked in onInit is stored in courseType, paging is reset and data is loaded again, so
 * the next request carries the new type. Tapping a row opens ClassDetailActivity for that course.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.SignUpCourseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.view.GroupButtonView;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

/**
 * 我的课程
 */
public class MemberCourseActivity extends ListDemoActivity<SignUpCourseBean.ItemsBean> {


    @Inject
    HttpService httpService;
    @BindView(R.id.group_button)
    GroupButtonView groupButton;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    /**
     * Sent as the "type" request parameter; starts at "1" and is then replaced by whatever type
     * string the group button reports.
     */
    String courseType = "1";

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        // Each row loads the cover into iv_pic through a CircleTransform and fills in the title
        // and the name of the item's user.
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<SignUpCourseBean.ItemsBean, BaseViewHolder>(R.layout.item_mine_member_course) {
            @Override
            protected void convert(BaseViewHolder helper, SignUpCourseBean.ItemsBean item) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .load(item.getCover())
                        .k())
                        .a(new CircleTransform(context)))
                        .into(((ImageView) helper.getView(R.id.iv_pic)));
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_desc, "主讲医师：" + item.getUser().getName())
                        .setText(R.id.tv_times, item.getUser().getName());
            }
        };
        // The id is turned into a String by concatenation before it goes into the extra, for
        // example 42 becomes "42".
        mAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent(activity, ClassDetailActivity.class);
            intent.putExtra("id", "" + ((SignUpCourseBean.ItemsBean) adapter.getData().get(position)).getId());
            startActivity(intent);
        });
        return mAdapter;
    }

    @Override
    protected void onRecyclerViewReady(RecyclerView rvList) {
        rvList.addItemDecoration(new NormalLinearItemDecoration(activity, LinearLayoutManager.VERTICAL));
    }


    @Override
    protected ab<BaseResponseBean<BaseListBean<SignUpCourseBean.ItemsBean>>> createRequestObservable() {
        // createRequestParams(1) starts the builder from the base class, then the current
        // courseType is added, so each request reflects the latest selection.
        Map<String, String> params = createRequestParams(1)
                .put("type", courseType)
                .build();
        return httpService.getSignCourse(params);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        groupButton.setOnGroupBtnClickListener(new GroupButtonView.OnGroupBtnClickListener() {
            @Override
            public void onGroupBtnClick(String type) {
                courseType = type;
                // Paging is reset before the reload so the new type is fetched from a fresh paging
                // state rather than from the old type's position.
                getPageHelper().reset();
                loadData();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // The same layout is used by MinePostListActivity; it supplies group_button and rv_item.
        return R.layout.act_mine_member_course;
    }
}
