/*
 * Feeds a two-tab pager of paper lists, taking each tab's title and its published-or-not flag from
 * the page position.
 */
package com.ralvidex.guohao.ui.im.paper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvidex.guohao.mvp.fragment.BaseFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class PaperAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by position, so the fragment list can hold at most two classes before getPageTitle
     * goes out of bounds.
     */
    private String[] titles = {"已发布论文", "未发布论文"};
    private List<Class<? extends BaseFragment>> fragmentClasses;

    public PaperAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> fragmentClasses) {
        super(fm);
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = FragmentUtils.newFragment(fragmentClasses.get(position));
        // Position 0 gets the published list and any other position the unpublished one.
        if (fragment instanceof PaperListFragment) {
            ((PaperListFragment) fragment).setPublishOrNot(position == 0);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }
}
