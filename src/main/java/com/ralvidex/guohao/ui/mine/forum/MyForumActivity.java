/*
 * Forum entry screen whose only behaviour is opening MyTopicActivityBase when the ll_form row is
 * tapped. It sets up the title bar in initData and needs no injection or view setup.
 */
package com.ralvidex.guohao.ui.mine.forum;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.ui.info.MyTopicActivityBase;

public class MyForumActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_forum;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @OnClick(R.id.ll_form)
    public void onClick(View view) {
        // Dispatches by view id, so more @OnClick ids can be added as new cases. Any other id
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.ll_form:
                openActivity(MyTopicActivityBase.class);
                break;
            default:
                break;
        }
    }
}
