/*
 * Supplies the pages of a consultant detail pager. Each page is a fragment created from a class in
 * the given list and handed the same ConsultantDetailBean. Page titles are taken by index from a
 * fixed two-entry array. getCount follows the class list while getPageTitle follows the array, so
 * the list must not hold more than two classes.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.bean.ConsultantDetailBean;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.List;

public class ConsultantPagerAdapter extends r_2 {
    private List<Class<? extends BaseUiFragment>> fragmentClasses;
    private ConsultantDetailBean consultantDetail;
    private FragmentManager fragmentManager;
    /**
     * The titles read as personal information and user reviews; positions 0 and 1 map to them in
     * that order.
     */
    private String[] pageTitles = new String[]{"个人信息", "用户评价"};

    public ConsultantPagerAdapter(FragmentManager fm, List<Class<? extends BaseUiFragment>> classes, ConsultantDetailBean consultantDetail) {
        super(fm);
        fragmentManager = fm;
        this.fragmentClasses = classes;
        this.consultantDetail = consultantDetail;
    }

    @Override
    public Fragment b(int position) {
        Fragment item = FragmentUtils.newFragment(fragmentClasses.get(position));
        // Any class other than ConsultantInfoFragment is cast to ConsultantStarFragment, so the
        // list may only hold these two fragment types or a ClassCastException follows.
        if(item instanceof ConsultantInfoFragment ){
            ((ConsultantInfoFragment) item).setConsultantDetail(consultantDetail);
        }else{
            ((ConsultantStarFragment)item).putDetail(consultantDetail);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.r().y((Fragment) object).r();
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.r().T(fragment).r();
        return fragment;
    }
}
