/*
 * Reacts to the outcome of accepting an incoming call on behalf of IMCallActivity: an error shows
 * errMsg and closes that activity, while success builds an intent for TRTCMainActivity from the
 * activity's own id, type and exId extras and then closes it.
 */
package com.ralvidex.guohao.ui.im;

import android.content.Intent;

import com.ralvidex.guohao.ui.im.trtc.TRTCMainActivity;

import com.ralvidex.guohao.utils.ToastUtils;

import uikit.UIKitContext;
import uikit.base.IUIKitCallBack;

/**
 * @Description: 接受电话
 */
class AcceptCallListener implements IUIKitCallBack {

    final IMCallActivity activity;

    AcceptCallListener(IMCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        ToastUtils.show(errMsg);
        activity.finish();
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.show("接受通话");
        // The call screen is started from the application context in a new task. The incoming-call activity
        // finishes right after.
        Intent intent = new Intent(UIKitContext.getAppContext(), TRTCMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = 0;
        try {
            // A non-numeric or missing "id" extra leaves user_id at 0, since parseInt(null) also
            // throws NumberFormatException.
            id = Integer.parseInt(activity.getIntent().getStringExtra("id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        intent.putExtra("user_id", id);
        // The "type" extra must be present because equals is called on it; any value other than
        // "video" is forwarded as "voice".
        if (activity.getIntent().getStringExtra("type").equals("video")) {
            intent.putExtra("type", "video");
        } else {
            intent.putExtra("type", "voice");
        }
        intent.putExtra("guest", "guest");
        intent.putExtra("exId", activity.getIntent().getStringExtra("exId"));
        intent.putExtra("app_scene", 0);
        UIKitContext.getAppContext().startActivity(intent);
        activity.finish();
    }
}
