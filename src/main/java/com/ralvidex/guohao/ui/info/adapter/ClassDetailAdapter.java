/*
 * Supplies the three tab pages of a class detail screen from a list of fragment classes. Each page
 * receives either the detail bean or the class id, depending on its fragment type. Instead of
 * removing pages that scroll out of range, it hides them, and it shows them again when they are
 * instantiated. This keeps every created page alive in the FragmentManager.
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

public class ClassDetailAdapter extends FragmentPagerAdapter {
    /**
     * Fixed at three entries, so getPageTitle only works while positions stay below 3, even if
     * fragmentClasses holds more.
     */
    private String[] titles = new String[]{"详情", "目录", "相关课程"};
    private ClassDetailBean detailBean;
    private String classId;
    private List<Class<? extends BaseUiFragment>> fragmentClasses;
    /**
     * Kept for the show and hide transactions in instantiateItem and destroyItem.
     */
    private FragmentManager fragmentManager;

    public ClassDetailAdapter(FragmentManager fm, List<Class<? extends BaseUiFragment>> fragmentClasses, ClassDetailBean detailBean, String classId) {
        super(fm);
        this.fragmentManager = fm;
        this.detailBean = detailBean;
        this.classId = classId;
        this.fragmentClasses = fragmentClasses;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = FragmentUtils.newInstance(fragmentClasses.get(position));
        // Only the three known fragment types get data; any other type is returned without setup.
        if (fragment instanceof ClassDetailFragment){
            ((ClassDetailFragment)fragment).setDetailBean(detailBean);
        }else if (fragment instanceof ClassListFragment){
            ((ClassListFragment)fragment).setClassId(classId);
        }else if (fragment instanceof ClassCorrelationFragment){
            ((ClassCorrelationFragment)fragment).setClassId(classId);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base implementation reuses an existing fragment for this position when one is
        // already added, and otherwise calls getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //每次被调用时都调用事务把这个fragment显示出来
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * The base destroyItem is not called, so the fragment stays added to the manager and
     * instantiateItem later finds it again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //并不是真正去销毁fragment
        //把被移除的fragment隐藏起来，把它从前台去掉
        fragmentManager.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
    }
}
