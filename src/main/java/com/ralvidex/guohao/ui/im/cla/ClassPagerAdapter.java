/*
 * Supplies a ViewPager with one fragment per class in the given list, creating each through
 * FragmentUtils and giving MyClassListFragment instances their page index. Pages that scroll out
 * of range are hidden in destroyItem instead of being torn down, and instantiateItem shows them
 * again. The same fragment instances therefore stay in the FragmentManager for the adapter's life.
 */
package com.ralvidex.guohao.ui.im.cla;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class ClassPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Class<? extends BaseUiFragment>> classes;

    public ClassPagerAdapter(FragmentManager fm, List<Class<? extends BaseUiFragment>> classes) {
        super(fm);
        this.fragmentManager = fm;
        this.classes = classes;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is reached only from super.instantiateItem, when the manager holds no fragment
        // for this position yet. The tab position is set here, before the fragment is added.
        Fragment fragment = FragmentUtils.newFragment(classes.get(position));
        if (fragment instanceof MyClassListFragment) {
            ((MyClassListFragment) fragment).setTabPosition(position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides rather than calling super, so the fragment is not detached. Its view survives, and
        // instantiateItem later just shows it.
        fragmentManager.beginTransaction().hide((Fragment) object).commit();
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already in the manager if one is found, otherwise a new one
        // from getItem. Showing it undoes any earlier hide.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }
}
