/*
 * Pages a ConsultantDetailBean across fragments built from a list of classes, with titles taken
 * from a fixed two-entry array. getItem creates each fragment through FragmentUtils and hands
 * every one the same bean. instantiateItem shows the fragment the base class returns, and
 * destroyItem only hides it instead of calling the base behaviour. Both use commits that allow
 * state loss.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvidex.guohao.base.frag.BaseFragment;
import com.ralvidex.guohao.bean.ConsultantDetailBean;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class ConsultantDetailAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Class<? extends BaseFragment>> fragmentClasses;
    private String[] titles = {"个人信息", "用户评价"};
    private ConsultantDetailBean consultantDetail;


    public ConsultantDetailAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> fragmentClasses, ConsultantDetailBean consultantDetail) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentClasses = fragmentClasses;
        this.consultantDetail = consultantDetail;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only two titles exist, so a class list longer than two fails here with an index error.
        return  titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = FragmentUtils.newInstance(fragmentClasses.get(position));
        // Any class that is not ConsultantInfoFragment is cast to ConsultantStarFragment, so the
        // list may only hold these two types.
        if (fragment instanceof ConsultantInfoFragment) {
            ((ConsultantInfoFragment) fragment).setConsultantDetail(consultantDetail);
        } else {
            ((ConsultantStarFragment) fragment).setConsultantDetail(consultantDetail);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base destroyItem is not called, so the fragment stays in the manager, hidden, and
        // instantiateItem can show it again.
        fragmentManager.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
    }
}
