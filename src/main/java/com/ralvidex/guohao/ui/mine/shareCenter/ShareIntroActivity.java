/*
 * Plain screen that inflates the share introduction layout and sets up the title bar in initData,
 * with nothing done in initViews; the reckoning screen opens it from the title's right-hand text.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import android.os.Bundle;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;

public class ShareIntroActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.act_share_intro;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }
}
