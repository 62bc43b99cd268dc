/*
 * Incoming-call screen: it shows the caller from the CallInfo in the info extra, labels the
 * request as video or voice from the type extra, and answers by sending a custom JSON message
 * through ChatManager. Accepting needs camera and microphone permission and sends an accept
 * message. Refusing, or letting a 20-second timer run out, sends a decline-type message. callInfo
 * is set on the ChatManager singleton before any message can be sent, and a CloseCallEvent from
 * the event bus finishes the screen.
 */
package com.ralvidex.guohao.ui.im;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.CloseCallEvent;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.PermissionTipDialog;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.ralvidex.guohao.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import uikit.modules.message.MessageInfo;
import uikit.modules.message.MessageInfoUtil;

import uikit.base.CameraCallback;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Video_Bean;
import uikit.modules.chat.ChatManager;
import uikit.modules.chat.base.CallInfo;
import uikit.modules.chat.base.ChatProvider;

public class IMCallActivity extends BaseActivity {


    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.received_call_tip)
    TextView receivedCallTip;
    /**
     * chatManager and chatProvider hold the same singleton; replies are sent through the provider
     * view of it.
     */
    ChatManager chatManager;
    ChatProvider chatProvider;
    CallInfo callInfo;

    @Inject
    UserCache userSession;
    @Inject
    Gson gson;
    /**
     * callBean, videoBean and customMessage are shared by the accept and refuse paths and rebuilt
     * on each tap.
     */
    Base_TUI_Bean<TUI_Video_Bean> callBean;
    TUI_Video_Bean videoBean;
    MessageInfo customMessage;
    /**
     * Seconds before an unanswered call is answered as busy; converted to milliseconds (20 × 1000
     * = 20000) for the timer.
     */
    private long timeoutSeconds = 20; // 请求超时时间 20秒

    /**
     * Adds keep-screen-on to the window before returning the layout id, so the display stays lit
     * while the call rings.
     */
    @Override
    protected int getLayoutId() {
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.act_live_wait;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        callInfo = (CallInfo) getIntent().getSerializableExtra("info");
        chatManager = ChatManager.getInstance();
        // Stored on ChatManager before the timer or buttons can send anything through it.
        chatManager.setCallInfo(callInfo);
        chatProvider = chatManager;
        Glide.with(context).load(callInfo.getFaceUrl()).transform(new CircleCropTransform(context)).centerCrop().into(headIv);
        nameTv.setText(callInfo.getName());
        // Any type other than exactly video is treated as voice, here and when picking the message
        // description.
        if (getIntent().getStringExtra("type").equals("video")) {
            receivedCallTip.setText("请求视频聊天");
        } else {
            receivedCallTip.setText("请求语音聊天");
        }

        // When the timer fires, a busy reply is sent with the same show value as a refusal but a
        // different title; bindToLifecycle disposes the timer when the activity's lifecycle ends.
        Observable.timer(timeoutSeconds * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    Base_TUI_Bean<TUI_Video_Bean> bBean = new Base_TUI_Bean<>();
                    TUI_Video_Bean bVideoBean = new TUI_Video_Bean();
                    bVideoBean.setId(String.valueOf(userSession.getId()));
                    bVideoBean.setShow(5);
                    bVideoBean.setTitle("对方正忙");
                    bBean.setData(bVideoBean);
                    // The description selects the video or voice call cell, matching the type
                    // extra.
                    if (getIntent().getStringExtra("type").equals("video")) {
                        bBean.setDesc("TUI_Call_MoreCell");
                    } else {
                        bBean.setDesc("TUI_Voice_call_MoreCell");
                    }
                    MessageInfo customMessage = MessageInfoUtil.buildCustomMessage(gson.toJson(bBean));
                    // Completion is handled by BusyCallListener, which is given this activity.
                    chatProvider.sendMessage(customMessage, false, new BusyCallListener(this));

                });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Finishes the screen when a CloseCallEvent is posted; this depends on the registration done
     * in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCallEvent(CloseCallEvent event) {
        finish();
    }

    @OnClick({R.id.refuse, R.id.receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receive: // 接受呼叫
                // Asks for camera and microphone together and gets one combined result, granted
                // only when both are.
                new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).compose(bindToLifecycle()).subscribe(permission -> {
                    if (permission.granted) {
                        callBean = new Base_TUI_Bean<>();
                        videoBean = new TUI_Video_Bean();
                        videoBean.setId(String.valueOf(userSession.getId()));
                        // Accepting uses show 4; busy and refuse both use 5 and differ only in
                        // title.
                        videoBean.setShow(4);
                        videoBean.setTitle("接受邀请");
                        callBean.setData(videoBean);
                        if (getIntent().getStringExtra("type").equals("video")) {
                            callBean.setDesc("TUI_Call_MoreCell");
                        } else {
                            callBean.setDesc("TUI_Voice_call_MoreCell");
                        }
                        customMessage = MessageInfoUtil.buildCustomMessage(gson.toJson(callBean));
                        chatProvider.sendMessage(customMessage, false, new AcceptCallListener(this));
                    } else {
                        // The combined result's name joins the requested permissions with ", ", so
                        // splitting recovers each one. The first that is denied with no rationale
                        // left to show gets a tip dialog; for example, camera permanently denied
                        // and audio granted shows the dialog for CAMERA. A plain denial where a
                        // rationale can still be shown produces nothing.
                        String[] split = permission.name.split(", ");
                        for (String premiss : split) {
                            if (ContextCompat.checkSelfPermission(this, premiss) == PackageManager.PERMISSION_DENIED &&
                                    !ActivityCompat.shouldShowRequestPermissionRationale(this, premiss)) {
                                PermissionTipDialog permissionTipDialog = new PermissionTipDialog();
                                permissionTipDialog.showPermissionTip(getSupportFragmentManager(), premiss);
                                break;
                            }
                        }
                    }
                });
                break;
            case R.id.refuse: // 拒绝呼叫
                callBean = new Base_TUI_Bean<>();
                videoBean = new TUI_Video_Bean();
                videoBean.setId(String.valueOf(userSession.getId()));
                videoBean.setShow(5);
                videoBean.setTitle("拒绝邀请");
                callBean.setData(videoBean);
                if (getIntent().getStringExtra("type").equals("video")) {
                    callBean.setDesc("TUI_Call_MoreCell");
                } else {
                    callBean.setDesc("TUI_Voice_call_MoreCell");
                }
                customMessage = MessageInfoUtil.buildCustomMessage(gson.toJson(callBean));
                // Whether the decline message succeeds or fails, a toast is shown and the screen
                // closes after refusing.
                chatProvider.sendMessage(customMessage, false, new CameraCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.show("拒绝通话");
                        finish();
                    }

                    @Override
                    public void onError(String purpose, int code, String msg) {
                        ToastUtils.show(msg);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

}
