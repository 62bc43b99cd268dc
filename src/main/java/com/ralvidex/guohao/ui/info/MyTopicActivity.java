/*
 * Shows the signed-in user's own forum posts as a paged list under a header with the user's
 * avatar, name and post count. Loading and paging come from the ListDemoActivity base, and this
 * class supplies the layout, adapter and request. The avatar and name come from the injected
 * UserManager during onInit. The post count is filled in later by an onListDataEvent subscriber.
 * Tapping a post opens ForumHealthDetailActivity with that post's id.
 */
package com.ralvidex.guohao.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.d_2;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.onListDataEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.a.UserManager;
import com.ralvidex.guohao.ui.info.adapter.ForumHealthAdapter;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的话题
 */
public class MyTopicActivity extends ListDemoActivity<ForumItemBean> {

    @Inject
    UserManager userManager;
    @Inject
    HttpService httpService;

    @BindView(R.id.img_usericon)
    ImageView mImgUsericon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_forum_nums)
    TextView mTvForumNums;
    /**
     * Kept in a field as well as returned, so it is the same adapter the base list uses.
     */
    ForumHealthAdapter adapter3;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mytopic;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Runs after the base onInit, so it builds on whatever state the base has set up.
        this.initViews();

        //显示用户信息
        d_2.c(this.context).b(userManager.getAvatar()).c(R.drawable.main_touxiang).a(R.drawable.main_touxiang).a(mImgUsericon);
        mTvUserName.setText(userManager.getUserName());
    }

    @Override
    protected BaseQuickAdapter<ForumItemBean, BaseViewHolder> createAdapter() {
        adapter3 = new ForumHealthAdapter();
        // The adapter is passed as a raw type, so the row object must be cast back to
        // ForumItemBean to read its id.
        adapter3.setOnItemClickListener((adapter, view, i) -> {
            // Repeated taps within ClickUtils' fast-click window are ignored, so one quick double
            // tap does not open two detail screens.
            if (ClickUtils.isFastClick())
                return;

            Intent intent = new Intent(context, ForumHealthDetailActivity.class);

            // The detail screen receives the post id under the key "id".
            intent.putExtra("id", ((ForumItemBean) adapter.getData().get(i)).getId());
            startActivity(intent);
        });
        return adapter3;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<ForumItemBean>>> createRequestObservable() {
        // The 0 passed to createRequestParams is forwarded unchanged to the request builder.
        return httpService.getMineForumList(createRequestParams(0).build());
    }

    /**
     * Delivered on the main thread because the handler writes to a TextView; each event replaces
     * the label with its total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUpdated(onListDataEvent event) {
        mTvForumNums.setText("发帖次数：" + event.getTotal());
    }


}
