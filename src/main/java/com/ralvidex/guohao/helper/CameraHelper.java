package com.ralvidex.guohao.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

import uikit.base.CameraCallback;
import uikit.component.video.CameraActivity;

/**
 * Takes a photo: asks for the camera permission, then opens the camera screen, which reports the
 * photo's path (or the failure) to the callback.
 */
public class CameraHelper {
    public static void takePhoto(WeakReference<Activity> activityRef, RxPermissions permissions, CameraCallback callback) {
        permissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(permission -> {
            Activity activity = activityRef.get();
            if (!permission.granted || activity == null) {
                callback.onError("camera", -1, "没有相机权限");
                return;
            }
            CameraActivity.callback = callback;
            activity.startActivity(new Intent(activity, CameraActivity.class).putExtra("camera_type", 257));
        });
    }
}
