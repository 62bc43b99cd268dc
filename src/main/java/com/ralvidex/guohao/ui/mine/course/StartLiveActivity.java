/*
 * Pushes a camera live stream to an RTMP address from the launching intent, using one TXLivePusher
 * and one TXLivePushConfig shown in mPusherView. initData asks for the storage, camera, microphone
 * and phone-state permissions, builds the pusher, and registers a call-state listener and an
 * auto-rotate setting observer. It starts pushing at once if everything was already granted;
 * otherwise the push starts from onRequestPermissionsResult. Every method edits the shared config
 * and then applies it with setConfig. Phone calls pause and resume the push, as do onStop and
 * onResume while pushStarted is set, and onDestroy stops the push and unregisters both listeners.
 */
package com.ralvidex.guohao.ui.mine.course;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.ui.session.UserCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 直播推流
 */

public class StartLiveActivity extends BaseActivity implements ITXLivePushListener, TXLivePusher.OnBGMNotify {

    /**
     * Surface the camera preview is drawn into; startPush makes it visible and stopPush hides it
     * again.
     */
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;

    @Inject
    UserCache userSession;

    /**
     * Created once in initPusher; every push, preview, pause and music call in this class goes
     * through it.
     */
    private TXLivePusher pusher;
    /**
     * Edited in place and applied with setConfig; setVideoQuality replaces it with the config read
     * back from the pusher.
     */
    private TXLivePushConfig pushConfig;
    /**
     * Set only after startPusher returns something other than -5, and cleared by stopPush.
     * onResume and onStop touch the push only while it is true.
     */
    private boolean pushStarted;
    /**
     * Resolution code applied by startPush before it calls setVideoQuality. The first push
     * therefore uses 1, and setVideoQuality(3, true) then leaves 2 here for any later push.
     */
    private int videoQuality = 1;
    /**
     * Kept so unregisterPhoneListener can detach the same listener instance.
     */
    private PhoneStateListener phoneStateListener = null;
    /**
     * Registered in initListener and unregistered in unregisterPhoneListener.
     */
    private StartLiveActivity.OrientationObserver orientationObserver  ;

    @Override
    protected int getLayoutId() {
        return R.layout.act_start_live;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }


    /****动态权限申请开始****/
    private boolean requestPermissions() {
        // Below Android 6.0 permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            // Requests only the missing permissions, under request code 100, and returns false;
            // the answer arrives later in onRequestPermissionsResult.
            if (permissions.size() != 0) {
                androidx.core.app.ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;

    }


    /**
     * Builds the pusher with a fresh config and applies it. startPush, updateRotation and
     * setVideoQuality later edit this same pair, so it must run before any of them.
     */
    private void initPusher() {
        pusher = new TXLivePusher(this);
        pushConfig = new TXLivePushConfig();
        pushConfig.setVideoEncodeGop(5);
        pusher.setConfig(pushConfig);
    }

    /**
     * Maps the display rotation to an orientation code for the config and resets the render
     * rotation to 0. While a push is running, the config is re-applied and the preview is stopped
     * and restarted so the change shows at once; otherwise the new config waits for the next
     * setConfig.
     */
    private void updateRotation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // 根据屏幕方向设置推流画面方向
        int homeOrientation = 1;
        switch (rotation) {
            case Surface.ROTATION_0:
                homeOrientation = 1;
                break;
            case Surface.ROTATION_90:
                homeOrientation = 0;
                break;
            case Surface.ROTATION_270:
                homeOrientation = 2;
                break;
            case Surface.ROTATION_180:
                homeOrientation = 3;
                break;
        }
        pusher.setRenderRotation(0);
        pushConfig.setHomeOrientation(homeOrientation);
        if (pusher.isPushing()) {
            pusher.setConfig(pushConfig);
            pusher.stopCameraPreview(true);
            pusher.startCameraPreview(mPusherView);
        }
    }

    /**
     * requestWindowFeature only works before the content view is set, so this hook must run before
     * that point.
     */
    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        //没有title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Hands this activity to the component, which fills userSession.
     */
    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }


    /********开始推流********/
    private boolean startPush() {
        String rtmpUrl = getIntent().getStringExtra("push");
        if (!TextUtils.isEmpty(rtmpUrl) && rtmpUrl.trim().toLowerCase().startsWith("rtmp://")) {
            mPusherView.setVisibility(View.VISIBLE);
            pusher.setPushListener(this);
            pusher.setBGMNofify(this);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish);
            pushConfig.setPauseImg(bitmap);
            pushConfig.setPauseImg(300, 5);
            pushConfig.setPauseFlag(1);
            pushConfig.setVideoResolution(videoQuality);
            pusher.setMute(true);

            // The push starts with home orientation 0 and render rotation 90; updateRotation
            // replaces both when the rotation setting or the configuration changes.
            pushConfig.setHomeOrientation(0);
            pusher.setRenderRotation(90);
            pusher.setMirror(false);

            mPusherView.showLog(false);
            pushConfig.setWatermark(null, 0, 0, 0);//不设置打水印;
            pushConfig.setTouchFocus(true);
            pushConfig.setEnableZoom(false);//关闭手势缩放
            // The config is applied first, then the quality is set, and only then does the preview
            // start and the push begin.
            pusher.setConfig(pushConfig);
            setVideoQuality(3, true);
            pusher.startCameraPreview(mPusherView);
            int result = pusher.startPusher(rtmpUrl.trim());
            // A result of -5 shows a dialog instead of marking the push as started; any other
            // value sets pushStarted.
            if (result == -5) {
                String licenceURL = "https://cloud.tencent.com/document/product/454/34750";
                String errorMsg = "License 校验失败";
                // start and end bound the guide text inside the message. The first message is 12
                // characters and the separator 7, so start is 19; the 12-character guide text
                // makes end 31, which leaves the closing bracket outside the span.
                int start = (errorMsg + " 详情请点击[").length();
                int end = (errorMsg + " 详情请点击[" + "License 使用指南").length();
                final SpannableStringBuilder style = new SpannableStringBuilder(errorMsg + " 详情请点击[" + "License 使用指南" + "]");
                ClickableSpan clickableSpan = new ClickableSpan() {//可点击的文字样式
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(licenceURL);
                        intent.setData(content_url);
                        startActivity(intent);
                    }

                };
                style.setSpan(new ForegroundColorSpan(0xFF0000FF), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前景色
                style.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView text = new TextView(this);
                text.setMovementMethod(LinkMovementMethod.getInstance());//注意一定要加这句话，点击才有用且可跳转其他界面
                text.setText(style);
                text.setPadding(20, 0, 20, 0);
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                // Confirming the dialog calls stopPush, which tears down the preview already
                // started above.
                dialog.setTitle("推流失败").setView(text).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        stopPush();
                    }
                });
                dialog.show();
                return false;
            } else {
                pushStarted = true;
            }

        } else {
            // An empty, null or non-rtmp address only shows a toast; the pusher is not touched.
            Toast.makeText(getApplicationContext(), "推流地址不合法，目前支持rtmp推流!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Stops background music, the preview and the push and detaches the listener, then hides the
     * view, clears the pause image and resets pushStarted. It runs from both the failure dialog
     * and onDestroy, so it can run when no push was ever started.
     */
    private void stopPush() {
        pusher.stopBGM();
        pusher.stopCameraPreview(true);
        pusher.setPushListener(null);
        pusher.stopPusher();
        mPusherView.setVisibility(View.GONE);
        pushConfig.setPauseImg(null);
        pushStarted = false;
    }

    /**
     * 初始化监听器
     */
    private void initListener(){
        // The call listener is given the pusher, so initPusher must already have run. The
        // observer's handler uses the main looper, so updateRotation runs on the UI thread.
        phoneStateListener = new StartLiveActivity.PhoneCallStateListener(pusher);
        TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);

        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        orientationObserver = new StartLiveActivity.OrientationObserver(new Handler(Looper.getMainLooper()));
        orientationObserver.registerObserver();
    }


    /**********电话监听*************/
    private static class PhoneCallStateListener extends PhoneStateListener {
        /**
         * Weak so the registered listener does not keep the pusher alive; every branch checks for
         * null.
         */
        WeakReference<TXLivePusher> pusherRef;

        public PhoneCallStateListener(TXLivePusher pusher) {
            pusherRef = new WeakReference<TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = pusherRef.get();
            // The idle state resumes the push, and ringing or an active call pauses it; any other
            // state is ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    // 空闲状态，没有任何活动
                    if (pusher != null) {
                        pusher.resumePusher();
                    }
                }
                break;
                case TelephonyManager.CALL_STATE_RINGING: {
                    // 铃声响起
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                }
                break;
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    // 通话中
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                }
                break;
            }
        }
    }


    /**
     * Push events and network status are ignored; the only failure handling is the return-value
     * check in startPush.
     */
    @Override
    public void onPushEvent(int event, Bundle param) {

    }

    @Override
    public void onNetStatus(Bundle status) {

    }
    /**********结束电话监听*************/

    /**********旋转监听*************/
    private class OrientationObserver extends ContentObserver {
        /**
         * Taken from the enclosing activity; registering and unregistering both go through this
         * same resolver.
         */
        ContentResolver resolver = StartLiveActivity.this.getContentResolver();

        public OrientationObserver(Handler handler) {
            super(handler);
        }

        /**
         * Watches only the auto-rotate system setting, without its descendant URIs.
         */
        public void registerObserver() {
            resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void unregisterObserver() {
            resolver.unregisterContentObserver(this);
        }

        /**
         * Every change to the auto-rotate setting re-runs updateRotation.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            updateRotation();
        }
    }

    /**********结束旋转监听*************/

    @Override
    public void onBGMStart() {

    }

    @Override
    public void onBGMProgress(long l, long l1) {

    }

    @Override
    public void onBGMComplete(int i) {

    }


    /**
     * Order matters: the pusher must exist before listeners register and the push starts.
     * Without the permissions the push starts once the user grants them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the screen on while this window is showing the stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boolean granted = requestPermissions();
        initPusher();
        initListener();
        if (granted) startPush();
    }

    /**
     * Starts the push only when every requested permission was granted. A single denial returns
     * early, and an empty result array starts nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) if (result != PackageManager.PERMISSION_GRANTED) return;
        if (grantResults.length > 0) startPush();
    }


    /**
     * 设置视频质量，并开启硬件加速
     */
    public void setVideoQuality(int quality, boolean isLandscape) {
        // Cases 1 to 6 pass the quality straight to the pusher and store a resolution code in
        // videoQuality for the next startPush; for example, 3 stores 2. Each case skips the pusher
        // call when the pusher is null.
        switch (quality) {
            case 1:
                if (pusher != null) {
                    pusher.setVideoQuality(1, isLandscape, false);
                    videoQuality = 0;
                }
                break;
            case 2:
                if (pusher != null) {
                    pusher.setVideoQuality(2, isLandscape, false);
                    videoQuality = 1;
                }
                break;
            case 3:
                if (pusher != null) {
                    pusher.setVideoQuality(3, isLandscape, false);
                    videoQuality = 2;
                }
                break;
            case 4:
                if (pusher != null) {
                    pusher.setVideoQuality(4, isLandscape, false);
                    videoQuality = 1;
                }
                break;
            case 5:
                if (pusher != null) {
                    pusher.setVideoQuality(5, isLandscape, false);
                    videoQuality = 6;
                }
                break;
            case 6:
                if (pusher != null) {
                    pusher.setVideoQuality(6, isLandscape, false);
                    videoQuality = 0;
                }
                break;
        }
        // Reloads the config from the pusher so hardware acceleration is added on top of the
        // settings just made by setVideoQuality.
        pushConfig = pusher.getConfig();
        pushConfig.setHardwareAcceleration(1);//启动硬件加速
        pusher.setConfig(pushConfig);
    }

    /**********各种生命周期*************/

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each configuration change recomputes the push orientation.
        super.onConfigurationChanged(newConfig);
        updateRotation();
    }

    /**
     * Stops the push, releases the video view and unregisters both listeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPush();
        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
        unregisterPhoneListener();
    }

    /**
     * LISTEN_NONE detaches the call listener, and the orientation observer is unregistered too, so
     * initListener must have run before this.
     */
    private void unregisterPhoneListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        orientationObserver.unregisterObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPusherView != null) {
            mPusherView.onResume();
        }
        // The video view resumes on every onResume, but the push and music resume only once
        // startPush has succeeded.
        if (pushStarted && pusher != null) {
            pusher.resumePusher();
            pusher.resumeBGM();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPusherView != null) {
            mPusherView.onPause();
        }
        // Pausing here rather than in onPause keeps the stream going while the activity is only
        // partly covered; onResume undoes this.
        if (pushStarted && pusher != null) {
            pusher.pausePusher();
            pusher.pauseBGM();
        }
    }
}
