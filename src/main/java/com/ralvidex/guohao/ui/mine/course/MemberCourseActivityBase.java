/*
 * Lists the courses the user signed up for, filtered by a type picked on a group button.
 * BaseListActivity drives loading and calls createRequestObservable for each page, while the
 * adapter here renders rows and opens ClassDetailActivity on tap. classType is shared between the
 * button listener, which changes it and reloads, and the request builder, which sends it as the
 * type parameter.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.SignUpCourseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.view.GroupButtonView;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class MemberCourseActivityBase extends BaseListActivity<SignUpCourseBean.ItemsBean> {


    /**
     * Starts at "1", so the first load before any tap requests type "1"; afterwards it holds
     * whichever button id was tapped last.
     */
    String classType = "1";

    @Inject
    HttpService httpService;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.group_button)
    GroupButtonView groupButton;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_member_course;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        groupButton.setOnGroupBtnClickListener(new GroupButtonView.OnGroupBtnClickListener() {
            @Override
            public void onGroupBtnClick(String btnId) {
                classType = btnId;
                // Refreshes, so the new type's first page replaces the old type's rows.
                getPager().setModeRefresh();
                loadData();
            }
        });
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onRecyclerViewCreated(RecyclerView rvList) {
        // Adds a divider between the rows of the list the base class created.
        rvList.addItemDecoration(new DividerItemDecoration(context, 1));
    }

    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        BaseRecyclerAdapter<SignUpCourseBean.ItemsBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<SignUpCourseBean.ItemsBean, BaseViewHolder>(R.layout.item_mine_member_course) {

            @Override
            protected void convert(BaseViewHolder holder, SignUpCourseBean.ItemsBean itemsBean) {
                // The cover is center-cropped and then cut to a circle by CircleCropTransform.
                Glide.with(mContext)
                        .load(itemsBean.getCover())
                        .centerCrop()
                        .transform(new CircleCropTransform(mContext))
                        .into((ImageView) holder.getView(R.id.iv_pic));
                // tv_desc and tv_times both read getUser().getName(), so every item is expected to
                // carry a user.
                holder.setText(R.id.tv_title, itemsBean.getTitle())
                        .setText(R.id.tv_desc, "主讲医师："+itemsBean.getUser().getName())
                        .setText(R.id.tv_times,  itemsBean.getUser().getName())
                        ;
            }
        };
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            Intent intent = new Intent(context, ClassDetailActivity.class);
            // The id is appended to an empty string, so ClassDetailActivity receives a String
            // extra; for example, 17 becomes "17".
            intent.putExtra("id", ((SignUpCourseBean.ItemsBean) baseAdapter.getData().get(position)).getId() + "");
            startActivity(intent);
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<SignUpCourseBean.ItemsBean>>> createRequestObservable() {
        // classType is read on each request, so after a tab switch the next page and every later
        // page use the new type.
        Map<String, String> params = getPageParams(1).put("type", classType).build();
        return httpService.getSignCourse(params);
    }
}
