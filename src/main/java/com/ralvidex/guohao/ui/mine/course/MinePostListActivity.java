/*
 * Lists the member's own posts in pages, split by a post type chosen with a group button, and
 * opens SignUpDetailActivity for a tapped post. ListDemoActivity calls createAdapter,
 * createRequestObservable and onRecyclerViewReady. The postType field is shared by the request,
 * the row labels and the detail intent. Changing the type resets paging and reloads the list, and
 * the list also reloads on every onResume.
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
import com.ralvidex.guohao.bean.MinePostBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.view.GroupButtonView;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

/**
 * 我的发布
 */
public class MinePostListActivity extends ListDemoActivity<MinePostBean.ItemsBean> {

    @Inject
    HttpService httpService;
    @BindView(R.id.group_button)
    GroupButtonView groupButton;
    /**
     * The current filter, sent as "type"; the row labels and the detail intent also read it at the
     * time they run.
     */
    String postType = "1";

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        BaseQuickAdapter mAdapter = new BaseQuickAdapter<MinePostBean.ItemsBean, BaseViewHolder>(R.layout.item_mine_post) {
            @Override
            protected void convert(BaseViewHolder helper, MinePostBean.ItemsBean item) {
                ((RequestBuilder) Glide.with(context)
                        .load(item.getCover())
                        .k())
                        .into((ImageView) helper.getView(R.id.iv_pic));
                // The amount and the sign-up count become text by concatenation with an empty
                // string, for example 3 becomes "3".
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_price, "" + item.getSignup_amount())
                        .setText(R.id.tv_times, item.getCreated_at())
                        .setText(R.id.tv_sign, "" + item.getSignup_num());
                // Type "1" rows get the first label and every other type gets the second; the
                // field is read when the row is bound.
                if (postType.equals("1")) {
                    helper.setText(R.id.tv_label, "直播：");
                } else {
                    helper.setText(R.id.tv_label, "时间：");
                }
            }
        };
        mAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent(activity, SignUpDetailActivity.class);
            // SignUpDetailActivity reads "id" and "count" with getIntExtra, and shows its live
            // panel only when "ClassType" is "3".
            intent.putExtra("id", ((MinePostBean.ItemsBean) adapter.getData().get(position)).getId());
            intent.putExtra("count", ((MinePostBean.ItemsBean) adapter.getData().get(position)).getSignup_num());
            intent.putExtra("ClassType", postType);
            startActivity(intent);
        });
        return mAdapter;
    }

    @Override
    protected void onRecyclerViewReady(RecyclerView rvList) {
        rvList.addItemDecoration(new NormalLinearItemDecoration(activity, LinearLayoutManager.VERTICAL));
    }


    @Override
    protected ab<BaseResponseBean<BaseListBean<MinePostBean.ItemsBean>>> createRequestObservable() {
        Map<String, String> params = createRequestParams(1)
                .put("type", postType)
                .build();
        return httpService.getMinePost(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again each time the screen comes back to the foreground, including after returning
        // from the detail screen.
        loadData();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        groupButton.setOnGroupBtnClickListener(new GroupButtonView.OnGroupBtnClickListener() {
            @Override
            public void onGroupBtnClick(String type) {
                postType = type;
                getPageHelper().reset();
                loadData();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Shares MemberCourseActivity's layout, which provides the group_button bound here.
        return R.layout.act_mine_member_course;
    }
}
