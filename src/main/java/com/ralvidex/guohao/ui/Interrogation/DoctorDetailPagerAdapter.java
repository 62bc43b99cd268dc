/*
 * Builds the pages of a doctor detail pager from a list of fragment classes and gives every page
 * the same DoctorDetailBean. b creates the fragment for a position. instantiateItem and
 * destroyItem each pass the page fragment through a call chain on the stored FragmentManager. Page
 * titles come from a fixed array indexed by position.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.ViewGroup;

import androidx.annotation.o0;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

import com.ralvidex.guohao.bean.DoctorDetailBean;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class DoctorDetailPagerAdapter extends r_2 {
    private FragmentManager fragmentManager;

    private List<Class<? extends BaseUiFragment>> fragmentClasses;
    private DoctorDetailBean doctorDetail;

    /**
     * Titles pair with positions in list order, so the class list must be ordered to match. This
     * array has two entries, while getCount reports the size of the list.
     */
    private String[] titles = {"个人信息", "用户评价"};

    public DoctorDetailPagerAdapter(FragmentManager fm, List<Class<? extends BaseUiFragment>> f, DoctorDetailBean doctorDetail) {
        super(fm);
        fragmentManager = fm;
        this.fragmentClasses = f;
        this.doctorDetail = doctorDetail;
    }

    @Override
    public Fragment b(int position) {
        // Any class other than DoctorInfoFragment is cast to DoctorStarFragment, so the list may
        // only hold those two types; any other type throws ClassCastException here.
        Fragment fragment = FragmentUtils.newFragment(fragmentClasses.get(position));
        if (fragment instanceof DoctorInfoFragment) {
            ((DoctorInfoFragment) fragment).setDoctorDetail(doctorDetail);
        } else {
            ((DoctorStarFragment) fragment).setDoctor(doctorDetail);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.r().y((Fragment) object).r();
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @o0
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment returned by super is run through a chain on fragmentManager before it is
        // handed back.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentManager.r().T(f).r();
        return f;
    }
}
