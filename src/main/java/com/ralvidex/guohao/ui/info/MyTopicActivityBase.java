/*
 * Lists the signed-in user's own forum posts under a header with the user's avatar, name and post
 * count. The list base uses createListAdapter and createRequestObservable to page through the
 * posts via HttpService. The total count arrives separately as an onListDataEvent on EventBus,
 * which is why initData registers the activity. Tapping a post opens ForumHealthDetailActivity
 * with that post's id, and taps that follow too quickly are dropped.
 */
package com.ralvidex.guohao.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.onListDataEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.info.adapter.ForumHealthAdapter;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTopicActivityBase extends BaseListActivity<ForumItemBean> {
    @BindView(R.id.img_usericon)
    ImageView mImgUsericon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_forum_nums)
    TextView mTvForumNums;
    ForumHealthAdapter forumAdapter;
    @Inject
    HttpService httpService;
    @Inject
    UserCache userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mytopic;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without this registration onListData never runs, and the count text keeps whatever the
        // layout gave it.
        registerEventBus();
        // The same default drawable shows while the avatar loads and when it fails to load.
        Glide.with(context).load(userManager.getAvatar()).placeholder(R.drawable.main_touxiang).
                error(R.drawable.main_touxiang).into(mImgUsericon);
        mTvUserName.setText(userManager.getName());

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<ForumItemBean, BaseViewHolder> createListAdapter() {
        forumAdapter = new ForumHealthAdapter();
        forumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeat taps are ignored, so one double tap does not open the detail screen
            // twice.
            if (ClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(context, ForumHealthDetailActivity.class);
            // Reads the post from the adapter's current data at the tapped position and passes its
            // id under the "id" extra.
            intent.putExtra("id", ((ForumItemBean) adapter.getData().get(position)).getId());
            startActivity(intent);
        });

        return forumAdapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<ForumItemBean>>> createRequestObservable() {
        return httpService.getMineForumList(getPageParams(0).build());
    }

    /**
     * The event is delivered on the main thread, so the text view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListData(onListDataEvent onListDataEvent) {
        // Writes the label text followed by the event's total, so a total of 12 shows the label
        // and then 12.
        mTvForumNums.setText("发帖次数：" + onListDataEvent.getTotal());

    }
}
