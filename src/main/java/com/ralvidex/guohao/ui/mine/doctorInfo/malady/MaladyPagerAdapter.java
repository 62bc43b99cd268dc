/*
 * Pager adapter that creates one list fragment per page from a list of fragment classes. It keeps
 * pages alive by hiding and showing them instead of removing them.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.malady;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvidex.guohao.mvp.fragment.BaseFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class MaladyPagerAdapter extends FragmentPagerAdapter {

    private List<Class<? extends BaseFragment>> classes;
    private FragmentManager fragmentManager;

    public MaladyPagerAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> classes) {
        super(fm);
        fragmentManager = fm;
        this.classes = classes;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no fragment for the position. The cast requires
        // every class in the list to be MaladyListFragment, and position 1 becomes the solved
        // list.
        BaseFragment fragment = FragmentUtils.newFragment(classes.get(position));
        ((MaladyListFragment) fragment).setSolved(position==1);
        return fragment;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides the page instead of detaching it as the base class would, so its view and state
        // stay in the fragment manager.
        fragmentManager.beginTransaction().hide((Fragment) object).commit();
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Shows the fragment again in case an earlier destroyItem hid it.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // These titles label the tabs once TabLayout is linked to the pager.
        return position == 0 ? "解決中" : "已解決";
    }

}
