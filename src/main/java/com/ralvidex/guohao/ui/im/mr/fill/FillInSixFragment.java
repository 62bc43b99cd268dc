/*
 * Sixth page of the medical-record form, taking one tongue image and one face image. Tapping
 * either image sets isMouth and opens a menu to pick from the album or shoot. An album pick comes
 * back through onActivityResult. Shooting first checks the camera, audio and storage permissions,
 * then starts CameraActivity, whose static callback reports the path. Both routes load the image
 * with Glide into the view isMouth selects and keep its path, and fillRecord hands the non-empty
 * paths to the record.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.MedicalRecordBean;
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

/**
 * 添加舌象，面象
 */
public class FillInSixFragment extends BaseUiFragment implements MedicalRecordFiller {
    /**
     * Request code for the album picker; onActivityResult acts only on this code.
     */
    private static final int REQUEST_PICK = 1;
    @BindView(R.id.img_mouth)
    ImageView mImgMouth;//舌象
    @BindView(R.id.img_face)
    ImageView mImgFace;//面象
    private RxPermissions rxPermissions;
    /**
     * Set on each image tap and read by the result handlers when a pick or shot arrives, which
     * decides the target view and path field.
     */
    private boolean isMouth;
    /**
     * fillRecord appends to this list and passes it to the record.
     */
    List<String> imagePaths = new ArrayList<>();
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Empty means no image chosen yet; fillRecord skips empty paths.
     */
    private String mouthImagePath = "";
    private String faceImagePath = "";

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fillinsix;
    }

    @Override
    protected void initViewData(View v) {

    }

    /**
     * 检查相机权限
     */
    private void checkAndRequestPermissions() {
        // A new RxPermissions is made on each check and kept in the field; requestCameraPermission
        // uses that field, so it relies on this having run first.
        rxPermissions = new RxPermissions(this);
        boolean readyToDo = true;
        //是否有摄像头权限
        for (int i = 0; i < cameraPermissions.length; i++) {
            if (!rxPermissions.isGranted(cameraPermissions[i])) {
                readyToDo = false;
                break;
            }
        }
        if (readyToDo) {
            openCamera();
        } else {
            // If a rationale should be shown, a non-cancelable dialog explains why; its cancel
            // button only dismisses, its open button requests. Without a rationale the request
            // runs at once.
            rxPermissions.shouldShowRequestPermissionRationale(getActivity(), cameraPermissions)
                    .compose(bindUntilDestroy()).subscribe(aBoolean -> {
                if (aBoolean) {
                    TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                    dialogBuilder.setCancelable(false);
                    DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示", "手机拍照需要打开权限", "取消", dialog -> {
                        dialog.dismiss();
                    }, "打开", dialog -> {
                        dialog.dismiss();
                        requestCameraPermission();
                    });
                } else {
                    requestCameraPermission();
                }
            });
        }

    }

    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        // Three outcomes: granted opens the camera, a rationale only shows a toast, and otherwise
        // a tip dialog leads to the app settings page.
        rxPermissions.requestEachCombined(cameraPermissions).compose(bindUntilDestroy()).subscribe(permission -> {
            // requestEachCombined emits one combined result for all four permissions, so granted
            // here means every one was granted.
            if (permission.granted) {
                openCamera();
            } else if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.showToast("你拒绝权限干嘛？");
            } else {
                // The dialog's action only opens this app's settings page through
                // SettingsNavigator; the camera is not opened from this branch.
                DialogUtils.showGoSettingDialog(obtainFragmentManager(), dialog -> {
                    SettingsNavigator.openAppSettings(this);
                }, "请前往应用信息界面打开权限");
            }
        });
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 257);
        // The callback lives in a static field of CameraActivity, so each openCamera replaces the
        // one set before.
        CameraActivity.callback = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to String and used as the image path for both Glide and the
                // stored field.
                String s = (String) data;
                Glide.with(mContext).load(s).into(isMouth ? mImgMouth : mImgFace);
                if (isMouth) {
                    mouthImagePath = s;
                } else {
                    faceImagePath = s;
                }
            }

            @Override
            public void onError(String s, int d, String errorMsg) {

            }

        };
        // Started with startActivity, not for a result, so the photo comes back only through the
        // static callback.
        getContext().startActivity(intent);
    }

    /**
     * 选择照片
     */
    public void showPhotoMenu() {
        new SelectPhotoMenuPopup(getActivity())
                .setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onAlbum() {
                        // Started with this fragment and REQUEST_PICK so the choice returns to
                        // onActivityResult below.
                        ImagePicker
                                .getInstance()
                                .setTitle("图片")
                                .showImage(true)
                                .setSingleType(true)
                                .setImagePaths(null)
                                .setImageLoader(new PickerImageLoader())
                                .start(FillInSixFragment.this, REQUEST_PICK);
                    }

                    @Override
                    public void onShoot() {
                        checkAndRequestPermissions();
                    }
                }).showPopupWindow();
    }

    @Override
    public void fillRecord(MedicalRecordBean record) {
        // Only non-empty paths are appended, tongue before face; with only a face image chosen,
        // one path is added.
        if (!TextUtils.isEmpty(mouthImagePath)) imagePaths.add(mouthImagePath);
        if (!TextUtils.isEmpty(faceImagePath)) imagePaths.add(faceImagePath);
        record.setImages(imagePaths);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK:
                    // Only the first entry of the selectItems extra is used, both for display and
                    // as the stored path.
                    ArrayList<String> paths = data.getStringArrayListExtra("selectItems");
                    Glide.with(mContext).load(paths.get(0)).into(isMouth ? mImgMouth : mImgFace);
                    if (isMouth) {
                        mouthImagePath = paths.get(0);
                    } else {
                        faceImagePath = paths.get(0);
                    }
                    break;
            }
        }
    }


    @OnClick({R.id.img_mouth, R.id.img_face})
    public void onClick(View view) {
        // One handler serves both images; isMouth records which was tapped before the menu opens,
        // and the later result goes to that image.
        switch (view.getId()) {
            case R.id.img_mouth:
                isMouth = true;
                showPhotoMenu();
                break;
            case R.id.img_face:
                isMouth = false;
                showPhotoMenu();
                break;
        }
    }

}
