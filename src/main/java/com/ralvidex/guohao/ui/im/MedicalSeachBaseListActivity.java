/*
 * Paged list of prescription records searched by the name extra of the starting intent.
 * createRequestObservable supplies each page request and createListAdapter supplies the row
 * adapter to BaseListActivity. The header shows the cached user's avatar and name, and tapping a
 * row opens RecipeDetailActivity for that record's prescription id.
 */
package com.ralvidex.guohao.ui.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.FindMedicalListBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MedicalSeachBaseListActivity extends BaseListActivity<FindMedicalListBean> {
    @Inject
    UserCache userManager;
    @BindView(R.id.img_usericon)
    ImageView mImgUsericon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_forum_nums)
    TextView mTvForumNums;

    @Inject
    HttpService httpService;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The default avatar drawable shows while the image loads and again if loading fails.
        Glide.with(context).load(userManager.getAvatar()).error(R.drawable.main_touxiang).placeholder(R.drawable.main_touxiang).into(mImgUsericon);
        mTvUserName.setText(userManager.getName());
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseRecyclerAdapter<FindMedicalListBean, BaseViewHolder> createListAdapter() {
        BaseRecyclerAdapter<FindMedicalListBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<FindMedicalListBean, BaseViewHolder>(R
                .layout.item_search_doctor_medical) {
            @Override
            protected void convert(BaseViewHolder holder, FindMedicalListBean item) {
                Glide.with(mContext).load(item.getDoctor().getAvatar()).centerCrop().into((ImageView) holder.getView(R.id.head_iv));
                // Only the first image is shown. Both branches set visibility because holders are
                // reused, and with no images the slot is GONE so it takes no space.
                if (item.getImages() != null && item.getImages().size() > 0) {
                    holder.getView(R.id.pic_iv).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(item.getImages().get(0)).centerCrop().into((ImageView) holder.getView(R.id.pic_iv));
                } else {
                    holder.getView(R.id.pic_iv).setVisibility(View.GONE);
                }

                holder
                        .setText(R.id.tv_time, DateUtils.formatTime(item.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"))
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_desc, item.getRx().getTitle())
                        .setText(R.id.doctor_name, item
                                .getDoctor()
                                .getName());
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Takes the row from the adapter's data by position and passes its prescription's
                // id.
                RecipeDetailActivity.launch(context, ((FindMedicalListBean) adapter.getData()
                        .get(position)).getRx().getId());
            }
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<FindMedicalListBean>>> createRequestObservable() {
        // Adds the name extra from the starting intent to the page parameters; when the extra is
        // absent, getStringExtra gives null.
        return httpService.getMedicalList(getPageParams(1)
                .put("name", getIntent().getStringExtra("name"))
                .build());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mytopic;
    }
}
