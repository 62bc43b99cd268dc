/*
 * Lists medical entries matching a name passed in the launching intent's "name" extra, with a
 * header showing the logged-in user's avatar and name. Dependencies come in through inject, and
 * the header views through field binding. The base list screen uses createAdapter to render rows
 * and createRequestObservable to fetch them from HttpService. Each row shows the doctor's avatar,
 * the first attached image if any, a formatted time, the entry and prescription titles and the
 * doctor's name. Tapping a row opens the prescription detail screen.
 */
package com.ralvidex.guohao.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FindMedicalListBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.account.UserManager;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import javax.inject.Inject;

public class MedicalSeachListActivity extends ListDemoActivity<FindMedicalListBean> {
    @Inject
    UserManager userInfo;
    @Inject
    HttpService httpService;

    @BindView(R.id.img_usericon)
    ImageView mImgUsericon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_forum_nums)
    TextView mTvForumNums;

    @Override
    protected void inject(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Fills the header from UserManager, using main_touxiang as the drawable in both builder
        // calls when the avatar URL is missing or fails.
        Glide.c(context)
                .b(userInfo.getAvatar())
                .c(R.drawable.main_touxiang)
                .a(R.drawable.main_touxiang)
                .into(mImgUsericon);

        mTvUserName.setText(userInfo.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mytopic;
    }

    @Override
    protected BaseQuickAdapter<FindMedicalListBean, BaseViewHolder> createAdapter() {

        BaseQuickAdapter<FindMedicalListBean, BaseViewHolder> adapter = new BaseQuickAdapter<FindMedicalListBean, BaseViewHolder>(R.layout.item_search_doctor_medical) {
            @Override
            protected void convert(BaseViewHolder holder, FindMedicalListBean item) {
                Glide.c(context).b(item.getDoctor().getAvatar()).k().into((ImageView) holder.getView(R.id.head_iv));
                // Only the first image is shown. With a null or empty image list the thumbnail is
                // hidden with GONE, so it takes no space in the row.
                if (item.getImages() != null && item.getImages().size() > 0) {
                    holder.getView(R.id.pic_iv).setVisibility(View.VISIBLE);
                    Glide.c(context).b(item.getImages().get(0)).k().into((ImageView) holder.getView(R.id.pic_iv));
                } else {
                    holder.getView(R.id.pic_iv).setVisibility(View.GONE);
                }
                // created_at is taken as seconds and multiplied by 1000L into long milliseconds. A
                // value of 1,600,000,000 gives 1,600,000,000,000, which would overflow int
                // arithmetic.
                holder.setText(R.id.tv_time, DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_desc, item.getRx().getTitle())
                        .setText(R.id.doctor_name, item.getDoctor().getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data list, and the prescription id from
                // that entry is what the detail screen receives.
                RecipeDetailActivity.start(context, ((FindMedicalListBean) adapter.getData().get(position)).getRx().getId());
            }
        });
        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<FindMedicalListBean>>> createRequestObservable() {
        // The "name" extra is the value SearchDoctorAdapter puts when a medicinal entry is tapped,
        // so this request is filtered to that entry.
        return httpService.getMedicalList(createRequestParams(1).put("name", getIntent().getStringExtra("name")).build());
    }
}
