/*
 * Lists the courses of one doctor below a header that shows the doctor's avatar, name, follow
 * state and course count. The doctor arrives in the launching intent as a DoctorDetailBean under
 * "data". onInit fills specialtyFilters and doctorDetail before calling super.onInit; both must be
 * set before the list loads, because createRequestObservable reads doctorDetail and row binding
 * reads specialtyFilters. The focus button follows or unfollows the doctor and posts an
 * UpdateDoctorFollowBean on success.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.d_2;
import com.e.a.h_2;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.CourseBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.UpdateDoctorFollowBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DoctorClassListActivity extends ListDemoActivity<CourseBean.ItemsBean> {
    @Inject
    HttpService httpService;
    /**
     * Holds the specialty id/name pairs that turn course category ids into tag text. It is an
     * empty list when no DefineBean is found.
     */
    List<ConsultantFilterBean> specialtyFilters;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseQuickAdapter<CourseBean.ItemsBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<CourseBean.ItemsBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<CourseBean.ItemsBean, BaseViewHolder>(R.layout.item_doctor_class) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean.ItemsBean item) {
                d_2.c(mContext).b(item.getCover()).k().a((ImageView) helper.getView(R.id.iv_pic));
                helper.setText(R.id.tv_title, item.getTitle());
                RecyclerView recycleTag = (RecyclerView) helper.getView(R.id.recycle_tag);
                // 按分类 id 找出对应的专长名称作为标签
                List<String> listTag = new ArrayList<>();
                // Each category string is parsed to an int and compared with the filter ids. The
                // first match adds its name plus a trailing space, an unmatched id adds nothing,
                // and a non-numeric id throws NumberFormatException. For example, categories
                // "2","5" with filters 2→A and 7→B yield the single tag "A ".
                for (int i = 0; i < item.getCategories().size(); i++) {
                    for (int j = 0; j < specialtyFilters.size(); j++) {
                        if (specialtyFilters.get(j).getId() == Integer.parseInt((String) item.getCategories().get(i))) {
                            listTag.add(specialtyFilters.get(j).getName() + " ");
                            break;
                        }
                    }

                }
                // A new tag adapter and layout manager are built on every bind, so a recycled row
                // never keeps the previous course's tags.
                BaseQuickAdapter baseQuickAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_doctor_class_tag, listTag) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.name_tv, item);
                    }
                };
                recycleTag.setLayoutManager(new GridLayoutManager(mContext, 3));
                recycleTag.setAdapter(baseQuickAdapter1);
                // Nested scrolling is off so the tag grid does not scroll on its own inside the
                // outer list.
                recycleTag.setNestedScrollingEnabled(false);

            }
        };

        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseBean.ItemsBean data = (CourseBean.ItemsBean) adapter.getData().get(position);
            Intent intent = new Intent(DoctorClassListActivity.this, ClassDetailActivity.class);
            // The id is sent as a String extra, so the detail screen must read it as a string.
            intent.putExtra("id", data.getId() + "");
            startActivity(intent);
        });

        return baseQuickAdapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<CourseBean.ItemsBean>>> createRequestObservable() {
        // Adds the doctor's userid, as a string, to the parameters from createRequestParams(1).
        // doctorDetail must already be set by onInit.
        Map map = createRequestParams(1).put("userid", doctorDetail.getUserid() + "").build();
        return httpService.getMyCourseList(map);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        DefineBean defineBean = (DefineBean) h_2.a("BaseData");
        specialtyFilters = defineBean == null ? new ArrayList<>() : defineBean.getDoctor_special();
        // doctorDetail is used right away, so the intent must carry it under "data".
        doctorDetail = (DoctorDetailBean) getIntent().getSerializableExtra("data");
        d_2.c(context).b(doctorDetail.getAvatar()).a(new CircleTransform(context)).a(imgHead);
        tvName.setText(doctorDetail.getName());
        if (doctorDetail.isHas_follow()) {
            tv_focus.setText("已关注");
        } else {
            tv_focus.setText("关注医师");
        }
        // A null course count shows as 0 in the title.
        titleTv.setText("中医讲堂（" + (doctorDetail.getCourse_count() == null ? "0" : doctorDetail.getCourse_count()) + ")");
        super.onInit(savedInstanceState);
        titleBar.setCenterTitle("中医课堂");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_result_list;
    }

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    private DoctorDetailBean doctorDetail;

    /**
     * A followed doctor is unfollowed through initRecyclerView; otherwise the doctor is followed
     * through initRefreshLayout.
     */
    @OnClick(R.id.tv_focus)
    public void onClick() {
        if (doctorDetail.isHas_follow()) {
            initRecyclerView();
        } else {
            initRefreshLayout();
        }
    }

    /**
     * Sends follow for the doctor's userid. Only in onResponse does it change the button text and
     * the has_follow flag and post UpdateDoctorFollowBean(true), so the next click's branch
     * follows the server result.
     */
    private void initRefreshLayout() {
        Map map = ParamsBuilder.create(1).put("userid", doctorDetail.getUserid()).build();
        httpService.follow(map)
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .f(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        showToast("关注成功");
                        tv_focus.setText("已关注");
                        doctorDetail.setHas_follow(true);
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(true));

                    }
                });
    }

    /**
     * Same as initRefreshLayout but uses unFollow, restores the unfollowed button text and posts
     * UpdateDoctorFollowBean(false).
     */
    private void initRecyclerView() {
        Map map = ParamsBuilder.create(1).put("userid", doctorDetail.getUserid()).build();
        httpService.unFollow(map)
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .f(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        showToast("取消关注成功");
                        tv_focus.setText("关注医师");
                        doctorDetail.setHas_follow(false);
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(false));
                    }
                });
    }

}
