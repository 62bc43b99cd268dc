/*
 * initViews sets the title, wires the hang-up button, builds the room parameters and enters the
 * TRTC room, with a listener that tracks the other side. The remote user entering marks the call
 * answered in answeredAt. The remote user leaving triggers the same path as a hang-up tap. hangUp
 * exits the room, returns "data" and finishes. onDestroy exits again and detaches the listener.
 */
package com.ralvidex.guohao.ui.im.trtc;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.CloseCallEvent;
import com.ralvidex.guohao.ui.session.UserCache;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

import javax.inject.Inject;

/**
 * The video or voice call (extra "type"). The caller enters the room of its own id ("user_id") and waits for
 * the callee ("exId"); the callee ("guest") enters the caller's room. Hanging up returns "data": the call's
 * duration once answered, else "已取消"; a refusal or busy reply from the callee (CloseCallEvent) ends the
 * unanswered call with its title.
 */
public class TRTCMainActivity extends BaseActivity {
    @Inject
    UserCache userCache;
    private TRTCCloud trtc;
    /**
     * elapsedRealtime of the moment the remote user entered. 0 means not yet answered, which
     * decides both the hang-up text and whether CloseCallEvent applies.
     */
    private long answeredAt;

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
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.trtc_title)).setText("video".equals(intent.getStringExtra("type")) ? "视频通话" : "语音通话");
        TextView status = findViewById(R.id.trtc_status);
        // Before an answer the result is "已取消". After one it is minutes and seconds since
        // answeredAt, e.g. 125000 ms gives 125000/60000 = 2 and 125000/1000 % 60 = 5, so "通话时长
        // 02:05". Minutes are not capped, so 100 minutes prints as "100".
        findViewById(R.id.trtc_hangup).setOnClickListener(v -> hangUp(answeredAt == 0 ? "已取消"
                : String.format(Locale.CHINA, "通话时长 %02d:%02d", (SystemClock.elapsedRealtime() - answeredAt) / 60000, (SystemClock.elapsedRealtime() - answeredAt) / 1000 % 60)));
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = String.valueOf(intent.getIntExtra("user_id", 0));
        // Without "guest" the room is the caller's own user_id. Otherwise "exId" is parsed, and a
        // missing or non-numeric "exId" throws here.
        params.roomId = intent.getStringExtra("guest") == null ? intent.getIntExtra("user_id", 0) : Integer.parseInt(intent.getStringExtra("exId"));
        trtc = TRTCCloud.sharedInstance(this);
        trtc.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                answeredAt = SystemClock.elapsedRealtime();
                status.setText("通话中");
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                // Reuses the button's handler, so the remote side leaving produces the same result
                // and finish as a local hang-up.
                findViewById(R.id.trtc_hangup).performClick();
            }
        });
        trtc.enterRoom(params, intent.getIntExtra("app_scene", 0));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCallEvent(CloseCallEvent event) {
        // Once the call is answered a close event is ignored. Before that, its title becomes the
        // returned "data".
        if (answeredAt == 0) hangUp(event.getTitle());
    }

    @Override
    protected void onDestroy() {
        // Runs even if hangUp already exited. Clearing the listener stops callbacks into a
        // destroyed activity.
        trtc.exitRoom();
        trtc.setListener(null);
        super.onDestroy();
    }

    private void hangUp(String data) {
        // Stops a second hang-up, e.g. a tap followed by the remote-leave click, from setting the
        // result again.
        if (isFinishing()) return;
        trtc.exitRoom();
        setResult(RESULT_OK, new Intent().putExtra("data", data));
        finish();
    }
}
