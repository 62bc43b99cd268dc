/*
 * Lists a doctor's success cases under a header that shows the doctor and a follow toggle.
 * initData takes the doctor from the launching intent's "data" extra. createRequestObservable
 * reads it again for each page, and the follow calls read it too. The list base class drives
 * paging through createListAdapter and createRequestObservable. The follow button picks follow or
 * unfollow from the doctor's has_follow flag; that flag changes only inside a successful response,
 * and each change is posted on the default EventBus.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.DoctorSuccessBean;
import com.ralvidex.guohao.bean.UpdateDoctorFollowBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DoctorSuccessBaseListActivity extends BaseListActivity<DoctorSuccessBean> {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_focus)
    TextView tv_focus;

    @Inject
    HttpService httpService;
    /**
     * Shared by the header, the page requests and the follow toggle; assigned only in initData.
     */
    private DoctorDetailBean doctor;

    /**
     * On a successful response it updates the button label and the local flag, then posts
     * UpdateDoctorFollowBean(true) so other EventBus subscribers can update their follow state.
     */
    private void followDoctor() {
        Map params = ParamsBuilder.create(1)
                .put("userid", doctor.getUserid()).build();
        httpService.follow(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {
                        showToast("关注成功");
                        tv_focus.setText("已关注");
                        doctor.setHas_follow(true);
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(true));
                    }
                });
    }

    /**
     * Mirror of followDoctor for the unfollow request; it clears the flag and posts false.
     */
    private void unfollowDoctor() {
        Map params = ParamsBuilder.create(1)
                .put("userid", doctor.getUserid()).build();
        httpService.unFollow(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean responseBean) {
                        showToast("取消关注成功");
                        tv_focus.setText("关注医师");
                        doctor.setHas_follow(false);
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(false));
                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        doctor = (DoctorDetailBean) getIntent().getSerializableExtra("data");
        Glide.with(context)
                .load(doctor.getAvatar())
                .transform(new CircleCropTransform(context))
                .into(imgHead);
        tvName.setText(doctor.getName());
        // The initial button label follows the flag that arrived with the intent.
        if (doctor.isHas_follow()){
            tv_focus.setText("已关注");
        }else {
            tv_focus.setText("关注医师");
        }
        // A null case count is shown as 0 in the title.
        titleTv.setText("成功案例（" + (doctor.getCase_count()==null?"0":doctor.getCase_count()) + ")");
        // doctor is assigned before super.initData because createRequestObservable reads it for
        // any page request.
        super.initData(savedInstanceState);

        titleBar.setCenterTitle("成功案例");
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    protected BaseRecyclerAdapter createListAdapter() {

        // Built without a list; the base class supplies the data.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<DoctorSuccessBean, BaseViewHolder>(R.layout.item_doctor_success) {
            @Override
            protected void convert(BaseViewHolder holder, DoctorSuccessBean item) {
                // Same seconds-to-milliseconds step as the assessment list: the cast to long comes
                // before the multiply, so large second counts don't overflow int.
                holder.setText(R.id.time_tv, DateUtils.formatDate((long) item.getCreated_at() * 1000, "yyyy-MM-dd"))
                        .setText(R.id.nameTv,item.getName());
                Glide.with(context)
                        .load(item.getAvatar())
                        .transform(new CircleCropTransform(context))
                        .into((ImageView) holder.getView(R.id.face_image));
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) ->{
            // Looks up the tapped item in the adapter's current data and opens the friend detail
            // screen with that item's id.
            FriendDetailActivity.start(context,((DoctorSuccessBean) adapter1.getData().get(position)).getId());
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<DoctorSuccessBean>>> createRequestObservable() {
        // Takes the page parameters from the base class and adds the doctor's id, which is
        // concatenated into a String because the map holds strings.
        Map<String, String> params = getPageParams(1).put("userid",doctor.getUserid()+"").build();
        return httpService.getDoctorSuccessList(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_result_list;
    }


    @OnClick(R.id.tv_focus)
    public void onClick() {
        // The request sent depends on the flag as set by the last successful response, so repeated
        // taps alternate between follow and unfollow.
        if(doctor.isHas_follow()){
            unfollowDoctor();
        }else {
            followDoctor();
        }
    }
}
