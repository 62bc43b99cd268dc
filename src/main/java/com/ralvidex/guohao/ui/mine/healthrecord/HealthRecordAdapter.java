/*
 * Pager adapter that builds one BaseFragment per listed class through FragmentUtils.create, with
 * the page count equal to the list size. Pages leaving the pager's range are hidden instead of
 * destroyed and shown again when re-instantiated.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvidex.guohao.base.frag.BaseFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class HealthRecordAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Class<? extends BaseFragment>> fragmentClasses;

    public HealthRecordAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> fragmentClasses) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = FragmentUtils.create(fragmentClasses.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem returns the fragment the manager already holds for this position,
        // so show() makes a hidden page visible again.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // commitAllowingStateLoss lets the hide run even after state is saved, at the cost of that
        // change not being restored.
        fragmentManager.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
    }

}
