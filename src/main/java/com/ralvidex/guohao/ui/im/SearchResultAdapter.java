/*
 * Renders grouped search results in which each outer row holds a nested RecyclerView for one
 * category of hits from the row's GobalData. convert reads the row's item type, shows or hides the
 * section title depending on whether that category's list is empty, then builds a fresh inner
 * adapter over that list. It also sets a click listener on that adapter, which opens the matching
 * screen: a C2C chat, a prescription detail, a medicinal search list or a medical record.
 */
package com.ralvidex.guohao.ui.im;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversationType;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.DoctorSearchDataBean;
import com.ralvidex.guohao.bean.MedicalDataBean;
import com.ralvidex.guohao.bean.UserSimpleBean;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseMultiItemQuickAdapter;

import java.util.List;

import com.bumptech.glide.Glide;
import uikit.modules.chat.base.ChatInfo;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<DoctorSearchDataBean, com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder> {


    public SearchResultAdapter(List<DoctorSearchDataBean> data) {
        super(data);
        // All four item types use the same item_search_part1 layout, so every row has title_top
        // and recycle_list; only convert tells them apart, by type.
        addItemType(1, R.layout.item_search_part1);
        addItemType(2, R.layout.item_search_part1);
        addItemType(3, R.layout.item_search_part1);
        addItemType(4, R.layout.item_search_part1);
    }


    @Override
    protected void convert(com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder helper, DoctorSearchDataBean item) {
        // A new layout manager and a new inner adapter are created on every bind, so nothing from
        // a previously bound row carries over, and the inner list takes no part in nested
        // scrolling with the outer one.
        RecyclerView rv = helper.getView(R.id.recycle_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);

        // 1: users, 2: prescriptions, 3: medicinals, 4: medical records
        switch (item.getItemType()) {
            case 1:
                if (item.getGobalData().getUser() == null || item.getGobalData().getUser().size() == 0) {
                    // Visibility is set in both branches because row views are reused; without the
                    // VISIBLE branch, a title hidden in an earlier bind would stay hidden. Both a
                    // null and an empty list count as empty.
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "问诊人");
                }
                // The inner adapter gets the user list exactly as read, without copying it, and
                // each entry shows its avatar and name.
                BaseRecyclerAdapter<UserSimpleBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<UserSimpleBean, BaseViewHolder>(R.layout.item_searchitem, item.getGobalData().getUser()) {
                    @Override
                    protected void convert(BaseViewHolder holder, UserSimpleBean medicinalBean) {
                        // A null avatar sets icon_my_apply_4 directly instead of going through
                        // Glide.
                        if (medicinalBean.getAvatar() != null) {
                            // Glide shows icon_friend while the avatar loads.
                            Glide.with(mContext).asBitmap().load(medicinalBean.getAvatar()).placeholder(R.drawable.icon_friend)
                                    .into(((ImageView) holder.getView(R.id.img_icon)));
                        } else {
                            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.icon_my_apply_4);
                        }
                        holder.setText(R.id.tv_username, medicinalBean.getName());
                    }
                };

                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter1, View view, int position) {
                        ChatInfo info = new ChatInfo();
                        info.setType(TIMConversationType.C2C);
                        // The chat id is the user's numeric id as a string, so 42 becomes "42",
                        // and the chat name is the user's name; the user is looked up by position
                        // in the clicked adapter's data.
                        info.setId(String.valueOf(((UserSimpleBean) adapter1.getData().get(position)).getId()));
                        info.setChatName(((UserSimpleBean) adapter1.getData().get(position)).getName());
                        ChatActivity.startChatActivity(mContext, info);
                    }
                });
                rv.setAdapter(adapter);
                break;
            case 2:
                if (item.getGobalData().getRx() == null || item.getGobalData().getRx().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "发送的处方");
                }
                BaseRecyclerAdapter<MedicalDataBean.RxBean, BaseViewHolder> adapter1 = new BaseRecyclerAdapter<MedicalDataBean.RxBean, BaseViewHolder>(R.layout.item_search_doctor_medical, item.getGobalData().getRx()) {
                    @Override
                    protected void convert(BaseViewHolder holder, MedicalDataBean.RxBean rxBean) {
                        // The 1000L makes the product a long, so a seconds value such as
                        // 1600000000 becomes 1600000000000 milliseconds instead of overflowing int
                        // before formatting. A null consultation leaves both desc and doctor_name
                        // empty.
                        holder.setText(R.id.tv_time, DateUtils.formatDate(rxBean.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_title, rxBean.getTitle())
                                .setText(R.id.tv_desc, rxBean.getConsultation() == null ? "" : rxBean.getConsultation().getUsage())
                                .setText(R.id.doctor_name, rxBean.getConsultation() != null ? rxBean.getConsultation().getUser().getName() : "")
                                .addOnClickListener(R.id.btn_ask);
                    }
                };

                // Tapping a prescription launches RecipeDetailActivity with that RxBean's id, read
                // from the clicked adapter's data at the given position.
                adapter1.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (a, view, position) -> {
                    MedicalDataBean.RxBean b = (MedicalDataBean.RxBean) a.getData().get(position);
                    RecipeDetailActivity.launch(mContext, b.getId());
                });

                rv.setAdapter(adapter1);
                break;
            case 3:
                if (item.getGobalData().getMedicinal() == null || item.getGobalData().getMedicinal().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "药材");
                }
                BaseRecyclerAdapter<MedicalDataBean.MedicinalBean, BaseViewHolder> adapter2 = new BaseRecyclerAdapter<MedicalDataBean.MedicinalBean, BaseViewHolder>(R.layout.item_search_medical, item.getGobalData().getMedicinal()) {
                    @Override
                    protected void convert(BaseViewHolder holder, MedicalDataBean.MedicinalBean medicinalBean) {
                        // The count gets the suffix 次, so a count of 3 reads "3次".
                        holder.setText(R.id.name_tv, medicinalBean.getName())
                                .setText(R.id.times_tv, medicinalBean.getCount() + "次");
                    }
                };
                adapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                        // Only the medicinal's name is passed on, under the key "name".
                        Intent intent = new Intent(mContext, MedicalSeachBaseListActivity.class);
                        intent.putExtra("name", ((MedicalDataBean.MedicinalBean) adapter.getData().get(position)).getName());
                        mContext.startActivity(intent);
                    }
                });

                rv.setAdapter(adapter2);
                break;
            case 4:
                if (item.getGobalData().getMedical_record() == null || item.getGobalData().getMedical_record().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "病历");
                }
                BaseRecyclerAdapter<MedicalDataBean.MedicinalRecordBean, BaseViewHolder> adapter3 =
                        new BaseRecyclerAdapter<MedicalDataBean.MedicinalRecordBean, BaseViewHolder>(R.layout.item_healthy_ill_case, item.getGobalData().getMedical_record()) {
                            @Override
                            protected void convert(BaseViewHolder holder, MedicalDataBean.MedicinalRecordBean medicinalRecordBean) {
                                // The author's avatar loads center-cropped; only the first record
                                // image is shown in pic_iv. pic_iv's visibility is set in both
                                // branches so a reused view does not keep the previous record's
                                // state.
                                Glide.with(mContext).load(medicinalRecordBean.getUser().getAvatar()).centerCrop()
                                        .into(((ImageView) holder.getView(R.id.head_iv)));
                                if (medicinalRecordBean.getImages() != null && medicinalRecordBean.getImages().size() > 0) {
                                    holder.getView(R.id.pic_iv).setVisibility(View.VISIBLE);
                                    Glide.with(mContext).load(medicinalRecordBean.getImages().get(0)).centerCrop()
                                            .into(((ImageView) holder.getView(R.id.pic_iv)));
                                } else {
                                    holder.getView(R.id.pic_iv).setVisibility(View.GONE);
                                }
                                // Same seconds-to-milliseconds conversion as for prescriptions;
                                // the title is the user's name followed by "的病历".
                                holder.setText(R.id.tv_time, DateUtils.formatDate(medicinalRecordBean.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                        .setText(R.id.tv_title, medicinalRecordBean.getUser().getName() + "的病历")
                                        .setText(R.id.doctor_name, medicinalRecordBean.getUser().getName());
                            }
                        };
                adapter3.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (a, view, position) -> {
                    MedicalDataBean.MedicinalRecordBean b = (MedicalDataBean.MedicinalRecordBean) a.getData().get(position);
                    // Opens the record by the id of the entry at the clicked position.
                    MedicalRecordActivitiy.launch(mContext, b.getId());
                });
                rv.setAdapter(adapter3);
                break;
            // Any other item type sets no adapter and leaves title_top untouched, so the row keeps
            // whatever adapter and title state it already had, with only the fresh layout manager
            // applied.
            default:
                break;
        }
    }
}
