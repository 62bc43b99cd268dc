/*
 * Feeds a ViewPager one fragment per class in the given list, creating each on demand and telling
 * MyClassFragment pages which tab index they sit at. Pages that leave the pager are not removed:
 * destroyItem only hides the fragment through the same FragmentManager without calling the base
 * class, and instantiateItem shows it again when the page returns.
 */
package com.ralvidex.guohao.ui.im.cla;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvidex.guohao.base.frag.BaseFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class MyClassAdapter extends FragmentPagerAdapter {

    private List<Class<? extends BaseFragment>> fragmentClasses;
    private FragmentManager fragmentManager;

    public MyClassAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> fragmentClasses) {
        super(fm);
        fragmentManager = fm;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public Fragment getItem(int position) {
        // The tab index is handed over before the fragment is returned, because MyClassFragment
        // reads it when its view is created.
        Fragment fragment = FragmentUtils.newFragment(fragmentClasses.get(position));
        if (fragment instanceof MyClassFragment) {
            ((MyClassFragment) fragment).setTabPosition(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 获取fragment tag 正常是 android:switcher:pageId:position
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Needed because destroyItem hides rather than detaches, so a returning page would
        // otherwise stay invisible; commitAllowingStateLoss keeps this from throwing after state
        // has been saved.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 隐藏fragment
        fragmentManager.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
    }
}
