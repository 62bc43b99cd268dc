/*
 * Lazily loaded list page of inquiries for one status tab inside a view pager. setSolved stores
 * the tab choice in the fragment arguments, readArguments copies it into solved, and
 * createRequestObservable turns it into the status filter sent to getInquiryList. Rows show a
 * title and formatted creation time; taps open a detail screen for the row's id.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.malady;

import android.content.Intent;
import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.scene.LazyListDemoVPFragmetnt;
import com.ralvidex.guohao.bean.BaseListBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MaladyItemBean;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DateUtils2;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter;
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder;

import e.a.ab;

import java.util.Map;

import javax.inject.Inject;

public class MaladyFragment extends LazyListDemoVPFragmetnt<MaladyItemBean> {

    @Inject
    HttpService httpService;

    private static final String SOLVE_OR_NOT_KEY = "solve_or_not";
    private boolean solved;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_casehistory;
    }

    /**
     * Replaces the whole arguments bundle, so call it before the fragment is attached; Android
     * rejects setArguments once the fragment's state is saved.
     */
    public void setSolved(boolean solved) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SOLVE_OR_NOT_KEY, solved);
        setArguments(bundle);
    }

    @Override
    protected void readArguments(Bundle args) {
        // A missing key reads as false, so a fragment built without setSolved lists status 2.
        solved = args.getBoolean(SOLVE_OR_NOT_KEY);
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected BaseQuickAdapter<MaladyItemBean, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<MaladyItemBean, BaseViewHolder> adapter = new BaseQuickAdapter<MaladyItemBean, BaseViewHolder>(R.layout.item_past_medical_record) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MaladyItemBean bean) {
                baseViewHolder.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.tv_time, DateUtils2.formatTime(bean.getCreated_at() * 1000L));
            }
        };
        adapter.setOnItemClickListener((parent, view, position) -> {
            if (ClickUtils.isFastClick()) return;
            MaladyItemBean itemBean = (MaladyItemBean) parent.getData().get(position);
            MedicalRecordActivitiy.start(context, itemBean.getId());
        });
        adapter.setOnItemClickListener((parent, view, position) -> {
            // Drops the tap while ClickUtils.isFastClick returns true, so a quick repeat does not
            // open a second screen.
            if (ClickUtils.isFastClick()) return;
            Intent intent = new Intent(context, ConsultationDetailActivity.class);
            MaladyItemBean maladyItemBean = (MaladyItemBean) adapter.getData().get(position);
            // The detail screen reads the inquiry id from the "id" extra.
            intent.putExtra("id", maladyItemBean.getId());
            startActivity(intent);
        });
        return adapter;
    }

    @Override
    protected ab<BaseResponseBean<BaseListBean<MaladyItemBean>>> createRequestObservable() {
        // status 3: solved, status 2: still being solved
        Map<String, String> params = createRequestParams(1)
                .put("status", String.valueOf(solved ? 3 : 2))
                .build();
        // The base parameters from createRequestParams(1) plus the status filter form the query.
        return httpService.getInquiryList(params);
    }
}
