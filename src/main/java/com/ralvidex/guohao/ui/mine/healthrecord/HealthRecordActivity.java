/*
 * Health-record screen with three swipeable pages, case history, personal diary and prescriptions,
 * kept in step with a GroupButtonView header. initData builds the ViewPager from a list of
 * fragment classes and then wires the header. A button press moves the pager, and a page change
 * highlights the matching button, so either control updates the other.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.listener.PageChangeListener;
import com.ralvidex.guohao.view.GroupButtonView;

import java.util.ArrayList;
import java.util.List;

/**
 * ========================================
 * Desc: 健康档案
 * ========================================
 */

public class HealthRecordActivity extends BaseActivity {

    //页面切换view通用类
    @BindView(R.id.group_button)
    GroupButtonView mGroupButton;
    @BindView(R.id.vp)
    ViewPager mVpContain;
    /**
     * Created in initViewPager; HealthRecordPagerAdapter receives fragment classes rather than
     * fragment instances.
     */
    private HealthRecordPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_healthrecord;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        initViewPager();
        bindGroupButtonListener();
    }

    /**
     * 绑定切换页面事件
     */
    private void bindGroupButtonListener() {
        mGroupButton.setOnGroupBtnClickListener(mode -> {
            // Modes "1" to "3" map to pages 0 to 2. Any other string leaves index at -1, which
            // matches no case below, so the pager stays where it is.
            int index = -1;
            switch (mode) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
            }
            switch (index) {
                case 0:
                    mVpContain.setCurrentItem(0);
                    break;
                case 1:
                    mVpContain.setCurrentItem(1);
                    break;
                case 2:
                    mVpContain.setCurrentItem(2);
                    break;
            }
        });
    }

    /**
     * 初始化fragment
     */
    private void initViewPager() {
        // List order is page order and must match the button modes. Position 0 is
        // CaseHistoryFragment for mode "1", position 1 is PersonalDiaryFragment for "2", and
        // position 2 is DoctorPrescriptionListFragment for "3".
        List<Class<? extends Fragment>> list = new ArrayList<>();
        list.add(CaseHistoryFragment.class);
        list.add(PersonalDiaryFragment.class);
        list.add(DoctorPrescriptionListFragment.class);

        pagerAdapter = new HealthRecordPagerAdapter(getSupportFragmentManager(), list);
        mVpContain.setAdapter(pagerAdapter);

        mVpContain.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes also update the header. position is the page index, the same value the
                // button handler passes to setCurrentItem.
                mGroupButton.setGroupBtnClick(position);
            }
        });
    }
}
