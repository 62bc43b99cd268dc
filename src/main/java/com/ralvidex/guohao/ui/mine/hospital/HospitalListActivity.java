/*
 * Hosts a screen with two entries: one opens ConsultantPublishActivity and the other opens
 * MyConsultationActivityBase. Clicks arrive through the @OnClick binding on ll_send and ll_mine;
 * initData only sets up the title bar.
 */
package com.ralvidex.guohao.ui.mine.hospital;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultantPublishActivity;

public class HospitalListActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @OnClick({R.id.ll_send,R.id.ll_mine})
    public void onClick(View view) {
        // Only the two bound ids reach here, and the switch has no default, so any other id does
        // nothing.
        switch (view.getId()){
            case R.id.ll_send:
                openActivity(ConsultantPublishActivity.class);
                break;
            case R.id.ll_mine:
                openActivity(MyConsultationActivityBase.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_hospictal_list;
    }
}
