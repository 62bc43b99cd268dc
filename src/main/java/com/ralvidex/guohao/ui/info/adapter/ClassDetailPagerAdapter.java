/*
 * Supplies the pages of a tabbed pager, creating one fragment per class in the supplied list and
 * handing each the data it needs: the detail bean goes to a ClassDetailFragment, and the course id
 * goes to the list and correlation fragments. Pages leaving the pager are only hidden, and pages
 * coming back are shown again, through transactions on the same FragmentManager the adapter was
 * built with. Page titles come from a fixed array indexed by position.
 */
package com.ralvidex.guohao.ui.info.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.bean.ClassDetailBean;
import com.ralvidex.guohao.ui.info.fragment.ClassCorrelationFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassDetailFragment;
import com.ralvidex.guohao.ui.info.fragment.ClassListFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class ClassDetailPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private List<Class<? extends BaseUiFragment>> fragmentClasses;
    /**
     * getPageTitle indexes this array by position while getCount uses the class list size, so the
     * class list must hold no more than these three entries.
     */
    private String[] titles = {"详情", "目录", "相关课程"};
    private ClassDetailBean classDetail;

    private String courseId;

    public ClassDetailPagerAdapter(FragmentManager fragmentManager,
                                   List<Class<? extends BaseUiFragment>> fragmentClasses, ClassDetailBean classDetail, String courseId) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.classDetail = classDetail;
        this.courseId = courseId;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    public Fragment getItem(int position) {
        // The base adapter calls getItem only when no fragment for this position is already
        // attached, so the arguments are set once per new fragment; fragment types other than the
        // three checked below get no data.
        Fragment fragment = FragmentUtils.newFragment(fragmentClasses.get(position));

        if (fragment instanceof ClassDetailFragment) {
            ((ClassDetailFragment) fragment).setDetailArgument(classDetail);
        } else if (fragment instanceof ClassListFragment) {
            ((ClassListFragment) fragment).setDataArgument(courseId);
        } else if (fragment instanceof ClassCorrelationFragment) {
            ((ClassCorrelationFragment) fragment).setDataArgument(courseId);
        }
        return fragment;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object) {
        // Super is not called, so the fragment is not detached; it stays added to the manager with
        // its state and is only hidden until instantiateItem shows it again.
        fragmentManager.beginTransaction()
                .hide((Fragment) object)
                .commit();
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        // Super returns the fragment already registered for this position, or calls getItem for a
        // new one; show then undoes any hide done earlier by destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction()
                .show(fragment)
                .commit();
        return fragment;
    }
}
