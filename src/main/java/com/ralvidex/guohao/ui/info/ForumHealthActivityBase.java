/*
 * Forum topic list screen built on BaseListActivity. The list adapter carries a header with an ad
 * banner, and each list request includes the categories ticked in an end-side drawer. Tapping a
 * topic opens its detail by id, and a long press lets the topic's author delete it; a successful
 * delete removes the item locally. Ticking a category, or returning RESULT_OK from the post
 * screen, reloads the list in refresh mode. Pressing back closes an open drawer before leaving the
 * screen.
 */
package com.ralvidex.guohao.ui.info;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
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
import com.ralvidex.guohao.ui.info.adapter.ForumHealthAdapter;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.ForumHeadBannerHolder;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.SharePopup;

import com.orhanobut.hawk.Hawk;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ForumHealthActivityBase extends BaseListActivity<ForumItemBean> {

    @BindView(R.id.dl_contain)
    DrawerLayout mDlContain;
    @BindView(R.id.rv_filter)
    RecyclerView mRvFilter;
    @Inject
    HttpService httpService;
    @Inject
    UserCache dataRepository;
    ConvenientBanner<ForumHeadBean> banner;
    /**
     * Categories shown in the drawer, read from the cached BaseData in initData. The selected flag
     * on each bean mirrors its checkbox.
     */
    List<ConsultantFilterBean> filterList;
    SharePopup sharePopup;
    AlertDialog.Builder dialogBuilder;
    /**
     * Ids of the ticked categories as decimal strings, in the order they were ticked. They are
     * joined with commas for each list request.
     */
    private List<String> selectedCategories = new ArrayList<>();
    /**
     * Request code for the post screen. A RESULT_OK returned under this code triggers a refresh.
     */
    static final int REQUEST_CODE_POST=5;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forumhealth;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<ForumItemBean, BaseViewHolder> createListAdapter() {
        ForumHealthAdapter adapter = new ForumHealthAdapter();
        View header = LayoutInflater.from(context).inflate(R.layout.act_forumhealth_header, null);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // banner is assigned before loadTopBanners runs, so the response handler has a view to
        // fill.
        banner = header.findViewById(R.id.convenientBanner);
        loadTopBanners();
        adapter.addHeaderView(header);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Returns early when ClickUtils.isFastClick reports a rapid repeat tap.
            if (ClickUtils.isFastClick()) return;
            Intent intent = new Intent(context, ForumHealthDetailActivity.class);
            // The detail screen receives the topic id under the "id" extra.
            intent.putExtra("id", ((ForumItemBean) adapter1.getData().get(position)).getId());
            startActivity(intent);
        });
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            // Only the author of a topic gets the delete dialog.
            ForumItemBean item = (ForumItemBean) adapter1.getData().get(position);
            if (item.getUserid() == dataRepository.getUserId()) {
                dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setMessage("确定删除吗？");
                dialogBuilder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                // The item itself is passed on, so the success handler can remove that exact
                // entry.
                dialogBuilder.setPositiveButton("确定", (dialog, which) -> deleteTopic(item.getId(), item, adapter1));
                dialogBuilder.show();
                // Returning true consumes the long press. Non-authors get false, and no dialog is
                // shown for them.
                return true;
            }
            return false;
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<ForumItemBean>>> createRequestObservable() {
        // When no category is ticked this is null, and null is what goes under "categories".
        // Ticked ids "3" and "7" give "3,7".
        String categories = joinWithSeparator(selectedCategories, ',');
        Map<String, String> params = getPageParams(1)
                .put("categories", categories)
                .build();
        return httpService.getForumList(params);
    }

    /**
     * Sends the delete request. Only a successful response changes the list: it removes item from
     * the adapter data and redraws the whole list.
     */
    private void deleteTopic(int topic_id, ForumItemBean item, BaseRecyclerAdapter adapter) {
        Map<String, String> params = ParamsBuilder.create(0).put("topic_id", topic_id)
                .build();
        httpService.DeleteForumList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>() {
                    @Override
                    public void onResponse(BaseResponseBean data) {
                        // Removal is by object, not by position, so the same entry is removed even
                        // if positions changed while the request was running.
                        adapter.getData().remove(item);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void setBannerData(List<ForumHeadBean> data) {
        // Each banner page is built by ForumHeadBannerHolder from layout item_form_top_pic, using
        // the loaded list.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ForumHeadBannerHolder(itemView, context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_form_top_pic;
            }
        }, data);
        // Automatic turning starts only after the pages have been set.
        banner.startTurning();
    }

    /**
     * Requests the forum head ad list and passes the result to setBannerData. The subscription
     * ends when the activity is destroyed.
     */
    private void loadTopBanners() {
        Map<String, String> params = ParamsBuilder.create(3)
                .put("a", "get_wap_advlist")
                .put("row", "5")
                .put("ad_name", "论坛首页头部")
                .build();
        httpService.getForumTop(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new NormalObserver<BaseResponseBean<List<ForumHeadBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<ForumHeadBean>> data) {
                        setBannerData(data.getData());
                    }
                });
    }

    private void initFilterList() {
        mRvFilter.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows a category name and a checkbox whose state comes from the bean's selected
        // flag.
        BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(
                R.layout.item_doctor_field, filterList) {
            @Override
            protected void convert(BaseViewHolder holder, ConsultantFilterBean bean) {
                holder.setText(R.id.tv_name, bean.getName());
                ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(bean.isSelected());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The bean's flag and the row's checkbox are flipped together, so a row that is bound
            // again shows the same state.
            boolean selected = filterList.get(position).isSelected();
            CheckBox CheckBox = (CheckBox) view.findViewById(R.id.cb_sel);
            CheckBox.setChecked(!selected);
            filterList.get(position).setSelected(!selected);
            // The id is added as id+"" and removed via String.valueOf, which give the same text.
            // For example, id 12 adds "12", and unticking removes that same "12".
            if (CheckBox.isChecked()){
                selectedCategories.add(((ConsultantFilterBean) adapter1.getData().get(position)).getId()+"");
            }else{
                selectedCategories.remove(String.valueOf(((ConsultantFilterBean) adapter1.getData().get(position)).getId()));
            }

            // Every toggle reloads immediately in refresh mode, so the next request carries the
            // new category set.
            getPager().setModeRefresh();
            loadData();
        });
        mRvFilter.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DefineBean data = (DefineBean) Hawk.get("BaseData");
        // Without cached BaseData the drawer gets an empty list, so the adapter still has a list
        // to show.
        if (data == null) {
            filterList = new ArrayList<>();
        } else {
            filterList = data.getDoctor_special();
        }
        // Runs after filterList is set, because both the adapter and the click handler read that
        // field.
        initFilterList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUEST_CODE_POST&&resultCode==RESULT_OK){
            getPager().setModeRefresh();
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the end-side drawer if it is open, and only leaves the screen when the
        // drawer is closed.
        if (mDlContain.isDrawerOpen(GravityCompat.END)) {
            mDlContain.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_iv,R.id.img_home,R.id.ll_area,R.id.ll_sent,R.id.img_mine,R.id.share_circle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Goes through onBackPressed, so an open drawer is closed instead of leaving the
                // screen.
                onBackPressed();
                break;
            case R.id.img_home:
                finish();
                break;
            case R.id.ll_area:
                mDlContain.openDrawer(GravityCompat.END);
                break;
            case R.id.ll_sent:
                // Started for a result, so a successful post refreshes the list in
                // onActivityResult.
                startActivityForResult(new Intent(context, PostForumActivity.class),REQUEST_CODE_POST);
                break;
            case R.id.img_mine:
                openActivity(MyTopicActivityBase.class);
                break;
            case R.id.share_circle:
                // Share info with fixed labels for the forum list, shown in a SharePopup together
                // with the list page address.
                FavourContent shareInfo = new FavourContent();
                shareInfo.setAuthorId("论坛列表栏目");

                shareInfo.setMyShareType("TUI_Forum_list_MoreCell");

                shareInfo.setType("TUI_Forum_list_MoreCell");

                sharePopup = new SharePopup(this, true, "论坛列表", "http://h5.forum.example/tribune/bbs",
                        shareInfo);
                sharePopup.showPopupWindow();
                break;
        }
    }

    // Joins the items with the separator; returns null for an empty list.
    public String joinWithSeparator(List list, char s) {
        if (list.size() == 0)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(s);
        }

        // Every item is followed by the separator, and the last character is then cut off. For
        // example, ["3","7"] builds "3,7," and returns "3,7".
        return sb.toString().substring(0, sb.toString().length() - 1);
    }
}
