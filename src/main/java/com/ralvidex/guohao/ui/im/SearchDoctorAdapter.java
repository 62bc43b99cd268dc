/*
 * Renders a search result page as up to four sections, each row holding a heading and a nested
 * RecyclerView built from one list in the item's getGobalData(). The item type chooses the
 * section: 1 lists users, 2 prescriptions, 3 medicinal entries and 4 medical records. All four
 * types share the item_search_part1 layout. Every bind creates a fresh layout manager and a fresh
 * inner adapter, and the inner click handlers open, in turn, a one-to-one chat, the prescription
 * detail, MedicalSeachListActivity filtered by name, or the medical record screen.
 */
package com.ralvidex.guohao.ui.im;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMConversationType;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.DoctorSearchDataBean;
import com.ralvidex.guohao.bean.MedicalDataBean;
import com.ralvidex.guohao.bean.UserSimpleBean;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import java.util.List;

import uikit.modules.chat.base.ChatInfo;

public class SearchDoctorAdapter extends BaseMultiItemQuickAdapter<DoctorSearchDataBean, BaseViewHolder> {

    public SearchDoctorAdapter(List<DoctorSearchDataBean> data) {
        super(data);
        // All four types point at the same layout, so the type only decides which switch branch
        // fills it.
        addItemType(1, R.layout.item_search_part1);
        addItemType(2, R.layout.item_search_part1);
        addItemType(3, R.layout.item_search_part1);
        addItemType(4, R.layout.item_search_part1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorSearchDataBean item) {

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycle_list);
        // A new LinearLayoutManager is set on every bind. Turning off nested scrolling lets the
        // outer list do all the scrolling while the inner list lays out its full height.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // A type outside 1 to 4 matches no case, so its inner list keeps whatever adapter was set
        // on it before.
        switch (item.getItemType()) {
            case 1:
                // Each section hides its heading when its list is null or empty, and otherwise
                // shows it with a fixed section label.
                if (item.getGobalData().getUser() == null || item.getGobalData().getUser().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "问诊人");
                }
                BaseQuickAdapter<UserSimpleBean, BaseViewHolder> adapter = new BaseQuickAdapter<UserSimpleBean, BaseViewHolder>(R.layout.item_searchitem, item.getGobalData().getUser()) {
                    @Override
                    protected void convert(BaseViewHolder holder, UserSimpleBean item) {
                        // A null avatar URL shows the local icon_my_apply_4 image without calling
                        // Glide, while a non-null URL is loaded through Glide with icon_friend
                        // supplied.
                        if (item.getAvatar() != null)
                            Glide.c(context).j().b(item.getAvatar()).a(R.drawable.icon_friend).into((ImageView) holder.getView(R.id.img_icon));
                        else
                            ((ImageView) holder.getView(R.id.img_icon)).setImageResource(R.drawable.icon_my_apply_4);
                        holder.setText(R.id.tv_username, item.getName());
                    }
                };

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ChatInfo chatInfo = new ChatInfo();
                        // Opens a C2C conversation whose id is the user's numeric id as a string
                        // and whose title is the user's name.
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setId(String.valueOf(((UserSimpleBean) adapter.getData().get(position)).getId()));
                        chatInfo.setChatName(((UserSimpleBean) adapter.getData().get(position)).getName());
                        ChatActivity.start(context, chatInfo);
                    }
                });
                recyclerView.setAdapter(adapter);

                break;
            case 2:
                if (item.getGobalData().getRx() == null || item.getGobalData().getRx().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "发送的处方");
                }
                BaseQuickAdapter<MedicalDataBean.RxBean, BaseViewHolder> adapterQues = new BaseQuickAdapter<MedicalDataBean.RxBean, BaseViewHolder>(R.layout.item_search_doctor_medical, item.getGobalData().getRx()) {
                    @Override
                    protected void convert(BaseViewHolder holder, MedicalDataBean.RxBean item) {
                        holder.setText(R.id.tv_time, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_title, item.getTitle())
                                .setText(R.id.tv_desc, item.getConsultation() == null ? "" : item.getConsultation().getUsage())
                                .setText(R.id.doctor_name, item.getConsultation() == null ? "" : item.getConsultation().getUser().getName()).addOnClickListener(R.id.btn_ask);
                    }
                };
                adapterQues.setOnItemClickListener((adapter1, view, position) -> RecipeDetailActivity.start(context, ((MedicalDataBean.RxBean) adapter1.getData().get(position)).getId()));
                recyclerView.setAdapter(adapterQues);

                break;
            case 3:
                if (item.getGobalData().getMedicinal() == null || item.getGobalData().getMedicinal().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "药材");
                }
                BaseQuickAdapter<MedicalDataBean.MedicinalBean, BaseViewHolder> adapterCheck = new BaseQuickAdapter<MedicalDataBean.MedicinalBean, BaseViewHolder>(R.layout.item_search_medical, item.getGobalData().getMedicinal()) {
                    @Override
                    protected void convert(BaseViewHolder holder, MedicalDataBean.MedicinalBean item) {
                        // The count is shown as a number followed by a fixed suffix, so a count of
                        // 5 shows as 5 and that suffix.
                        holder.setText(R.id.name_tv, item.getName()).setText(R.id.times_tv, item.getCount() + "次");
                    }
                };
                adapterCheck.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(context, MedicalSeachListActivity.class);
                        // The tapped entry's name becomes the "name" extra that
                        // MedicalSeachListActivity sends as its request filter.
                        intent.putExtra("name", ((MedicalDataBean.MedicinalBean) adapter.getData().get(position)).getName());
                        context.startActivity(intent);
                    }
                });
                recyclerView.setAdapter(adapterCheck);

                break;
            case 4:
                if (item.getGobalData().getMedical_record() == null || item.getGobalData().getMedical_record().size() == 0) {
                    helper.getView(R.id.title_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title_top).setVisibility(View.VISIBLE);
                    helper.setText(R.id.title_top, "病历");
                }
                BaseQuickAdapter<MedicalDataBean.MedicinalRecordBean, BaseViewHolder> adapterCase = new BaseQuickAdapter<MedicalDataBean.MedicinalRecordBean,
                        BaseViewHolder>(R.layout.item_healthy_ill_case, item.getGobalData().getMedical_record()) {
                    @Override
                    protected void convert(BaseViewHolder holder, MedicalDataBean.MedicinalRecordBean item) {
                        // Loads the avatar of the record's user into head_iv, and, as in
                        // MedicalSeachListActivity, shows only the first image or hides the
                        // thumbnail.
                        Glide.c(context).b(item.getUser().getAvatar()).k().into((ImageView) holder.getView(R.id.head_iv));
                        if (item.getImages() != null && item.getImages().size() > 0) {
                            holder.getView(R.id.pic_iv).setVisibility(View.VISIBLE);
                            Glide.c(context).b(item.getImages().get(0)).k().into((ImageView) holder.getView(R.id.pic_iv));
                        } else {
                            holder.getView(R.id.pic_iv).setVisibility(View.GONE);
                        }
                        holder.setText(R.id.tv_time, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                                .setText(R.id.tv_title, item.getUser().getName() + "的病历")
                                .setText(R.id.doctor_name, item.getUser().getName());
                    }
                };
                adapterCase.setOnItemClickListener((adapter12, view, position) -> {
                    // The record is read from the inner adapter's data at the tapped position, and
                    // only its id is passed to the record screen.
                    MedicalDataBean.MedicinalRecordBean record = (MedicalDataBean.MedicinalRecordBean) adapter12.getData().get(position);
                    MedicalRecordActivitiy.start(context, record.getId());
                });
                recyclerView.setAdapter(adapterCase);

                break;

        }
    }
}
