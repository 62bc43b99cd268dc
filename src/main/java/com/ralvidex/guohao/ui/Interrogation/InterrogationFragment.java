/*
 * Shows the interrogation tab's menu and opens a screen for each of its five entries. initViews
 * attaches one click handler to the five text views in the layout, and onClick picks the activity
 * to open from the view id.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.View;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.di.component.FragmentComponent;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LocationHelper;

import javax.inject.Inject;

/**
 * 问诊: the entries to the doctors, consultants and consultation cases.
 */
public class InterrogationFragment extends BaseUiFragment {
    @Inject
    HttpService apiService;
    @Inject
    LocationHelper imManager;
    @Inject
    UserCache userManager;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_interrogation;
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Each id must exist in frag_interrogation, since a missing view comes back null and
        // setOnClickListener would then throw.
        for (int id : new int[]{R.id.tv_find_doctor, R.id.tv_find_consultant, R.id.tv_hospital, R.id.tv_near_doctor, R.id.tv_near_consultant}) {
            rootView.findViewById(id).setOnClickListener(this::onClick);
        }
    }

    /**
     * Left empty because nothing is loaded for this page.
     */
    @Override
    protected void initViewData(View view) {
    }

    /**
     * Ids not in the switch do nothing; the handler is attached only to the five ids listed in
     * initViews.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_doctor:
                openActivity(FindDoctorActivityBase.class);
                break;
            case R.id.tv_find_consultant:
                openActivity(FindConsultantActivityBase.class);
                break;
            case R.id.tv_hospital:
                openActivity(HospitalActivityBase.class);
                break;
            case R.id.tv_near_doctor:
                openActivity(DoctorNearActivity.class);
                break;
            case R.id.tv_near_consultant:
                openActivity(ConsultantNearActivity.class);
                break;
        }
    }
}
