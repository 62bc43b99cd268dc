/*
 * Lets the user pick a favourites folder from a server list, then either files new content into it
 * or moves an existing favourite there. initData reads the optional "content" Parcelable from the
 * launching intent, and initViews builds the list and starts the folder request. The click handler
 * checks content only when a row is tapped, so whether it is set at that moment chooses between
 * POSAddCollect and POSMoveFile. Both paths show a toast and close the screen on success. Only the
 * move path sets RESULT_OK for the caller.
 */
package com.ralvidex.guohao.ui.mine.favor;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FavourBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SelectFolderActivity extends BaseActivity {
    @Inject
    HttpService httpService;
    @Inject
    Gson gson;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    private BaseRecyclerAdapter<FavourBean, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter: loadFolderList refills it in place and the click
     * handler indexes into it by adapter position.
     */
    private List<FavourBean> favourList = new ArrayList<>();
    /**
     * Stays null when the intent carries no "content" extra, and that null is what selects move
     * mode in the click handler.
     */
    FavourContent content;//需要保存的内容

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_folder;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRecyclerAdapter<FavourBean, BaseViewHolder>(R.layout.item_favorite_folder, favourList) {
            @Override
            protected void convert(BaseViewHolder helper, FavourBean item) {
                // created_at is in seconds and is scaled by 1000L to milliseconds. The L suffix
                // makes the product long, so a second count above about 2,147,483 does not wrap as
                // int arithmetic would.
                helper.setText(R.id.name_tv, item.getName())
                        .setText(R.id.date_tv, DateUtils.formatDate(item.getCreated_at()*1000L, "yyyy-MM-dd HH:mm"));
            }
        };
        rvItem.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Repeat taps in quick succession are dropped, so one selection cannot send the add or
            // move request twice.
            if (ClickUtils.isFastClick()){
                return;
            }
            if (content != null) {
                addToFavorites(favourList.get(position).getId());
            } else {
                moveToFolder(favourList.get(position).getId());
            }
        });
        loadFolderList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        content = getIntent().getParcelableExtra("content");
    }
    private void loadFolderList() {
        Map<String, String> params = ParamsBuilder.create(1).build();
        httpService.getFolderList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<List<FavourBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<FavourBean>> responseBean) {
                        // Clearing before addAll makes a repeated load replace the rows instead of
                        // appending duplicates. notifyDataSetChanged then redraws from the same
                        // list object the adapter was built with.
                        favourList.clear();
                        favourList.addAll(responseBean.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 添加到收藏
     */
    private void addToFavorites(int category) {
        // Sends the whole content object, its share type as "type", and the tapped folder id as
        // "category". content is non-null here because the click handler takes this path only when
        // it is set.
        Map<String, Object> params = ParamsBuilder.create(1).put("content",content)
                .put("type", content.getMyShareType())
                .put("category", category)
                .build();
        httpService.POSAddCollect(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {
                        showToast("添加收藏成功");
                        finish();
                    }
                });
    }

    /**
     * 转移收藏
     */
    private void moveToFolder(int category){
        // The favourite to move comes from the intent's "id" extra, which falls back to 0 when
        // absent. The tapped folder id is sent as "category".
        Map<String, Object> params = ParamsBuilder.create(1).put("id", getIntent().getIntExtra("id",0))
                .put("category",category)
                .build();

        httpService.POSMoveFile(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {
                        showToast("成功转移到文件夹");
                        // RESULT_OK is set only on this path, so a caller that started the screen
                        // for a result can tell a completed move from a back press.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
