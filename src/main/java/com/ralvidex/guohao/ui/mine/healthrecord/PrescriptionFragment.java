/*
 * Lazily loaded list of prescriptions from getDoctorRx; each row shows title, usage, the
 * prescribing doctor's name and circle-cropped avatar, and the creation time. A decoration is
 * added once the RecyclerView is ready, and tapping a row opens RecipeDetailActivity for its id.
 * The list machinery comes from LazyListDemoVPFragmetnt, fed through createAdapter and
 * createRequestObservable.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.LazyListDemoVPFragmetnt;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DoctorPrescriptionItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleTransform;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recyclerview.decoration.NormalLinearItemDecoration;

import e.a.ab;

import java.sql.Timestamp;
import java.util.Map;

import javax.inject.Inject;

public class PrescriptionFragment extends LazyListDemoVPFragmetnt<DoctorPrescriptionItemBean> {

    @Inject
    HttpService httpService;


    @Override
    protected int getLayoutId() {
        return R.layout.list_demo;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void onRecyclerViewReady(RecyclerView recyclerView) {
        // Decorations can only be attached after the base class has created the RecyclerView,
        // which is when this hook runs.
        recyclerView.addItemDecoration(new NormalLinearItemDecoration(context,1));
    }

    @Override
    protected BaseQuickAdapter<DoctorPrescriptionItemBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<DoctorPrescriptionItemBean, BaseViewHolder> adapter = new BaseQuickAdapter<DoctorPrescriptionItemBean, BaseViewHolder>(R.layout.item_dortor_rx) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, DoctorPrescriptionItemBean bean) {
                // created_at seconds times 1000L gives epoch milliseconds in long arithmetic;
                // Timestamp is a java.util.Date, so the pattern renders zero-padded fields to the
                // minute.
                String format = DateUtils2.format(new Timestamp(bean.getCreated_at() * 1000L), "yyyy-MM-dd HH:mm");
                // getDoctor() must be non-null for every row, since both the name and the avatar
                // are read from it.
                baseViewHolder.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.doctor_case, bean.getUsage())
                        .setText(R.id.tv_name, bean.getDoctor().getName())
                        .setText(R.id.tv_time, format);
                Glide.with(mContext)
                        .load(bean.getDoctor().getAvatar())
                        .transform(new CircleTransform(mContext))
                        .into((ImageView) baseViewHolder.getView(R.id.userImg));
            }
        };
        adapter.setOnItemClickListener((parent, view, position) -> {
            // Drops the tap while ClickUtils.isFastClick returns true, so one tap opens one detail
            // screen.
            if (ClickUtils.isFastClick()) return;
            // Reads the row from the clicked adapter's data list at the tapped position.
            DoctorPrescriptionItemBean bean = (DoctorPrescriptionItemBean) parent.getData().get(position);
            RecipeDetailActivity.start(context,bean.getId());
        });
        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<DoctorPrescriptionItemBean>>> createRequestObservable() {
        // Unlike the inquiry list, no status filter is added; only the base parameters from
        // createRequestParams(1) are sent.
        Map<String, String> params = createRequestParams(1)
                .build();
        return httpService.getDoctorRx(params);
    }
}
