package com.ralvidex.guohao.ui.im.trtc;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.ui.session.UserCache;

import javax.inject.Inject;

/**
 * The video or voice call (extra "type"). No call service is served here, so the call stays at
 * "呼叫中"; hanging up returns "data" without a call duration, which the chat shows as not
 * answered.
 */
public class TRTCMainActivity extends BaseActivity {
    @Inject
    UserCache userCache;

    @Override
    protected int getLayoutId() {
        return R.layout.act_trtc_main;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.trtc_title)).setText("video".equals(getIntent().getStringExtra("type")) ? "视频通话" : "语音通话");
        findViewById(R.id.trtc_hangup).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("data", "已取消"));
            finish();
        });
    }
}
