/*
 * Pager adapter for the two inquiry tabs: each page is a MaladyFragment told by its position
 * whether to list solved items. Pages are shown and hidden rather than removed, so created
 * fragments stay in the FragmentManager.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.malady;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvidex.guohao.base.frag.BaseFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class SolveMaladyAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Class<? extends BaseFragment>> fragmentClasses;

    public SolveMaladyAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> fragmentClasses) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public Fragment getItem(int position) {
        // Every class in fragmentClasses must be MaladyFragment or a subclass, or this cast throws
        // ClassCastException.
        MaladyFragment fragment = (MaladyFragment) FragmentUtils.create(fragmentClasses.get(position));
        // Position 1 is the solved tab; every other position gets the in-progress list.
        fragment.setSolved(position == 1);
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
        // Hides the fragment and skips super.destroyItem, so its view and state survive until
        // instantiateItem shows it again.
        fragmentManager.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the second title.
        return position == 0 ? "解決中" : "已解決";
    }
}
