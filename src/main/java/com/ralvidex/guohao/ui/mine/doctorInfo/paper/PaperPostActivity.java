/*
 * Screen for writing a paper with a title, a text field sent as tags, content and up to nine album
 * images, then publishing it or saving it as a draft. Images come from the album picker or the
 * camera. They are shown in previewImageContent and mirrored in imagePaths. Submitting runs a
 * chain: submitPaper compresses the preview images, then for each result in turn fetchUploadToken
 * gets a Qiniu token and uploadImage uploads the file. The upload's completion handler moves on to
 * the next image or, after the last one, calls publishPaper. The fields compressResults,
 * uploadIndex, uploadedImageUrls and uploadPrefix carry state across those asynchronous callbacks.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.paper;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PhotoBrowserInfo;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.info.healthcircle.PhotoMultiBrowserActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.imageview.PreviewImageView;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.base.CameraCallback;
import uikit.component.video.CameraActivity;

public class PaperPostActivity extends BaseActivity {

    /**
     * Created on first use in showPhotoMenu and reused afterwards.
     */
    private SelectPhotoMenuPopup photoMenuPopup;
    /**
     * Set anew by each checkCameraPermission call. requestCameraPermissions reads it, so it must
     * only run after that check.
     */
    private RxPermissions rxPermissions; // 权限工具

    private static final int REQUEST_CODE_PICK_IMAGE = 0x2;
    /**
     * Mirrors the preview's list for the photo browser. It is created in initData, so callbacks
     * that touch it rely on initData having run.
     */
    private ArrayList<String> imagePaths; // 图片路径
    /**
     * Created lazily in submitPaper. compressImages and uploadImage use it without a null check,
     * so they depend on that order.
     */
    private PopupProgress progressPopup;
    /**
     * All four are checked and requested together, and the camera opens only when every one is
     * granted.
     */
    private static final String[] PERMISSIONS = new String[]{//需要的权限
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Compression output for the current submission, which the uploads walk by uploadIndex.
     */
    private List<CompressResult> compressResults;
    /**
     * Position of the image being uploaded. It starts at 0 and advances once per completed upload,
     * whether it succeeded or failed.
     */
    private int uploadIndex;
    /**
     * URLs of the images that uploaded successfully, in upload order; failed uploads are left out.
     */
    private List<String> uploadedImageUrls;
    /**
     * Taken from the latest token response and joined to each key with File.separator. For
     * example, prefix "p" and key "k" give "p/k" on Android.
     */
    private String uploadPrefix;
    @Inject
    HttpService httpService;
    @Inject
    UploadManager uploadManager;
    @BindView(R.id.tv_title)
    EditText tvTitle;
    @BindView(R.id.tv_date)
    EditText tvDate;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.preview_image_content)
    PreviewImageView previewImageContent; // 图片预览

    private int publishStatus = 1;  // 1:发布；0:草稿

    /**
     * 显示相机菜单弹窗
     */
    private void showPhotoMenu() {
        // Hides the keyboard first so it does not cover the popup.
        KeyboardUtils.hideKeyboard(tvContent);
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                @Override
                public void onAlbum() {
                    // The picker starts with the current preview images preselected and allows at
                    // most nine. Its result arrives in onActivityResult under
                    // REQUEST_CODE_PICK_IMAGE.
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showImage(true)//是否展示图片
                            .showVideo(false)//是否显示视频
                            .setMaxCount(9)
                            .setSingleType(true)
                            .setImagePaths((ArrayList<String>) previewImageContent.getDatas())
                            .setImageLoader(new PickerImageLoader())
                            .start(PaperPostActivity.this, REQUEST_CODE_PICK_IMAGE);
                }

                @Override
                public void onShoot() {
                    // Goes through the permission check instead of opening the camera directly.
                    checkCameraPermission();
                }
            });
        }
        photoMenuPopup.showPopupWindow();
    }

    private void openCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 257);

        // The result comes back through this static callback, not through an activity result, so
        // it must be set before the camera starts. A captured path is appended to both imagePaths
        // and the preview.
        CameraActivity.callback = new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                String path = (String) obj;
                ArrayList<String> tmp = new ArrayList<>();
                tmp.add(path);
                imagePaths.add(path);
                previewImageContent.addData(tmp);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                showToast(errMsg);
            }
        };

        getContext().startActivity(intent);
    }

    /**
     * Compresses the given paths while the progress popup is shown, then hands the results to
     * callback. The caller must already have created progressPopup.
     */
    private void compressImages(String[] imagePaths, final CompressCallbacks.CompressCallback callback) {
        ImageCompressor compressor = ImageCompressor.with(this);
        // 添加待压缩的图片路径数组
        for (String path : imagePaths) {
            compressor.addTask().setPath(path);
        }

        progressPopup.showPopupWindow();

        // 启动压缩任务
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (callback != null) {
                    // 压缩失败的图片使用原图路径
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getPath() == null) {
                            // Results are matched to inputs by index, so a failed compression at
                            // position 1 falls back to imagePaths[1].
                            results.get(i).setPath(imagePaths[i]);
                        }
                    }
                    callback.onSuccess(results);
                }

                // The popup is dismissed even when callback is null.
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long success, long total) {
                progressPopup.setTips("正在压缩第" + success + "/" + total + "张图片");
                // Float division keeps the fraction, so 2 of 5 gives 40; integer division would
                // give 0.
                progressPopup.setProgress((int) (((float) success) / total * 100));
            }

            @Override
            public void onError(String error) {
                progressPopup.dismiss();
                // On error the callback is never called, so the submission stops here.
                KeyboardUtils.showMessage(error);
            }
        });
    }

    /**
     * 上传图片到七牛
     */
    private void uploadImage(String filePath, QiNiuTokenBean bean) {
        // Uploads one file under the store filename from the token. The completion handler then
        // advances uploadIndex and either fetches a token for the next compressed image or, after
        // the last, publishes. For example, three images with the second failing publish with two
        // URLs. If every upload fails, a toast shows and nothing is posted.
        uploadManager.put(filePath, bean.getStore_filename(), bean.getToken(), (key, info, res) -> {
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                uploadedImageUrls.add(uploadPrefix + File.separator + key);
            } else {
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

            uploadIndex++;

            if (compressResults.size() > uploadIndex) {
                fetchUploadToken(compressResults.get(uploadIndex).getPath());
            } else {
                progressPopup.dismiss();
                if (uploadedImageUrls.size() == 0) {
                    showToast("发布失败");
                    return ;
                }
                publishPaper();
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniu", key + ": " + percent);

                dismissDialog();
                progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                progressPopup.setProgress((int) (percent * 100));

                if (!progressPopup.isShowing()) {
                    progressPopup.showPopupWindow();
                }
            }
        }, null));
    }

    private void checkCameraPermission() {
        rxPermissions = new RxPermissions(this);
        boolean isAllGranted = true;
        // 检查是否全部授权
        for (String per : PERMISSIONS) {
            // Stops at the first permission not granted. Any such miss takes the request path
            // below.
            if (!rxPermissions.isGranted(per)) {
                isAllGranted = false;
                break;
            }
        }

        if (isAllGranted) {
            openCamera();
        } else {
            // If a rationale should be shown, a non-cancelable dialog explains why, and the
            // permissions are requested only when the user taps open.
            rxPermissions.shouldShowRequestPermissionRationale(this, PERMISSIONS)
                    .compose(this.<Boolean>bindUntilDestroy())
                    .subscribe(showRationale -> {
                        if (showRationale) {
                            TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            dialogBuilder.setCancelable(false);
                            DialogUtils.showConfirmDialog(dialogBuilder,
                                    "打开权限提示", "手机拍照需要打开权限",
                                    "取消", dialog -> dialog.dismiss()
                                    , "打开", dialog -> {
                                        dialog.dismiss();
                                        requestCameraPermissions();
                                    });
                        } else {
                            requestCameraPermissions();
                        }
                    });
        }
    }

    /**
     * 设置图片预览相关监听
     */
    private void setPhotoListeners() {
        // Tapping a photo opens the multi-photo browser over imagePaths at the tapped index.
        previewImageContent.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<String>() {
            @Override
            public void onPhotoClick(int index, String data, @NonNull ImageView imageView) {
                PhotoBrowserInfo photoBrowserInfo = PhotoBrowserInfo.create(index, null, imagePaths);
                PhotoMultiBrowserActivity.start(PaperPostActivity.this, photoBrowserInfo, imagePaths.size());
            }
        });
        previewImageContent.setOnAddPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoMenu();
            }
        });
    }

    /**
     * 显示预览图片
     *
     * @param videos 图片地址
     */
    private void showPreviewImages(List<String> videos) {
        // Sets the list together with the loader that draws each entry through ImageLoaderHolder.
        previewImageContent.setData(videos, new PreviewImageView.PhotoLoader<String>() {
            @Override
            public void onLoadPhoto(int index, final String data, @NonNull ImageView imageView) {
                ImageLoaderHolder.INSTANCE.loadImage(imageView, data);
            }
        });
    }

    /**
     * Builds the post body from the trimmed fields, sending publishStatus as "publish" and the
     * date field as "tags". The "images" key is added only when uploadedImageUrls is non-empty. On
     * success it shows a toast and closes the screen.
     */
    private void publishPaper() {
        Map<String, Object> params = null;

        if (uploadedImageUrls != null && uploadedImageUrls.size() > 0) {
            params =
                    ParamsBuilder.create(5).put("title", tvTitle.getText().toString().trim())
                            .put("content", tvContent.getText().toString().trim())
                            .put("images", uploadedImageUrls)
                            .put("publish", publishStatus)
                            .put("tags", tvDate.getText().toString().trim())
                            .build();
        } else {
            params =
                    ParamsBuilder.create(5).put("title", tvTitle.getText().toString().trim())
                            .put("content", tvContent.getText().toString().trim())
                            .put("publish", publishStatus)
                            .put("tags", tvDate.getText().toString().trim())
                            .build();
        }
        httpService.postPaper(params)
                .compose(RxSchedulers.<BaseResponseBean>applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        showToast("发布成功");
                        finish();
                    }
                });
    }

    /**
     * Shared entry point for publish and draft. With preview images, it compresses them and starts
     * the upload chain at index 0 with a fresh URL list. With no images, or when compression
     * returns an empty list, it posts at once.
     */
    public void submitPaper() {
        List<String> images = previewImageContent.getDatas();

        boolean isOk = !ListUtils.isEmpty(images);
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        if (isOk) {
            // Copied into an array because compressImages takes String[].
            String[] imageStrings = new String[images.size()];
            for (int i = 0; i < images.size(); i++) {
                imageStrings[i] = images.get(i);
            }
            compressImages(imageStrings, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> results) {
                    if (!ListUtils.isEmpty(results)) {
                        uploadedImageUrls = new ArrayList<>();
                        compressResults = results;
                        uploadIndex = 0;
                        fetchUploadToken(compressResults.get(uploadIndex).getPath());
                    } else {
                        publishPaper();
                    }
                }
            });
        } else {
            publishPaper();
        }
    }

    /**
     * 请求照相权限
     */
    public void requestCameraPermissions() {
        // Three outcomes: a grant opens the camera, a plain denial only shows a toast, and anything
        // else points the user to the app settings.
        rxPermissions.requestEachCombined(PERMISSIONS).compose((bindUntilDestroy())).subscribe(permission -> {
            if (permission.granted) {
                // 权限相应用户允许获取,进入拍照界面
                openCamera();
            } else if (permission.shouldShowRequestPermissionRationale) { // 用户拒绝但未勾选“不再询问”
                ToastUtils.show("你拒绝权限干嘛？");
            } else {
                DialogUtils.showGoSettingDialog(obtainFragmentManager(),
                        dialog -> SettingsNavigator.openAppSettings(this),
                        "请前往应用信息界面打开权限");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_paper_post;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album selection replaces the whole list, so the preview and imagePaths are cleared
        // and refilled together to stay aligned.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // 获取选中的图片
            ArrayList<String> previewImages = data.getStringArrayListExtra("selectItems");
            // 显示预览图片，保存图片路径
            previewImageContent.clearData();
            imagePaths.clear();
            previewImageContent.addData(previewImages);
            imagePaths.addAll(previewImages);
        }
        // Results for request code 32 carry a "selectedphoto" list that likewise replaces the
        // images. A null list leaves them unchanged.
        if (requestCode == 32 && resultCode == RESULT_OK) {
            ArrayList<String> tmp = data.getStringArrayListExtra("selectedphoto");
            if (tmp != null) {
                imagePaths.clear();
                imagePaths.addAll(tmp);
                showPreviewImages(tmp);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Publishing requires a nonblank title and content, and the same checks guard the draft
        // row in onClick.
        titleBar.setOnTitleRightTextClickListener(new GHTitleBar.OnTitleRightTextClickListener() {
            @Override
            public void onRightTextClick() {
                if (tvTitle.getText().toString().trim().equals("")) {
                    showToast("请输入标题");
                    return;
                } else if (tvContent.getText().toString().trim().equals("")) {
                    showToast("请输入内容");
                    return;
                }
                // 1 means publish here; the draft path sets 0.
                publishStatus = 1;
                KeyboardUtils.hideKeyboard(tvContent);

                submitPaper();
            }
        });
        AnalyticsUtil.attach(this);

        setPhotoListeners();
        // Created after setPhotoListeners, which is fine because those listeners only read it on
        // later user taps.
        imagePaths = new ArrayList<>();
        // Installs the photo loader up front with an empty list. Later images arrive through
        // addData.
        showPreviewImages(new ArrayList<String>());
    }

    @OnClick({R.id.delete_ll, R.id.no_put_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the text fields and both image lists but leaves publishStatus unchanged.
            case R.id.delete_ll:
                tvTitle.setText("");
                tvDate.setText("");
                tvContent.setText("");
                imagePaths.clear();
                previewImageContent.clearData();
                break;
            case R.id.no_put_ll:
                if (tvTitle.getText().toString().trim().equals("")) {
                    showToast("请输入标题");
                    return;
                } else if (tvContent.getText().toString().trim().equals("")) {
                    showToast("请输入内容");
                    return;
                }
                publishStatus = 0;
                KeyboardUtils.hideKeyboard(tvContent);

                submitPaper();
                break;
        }
    }

    /**
     * Fetches a fresh token for the "images" bucket for each image, stores its prefix, shows a
     * loading dialog and uploads path. If the request never reaches onResponse, nothing else
     * advances the chain.
     */
    public void fetchUploadToken(String path) {
        Map<String, String> params = ParamsBuilder.create(1).put("bucket", "images").build();
        httpService.getQiNiuToken(params)
                .compose(RxSchedulers.<BaseResponseBean<QiNiuTokenBean>>applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> bean) {
                        QiNiuTokenBean tokenBean = bean.getData();
                        uploadPrefix = tokenBean.getPrefix();

                        showLoadingDialog();
                        uploadImage(path, tokenBean);
                    }
                });
    }
}
