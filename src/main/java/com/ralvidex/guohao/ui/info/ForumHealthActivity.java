/*
 * Shows forum topics with a banner header, a category filter drawer, long-press deletion of the
 * user's own topics, posting and sharing. ListDemoActivity drives the paging:
 * createRequestObservable sends the selected category ids joined by commas. A filter toggle, a
 * successful delete or a successful post restarts paging and calls loadData again. createAdapter
 * also inflates the header, assigns banner and starts the banner request. onInit reads the filter
 * categories from the "BaseData" lookup and builds the drawer list.
 */
package com.ralvidex.guohao.ui.info;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.ForumHeadBean;
import com.ralvidex.guohao.bean.ForumItemBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.NormalObserver;
import com.ralvidex.guohao.ui.account.UserManager;
import com.ralvidex.guohao.ui.info.adapter.ForumHealthAdapter;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.TopImageHolderView;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ForumHealthActivity extends ListDemoActivity<ForumItemBean> {
    /**
     * Category ids kept as strings in the order they were ticked. They are added when a box is
     * checked, removed when it is unchecked, and joined into the list request.
     */
    private List<String> selectedCategoryIds = new ArrayList<>();
    /**
     * Request code for PostForumActivity. It is matched in onActivityResult to reload after a
     * post.
     */
    static final int REQUEST_CODE_POST = 5;
    /**
     * A new popup is built on each share tap.
     */
    SharePopup sharePopup;
    @Inject
    HttpService httpService;

    @BindView(R.id.dl_contain)
    DrawerLayout mDlContain;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    @Inject
    UserManager userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forumhealth;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseQuickAdapter<ForumItemBean, BaseViewHolder> createAdapter() {
        ForumHealthAdapter forumHealthAdapter = new ForumHealthAdapter();
        View headView = LayoutInflater.from(context).inflate(R.layout.act_forumhealth_header, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // banner is assigned before initRefreshLayout starts the request, because showBanner needs
        // the field when the response arrives.
        banner = headView.findViewById(R.id.convenientBanner);
        initRefreshLayout();
        forumHealthAdapter.addHeaderView(headView);
        forumHealthAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(context, ForumHealthDetailActivity.class);
            ForumItemBean item = (ForumItemBean) adapter.getData().get(position);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        });
        // Long-press deletion is offered only for topics whose author id equals the current user's
        // id. Returning false for other topics leaves the long press unconsumed.
        forumHealthAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ForumItemBean item = (ForumItemBean) adapter.getData().get(position);
                if (item.getUserid() == userManager.getUserId()) {
                    // The builder is created once and reused for later long presses, so only its
                    // positive button is rebound for each press.
                    if (deleteDialogBuilder == null) {
                        deleteDialogBuilder = new AlertDialog.Builder(context);
                        deleteDialogBuilder.setMessage("确定删除吗？");
                        deleteDialogBuilder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    }
                    // the builder is reused, so bind the confirm button to the item pressed now
                    deleteDialogBuilder.setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        // The topic is looked up by position again when the user confirms, then
                        // deleted by its id.
                        deleteTopic(((ForumItemBean) adapter.getData().get(position)).getId());
                    });
                    deleteDialogBuilder.show();
                    return true;
                }
                return false;
            }
        });
        return forumHealthAdapter;
    }

    ConvenientBanner<ForumHeadBean> banner;
    List<ConsultantFilterBean> filterItems;
    AlertDialog.Builder deleteDialogBuilder;

    private void initRefreshLayout() {
        // Builds the request for the banner ad list shown in the header.
        Map<String, String> params = ParamsBuilder.create(3)
                .put("a", "get_wap_advlist")
                .put("row", "5")
                .put("ad_name", "论坛首页头部")
                .build();
        httpService.getForumTop(params)
                .a(RxSchedulers.ioToMain())
                .a(bindToLifecycle())
                .f(new NormalObserver<BaseResponseBean<List<ForumHeadBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<ForumHeadBean>> data) {
                        // The list in the response body becomes the banner's pages.
                        showBanner(data.getData());
                    }
                });
    }

    /**
     * On a successful response, paging restarts and the list reloads, so the deleted topic drops
     * out. The body of the response is not inspected.
     */
    private void deleteTopic(int id) {
        Map<String, String> params = ParamsBuilder.create(0)
                .put("topic_id", id)
                .build();
        httpService.DeleteForumList(params)
                .a(RxSchedulers.ioToMain())
                .a(bindToLifecycle())
                .f(new MyObserver<BaseResponseBean>() {
                    @Override
                    public void onResponse(BaseResponseBean data) {
                        getPageHelper().resetPage();
                        loadData();
                    }
                });
    }

    private void showBanner(List<ForumHeadBean> data) {
        // Each banner page is built with TopImageHolderView on the item_form_top_pic layout, over
        // the list passed in.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new TopImageHolderView(itemView,context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_form_top_pic;
            }
        }, data);
        banner.d();
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<ForumItemBean>>> createRequestObservable() {
        // With ids ["3","7"] this sends "3,7". With nothing selected, the join returns null, and
        // that null is what is put under "categories".
        String categories = joinWithSeparator(selectedCategoryIds, ',');
        Map<String, String> params = createRequestParams(1)
                .put("categories", categories)
                .build();
        return httpService.getForumList(params);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // super.onInit runs first, so the base list setup is finished before the drawer list is
        // built.
        super.onInit(savedInstanceState);

        DefineBean defineBean = (DefineBean) com.e.a.h_2.a("BaseData");
        // A missing lookup result gives an empty list, so the drawer adapter and the click handler
        // still have a list to index.
        if (null == defineBean){
            filterItems = new ArrayList<>();
        }else{
            filterItems = defineBean.getDoctor_special();
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRvFilter.setLayoutManager(new LinearLayoutManager(context));
        // The drawer adapter is backed by filterItems itself. Selection state therefore lives in
        // the beans, and convert reads it back on every rebind.
        BaseQuickAdapter<ConsultantFilterBean, BaseViewHolder> adapter = new BaseQuickAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_doctor_field, filterItems) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultantFilterBean item) {
                helper.setText(R.id.tv_name, item.getName());
                ((CheckBox) helper.getView(R.id.cb_sel)).setChecked(item.isSelected());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The checkbox and the bean are flipped together, so a later rebind shows the same
            // state the user just set.
            boolean isSelected = filterItems.get(position).isSelected();
            CheckBox checkBox = view.findViewById(R.id.cb_sel);
            checkBox.setChecked(!isSelected);
            filterItems.get(position).setSelected(!isSelected);

            if (checkBox.isChecked()) {
                // "" + id and String.valueOf(id) produce the same text, so the remove on uncheck
                // finds the entry that the check added. For example, id 7 becomes "7" both times.
                selectedCategoryIds.add(""+adapter.getData().get(position).getId());
            } else {
                selectedCategoryIds.remove(String.valueOf(adapter.getData().get(position).getId()));
            }

            // Every toggle restarts from the first page and reloads with the new category set.
            getPageHelper().resetPage();
            loadData();
        });
        mRvFilter.setAdapter(adapter);
    }

    @OnClick({R.id.back_iv,R.id.img_home, R.id.ll_area,  R.id.ll_sent, R.id.img_mine,R.id.share_circle})
    public void onClick(View view) {
        FavourContent content;
        switch (view.getId()) {
            // 返回
            case R.id.back_iv:
                // Going through onBackPressed means an open filter drawer closes first. img_home
                // finishes the activity directly.
                onBackPressed();
                break;
            case R.id.img_home:
                finish();
                break;
            // 筛选
            case R.id.ll_area:
                mDlContain.openDrawer(Gravity.END);
                break;
            case R.id.img_mine://我的话题
                openActivity(MyTopicActivity.class);
                break;
            // 发布
            case R.id.ll_sent:
                // The result of the post screen is handled in onActivityResult.
                startActivityForResult(new Intent(context, PostForumActivity.class), REQUEST_CODE_POST);
                break;
            case R.id.share_circle:
                // A fresh share payload is built for each tap and handed to a new SharePopup.
                content = new FavourContent();
                content.setAuthorId("论坛列表栏目");
                content.setMyShareType("TUI_Forum_list_MoreCell");
                content.setType("TUI_Forum_list_MoreCell");
                sharePopup = new SharePopup(this, true, "论坛列表",
                        "http://h5.forum-app.example/tribune/bbs",
                        content);
                sharePopup.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the end-side filter drawer if it is open, instead of leaving the screen.
        if (mDlContain.isDrawerOpen(Gravity.END))
            mDlContain.closeDrawer(Gravity.END);
        else super.onBackPressed();
    }



    //将选中的分类id用逗号拼接起来
    public String joinWithSeparator(List list, char separator) {
        // An empty list returns null rather than an empty string.
        if (list.size() == 0) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            builder.append(separator);
        }
        // Removes the trailing separator from the loop: "3,7," becomes "3,7".
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the post screen refreshes the page helper and reloads. A
        // cancelled post changes nothing.
        if (requestCode == REQUEST_CODE_POST && resultCode == RESULT_OK) {
            getPageHelper().refresh();
            loadData();
        }
    }
}
