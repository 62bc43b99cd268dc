/*
 * Shows the successful cases tied to one doctor as a list under a header with the doctor's avatar,
 * name, case count and a follow toggle. The doctor comes from the intent's serializable "data"
 * extra, read in onInit and kept in doctorDetail, which the list request, the click handler and
 * both follow calls read. createAdapter, createRequestObservable and getLayoutId give the list
 * base class its rows, request and layout; tapping a row opens FriendDetailActivity. The focus
 * button follows or unfollows based on doctorDetail's flag. A successful reply updates the label
 * and the flag, then posts an UpdateDoctorFollowBean on the EventBus.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.m;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.ListDemoActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.DoctorSuccessBean;
import com.ralvidex.guohao.bean.UpdateDoctorFollowBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DoctorSuccessListActivity extends ListDemoActivity<DoctorSuccessBean> {


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_focus)
    TextView tv_focus;

    /**
     * Set in onInit, so createRequestObservable, onClick and the follow calls must not run before
     * onInit. Its has_follow flag is changed in place after each confirmed follow or unfollow.
     */
    private DoctorDetailBean doctorDetail;


    @Inject
    HttpService httpService;


    @Override
    protected void setupActivityComponent(ActivityComponent activityComponent) {
        // Fills httpService; the injected field stays null until this runs.
        activityComponent.inject(this);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        BaseQuickAdapter adapter = new BaseQuickAdapter<DoctorSuccessBean, BaseViewHolder>(R.layout.item_doctor_success) {
            @Override
            protected void convert(BaseViewHolder helper, DoctorSuccessBean item) {
                // created_at is multiplied by 1000 to turn seconds into the milliseconds
                // DateUtils2.formatTime takes; for example, 1500 becomes 1500000.
                helper.setText(R.id.time_tv, DateUtils2.formatTime(((long) item.getCreated_at()) * 1000L)).setText(R.id.nameTv, item.getName());
                // The row's avatar goes into face_image, with CircleTransform applied as in the
                // header.
                ImageView imageView = helper.getView(R.id.face_image);
                ((m) com.bumptech.glide.d_2.c(mContext).b(item.getAvatar()).a(new CircleTransform(mContext))).a(imageView);
            }
        };

        // position indexes the adapter's current data; the tapped entry's id is handed to
        // FriendDetailActivity.start.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (itemAdapter, view, position) -> {
            FriendDetailActivity.start(context, ((DoctorSuccessBean) itemAdapter.getData().get(position)).getId());
        });
        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<DoctorSuccessBean>>> createRequestObservable() {
        // Builds the case request from createRequestParams(1) and the doctor's userid,
        // concatenated into a String because the map holds String values.
        Map<String, String> map = createRequestParams(1)
                .put("userid", "" + doctorDetail.getUserid())
                .build();
        return httpService.getDoctorSuccessList(map);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_result_list;
    }

    @Override
    protected void onInit(Bundle bundle) {
        // Assigned first because the rest of this method and createRequestObservable dereference
        // doctorDetail.
        doctorDetail = (DoctorDetailBean) getIntent().getSerializableExtra("data");
        ((m) com.bumptech.glide.d_2.c(context).b(doctorDetail.getAvatar()).a(new CircleTransform(context))).a(imgHead);
        tvName.setText(doctorDetail.getName());
        if (doctorDetail.isHas_follow()) {
            tv_focus.setText("已关注");
        } else {
            tv_focus.setText("关注医师");
        }
        // A null case count shows as 0, giving 成功案例（0); a count of 7 gives 成功案例（7).
        titleTv.setText("成功案例（" + (doctorDetail.getCase_count() == null ? "0" : doctorDetail.getCase_count()) + ")");
        super.onInit(bundle);
        titleBar.setCenterTitle("成功案例");
    }

    @OnClick(R.id.tv_focus)
    public void onClick() {
        // Chooses the call from the last confirmed state: a followed doctor goes to
        // initRecyclerView, which unfollows, otherwise initRefreshLayout follows.
        if (doctorDetail.isHas_follow()) {
            initRecyclerView();
        } else {

            initRefreshLayout();

        }
    }

    // follows the doctor
    private void initRefreshLayout() {
        Map params = ParamsBuilder.create(1)
                .put("userid", doctorDetail.getUserid()).build();
        // The label, the flag and the EventBus post change only inside onResponse, so the screen
        // follows the server's reply rather than the tap.
        httpService.follow(params).a(RxSchedulers.applySchedulers()).a(bindLifecycle()).f(new MyObserver<BaseResponseBean>(DoctorSuccessListActivity.this) {
            @Override
            public void onResponse(BaseResponseBean response) {
                DoctorSuccessListActivity.this.showToast("关注成功");
                tv_focus.setText("已关注");
                doctorDetail.setHas_follow(true);
                // Broadcasts the new follow state so EventBus subscribers can update their own
                // copy.
                EventBus.getDefault().post(new UpdateDoctorFollowBean(true));
            }
        });
    }

    // unfollows the doctor
    private void initRecyclerView() {
        Map params = ParamsBuilder.create(1)
                .put("userid", doctorDetail.getUserid()).build();
        // Mirror of initRefreshLayout with the same userid parameter; on reply it restores the
        // unfollowed label and clears the flag.
        httpService.unFollow(params).a(RxSchedulers.applySchedulers()).a(bindLifecycle()).f(new MyObserver<BaseResponseBean>(DoctorSuccessListActivity.this) {
            @Override
            public void onResponse(BaseResponseBean response) {
                DoctorSuccessListActivity.this.showToast("取消关注成功");
                tv_focus.setText("关注医师");
                doctorDetail.setHas_follow(false);
                EventBus.getDefault().post(new UpdateDoctorFollowBean(false));
            }
        });

    }

}
