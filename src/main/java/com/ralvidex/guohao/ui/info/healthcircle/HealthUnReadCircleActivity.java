/*
 * On setup, initViews builds a list adapter, attaches it to rv_item and requests the unread
 * timeline once. The response fills the adapter. A tap passes the post's id to
 * HealthyCircleDetailActivity.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's own circle posts that have unread comments; a tap opens the post (which reads them).
 */
public class HealthUnReadCircleActivity extends BaseActivity {
    @Inject
    HttpService httpService;
    @Inject
    UserCache userInfoProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.act_unread_circle;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTitleBar();
        // Starts with no data. The list stays empty until the request below answers.
        BaseRecyclerAdapter<CircleBean.ItemsBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<CircleBean.ItemsBean, BaseViewHolder>(R.layout.item_mine_circle, null) {
            @Override
            protected void convert(BaseViewHolder holder, CircleBean.ItemsBean item) {
                // created_at is in seconds, so ×1000 gives milliseconds. The "yyyy-MM-dd" text
                // splits into year, month and day, so day_tv and month_tv get two-digit values
                // such as "07" and "03".
                String[] date = DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd").split("-");
                holder.setText(R.id.day_tv, date[2]).setText(R.id.month_tv, date[1]).setText(R.id.content, item.getContent().getContent());
            }
        };
        // The post's id travels as the "id" extra.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(context, HealthyCircleDetailActivity.class)
                .putExtra("id", ((CircleBean.ItemsBean) a.getData().get(position)).getId())));
        RecyclerView list = findViewById(R.id.rv_item);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Loaded only here, once per creation, so the list is not refreshed when the user returns
        // from a post.
        httpService.getUnReadTimeLine().compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<List<CircleBean.ItemsBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<CircleBean.ItemsBean>> response) {
                        adapter.setData(response.getData());
                    }
                });
    }
}
