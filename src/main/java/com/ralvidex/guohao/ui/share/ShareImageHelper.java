/*
 * Shares a local image through the Umeng ShareAction API. num 0 sends it to a WeChat chat, num 1
 * to WeChat Moments, and any other value does nothing. A single progress dialog is built in the
 * constructor and reused across calls. Each share's listener shows the dialog when the share
 * starts and dismisses it on result, error or cancel. Both branches use identical listeners that
 * differ only in the chosen platform.
 */
package com.ralvidex.guohao.ui.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.Window;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareImageHelper {

    /**
     * Used to build each UMImage and ShareAction and to own the dialog, so it must still be alive
     * while a share runs.
     */
    Activity activity;

    ProgressDialog progressDialog;

    public ShareImageHelper(Activity activity) {
        this.activity = activity;
        // Created once per helper rather than per share, so consecutive shares reuse the same
        // dialog.
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog cannot close it. It stays until a share callback dismisses
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在压缩图片...");

    }

    /**
     * path is passed straight into UMImage. With num 1, for example, the image goes to
     * WEIXIN_CIRCLE, and with num 2 the method returns without sharing.
     */
    public void shareImage(int num,String path) {
        UMImage umImage = new UMImage(activity, path);
        // The image serves as its own thumbnail, so no separate preview file is needed.
        umImage.setThumb(umImage);
        switch (num) {
            case 0:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umImage).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.e("start", "start");
                        // The isShowing guard keeps a repeated onStart from showing the dialog
                        // twice.
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.e("result", "result");
                        // Dismisses only if the dialog is showing, so a late or repeated callback
                        // does not dismiss it twice.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Log.e("onError", "onError");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Log.e("onCancel", "onCancel");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }).share();
                break;
            case 1:

                // Same listener as case 0 with only the platform changed, so any change to one
                // branch must be copied to the other.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umImage).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.e("start", "start");
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.e("result", "result");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Log.e("onError", "onError");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Log.e("onCancel", "onCancel");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }).share();

                break;
            default:
                break;
        }

    }
}
