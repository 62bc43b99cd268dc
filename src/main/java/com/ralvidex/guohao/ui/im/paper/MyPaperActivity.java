/*
 * A ViewPager with two PaperListFragment tabs under a TabLayout, plus a title-bar action that
 * opens PaperPostActivity. The "from_im" extra, read in handleIntent, sets selectMode. Each list
 * fragment checks selectMode through isSelectMode() to decide whether a tap returns the paper or
 * opens its detail.
 */
package com.ralvidex.guohao.ui.im.paper;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.mvp.fragment.BaseFragment;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperPostActivity;

import java.util.Arrays;

/** The doctor's papers, published and unpublished; opened from a chat, a tap picks a paper to send. */
public class MyPaperActivity extends BaseActivity {
    private static final String EXTRA_FROM_IM = "from_im";
    private boolean selectMode;

    public static void startForResultFromIm(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), MyPaperActivity.class);
        intent.putExtra(EXTRA_FROM_IM, true);
        // The result comes back to the fragment's onActivityResult under request code 258,
        // carrying the chosen paper in "paper_bean".
        fragment.startActivityForResult(intent, 258);
    }

    /**
     * Read by PaperListFragment on each item tap.
     */
    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Defaults to false, so a normal launch opens paper details instead of returning a
        // selection.
        selectMode = intent.getBooleanExtra(EXTRA_FROM_IM, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mypaper;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(() -> openActivity(PaperPostActivity.class));
        ViewPager pager = findViewById(R.id.vp_contain);
        // Both tabs use the same fragment class. Which list each tab shows depends on the publish
        // flag given to each fragment.
        pager.setAdapter(new PaperAdapter(getSupportFragmentManager(), Arrays.<Class<? extends BaseFragment>>asList(PaperListFragment.class, PaperListFragment.class)));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
