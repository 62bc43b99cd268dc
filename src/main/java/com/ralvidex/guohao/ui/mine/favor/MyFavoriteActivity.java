/*
 * Shows the user's saved items as one list: their folders first, then collected items fetched page
 * by page. Every load runs loadFolders, which in its response calls loadCollections, so the two
 * requests always go out in that order. The pagingState mode is set before each load and decides
 * three things: whether the list is cleared, whether the page counter resets, and which progress
 * or refresh indicator is shown or finished. A multi-select mode, driven by the visibility of
 * selectBtn and moreBtn, shows checkboxes for batch deletion. Long-press opens a menu to delete,
 * rename or move an entry, and a tap opens a detail screen chosen by the item's type.
 */
package com.ralvidex.guohao.ui.mine.favor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FavourBean;
import com.ralvidex.guohao.bean.PaginatorBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.FindConsultantActivityBase;
import com.ralvidex.guohao.ui.Interrogation.FindDoctorActivityBase;
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBase;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.info.ChinessMedicineClassActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.ForumHealthActivityBase;
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthyCircleDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.popup.CollectSelectMenuPopup;
import com.ralvidex.guohao.view.popup.CreateFolderPopup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity for the favourites screen. An entry with a non-null name is handled as a folder; any
 * other entry is a collected item whose type string decides how it is drawn and where a tap leads.
 */
public class MyFavoriteActivity extends BaseActivity {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.rv_item)
    RecyclerView mRvConsultant;
    @BindView(R.id.titlebar)
    GHTitleBar titlebar;
    @BindView(R.id.select_btn)
    RelativeLayout selectBtn;
    @BindView(R.id.more_btn)
    RelativeLayout moreBtn;

    /**
     * Tracks the load mode and the current page. Its getMode values 1, 2 and 3 are compared
     * throughout to tell the kind of load in progress.
     */
    private PagingState pageState = new PagingState();

    private BaseRecyclerAdapter<FavourBean, BaseViewHolder> favoriteAdapter;
    /**
     * Backing data for favoriteAdapter. Each clearing load first fills it with folders, and
     * loadCollections then appends pages of items. It is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<FavourBean> favorites = new ArrayList<>();
    /**
     * Kept as fields so that the popup currently shown stays referenced. Each use replaces the
     * previous instance.
     */
    CreateFolderPopup createFolderPopup;
    CollectSelectMenuPopup collectSelectMenuPopup;

    /**
     * Filled by injectComponent. It must be set before loadFolders or any delete or create request
     * runs.
     */
    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_myfavorite;
    }

    /**
     * Forwards to the base dialog only in mode 1. Refresh and paging loads use the refresh
     * layout's own indicator instead of a dialog.
     */
    @Override
    public void dismissProgressDialog() {
        if (pageState.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Selects the initial mode before the first load, so that loadFolders clears the list and
        // loadCollections starts again from a reset page.
        pageState.setModeFirst();
        loadFolders();
        // The title bar's back action first leaves multi-select mode, if that mode is active, and
        // only otherwise leaves the screen.
        titleBar.setOnTitleBackListener(new GHTitleBar.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                // A GONE selectBtn means multi-select mode is on, because tv_more hides selectBtn
                // when it enters that mode.
                if (selectBtn.getVisibility() == View.GONE) {
                    selectBtn.setVisibility(View.VISIBLE);
                    moreBtn.setVisibility(View.GONE);
                    // Hides every checkbox again. The isCheck flags are left as they are.
                    for (int i = 0; i < favorites.size(); i++) {
                        favorites.get(i).setShowCheck(false);
                    }
                    favoriteAdapter.notifyDataSetChanged();
                } else {
                    onBackPressed();
                }

            }
        });
    }

    /**
     * Builds the title bar, the list adapter and the refresh listeners.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        initTitleBar();
        initAdapter();
        initRefresh();
    }

    @Override
    protected void injectComponent(ActivityComponent presentComponent) {
        // Injects httpService and the other @Inject fields.
        presentComponent.inject(this);
    }

    /**
     * Handles a progress message according to the mode. Mode 1 shows the base progress UI. Mode 2
     * ends the pull-to-refresh as failed, and any other mode ends the load-more as failed; both of
     * those also toast the message. Load-more is switched back on first, so the user can try
     * again.
     */
    @Override
    public void showProgress(String msg) {
        mRefreshlayout.setEnableLoadMore(true);
        if (pageState.getMode() == 1) {
            super.showProgress(msg);
        } else if (pageState.getMode() == 2) {
            mRefreshlayout.finishRefresh(false);
            showToast(msg);
        } else {
            mRefreshlayout.finishLoadMore(false);
            showToast(msg);
        }
    }

    /**
     * Request code that pairs the move-to-folder screen started in onMove with its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_FOLDER = 137;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择文件夹
        if (requestCode == REQUEST_CODE_SELECT_FOLDER && resultCode == RESULT_OK) {
            // An item moved successfully into another folder, so the list is reloaded in refresh
            // mode to show the new arrangement.
            pageState.setModeRefresh();
            loadFolders();
        }
    }

    /**
     * Handles batch delete, entering multi-select mode and creating a folder. R.id.send_tv is
     * bound here but has no case, so clicking it does nothing.
     */
    @OnClick({R.id.delete_tv, R.id.send_tv, R.id.tv_add, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_tv: {
                // Checked entries are split by kind. ids1 collects folder ids, chosen by a
                // non-null name, and ids2 collects item ids, because each kind has its own delete
                // endpoint.
                List<Integer> ids1 = new ArrayList<>();
                List<Integer> ids2 = new ArrayList<>();
                for (int i = 0; i < favorites.size(); i++) {
                    if (favorites.get(i).isCheck()) {
                        if (favorites.get(i).getName() != null) {
                            ids1.add(favorites.get(i).getId());
                        } else {
                            ids2.add(favorites.get(i).getId());
                        }
                    }
                }
                // When both kinds are selected, folders are deleted first and the item delete runs
                // only inside that response. The list is reloaded once, after the last request
                // succeeds. For example, with 2 folders and 3 items checked, there are two
                // requests and then one reload.
                if (ids1.size() > 0) {
                    Map map = ParamsBuilder.create(1)
                            .add("ids", ids1)
                            .build();
                    // The folder endpoint takes the ids under the key "ids". The item endpoint
                    // below uses "id".
                    httpService.POSDeleteFolder(map)
                            .compose(RxSchedulers.ioToMain())
                            .compose(bindUntilDestroy())
                            .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                                @Override
                                public void onResponse(BaseResponseBean bean) {
                                    // ids2 is read from inside the callback, so the item ids
                                    // gathered before the first request are the ones deleted.
                                    if (ids2.size() > 0) {
                                        Map map = ParamsBuilder.create(1)
                                                .add("id", ids2)
                                                .build();
                                        httpService.POSDeleteFile(map)
                                                .compose(RxSchedulers.ioToMain())
                                                .compose(bindUntilDestroy())
                                                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(MyFavoriteActivity.this) {
                                                    @Override
                                                    public void onResponse(BaseResponseBean bean) {
                                                        showToast("删除成功");
                                                        pageState.setModeRefresh();
                                                        loadFolders();
                                                    }

                                                });
                                    } else {
                                        // Only folders were selected, so the list reloads
                                        // immediately after the single request.
                                        showToast("删除成功");
                                        pageState.setModeRefresh();
                                        loadFolders();
                                    }
                                }

                            });
                } else if (ids2.size() > 0) {
                    // Only items were selected, so the folder request is skipped entirely.
                    Map map = ParamsBuilder.create(1)
                            .add("id", ids2)
                            .build();
                    httpService.POSDeleteFile(map)
                            .compose(RxSchedulers.ioToMain())
                            .compose(bindUntilDestroy())
                            .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                                @Override
                                public void onResponse(BaseResponseBean bean) {
                                    showToast("删除成功");
                                    pageState.setModeRefresh();
                                    loadFolders();
                                }

                            });
                } else {
                    // Nothing is checked, so no request is sent.
                    showToast("请选择你要删除的收藏");
                }

                break;
            }
            case R.id.tv_more: {
                // Enters multi-select mode. The button swap is also the flag that the back
                // handlers check.
                selectBtn.setVisibility(View.GONE);
                moreBtn.setVisibility(View.VISIBLE);
                // Shows a checkbox on every entry already loaded. Pages loaded later copy this
                // state in loadCollections.
                for (int i = 0; i < favorites.size(); i++) {
                    favorites.get(i).setShowCheck(true);
                }
                favoriteAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.tv_add: {
                // An empty id makes createOrRenameFolder perform a create rather than a rename.
                createFolderPopup = new CreateFolderPopup(context, "");
                createFolderPopup.setOnConfirmListener(new CreateFolderPopup.OnConfirmListener() {

                    @Override
                    public void onConfirm(EditText etInput) {
                        createOrRenameFolder(etInput.getText().toString(), "");
                    }
                });
                createFolderPopup.showPopupWindow(titlebar);
                break;
            }
        }
    }

    /**
     * The hardware back key behaves like the title bar's back action. Leaving multi-select mode
     * consumes the event by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectBtn.getVisibility() == View.GONE) {
                selectBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.GONE);
                for (int i = 0; i < favorites.size(); i++) {
                    favorites.get(i).setShowCheck(false);
                }
                favoriteAdapter.notifyDataSetChanged();
                // Returning here stops super.onKeyDown from also treating the key as a back press.
                return true;
            } else {
                // Not in multi-select mode. After onBackPressed, the event still continues to
                // super.onKeyDown below.
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like dismissProgressDialog, this forwards only in mode 1. Refresh and paging loads leave the
     * progress UI to the refresh layout.
     */
    @Override
    public void hideProgress() {
        if (pageState.getMode() == 1) {
            super.hideProgress();
        }
    }


    /**
     * 加载文件夹
     */
    private void loadFolders() {
        // The folder list request sends no paging fields, so every call fetches the whole folder
        // list.
        Map map = ParamsBuilder.create(1)
                .build();
        httpService.getFolderList(map)
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<List<FavourBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<List<FavourBean>> bean) {
                        // Modes 1 and 2 rebuild the list from scratch with the folders. In other
                        // modes, such as paging, the folder response is not used, so the folders
                        // already at the top stay and only new items are appended.
                        if (pageState.getMode() == 1 ||
                                pageState.getMode() == 2) {
                            favorites.clear();
                            favorites.addAll(bean.getData());
                        }
                        // Items are always requested after the folders arrive. This keeps folders
                        // ahead of items in the list.
                        loadCollections();
                    }

                });
    }
    /**
     * 加载收藏集合
     */
    public void loadCollections() {
        // Every mode except paging (3) restarts from the first page and turns off load-more until
        // a response says another page exists.
        if (pageState.getMode() != 3) {
            pageState.resetPage();
            mRefreshlayout.setEnableLoadMore(false);
        }
        // The page and page size are sent as text taken from pagingState. The page number advances
        // only after a response reports that a next page exists.
        Map map = ParamsBuilder.create(2)
                .add("page", pageState.getPageText())
                .add("page_size", pageState.getPageSizeText())
                .build();
        httpService.getCollectionList(map)
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<BaseListBean<FavourBean>>>(this) {

                    @Override
                    public void onResponse(BaseResponseBean<BaseListBean<FavourBean>> bean) {
                        BaseListBean<FavourBean> data = bean.getData();
                        PaginatorBean paginator = data.getPaginator();
                        List<FavourBean> items = data.getItems();
                        // The first entry's checkbox state shows whether multi-select mode is on.
                        // If it is, new items also show checkboxes, so a page loaded during
                        // selection matches the rows already on screen.
                        if (favorites.size() > 0 && favorites.get(0).isShowCheck()) {
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).setShowCheck(true);
                            }
                        }
                        // Items are appended and never replace existing entries. Clearing happens
                        // only in loadFolders, in modes 1 and 2.
                        favorites.addAll(items);

                        // Only a pull-to-refresh load (mode 2) has a refresh animation to finish.
                        if (pageState.getMode() == 2) {
                            mRefreshlayout.finishRefresh();
                        }
                        // If more pages exist, the page number advances for the next load-more,
                        // and any earlier no-more-data state is cleared. Otherwise the footer
                        // shows that all data is loaded.
                        if (paginator.isHas_next()) {
                            pageState.nextPage();
                            mRefreshlayout.setEnableLoadMore(true);
                            mRefreshlayout.setNoMoreData(false);
                        } else {
                            mRefreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        // A single full notify covers both the appended items and any clearing
                        // done in loadFolders.
                        favoriteAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sets up the list adapter's row binding, its long-press menu and its tap navigation. The
     * empty-state layout is shown through the refresh layout when the list is empty.
     */
    private void initAdapter() {
        mRvConsultant.setLayoutManager(new LinearLayoutManager(context));
        (favoriteAdapter = new BaseRecyclerAdapter<FavourBean, BaseViewHolder>(
                R.layout.item_favorite_category, favorites ) {
            @Override
            protected void convert(final BaseViewHolder holder, FavourBean item) {
                // The checkbox is visible only in multi-select mode. Whether it is ticked comes
                // separately from isCheck.
                if (item.isShowCheck()) {
                    holder.getView(R.id.check_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.check_select).setVisibility(View.GONE);
                }
                // The click listener toggles isCheck on the entry at the holder's current layout
                // position and then redraws the whole list, which in turn calls setChecked.
                holder.getView(R.id.check_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (favorites.get(holder.getLayoutPosition()).isCheck()) {
                            favorites.get(holder.getLayoutPosition()).setCheck(false);
                        } else {
                            favorites.get(holder.getLayoutPosition()).setCheck(true);
                        }
                        favoriteAdapter.notifyDataSetChanged();
                    }
                });
                ((CheckBox)holder.getView(R.id.check_select)).setChecked(item.isCheck());
                // A folder row shows only the type1 block, its name and its creation time. It has
                // no type-specific content.
                if (item.getName() != null) {
                    holder.getView(R.id.type2).setVisibility(View.GONE);
                    holder.getView(R.id.type1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.type3).setVisibility(View.GONE);
                    holder.getView(R.id.type4).setVisibility(View.GONE);
                    holder.getView(R.id.img_ground).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_desc).setVisibility(View.GONE);
                    holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.gobal_time_tv).setVisibility(View.GONE);
                    // created_at is multiplied by 1000L to turn seconds into milliseconds for
                    // formatDate. For example, 90 becomes 90000. The L suffix makes the product
                    // long, so a large seconds value cannot overflow int arithmetic.
                    holder.setText(R.id.name_tv, item.getName())
                            .setText(R.id.date_tv, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                } else {
                    // 图片   视频
                    if (item.getType().equals("TUI_Picture_MoreCell") ||
                            item.getType().equals("TUI_Video_MoreCell")) {
                        // Picture and video items use the type3 block with a cropped image. The
                        // image is loaded from the content's getAuthorId value.
                        holder.getView(R.id.type2).setVisibility(View.GONE);
                        holder.getView(R.id.type1).setVisibility(View.GONE);
                        holder.getView(R.id.type3).setVisibility(View.VISIBLE);
                        holder.getView(R.id.type4).setVisibility(View.GONE);
                        holder.getView(R.id.img_ground).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_desc).setVisibility(View.GONE);
                        holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getContent().getAuthorId())
                                .centerCrop()
                                .into((ImageView) holder.getView(R.id.img_ground));
                        // The caption is the content's getCname value, a space, and then the
                        // formatted time.
                        holder.setText(R.id.gobal_time_tv,
                                item.getContent().getCname() + " " +
                                        DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                    } else if (item.getType().equals("TUI_Word_MoreCell")) {
                        // A word item also uses the type3 block, but hides the image and shows the
                        // getAuthorId text as its description.
                        holder.getView(R.id.type2).setVisibility(View.GONE);
                        holder.getView(R.id.type1).setVisibility(View.GONE);
                        holder.getView(R.id.type3).setVisibility(View.VISIBLE);
                        holder.getView(R.id.type4).setVisibility(View.GONE);
                        holder.getView(R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        holder.setText(R.id.gobal_time_tv,
                                item.getContent().getCname() + " " +
                                        DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_desc, item.getContent().getAuthorId());
                    } else if (item.getType().equals("TUI_Word_MoreCell")) {
                        holder.getView(R.id.type2).setVisibility(View.GONE);
                        holder.getView(R.id.type1).setVisibility(View.GONE);
                        holder.getView(R.id.type3).setVisibility(View.VISIBLE);
                        holder.getView(R.id.type4).setVisibility(View.GONE);
                        holder.getView(R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        holder.setText(R.id.gobal_time_tv,
                                item.getContent().getCname() + " " +
                                        DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_desc, item.getContent().getAuthorId());
                        // 病例
                    } else if (item.getType().equals("TUI_Cases_MoreCell")) {
                        // Cases and prescriptions share the type2 block. Only the icon differs,
                        // and the getAuthorId text goes to tv_user.
                        holder.getView(R.id.type2).setVisibility(View.VISIBLE);
                        holder.getView(R.id.type1).setVisibility(View.GONE);
                        holder.getView(R.id.type3).setVisibility(View.GONE);
                        holder.getView(R.id.type4).setVisibility(View.GONE);
                        holder.getView(R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        ((ImageView)holder.getView(R.id.type2_img)).setImageResource(R.drawable.icon_medical_history);
                        holder.setText(R.id.gobal_time_tv,
                                item.getContent().getCname() + " " +
                                        DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_user, item.getContent().getAuthorId());
                        // 处方
                    } else if (item.getType().equals("TUI_Prescription_MoreCell")) {
                        holder.getView(R.id.type2).setVisibility(View.VISIBLE);
                        holder.getView(R.id.type1).setVisibility(View.GONE);
                        holder.getView(R.id.type3).setVisibility(View.GONE);
                        holder.getView(R.id.type4).setVisibility(View.GONE);
                        holder.getView(R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        ((ImageView)holder.getView(R.id.type2_img)).setImageResource(R.drawable.fr_rz);
                        holder.setText(R.id.gobal_time_tv,
                                item.getContent().getCname() + " " +
                                        DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_user, item.getContent().getAuthorId());
                    } else {
                        // Any other type falls back to the type4 block. It shows a product-style
                        // image, with the launcher icon as placeholder, and two text lines. A null
                        // getAdescribe is shown as an empty string.
                        holder.getView(R.id.type2).setVisibility(View.GONE);
                        holder.getView(R.id.type1).setVisibility(View.GONE);
                        holder.getView(R.id.type3).setVisibility(View.GONE);
                        holder.getView(R.id.type4).setVisibility(View.VISIBLE);
                        holder.getView(R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(item.getContent().getAimg())
                                .placeholder(R.mipmap.ic_launcher)
                                .centerCrop()
                                .into((ImageView)holder.getView(R.id.img_goods));
                        holder.setText(R.id.gobal_time_tv,
                                item.getContent().getCname() + " " +
                                        DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_good_desc, item.getContent().getAuthorId())
                                .setText(R.id.tv_good_second_desc, item.getContent().getAdescribe() == null ? "" : item.getContent().getAdescribe());
                    }
                }

            }
        }).setEmptyView(R.layout.layout_status_layout_manager_empty, mRefreshlayout);
        // A long press opens a menu whose options depend on whether the entry is a folder. Its
        // callbacks act on the entry at the pressed position.
        favoriteAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                // 文件夹
                final int positon = position;
                // The boolean passed to CollectSelectMenuPopup marks the pressed entry as a folder
                // (true) or an item (false).
                if (favorites.get(position).getName() != null) {
                    collectSelectMenuPopup = new CollectSelectMenuPopup(context, true);
                    collectSelectMenuPopup.showPopupWindow();
                } else {
                    collectSelectMenuPopup = new CollectSelectMenuPopup(context, false);
                    collectSelectMenuPopup.showPopupWindow();
                }
                collectSelectMenuPopup.setOnMenuItemClickListener(new CollectSelectMenuPopup.OnMenuItemClickListener() {

                    @Override
                    public void onDelete() {
                        // Deletes only the pressed entry, through the endpoint that matches its
                        // kind. The list reloads on success.
                        if (favorites.get(positon).getName() != null) {
                            List<Integer> list = new ArrayList<>();
                            list.add(favorites.get(positon).getId());
                            deleteFolders(list);
                        } else {
                            List<Integer> list = new ArrayList<>();
                            list.add(favorites.get(positon).getId());
                            deleteFiles(list);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRename() {
                        // The popup is pre-filled with the current name. Passing the entry's id as
                        // a string makes createOrRenameFolder perform a rename.
                        createFolderPopup = new CreateFolderPopup(context, favorites.get(positon).getName());
                        createFolderPopup.setOnConfirmListener(new CreateFolderPopup.OnConfirmListener() {

                            @Override
                            public void onConfirm(EditText etInput) {
                                createOrRenameFolder(etInput.getText().toString(), favorites.get(positon).getId() + "");
                            }
                        });
                        createFolderPopup.showPopupWindow(titlebar);
                    }

                    @Override
                    public void onMove() {
                        // Passes the entry's id to SelectFolderActivity. The list reloads in
                        // onActivityResult only when the result is RESULT_OK.
                        Intent intent = new Intent(context, SelectFolderActivity.class);
                        intent.putExtra("id", favorites.get(positon).getId());
                        startActivityForResult(intent, REQUEST_CODE_SELECT_FOLDER);
                    }
                });
                return true;
            }
        });
        // A tap opens a folder's contents or an item's detail screen. Repeated fast taps are
        // ignored, so only one screen is started.
        favoriteAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // A folder opens its own list screen. The id is sent as a string there, while most
            // detail screens below get an int.
            if (favorites.get(position).getName() != null) {
                Intent intent = new Intent(context, MyFavoriteSecondActivity.class);
                intent.putExtra("name", favorites.get(position).getName());
                intent.putExtra("id", favorites.get(position).getId() + "");
                startActivity(intent);
            } else {
                // 图片   视频
                if (favorites.get(position).getType().equals("TUI_Picture_MoreCell") ||
                        favorites.get(position).getType().equals("TUI_Video_MoreCell")) {
                } else if (favorites.get(position).getType().equals("TUI_Word_MoreCell")) {
                } else if (favorites.get(position).getType().equals("TUI_Word_MoreCell")) {
                    // 病例
                } else if (favorites.get(position).getType().equals("TUI_Cases_MoreCell")) {
                    // This branch and most of those below pass getAid through Integer.parseInt.
                    // The aid must be a decimal integer string, or parseInt throws
                    // NumberFormatException. Types whose branch is empty, or that match no branch,
                    // do nothing on tap.
                    MedicalRecordActivitiy.launch(context, Integer.parseInt(favorites.get(position).getContent().getAid()));
                    // 处方
                } else if (favorites.get(position).getType().equals("TUI_Prescription_MoreCell")) {
                    RecipeDetailActivity.launch(context, Integer.parseInt(favorites.get(position).getContent().getAid()));
                } else if (favorites.get(position).getType().equals("TUI_Picture_MoreCell")) {
                    // 语音
                } else if (favorites.get(position).getType().equals("TUI_Voice_MoreCell ")) {
                    // 视频
                } else if (favorites.get(position).getType().equals("TUI_Video_MoreCell")) {
                    // 合并转发
                } else if (favorites.get(position).getType().equals("TUI_Merge_forwarding_MoreCell")) {
                    //配方
                } else if (favorites.get(position).getType().equals("TUI_Formula_MoreCel")) {
                    // 健康圈
                } else if (favorites.get(position).getType().equals("TUI_Health_circle_MoreCell")) {
                    // Health-circle, forum and consultation details receive the id as an int extra
                    // named "id". The class detail screen below receives it as a string.
                    Intent intent = new Intent(context, HealthyCircleDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(favorites.get(position).getContent().getAid()));
                    context.startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Share_MoreCell")) {
                    DoctorDetailActivity.start(context, Integer.parseInt(favorites.get(position).getContent().getAid()));
                    //调理论坛
                } else if (favorites.get(position).getType().equals("TUI_Forum_MoreCell")) {
                    Intent intent = new Intent(context, ForumHealthDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(favorites.get(position).getContent().getAid()));
                    context.startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Paper_MoreCell")) {
                    PaperDetailActivity.start(context, Integer.parseInt(favorites.get(position).getContent().getAid()));
                } else if (favorites.get(position).getType().equals("TUI_Results_MoreCell")) {
                    GainDetailActivity.start(context, Integer.parseInt(favorites.get(position).getContent().getAid()));
                    // 课堂
                } else if (favorites.get(position).getType().equals("TUI_Lecture_MoreCell")) {
                    Intent intent = new Intent(context, ClassDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(favorites.get(position).getContent().getAid()) + "");
                    context.startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Healthy_regimen_MoreCell")) {

                    // Some types open a web page in HybridActivity. The address is built from
                    // fixed parts, and for single-item pages the content's aid is appended as the
                    // id query value.
                    String url = "http://h5.healthapp.example/classroom/" + "KTindex" + "?dk=2";
                    HybridActivity.launchWithTitle(context, url, "");
                    // 咨询的商品详情
                } else if (favorites.get(position).getType().equals("TUI_Product_MoreCell")) {
                    String url = "http://h5.healthapp.example/mall/" + "wholesale" + "?dk=2&" + "id=" +
                            favorites.get(position).getContent().getAid();
                    HybridActivity.launchWithTitle(context, url, "");
                } else if (favorites.get(position).getType().equals("TUI_Journal_MoreCell")) {
                    String url = "http://h5.healthapp.example/tribune/" + "post" + "?dk=2&" + "id=" +
                            favorites.get(position).getContent().getAid();
                    HybridActivity.launchWithTitle(context, url, "");
                } else if (favorites.get(position).getType().equals("TUI_Market_news_MoreCell")) {
                    String url = "http://h5.healthapp.example/indexcenter/" + "gh_xinwen" + "?dk=2&" + "id=" +
                            favorites.get(position).getContent().getAid();
                    HybridActivity.launchWithTitle(context, url, "");
                } else if (favorites.get(position).getType().equals("TUI_Consultant_details_MoreCell")) {
                    String url = "http://h5.healthapp.example/consultant/" + "homepage_gw" + "?dk=2&" + "pointid=" +
                            favorites.get(position).getContent().getAid();
                    HybridActivity.launchWithTitle(context, url, "");
                    //行情
                } else if (favorites.get(position).getType().equals("TUI_Market_MoreCell")) {
                    // Here the content's getAuthorId value itself is used as the page address.
                    HybridActivity.launchWithTitle(context, favorites.get(position).getContent().getAuthorId(), "");
                    //店铺
                } else if (favorites.get(position).getType().equals("TUI_Shop_MoreCell")) {
                    String url = "http://h5.healthapp.example/mall/" + "store_detail" + "?dk=2&" + "id=" +
                            favorites.get(position).getContent().getAid();
                    HybridActivity.launchWithTitle(context, url, "");
                } else if (favorites.get(position).getType().equals("TUI_Health_news_MoreCell")) {
                    String url = "http://h5.healthapp.example/indexcenter/" + "gh_xinwen" + "?type=healthy&" + "dk=2&" + "id=" +
                            favorites.get(position).getContent().getAid();
                    HybridActivity.launchWithTitle(context, url, "");
                } else if (favorites.get(position).getType().equals("TUI_Nearby_shop_MoreCell")) {
                    String url = "http://h5.healthapp.example/mall/" + "fujing_dp" + "?dk=2";
                    HybridActivity.launchWithTitle(context, url, "");
                } else if (favorites.get(position).getType().equals("TUI_Consultation_details_MoreCell")) {
                    Intent intent = new Intent(context, ConsultationDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(favorites.get(position).getContent().getAid()));
                    startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Consultation_list_MoreCell")) {
                    Intent intent = new Intent(context, HospitalActivityBase.class);
                    context.startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Lecture_list_MoreCell")) {
                    Intent intent = new Intent(context, ChinessMedicineClassActivity.class);
                    context.startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Forum_list_MoreCell")) {
                    Intent intent = new Intent(context, ForumHealthActivityBase.class);
                    context.startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Adviser_list_MoreCell")) {
                    Intent intent = new Intent(context, FindConsultantActivityBase.class);
                    context.startActivity(intent);
                } else if (favorites.get(position).getType().equals("TUI_Doctor_list_MoreCell")) {
                    Intent intent = new Intent(context, FindDoctorActivityBase.class);
                    context.startActivity(intent);
                }
            }
        });
        mRvConsultant.setAdapter(favoriteAdapter);
    }

    /**
     * 创建文件夹
     */
    private void createOrRenameFolder(String name, String id) {
        // One endpoint handles both cases. An empty id creates a folder with the given name, and a
        // non-empty id renames that folder.
        Map map = ParamsBuilder.create(1)
                .add("id", id)
                .add("name", name)
                .build();
        httpService.POSCreateFolder(map)
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        // The toast text follows the same empty-or-not test on id that decided
                        // between create and rename.
                        if (id == null || id.isEmpty()) {
                            showToast("创建成功");
                        } else {
                            showToast("修改成功");
                        }

                        // Reloads in refresh mode, so the list is rebuilt with the new or renamed
                        // folder.
                        pageState.setModeRefresh();
                        loadFolders();
                    }

                });
    }

    /**
     * Both gestures reload through loadFolders. The mode set first decides whether the list is
     * cleared and whether the page is reset.
     */
    private void initRefresh() {
        mRefreshlayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout j_) {
                // Pull-to-refresh calls setModeEnd before reloading. Whatever getMode then returns
                // decides whether loadFolders clears the list.
                pageState.setModeEnd();
                loadFolders();//加载文件夹数据
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout j_) {
                // Load-more sets paging mode. The folder response is then not used, and
                // loadCollections keeps the page number that the previous response advanced.
                pageState.setModePaging();
                loadFolders();//加载文件夹数据
            }
        });
    }


    /**
     * Deletes the given folder ids under the key "ids", then reloads in refresh mode. This is used
     * for a single long-pressed folder.
     */
    private void deleteFolders(List<Integer> list) {
        Map map = ParamsBuilder.create(1)
                .add("ids", list)
                .build();
        httpService.POSDeleteFolder(map)
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        showToast("删除成功");
                        pageState.setModeRefresh();
                        loadFolders();
                    }

                });
    }

    /**
     * Deletes the given item ids under the key "id", then reloads in refresh mode. This is used
     * for a single long-pressed item.
     */
    private void deleteFiles(List<Integer> list) {
        Map map = ParamsBuilder.create(1)
                .add("id", list)
                .build();
        httpService.POSDeleteFile(map)
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        showToast("删除成功");
                        pageState.setModeRefresh();
                        loadFolders();
                    }

                });
    }
}
