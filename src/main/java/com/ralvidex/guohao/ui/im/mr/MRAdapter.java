/*
 * Pages through eight fixed fill-in fragments, indexes 0 to 7, with an option to leave out the one
 * at index 5. When skipFifth is set the pager sees seven pages and instantiateItem shifts pages 5
 * and 6 onto fragments 6 and 7. setSkipFifth refreshes the pager, and because getItemPosition
 * always answers POSITION_NONE every page is rebuilt under the new mapping. Pages leaving the
 * pager are hidden, not detached.
 */
package com.ralvidex.guohao.ui.im.mr;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ralvidex.guohao.base.frag.BaseFragment;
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

public class MRAdapter extends FragmentPagerAdapter {

    private List<Class<? extends BaseFragment>> fragmentClasses;
    private FragmentManager fragmentManager;

    private boolean skipFifth;

    public MRAdapter(FragmentManager fm, boolean skipFifth) {
        super(fm);
        fragmentManager = fm;
        this.skipFifth = skipFifth;
        initFragments();
    }

    /**
     * List order is the fragment index used by getItem and by the shift in instantiateItem, so
     * reordering these changes which page is skipped.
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

    /**
     * notifyDataSetChanged makes the pager query getCount and getItemPosition again, so the page
     * count and the shift change together.
     */
    public void setSkipFifth(boolean skipFifth) {
        this.skipFifth = skipFifth;
        notifyDataSetChanged();
    }

    public boolean isSkipFifth() {
        return skipFifth;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are re-created so positions from index 5 on map to the right fragment.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // The position arriving here has already been shifted, since the base instantiateItem
        // passes its own position argument on to getItem.
        Fragment fragment = FragmentUtils.newFragment(fragmentClasses.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        // Seven pages when skipping, since fragment 5 is never reached.
        return skipFifth ? 7 : 8;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 获取fragment tag 正常是 android:switcher:pageId:position
        Fragment fragment = (Fragment) super.instantiateItem(container, skipFifth && position > 4 ? position+1 : position);
        // Shown again because destroyItem only hides the fragment.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 隐藏fragment
        fragmentManager.beginTransaction().hide((Fragment) object).commitAllowingStateLoss();
    }
}
