/*
 * Shows one doctor's papers as a list under a header with the doctor's avatar, name, paper count
 * and a follow toggle. The doctor comes from the intent's serializable "data" extra, read in
 * onInit and kept in doctorDetail, which the list request, the click handler and both follow calls
 * all read. createAdapter, createRequestObservable and getLayoutId give the list base class its
 * row rendering, its request and its layout; tapping a row opens PaperDetailActivity. The focus
 * button sends a follow or unfollow request depending on doctorDetail's follow flag. A successful
 * reply updates the button label and the flag, then posts an UpdateDoctorFollowBean on the
 * EventBus.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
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
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.bean.UpdateDoctorFollowBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DoctorPaperListActivity extends ListDemoActivity<PaperItemBean> {


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_focus)
    TextView tv_focus;

    /**
     * Holds the doctor shown on this screen; it is assigned in onInit, so createRequestObservable,
     * onClick and the follow calls must not run before onInit. Its has_follow flag is changed in
     * place after each confirmed follow or unfollow.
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
        BaseQuickAdapter adapter = new BaseQuickAdapter<PaperItemBean, BaseViewHolder>(R.layout.item_mypaper) {
            @Override
            protected void convert(BaseViewHolder helper, PaperItemBean item) {
                helper
                        .setText(R.id.tv_paper_title, item.getTitle())
                        .setText(R.id.tv_paper_desc, item.getContent());
            }
        };

        // position indexes the adapter's current data, and the tapped paper's id is passed to
        // PaperDetailActivity under the "paperid" extra.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (itemAdapter, view, position) -> {
            Intent intent = new Intent(context, PaperDetailActivity.class);
            intent.putExtra("paperid", ((PaperItemBean) itemAdapter.getData().get(position)).getId());
            startActivity(intent);
        });
        return adapter;
    }

    /**
     * Builds the paper request from createRequestParams(2) plus the doctor's userid, concatenated
     * into a String because the map holds String values.
     */
    @Override
    protected ab<BaseResponseBean<BaseListBean<PaperItemBean>>> createRequestObservable() {
        // only published papers of this doctor
        Map<String, String> map = createRequestParams(2)
                .put("userid", "" + doctorDetail.getUserid())
                .put("publish", "1")
                .build();
        return httpService.getPaperList(map);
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
        // A null paper count shows as 0, giving 医疗论文（0); a count of 12 gives 医疗论文（12).
        titleTv.setText("医疗论文（" + (doctorDetail.getPaper_count() == null ? "0" : doctorDetail.getPaper_count()) + ")");
        super.onInit(bundle);
        titleBar.setCenterTitle("医疗论文");
    }

    /**
     * Chooses the call from the last confirmed follow state: a followed doctor goes to
     * initRecyclerView, which unfollows, otherwise initRefreshLayout follows.
     */
    @OnClick(R.id.tv_focus)
    public void onClick() {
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
        // The label, the flag and the EventBus post change only inside onResponse, so they follow
        // the server's reply rather than the tap itself.
        httpService.follow(params).a(RxSchedulers.applySchedulers()).a(bindLifecycle()).f(new MyObserver<BaseResponseBean>(DoctorPaperListActivity.this) {
            @Override
            public void onResponse(BaseResponseBean response) {
                DoctorPaperListActivity.this.showToast("关注成功");
                tv_focus.setText("已关注");
                doctorDetail.setHas_follow(true);
                // Broadcasts the new follow state so EventBus subscribers can update their own
                // copy of it.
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
        httpService.unFollow(params).a(RxSchedulers.applySchedulers()).a(bindLifecycle()).f(new MyObserver<BaseResponseBean>(DoctorPaperListActivity.this) {
            @Override
            public void onResponse(BaseResponseBean response) {
                DoctorPaperListActivity.this.showToast("取消关注成功");
                tv_focus.setText("关注医师");
                doctorDetail.setHas_follow(false);
                EventBus.getDefault().post(new UpdateDoctorFollowBean(false));
            }
        });

    }

}
