/*
 * Supplies the pages of a ViewPager from a fixed, ordered list of eight fragment classes,
 * FillInZeroFragment through FillInSevenFragment. A simplified flag lowers the count by one and
 * makes instantiateItem shift positions above 4 up by one, so the FillInFiveFragment page is left
 * out. Pages leaving the pager are hidden rather than removed and shown again when instantiated.
 * Each hide or show runs in its own committed transaction on the stored FragmentManager.
 */
package com.ralvidex.guohao.ui.im.mr;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInFiveFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInFourFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInOneFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInSevenFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInSixFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInThreeFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInTwoFragment;
import com.ralvidex.guohao.ui.im.mr.fill.FillInZeroFragment;
import com.ralvidex.guohao.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class FillInPagerAdapter extends FragmentPagerAdapter {
    private List<Class<? extends BaseUiFragment>> fragmentClasses;
    private FragmentManager fragmentManager;
    private boolean simplified;

    public FillInPagerAdapter(FragmentManager fm, boolean simplified) {
        super(fm);
        fragmentManager = fm;
        this.simplified = simplified;
        initFragments();
    }

    /**
     * List order is page order; the shift in instantiateItem assumes FillInFiveFragment sits at
     * index 5.
     */
    private void initFragments() {
        fragmentClasses = new ArrayList<>();
        fragmentClasses.add(FillInZeroFragment.class);
        fragmentClasses.add(FillInOneFragment.class);
        fragmentClasses.add(FillInTwoFragment.class);
        fragmentClasses.add(FillInThreeFragment.class);
        fragmentClasses.add(FillInFourFragment.class);
        fragmentClasses.add(FillInFiveFragment.class);
        fragmentClasses.add(FillInSixFragment.class);
        fragmentClasses.add(FillInSevenFragment.class);
    }

    @Override
    public Fragment getItem(int position) {
        // Receives the already-shifted index from instantiateItem, so it ranges over 0 to 7 in
        // both modes.
        return FragmentUtils.newFragment(fragmentClasses.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hiding instead of detaching keeps the fragment in the manager until instantiateItem
        // shows it again.
        fragmentManager.beginTransaction().hide((Fragment) object).commit();
    }

    public boolean isSimplified() {
        return simplified;
    }

    public void setSimplified(boolean simplified) {
        this.simplified = simplified;
        // Notifying makes the pager re-read getCount and, because getItemPosition returns
        // POSITION_NONE, re-instantiate its pages under the new mapping.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Eight classes give 8 pages normally and 7 when simplified; with 7 pages, positions 5 and
        // 6 load indexes 6 and 7.
        return simplified ? fragmentClasses.size() - 1 : fragmentClasses.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The position-to-page mapping depends on simplified mode, so rebuild pages on change.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // In simplified mode the page at index 5 is skipped
        Fragment f = (Fragment) super.instantiateItem(container,
                simplified && position > 4 ? position + 1 : position);
        fragmentManager.beginTransaction().show(f).commit();
        return f;
    }
}
