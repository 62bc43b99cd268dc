/*
 * Hosts three class-list pages in a ViewPager and keeps them in step with a group of tab buttons.
 * A button click moves the pager, and a page change selects the matching button. When opened
 * through startForResult it records that it came from IM. The list pages check that flag so a
 * tapped class is returned to the caller as the activity result under EXTRA_CLASS_BEAN.
 */
package com.ralvidex.guohao.ui.im.cla;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.listener.PageChangeListener;
import com.ralvidex.guohao.view.GroupButtonView;

import java.util.ArrayList;
import java.util.List;

public class MyClassActivity extends BaseActivity {

    @BindView(R.id.group_button)
    GroupButtonView mGroupButton;
    @BindView(R.id.vp_contain)
    ViewPager mVpContain;
    private ClassPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_myclass;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    private static final String EXTRA_FROM_IM = "from_im";
    /**
     * Read by MyClassListFragment's item click. It is false when the launching intent lacks the
     * extra.
     */
    private boolean fromIm;

    public boolean isFromIm() {
        return fromIm;
    }

    /**
     * Launches from a fragment, so the result comes back to that fragment's onActivityResult with
     * request code 260. The extra marks this screen as a picker.
     */
    public static void startForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), MyClassActivity.class);
        intent.putExtra(EXTRA_FROM_IM, true);
        fragment.startActivityForResult(intent, 260);
    }

    @Override
    protected void handleIntent(Intent intent) {
        fromIm = intent.getBooleanExtra(EXTRA_FROM_IM, false);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The pager and its adapter are built before the button listener is installed. The
        // listener touches the pager only once a button is clicked.
        initTitleBar();
        setupViewPager();
        setupGroupButton();
    }



    public static final String EXTRA_CLASS_BEAN = "class_bean";

    private void setupGroupButton() {
        // Flags "1" to "3" map to pages 0 to 2; for example "2" gives index 1 and shows the second
        // page. Any other flag becomes -1, which matches no case, so the pager stays where it is.
        mGroupButton.setOnGroupBtnClickListener(groupBtnFlag -> {
            int index;
            switch (groupBtnFlag) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                default:
                    index = -1;
            }
            switch (index) {
                case 0:
                    mVpContain.setCurrentItem(0);
                    break;
                case 1:
                    mVpContain.setCurrentItem(1);
                    break;
                case 2:
                    mVpContain.setCurrentItem(2);
                    break;
            }
        });
    }

    private void setupViewPager() {
        // Three entries give three pages, all of the same fragment class. Each page tells itself
        // apart only by the tab position that ClassPagerAdapter sets.
        List<Class<? extends BaseUiFragment>> classes = new ArrayList<>();
        classes.add(MyClassListFragment.class);
        classes.add(MyClassListFragment.class);
        classes.add(MyClassListFragment.class);
        pagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), classes);
        mVpContain.setAdapter(pagerAdapter);
        // Swiping to a page selects the button at the same index, so button order and page order
        // must match.
        mVpContain.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mGroupButton.setGroupBtnClick(position);
            }
        });
    }
}
