/*
 * Shows the course menu screen: initViews shows the doctor row only when the injected UserCache
 * reports a doctor, and taps on the doctor or member row open the posted-course list or the
 * signed-up course list.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.ui.session.UserCache;

import javax.inject.Inject;

public class CourseListActivity extends BaseActivity {


    @Inject
    UserCache userRole;

    @BindView(R.id.doctor_rl)
    RelativeLayout doctorRl;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Visibility is set on both branches, so the row's state never depends on the layout
        // default.
        if (userRole.isDoctor()){
            doctorRl.setVisibility(View.VISIBLE);
        }else {
            doctorRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_course_list;
    }

    @OnClick({R.id.doctor_rl, R.id.member_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doctor_rl:
                // Reachable only when the doctor row is visible, since a GONE view receives no
                // taps.
                openActivity(MinePostBaseListActivity.class);
                break;
            case R.id.member_rl:
                openActivity(MemberCourseActivityBase.class);
                break;
            default:
                break;
        }
    }
}
