/*
 * Shows one doctor's header and a paged list of that doctor's courses, and lets the user follow or
 * unfollow the doctor. initData fills the header from the DoctorDetailBean passed in the intent
 * and loads the specialty list. It then hands off to the base list screen, which builds rows with
 * createListAdapter and fetches pages with createRequestObservable. The shared doctorDetail also
 * holds the follow flag that onClick reads and the follow calls update. consultantFilters is the
 * id-to-name table used to turn course category ids into tag labels.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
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
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

public class DoctorClassBaseListActivity extends BaseListActivity<CourseBean.ItemsBean> {

    @Inject
    HttpService httpService;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Set once in initData from the "data" extra, and read with no null check by the header code,
     * the list request and the follow toggle.
     */
    private DoctorDetailBean doctorDetail;
    List<ConsultantFilterBean> consultantFilters;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_result_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cached "BaseData" supplies the doctor specialty list; when nothing is cached, an
        // empty list is used, so every course row shows no tags.
        DefineBean defineBean = (DefineBean) Hawk.get("BaseData");
        if (defineBean == null) {
            consultantFilters = new ArrayList<>();
        } else {
            consultantFilters = defineBean.getDoctor_special();
        }
        // The intent must carry a DoctorDetailBean under "data"; without it the next line throws.
        doctorDetail = (DoctorDetailBean) getIntent().getSerializableExtra("data");
        Glide.with(context).load(doctorDetail.getAvatar()).transform(new CircleCropTransform(context)).into(imgHead);
        tvName.setText(doctorDetail.getName());
        if (doctorDetail.isHas_follow()) {
            tv_focus.setText("已关注");
        } else {
            tv_focus.setText("关注医师");
        }
        // A null course count shows as 0, so a count of 12 gives "中医讲堂（12）" and null gives
        // "中医讲堂（0）".
        titleTv.setText("中医讲堂（" + (doctorDetail.getCourse_count() == null ? "0" : doctorDetail.getCourse_count()) + ")");
        // doctorDetail is assigned above this call, so createRequestObservable can read it
        // whenever the base class first asks for a request.
        super.initData(savedInstanceState);

        // Runs after the base init, so it sets the bar title last.
        titleBar.setCenterTitle("中医课堂");
    }

    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder>(R.layout.item_doctor_class) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean.ItemsBean item) {
                Glide.with(mContext).load(item.getCover()).centerCrop().into((ImageView) helper.getView(R.id.iv_pic));
                helper.setText(R.id.tv_title, item.getTitle());
                RecyclerView recycleTag = helper.getView(R.id.recycle_tag);
                List<String> strings = new ArrayList<>();
                // Each category id string is parsed and matched against the filter ids, and only
                // the first match is kept. For categories ["3","7"] with only id 3 known as "A",
                // the tags are ["A "]. Unmatched ids are dropped, and a non-numeric id makes
                // parseInt throw.
                for (int i = 0; i < item.getCategories().size(); i++) {
                    for (int j = 0; j < consultantFilters.size(); j++) {
                        if (consultantFilters.get(j).getId() == Integer.parseInt(item.getCategories().get(i))) {
                            strings.add(consultantFilters.get(j).getName() + " ");
                            break;
                        }
                    }
                }
                // A new tag adapter is built on every bind, so recycled rows never show tags from
                // an earlier course.
                BaseRecyclerAdapter<String, BaseViewHolder> adapterTag = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_doctor_class_tag, strings) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.name_tv, item);
                    }
                };
                // Tags are laid out three per row.
                recycleTag.setLayoutManager(new GridLayoutManager(mContext, 3));
                recycleTag.setAdapter(adapterTag);
                // Turning off nested scrolling stops the inner tag grid from taking scroll
                // gestures from the outer course list.
                recycleTag.setNestedScrollingEnabled(false);
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(DoctorClassBaseListActivity.this, ClassDetailActivity.class);
            // The course id is sent as a String extra under "id".
            intent.putExtra("id", "" + ((CourseBean.ItemsBean) adapter1.getData().get(position)).getId());
            startActivity(intent);
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<CourseBean.ItemsBean>>> createRequestObservable() {
        // The doctor's userid goes in as a string beside the paging parameters built by
        // getPageParams.
        Map map = getPageParams(1).put("userid", "" + doctorDetail.getUserid()).build();
        return httpService.getMyCourseList(map);
    }

    @OnClick(R.id.tv_focus)
    public void onClick() {
        // The button action depends on the local follow flag, and that flag changes only after a
        // call succeeds.
        if (doctorDetail.isHas_follow()) {
            unFollowDoctor();
        } else {
            followDoctor();
        }

    }

    /**
     * 关注医生
     */
    private void followDoctor() {
        Map map = ParamsBuilder.newBuilder(1).put("userid", doctorDetail.getUserid()).build();
        // The request is bound to the activity lifecycle, so its result is dropped once the screen
        // is gone; the label, the flag and the event all change only in onResponse.
        httpService.follow(map).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean response) {
                        showToast("关注成功");
                        tv_focus.setText("已关注");
                        doctorDetail.setHas_follow(true);
                        // The bus event tells other subscribers the new follow state so they can
                        // refresh.
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(true));
                    }
                });
    }

    /**
     * 取消关注
     */
    private void unFollowDoctor() {
        Map map = ParamsBuilder.newBuilder(1).put("userid", doctorDetail.getUserid()).build();
        // Mirrors followDoctor, calling unFollow with the same userid parameter and then setting
        // the flag and the event to false.
        httpService.unFollow(map).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean response) {
                        showToast("取消关注成功");
                        tv_focus.setText("关注医师");
                        doctorDetail.setHas_follow(false);
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(false));
                    }
                });
    }
}
