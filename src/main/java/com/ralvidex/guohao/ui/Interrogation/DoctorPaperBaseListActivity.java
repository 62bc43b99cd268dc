/*
 * Lists a doctor's papers under a header built from a DoctorDetailBean passed in the intent.
 * initData fills the avatar, name, follow label and paper count before handing over to the base
 * list setup. createRequestObservable then asks for that doctor's papers, and a tapped row opens
 * PaperDetailActivity. The follow button switches between follow and unFollow based on the bean's
 * has_follow flag. A successful call updates the label and the flag and posts an
 * UpdateDoctorFollowBean on EventBus for other subscribers.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.BaseListActivity;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.bean.PaperItemBean;
import com.ralvidex.guohao.bean.UpdateDoctorFollowBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;

public class DoctorPaperBaseListActivity extends BaseListActivity<PaperItemBean> {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_focus)
    TextView tv_focus;

    @Override
    protected int getLayoutId() {
        return R.layout.act_doctor_result_list;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Assigned in initData before super.initData, because createRequestObservable and the follow
     * calls read it; a missing "data" extra leaves it null and getAvatar throws.
     */
    private DoctorDetailBean doctorDetail;
    @Inject
    HttpService httpService;

    @Override
    protected void initData(Bundle savedInstanceState) {
        doctorDetail = (DoctorDetailBean) getIntent().getSerializableExtra("data");
        (Glide.with(context)
                .load(doctorDetail.getAvatar())
                .transform(new CircleCropTransform(context)))
                .into(imgHead);
        tvName.setText(doctorDetail.getName());

        // The label and onClick both read has_follow, so the button text matches the action the
        // next tap takes.
        if (doctorDetail.isHas_follow()) {
            tv_focus.setText("已关注");
        } else {
            tv_focus.setText("关注医师");
        }
        // A null paper count shows as "0", giving "医疗论文（0)".
        titleTv.setText("医疗论文（" + (doctorDetail.getPaper_count() == null ? "0" : doctorDetail.getPaper_count()) + ")");
        super.initData(savedInstanceState);
        titleBar.setCenterTitle("医疗论文");
    }

    @Override
    protected BaseRecyclerAdapter createListAdapter() {
        // Created without a list; items come from the base class's paged requests.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<PaperItemBean, BaseViewHolder>(R.layout.item_mypaper) {
            @Override
            protected void convert(BaseViewHolder holder, PaperItemBean item) {
                holder.setText(R.id.tv_paper_title, item.getTitle())
                        .setText(R.id.tv_paper_desc, item.getContent());
            }
        };
        adapter.setOnItemClickListener((listAdapter, view, position) -> {
            Intent intent = new Intent(context, PaperDetailActivity.class);
            // The adapter is a raw type, so the item is cast before its id is passed as "paperid".
            intent.putExtra("paperid", ((PaperItemBean) listAdapter.getData().get(position)).getId());
            startActivity(intent);
        });
        return adapter;
    }

    @Override
    protected Observable<BaseResponseBean<BaseListBean<PaperItemBean>>> createRequestObservable() {
        // The count given to getPageParams matches the two entries added here; userid is
        // concatenated into a string.
        Map<String, String> params = getPageParams(2)
                .put("userid", "" + doctorDetail.getUserid())
                .put("publish", "1")
                .build();
        return httpService.getPaperList(params);
    }

    @OnClick(R.id.tv_focus)
    public void onClick() {
        // Branches on the local flag, which only changes after a successful reply, so a failed
        // request leaves the next tap doing the same action.
        if (doctorDetail.isHas_follow()) {
            unfollowDoctor();
        } else {
            followDoctor();
        }
    }

    //关注
    private void followDoctor() {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("userid", doctorDetail.getUserid())
                .build();
        httpService.follow(params)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        // Label, flag and event change together, only on success.
                        showToast("关注成功");
                        tv_focus.setText("已关注");
                        doctorDetail.setHas_follow(true);
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(true));
                    }
                });
    }

    //取消关注
    private void unfollowDoctor() {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("userid", doctorDetail.getUserid())
                .build();
        httpService.unFollow(params)
                .compose(RxSchedulers.ioMain())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        // Mirrors followDoctor with everything reversed, keeping label and flag in
                        // step.
                        showToast("取消关注成功");
                        tv_focus.setText("关注医师");
                        doctorDetail.setHas_follow(false);
                        EventBus.getDefault().post(new UpdateDoctorFollowBean(false));
                    }
                });
    }

}
