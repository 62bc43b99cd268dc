/*
 * Lists the courses the current user posted, filtered by a type chosen on a group button, and uses
 * the same screen layout as the signed-up list. Loading runs through BaseListActivity, which calls
 * createRequestObservable with the current classType. Each row shows the price, sign-up count and
 * creation time, with a label that depends on classType, and a tap opens SignUpDetailActivityBase
 * for that course. The list reloads on every group-button tap and on every return to the screen.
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
import com.ralvidex.guohao.bean.MinePostBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.view.GroupButtonView;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.DividerItemDecoration;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class MinePostBaseListActivity extends BaseListActivity<MinePostBean.ItemsBean> {


    /**
     * The default "1" selects the first type before any tap; the value also decides the row label
     * and the ClassType passed on.
     */
    String classType = "1";

    @Inject
    HttpService httpService;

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
                // Refresh mode is set before loadData, so the load for the newly chosen type
                // starts over instead of continuing the old type's pages.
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
        rvList.addItemDecoration(new DividerItemDecoration(context, 1));
    }

    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        BaseRecyclerAdapter<MinePostBean.ItemsBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<MinePostBean.ItemsBean, BaseViewHolder>(R.layout.item_mine_post) {

            @Override
            protected void convert(BaseViewHolder holder, MinePostBean.ItemsBean itemsBean) {
                Glide.with(mContext)
                        .load(itemsBean.getCover())
                        .centerCrop()
                        .into((ImageView) holder.getView(R.id.iv_pic));
                // Numeric fields are appended to "" because setText here takes text; for example,
                // a sign-up count of 3 shows as "3".
                holder.setText(R.id.tv_title, itemsBean.getTitle())
                        .setText(R.id.tv_price, itemsBean.getSignup_amount() + "")
                        .setText(R.id.tv_times, itemsBean.getCreated_at())
                        .setText(R.id.tv_sign, itemsBean.getSignup_num() + "");
                // The label reads classType when each row is bound, so rows bound under type "1"
                // show "直播：" and rows bound under any other type show "时间：".
                if (classType.equals("1")){
                    holder.setText(R.id.tv_label, "直播：");
                }else {
                    holder.setText(R.id.tv_label, "时间：");
                }
            }
        };
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            Intent intent = new Intent(context, SignUpDetailActivityBase.class);
            // SignUpDetailActivityBase reads id and count with getIntExtra, so both must be put as
            // int values, or it falls back to 0.
            intent.putExtra("id", ((MinePostBean.ItemsBean) baseAdapter.getData().get(position)).getId());
            intent.putExtra("count", ((MinePostBean.ItemsBean) baseAdapter.getData().get(position)).getSignup_num());
            // The detail screen shows its live row only when this is "1" (直播).
            intent.putExtra("ClassType", classType);
            startActivity(intent);
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<MinePostBean.ItemsBean>>> createRequestObservable() {
        Map<String, String> params = getPageParams(1).put("type", classType).build();
        return httpService.getMinePost(params);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on every return, so changes made on screens opened from here show when the user
        // comes back.
        getPager().setModeRefresh();
        loadData();
    }
}
