/*
 * Handles the two choices of the photo menu popup for MineHealthCircleActivity. The album choice
 * opens the image picker, and the shoot choice hands off to the activity's camera permission
 * request.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.lcw.library.imagepicker.ImagePicker;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;

/**
 * Description: 拍照或从相册选取
 */
class MineHealthCirclePhotoMenuListener implements SelectPhotoMenuPopup.OnPhotoMenuListener {
    final MineHealthCircleActivity activity;

    MineHealthCirclePhotoMenuListener(MineHealthCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbum() {
        // Allows images and videos, at most 9 items, with single type set. The result returns to
        // the activity under request code 1, so the activity's result handling must check for 1.
        ImagePicker.getInstance()
                .setTitle("图片和视频")
                .showImage(true)
                .showVideo(true)
                .setMaxCount(9)
                .setSingleType(true)
                .setImagePaths(null)
                .setImageLoader(new PickerImageLoader())
                .start(activity, 1);
    }

    @Override
    public void onShoot() {
        // The camera is not opened here. The activity first asks for camera permission, and what
        // follows depends on that flow.
        activity.requestCameraPermissions();
    }
}
