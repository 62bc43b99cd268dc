/*
 * Shows the favorites saved inside one category as a paged list with pull-to-refresh, taking the
 * category from the "id" intent extra and the title from "name". Every request goes through
 * loadFavorites, and the shared PagingState mode decides three things: whether the page counter
 * restarts, whether old rows are cleared, and how progress is shown. Tapping a row that has a name
 * opens another instance of this screen for that sub-folder. Tapping any other row opens a detail
 * screen or web page chosen by its type string. A long press offers delete or move, and a
 * successful delete, or a move that returns RESULT_OK, triggers a refresh-mode reload that
 * replaces the list.
 */
package com.ralvidex.guohao.ui.mine.favor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ralvidex.guohao.view.popup.CollectSelectMenuPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Overrides the base activity's progress hooks so that only mode 1 uses the base progress UI,
 * while refresh and load-more report through the refresh layout and a toast instead.
 */
public class MyFavoriteSecondActivity extends BaseActivity {
    /**
     * Wraps the list; its refresh and load-more states are closed by showProgress and by the load
     * response, and it is also the view passed to the adapter's setEmptyView.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    /**
     * Filled in by injectComponent; both the list request and the delete request go through it.
     */
    @Inject
    HttpService mHttpService;
    /**
     * Passed to startActivityForResult when moving an item; onActivityResult matches it before
     * reloading.
     */
    private static final int REQUEST_SELECT_FOLDER = 393;
    @BindView(R.id.rv_item)
    RecyclerView mRvConsultant;

    /**
     * Built in initAdapter over mFavorites, so it shows whatever that list holds the next time
     * notifyDataSetChanged runs.
     */
    private BaseRecyclerAdapter<FavourBean, BaseViewHolder> mAdapter;

    // mode 1: first load, 2: pull to refresh, 3: load more
    private PagingState mPageHelper = new PagingState();

    /**
     * Backing list shared by the adapter and every click handler, which all look items up by
     * adapter position; responses append to it, and a mode 2 response clears it first.
     */
    private List<FavourBean> mFavorites = new ArrayList<>();
    /**
     * Sends the ids under the "id" key as one list; the long-press menu always passes a
     * one-element list. On success it shows a toast and reloads in refresh mode, so the list is
     * rebuilt from the server rather than edited in place.
     */
    private void deleteFavorites(List<Integer> deleteNotes) {
        Map<String, Object> params = ParamsBuilder.create(1).put("id", deleteNotes).build();
        mHttpService.POSDeleteFile(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        showToast("删除成功");
                        // Refresh mode makes loadFavorites restart at the first page and makes the
                        // response clear the old rows, so the deleted row disappears instead of
                        // the remaining rows being appended a second time.
                        mPageHelper.setModeRefresh();
                        loadFavorites();
                    }
                });
    }

    /**
     * Sets up the vertical list and the adapter, and attaches the long-press and tap handlers; all
     * of them read rows from mFavorites.
     */
    private void initAdapter() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvConsultant.setLayoutManager(layoutManager);
        // Each row of item_favorite_category holds four alternative blocks, type1 to type4, and
        // every branch below shows exactly one of them. Because rows are recycled, every branch
        // sets all eight visibility flags itself; leaving one out would let a reused row keep the
        // previous item's layout.
        mAdapter = new BaseRecyclerAdapter<FavourBean, BaseViewHolder>(R.layout.item_favorite_category, mFavorites) {
            @Override
            protected void convert(BaseViewHolder holder, FavourBean item) {

                // The checkbox is shown only for items whose isShowCheck flag is set.
                if (item.isShowCheck()) {
                    holder.getView(com.ralvidex.guohao.R.id.check_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(com.ralvidex.guohao.R.id.check_select).setVisibility(View.GONE);
                }

                // The listener looks the item up again by getLayoutPosition at click time rather
                // than capturing it, and toggles its check flag. notifyDataSetChanged then rebinds
                // the rows, and the setChecked call below redraws the box from the model. A new
                // listener replaces the old one on every bind.
                holder.getView(com.ralvidex.guohao.R.id.check_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFavorites.get(holder.getLayoutPosition()).isCheck()) {
                            mFavorites.get(holder.getLayoutPosition()).setCheck(false);
                        } else {
                            mFavorites.get(holder.getLayoutPosition()).setCheck(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });

                ((CheckBox) holder.getView(com.ralvidex.guohao.R.id.check_select)).setChecked(item.isCheck());

                // Items with a name are folders and use block type1, showing the name and the
                // creation date. created_at is in seconds and multiplied by 1000L into
                // milliseconds: 60 becomes 60000. The long multiplication matters because
                // 2,200,000 * 1000 would exceed the int limit of 2,147,483,647.
                if (item.getName() != null) {
                    holder.getView(com.ralvidex.guohao.R.id.type2).setVisibility(View.GONE);
                    holder.getView(com.ralvidex.guohao.R.id.type1).setVisibility(View.VISIBLE);
                    holder.getView(com.ralvidex.guohao.R.id.type3).setVisibility(View.GONE);
                    holder.getView(com.ralvidex.guohao.R.id.type4).setVisibility(View.GONE);
                    holder.getView(com.ralvidex.guohao.R.id.img_ground).setVisibility(View.VISIBLE);
                    holder.getView(com.ralvidex.guohao.R.id.tv_desc).setVisibility(View.GONE);
                    holder.getView(com.ralvidex.guohao.R.id.name_tv).setVisibility(View.VISIBLE);
                    holder.getView(com.ralvidex.guohao.R.id.gobal_time_tv).setVisibility(View.GONE);
                    holder.setText(com.ralvidex.guohao.R.id.name_tv, item.getName()).
                            setText(com.ralvidex.guohao.R.id.date_tv, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                } else {
                    // Unnamed items must carry a non-null type, because equals is called on it.
                    // Picture and video items use block type3 with a centre-cropped image loaded
                    // by Glide into img_ground, plus a caption made of the content name and the
                    // date.
                    if (item.getType().equals("TUI_Picture_MoreCell") || item.getType().equals("TUI_Video_MoreCell")) {
                        holder.getView(com.ralvidex.guohao.R.id.type2).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type1).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type3).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.type4).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.img_ground).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.tv_desc).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        com.bumptech.glide.RequestBuilder<?> request = com.bumptech.glide.Glide.with(mContext).load(item.getContent().getCimg()).centerCrop();
                        request.into((ImageView) holder.getView(com.ralvidex.guohao.R.id.img_ground));
                        holder.setText(com.ralvidex.guohao.R.id.gobal_time_tv, item.getContent().getCname() + " " + DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
                    } else if (item.getType().equals("TUI_Word_MoreCell")) {
                        holder.getView(com.ralvidex.guohao.R.id.type2).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type1).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type3).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.type4).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        holder.setText(com.ralvidex.guohao.R.id.gobal_time_tv, item.getContent().getCname() + " " + DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm")).
                                setText(com.ralvidex.guohao.R.id.tv_desc, item.getContent().getAuthorId());
                    } else if (item.getType().equals("TUI_Word_MoreCell")) {
                        holder.getView(com.ralvidex.guohao.R.id.type2).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type1).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type3).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.type4).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        holder.setText(com.ralvidex.guohao.R.id.gobal_time_tv, item.getContent().getCname() + " " + DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm")).
                                setText(com.ralvidex.guohao.R.id.tv_desc, item.getContent().getAuthorId());
                    } else if (item.getType().equals("TUI_Cases_MoreCell")) {
                        holder.getView(com.ralvidex.guohao.R.id.type2).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.type1).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type3).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type4).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        ((ImageView) holder.getView(com.ralvidex.guohao.R.id.type2_img)).setImageResource(com.ralvidex.guohao.R.drawable.icon_medical_history);
                        holder.setText(com.ralvidex.guohao.R.id.gobal_time_tv, item.getContent().getCname() + " " + DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm")).
                                setText(com.ralvidex.guohao.R.id.tv_user, item.getContent().getAuthorId());
                    } else if (item.getType().equals("TUI_Prescription_MoreCell")) {
                        holder.getView(com.ralvidex.guohao.R.id.type2).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.type1).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type3).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type4).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        ((ImageView) holder.getView(com.ralvidex.guohao.R.id.type2_img)).setImageResource(com.ralvidex.guohao.R.drawable.fr_rz);
                        holder.setText(com.ralvidex.guohao.R.id.gobal_time_tv, item.getContent().getCname() + " " + DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm")).
                                setText(com.ralvidex.guohao.R.id.tv_user, item.getContent().getAuthorId());
                    } else {
                        // Every other type falls back to block type4: the image goes into
                        // img_goods, and a null adescribe is shown as an empty string.
                        holder.getView(com.ralvidex.guohao.R.id.type2).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type1).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type3).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.type4).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.img_ground).setVisibility(View.GONE);
                        holder.getView(com.ralvidex.guohao.R.id.tv_desc).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.name_tv).setVisibility(View.VISIBLE);
                        holder.getView(com.ralvidex.guohao.R.id.gobal_time_tv).setVisibility(View.VISIBLE);
                        com.bumptech.glide.RequestBuilder<?> request = com.bumptech.glide.Glide.with(mContext).load(item.getContent().getCimg()).centerCrop();
                        request.into((ImageView) holder.getView(com.ralvidex.guohao.R.id.img_goods));
                        holder.setText(com.ralvidex.guohao.R.id.gobal_time_tv, item.getContent().getCname() + " " + DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm")).
                                setText(com.ralvidex.guohao.R.id.tv_good_desc, item.getContent().getAuthorId()).
                                setText(com.ralvidex.guohao.R.id.tv_good_second_desc, item.getContent().getAdescribe() == null ? "" : item.getContent().getAdescribe());
                    }
                }
            }
        };

        // Registers the empty-state layout, inflated against the refresh layout, for a category
        // with no rows.
        mAdapter.setEmptyView(com.ralvidex.guohao.R.layout.layout_status_layout_manager_empty, mRefreshlayout);
        // A new popup is built on each long press and kept in mSelectMenuPopup. Its flag is true
        // for folder rows and false for other rows. The position captured here is the one the menu
        // callbacks later use to look up the item.
        mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                if (mFavorites.get(position).getName() != null) {
                    mSelectMenuPopup = new CollectSelectMenuPopup(context, true);
                    mSelectMenuPopup.showPopupWindow();
                } else {
                    mSelectMenuPopup = new CollectSelectMenuPopup(context, false);
                    mSelectMenuPopup.showPopupWindow();
                }
                mSelectMenuPopup.setOnMenuItemClickListener(new CollectSelectMenuPopup.OnMenuItemClickListener() {
                    @Override
                    public void onDelete() {
                        // Deletes only the long-pressed item, by wrapping its id in a one-element
                        // list.
                        List<Integer> deleteNotes = new ArrayList<>();
                        deleteNotes.add(mFavorites.get(position).getId());
                        deleteFavorites(deleteNotes);
                    }

                    @Override
                    public void onMove() {
                        // Hands the favorite's int id to the folder picker; the list reloads only
                        // if that screen finishes with RESULT_OK.
                        Intent intent = new Intent(context,
                                SelectFolderActivity.class);
                        intent.putExtra("id", mFavorites.get(position).getId());
                        startActivityForResult(intent, REQUEST_SELECT_FOLDER);
                    }

                    @Override
                    public void onRename() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return true;
            }
        });
        // Returns early when ClickUtils.isFastClick reports true, so that a quick double tap does
        // not open the target twice.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Folder rows reopen this activity for the sub-folder. The id is turned into a String
            // with + "" because loadFavorites reads it with getStringExtra, which returns null for
            // an int extra.
            if (mFavorites.get(position).getName() != null) {
                Intent intent = new Intent(context, MyFavoriteSecondActivity.class);
                intent.putExtra("name", mFavorites.get(position).getName());
                intent.putExtra("id", mFavorites.get(position).getId() + "");
                startActivity(intent);
            } else {
                // Types whose case only breaks do nothing when tapped. Most detail targets parse
                // getAid with Integer.parseInt, so a non-numeric aid throws NumberFormatException
                // at that point.
                switch (mFavorites.get(position).getType()) {
                    case "TUI_Picture_MoreCell":
                        break;
                    case "TUI_Word_MoreCell":
                        break;
                    case "TUI_Voice_MoreCell ":
                        break;
                    case "TUI_Video_MoreCell":
                        break;
                    case "TUI_Merge_forwarding_MoreCell":
                        break;
                    case "TUI_Cases_MoreCell":
                        // Case rows open the medical record screen for the numeric aid.
                        MedicalRecordActivitiy.launch(context, Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                        break;
                    case "TUI_Prescription_MoreCell":
                        RecipeDetailActivity.launch(context, Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                        break;
                    case "TUI_Formula_MoreCel":
                        break;
                    case "TUI_Health_circle_MoreCell":
                        // The health-circle detail screen receives the aid as an int extra under
                        // "id".
                        Intent healthyIntent = new Intent(context, HealthyCircleDetailActivity.class);
                        healthyIntent.putExtra("id", Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                        context.startActivity(healthyIntent);
                        break;
                    case "TUI_Paper_MoreCell":
                        //中医论文
                        PaperDetailActivity.start(context, Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                      break;
                    case "TUI_Forum_MoreCell":
                        Intent forumIntent = new Intent(context, ForumHealthDetailActivity.class);
                        forumIntent.putExtra("id", Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                        context.startActivity(forumIntent);
                        break;
                    case "TUI_Share_MoreCell":
                        DoctorDetailActivity.start(context, Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                        break;
                    case "TUI_Adviser_list_MoreCell":
                        Intent informationIntent = new Intent(context, FindConsultantActivityBase.class);
                        context.startActivity(informationIntent);
                        break;
                    case "TUI_Forum_list_MoreCell":
                        //论坛健康列表
                        Intent healthIntent = new Intent(context, ForumHealthActivityBase.class);
                        context.startActivity(healthIntent);
                        break;
                    case "TUI_Lecture_list_MoreCell":
                        //中医课堂列表
                        Intent classroomIntent = new Intent(context, ChinessMedicineClassActivity.class);
                        context.startActivity(classroomIntent);
                        break;
                    case "TUI_Lecture_MoreCell":
                        Intent classRoomIntnet = new Intent(context, ClassDetailActivity.class);
                        // The lecture detail screen receives the id as a String, but it is parsed
                        // first, so "007" is sent as "7" and a non-numeric aid throws before the
                        // screen starts.
                        classRoomIntnet.putExtra("id", Integer.parseInt(mFavorites.get(position).getContent().getAid()) + "");
                        context.startActivity(classRoomIntnet);
                        break;
                    case "TUI_Results_MoreCell":
                      GainDetailActivity.start(context, Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                        break;
                    case "TUI_Consultation_list_MoreCell":
                      Intent findConsultantIntent = new Intent(context, HospitalActivityBase.class);
                        context.startActivity(findConsultantIntent);
                        break;
                    case "TUI_Consultation_details_MoreCell":
                        //问诊详情
                        Intent intent1 = new Intent(context, ConsultationDetailActivity.class);
                        intent1.putExtra("id", Integer.parseInt(mFavorites.get(position).getContent().getAid()));
                        startActivity(intent1);
                        break;
                    case "TUI_Healthy_regimen_MoreCell":
                        //中医课堂
                        HybridActivity.launchWithTitle(context, "http://h5.clinic.example/classroom/KTindex?dk=2", "");
                        break;
                    case "TUI_Product_MoreCell":
                        //福利商城
                        HybridActivity.launchWithTitle(context, "http://h5.clinic.example/mall/wholesale?dk=2&id=" + mFavorites.get(position).getContent().getAid(), "");
                        break;
                    case "TUI_Journal_MoreCell":
                        HybridActivity.launchWithTitle(context, "http://h5.clinic.example/tribune/post?dk=2&id=" + mFavorites.get(position).getContent().getAid(), "");
                        break;
                    case "TUI_Market_news_MoreCell":
                        //新闻资讯
                        HybridActivity.launchWithTitle(context, "http://h5.clinic.example/indexcenter/gh_xinwen?dk=2&id=" + mFavorites.get(position).getContent().getAid(), "");
                        break;
                    case "TUI_Consultant_details_MoreCell":
                        HybridActivity.launchWithTitle(context, "http://h5.clinic.example/consultant/homepage_gw?dk=2&pointid=" + mFavorites.get(position).getContent().getAid(), "");
                        break;
                    case "TUI_Market_MoreCell":
                        // Opens whatever getAuthorId holds as the page address, instead of
                        // building one from the aid.
                        HybridActivity.launchWithTitle(context, mFavorites.get(position).getContent().getAuthorId(), "");
                        break;
                    case "TUI_Nearby_shop_MoreCell":
                        HybridActivity.launchWithTitle(context, "http://h5.clinic.example/mall/fujing_dp?dk=2", "");
                        break;
                    case "TUI_Doctor_list_MoreCell":
                        Intent doctorIntent = new Intent(context, FindDoctorActivityBase.class);
                        context.startActivity(doctorIntent);
                        break;

                    // Unknown types are ignored on tap.
                    default:
                        break;
                }
            }
        });
        // Attached only after the listeners are registered, so the first bound rows already
        // respond to input.
        mRvConsultant.setAdapter(mAdapter);
    }

    /**
     * onRefresh switches to refresh mode and onLoadMore switches to paging mode;
     * each then reloads.
     */
    private void initRefresh() {
        // Both callbacks only set the mode and call loadFavorites, which decides from that mode
        // whether to restart at page one or continue from the stored page.
        mRefreshlayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                mPageHelper.setModeRefresh();
                loadFavorites();
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                mPageHelper.setModePaging();
                loadFavorites();
            }
        });
    }
    /**
     * Only mode 1 showed the base dialog in showProgress, so only mode 1 dismisses it; in other
     * modes the refresh layout's own indicator is used.
     */
    @Override
    public void dismissProgressDialog() {
        if (mPageHelper.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    /**
     * Holds the most recently opened long-press popup; each long press replaces it.
     */
    CollectSelectMenuPopup mSelectMenuPopup;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts the first load in mode 1, which is the only mode that uses the base progress UI.
        mPageHelper.setModeFirst();
        loadFavorites();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title bar must exist before its centre title is set below.
        initTitleBar();
        initAdapter();
        initRefresh();

        // Uses the "name" extra that the folder tap puts into the intent.
        titleBar.setCenterTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        // Fills mHttpService; any load or delete needs it to have run first.
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return com.ralvidex.guohao.R.layout.act_myfavorite_second;
    }

    /**
     * Load-more is re-enabled first in every mode, undoing the disable in loadFavorites. Mode 1
     * shows the base progress UI. Mode 2 closes the pull-to-refresh as failed and toasts the
     * message, and any other mode closes load-more as failed and toasts it.
     */
    @Override
    public void showProgress(String msg) {
        mRefreshlayout.setEnableLoadMore(true);
        if (mPageHelper.getMode() == 1) {
            super.showProgress(msg);
        } else if (mPageHelper.getMode() == 2) {
            mRefreshlayout.finishRefresh(false);
            showToast(msg);
        } else {
            mRefreshlayout.finishLoadMore(false);
            showToast(msg);
        }
    }

    /**
     * Builds the request from the category id extra and the page and page size taken as text from
     * mPageHelper, then merges the response into mFavorites according to the current mode.
     */
    public void loadFavorites() {
        // Only modes other than 3 restart from the first page before the request is built.
        if (mPageHelper.getMode() != 3) {
            // The counter only advances through nextPage after a response with has_next, so
            // without this reset a refresh would ask for the page after the last one loaded.
            mPageHelper.resetPage();
            // Load-more stays off while page one is in flight, so a load-more request cannot
            // overlap it; a successful response with has_next, or showProgress, turns it back on.
            mRefreshlayout.setEnableLoadMore(false);
        }
        Map<String, String> params = ParamsBuilder.create(3)
                .put("category", getIntent().getStringExtra("id"))
                .put("page", mPageHelper.getPageText())
                .put("page_size", mPageHelper.getPageSizeText())
                .build();
        mHttpService.getCollectionList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<BaseListBean<FavourBean>>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<BaseListBean<FavourBean>> baseBean) {
                        // Only mode 2 clears the rows before appending. Mode 1 appends to the list
                        // as it stands, and mode 3 appends the next page. If each page returns 10
                        // rows, a first load gives 10 and one load-more gives 20.
                        BaseListBean<FavourBean> account = baseBean.getData();

                        PaginatorBean pageInfo = account.getPaginator();
                        List<FavourBean> newsList = account.getItems();

                        if (mPageHelper.getMode() == 2) {
                            mRefreshlayout.finishRefresh();
                            mFavorites.clear();
                        }

                        mFavorites.addAll(newsList);

                        // When more pages exist, the counter advances for the next load-more and
                        // the no-more flag is cleared. Clearing matters because an earlier
                        // finishLoadMoreWithNoMoreData would otherwise keep blocking loads after a
                        // refresh.
                        if (pageInfo.isHas_next()) {
                            mPageHelper.nextPage();
                            mRefreshlayout.finishLoadMore();
                            mRefreshlayout.setEnableLoadMore(true);
                            mRefreshlayout.setNoMoreData(false);
                        } else {
                            // Marks the end of the data, so further pulls show the no-more state
                            // instead of sending requests.
                            mRefreshlayout.finishLoadMoreWithNoMoreData();
                        }
                        // Runs after every change above, including the clear in mode 2, so the
                        // whole list is rebound at once.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after the folder picker returns RESULT_OK; a cancelled move leaves the list
        // as it is.
        if (requestCode == REQUEST_SELECT_FOLDER) {
            if (resultCode == RESULT_OK) {
                mPageHelper.setModeRefresh();
                loadFavorites();
            }
        }

    }

    @Override
    public void hideProgress() {
        // Mirrors dismissProgressDialog: only mode 1 hides the base progress, because only mode 1
        // showed it.
        if (mPageHelper.getMode() == 1) {
            super.hideProgress();
        }
    }
}
