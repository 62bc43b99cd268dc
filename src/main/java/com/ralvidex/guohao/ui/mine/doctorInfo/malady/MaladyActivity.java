/*
 * Shows a tab strip over a swipeable pager holding two inquiry lists, with open inquiries on the
 * first page and solved ones on the second. initData sets up the title bar, links the tabs to the
 * pager, and then gives the pager an adapter that builds one list fragment per page.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.malady;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.mvp.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MaladyActivity extends BaseActivity {


    @BindView(R.id.tab_view)
    TabLayout mTabView;

    @BindView(R.id.vp)
    ViewPager mViewPager;


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setupTabs();
        setupViewPager();
    }


    private void setupTabs() {
        mTabView.addTab(mTabView.newTab().setText("解决中"));
        mTabView.addTab(mTabView.newTab().setText("已解决"));

        mTabView.setupWithViewPager(mViewPager);
    }

    /**
     * Both pages use the same fragment class, and MaladyPagerAdapter tells them apart by position.
     * Once the adapter is set, the linked TabLayout rebuilds its tabs from the adapter's page
     * titles and replaces the two added in setupTabs.
     */
    private void setupViewPager() {
        List<Class<? extends BaseFragment>> classes = new ArrayList<>();
        classes.add(MaladyListFragment.class);
        classes.add(MaladyListFragment.class);

        MaladyPagerAdapter adapter = new MaladyPagerAdapter(obtainFragmentManager(), classes);


        mViewPager.setAdapter(adapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_malady;
    }


}
