/*
 * Intro screen for group sending. It only shows its layout and title bar, and its send button
 * opens GroupSendSelActivity, where the friends and the text are chosen.
 */
package com.ralvidex.guohao.ui.info.groupsend;

import android.os.Bundle;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;

public class GroupSendSplashActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.act_groupsendsplash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @OnClick(R.id.tv_send)
    public void onClick() {
        openActivity(GroupSendSelActivity.class);
    }
}
