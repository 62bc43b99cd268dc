/*
 * Supplies pages for a ViewPager, creating each page's fragment from a list of fragment classes
 * through FragmentUtils.newFragment. Pages that leave are hidden rather than detached, and pages
 * that return are shown again. Each fragment and its state therefore stay with the
 * FragmentManager.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class HealthRecordPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Class<? extends Fragment>> fragmentClasses;

    /**
     * The class list fixes both the page count and the fragment type at each position.
     */
    public HealthRecordPagerAdapter(FragmentManager fm, List<Class<? extends Fragment>> fragmentClasses) {
        super(fm);
        fragmentManager = fm;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentUtils.newFragment(fragmentClasses.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the fragment in its own committed transaction instead of calling the superclass,
        // which would detach it.
        fragmentManager.beginTransaction().hide((Fragment) object).commit();
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reuses a fragment already in the manager for this position and calls
        // getItem only when none exists.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }
}
