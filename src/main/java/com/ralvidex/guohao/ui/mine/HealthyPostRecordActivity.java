/*
 * Builds a post with a title, description and up to nine photos, then publishes it. Submitting
 * checks the title and description, then compresses every previewed photo. The compressed files
 * are uploaded one at a time: each file gets its own upload token, and the completion handler
 * advances uploadIndex and starts the next one. After the last file, the post is published with
 * the URLs of the uploads that succeeded, or refused with a toast if none did. Without photos the
 * post is published at once. The upload loop shares state through uploadIndex, compressResults,
 * uploadedUrls and uploadPrefix. selectedPhotos mirrors the preview list for the photo browser and
 * the result handlers.
 */
package com.ralvidex.guohao.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.storage.UpCompletionHandler;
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
import com.ralvidex.guohao.eventbus.onPostRecordEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.PhotoMultiBrowserActivity;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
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

import org.greenrobot.eventbus.EventBus;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

public class HealthyPostRecordActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {

    /**
     * Request code for the album picker, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.preview_image_content)
    PreviewImageView previewImageContent;
    @Inject
    Gson gson;
    @Inject
    HttpService httpService;

    @Inject
    UploadManager uploadManager;
    /**
     * All four must be granted before the camera opens; any missing one triggers the rationale
     * check and request.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created lazily in compressAndPublish. It is reused for both compression and upload progress
     * and dismissed in finish.
     */
    private PopupProgress progressPopup;
    /**
     * Overwritten by every token response and prefixed to each uploaded key to form its URL.
     */
    private String uploadPrefix;
    /**
     * Recreated for each non-empty compression batch and filled only with successful uploads.
     */
    private List<String> uploadedUrls;
    /**
     * Index into compressResults of the file being uploaded; it advances after each completion,
     * whether or not that upload succeeded.
     */
    private int uploadIndex;
    private List<CompressResult> compressResults;

    /**
     * Kept alongside the preview data; the picker, camera and browser results all update both.
     */
    private List<String> selectedPhotos;
    private SelectPhotoMenuPopup photoMenuPopup;
    private RxPermissions rxPermissions;
    /**
     * Photos are taken from the preview view at submit time. An empty list or an empty compression
     * result skips uploading and publishes straight away.
     */
    private void compressAndPublish(){
        List<String> photos = previewImageContent.getDatas();
        boolean needCompress = !ListUtils.isEmpty(photos);
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        if (needCompress) {
            // Copied into an array so compressImages can match results back to their source paths
            // by index.
            String[] paths = new String[photos.size()];
            for (int i = 0; i < photos.size(); i++) {
                paths[i] = photos.get(i);
            }
            compressImages(paths, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> results) {
                    if (!ListUtils.isEmpty(results)){
                        uploadedUrls = new ArrayList<>();

                        compressResults = results;
                        uploadIndex = 0;
                        // Only the first upload is started here; the rest are chained from the
                        // upload completion handler.
                        fetchUploadToken(compressResults.get(uploadIndex).getPath());
                    } else {
                        publishPost();
                    }
                }
            });
        } else {
            publishPost();
        }

    }


    /**
     * The popup and its listener are built once and reused. The album option opens the picker with
     * a limit of nine images, passes it the current preview paths, and returns through
     * REQUEST_IMAGE.
     */
    private void showPhotoMenu() {
        KeyboardUtils.hideKeyboard(etDesc);
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                @Override
                public void onAlbum() {
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showImage(true)
                            .showVideo(false)
                            .setMaxCount(9)
                            .setSingleType(true)
                            .setImagePaths((ArrayList<String>) previewImageContent.getDatas())
                            .setImageLoader(new PickerImageLoader())
                            .start(HealthyPostRecordActivity.this, REQUEST_IMAGE);
                }

                @Override
                public void onShoot() {
                    checkCameraPermission();
                }
            });
        }
        photoMenuPopup.showPopupWindow();
    }

    /**
     * The result comes back through the static CameraActivity.callback rather than
     * onActivityResult. On success, the single captured path is appended to both the preview and
     * selectedPhotos.
     */
    private void openCamera() {
        Intent goIntent = new Intent(getContext(), CameraActivity.class);
        goIntent.putExtra("camera_type", 257);
        CameraActivity.callback = new IUIKitCallBack() {
            @Override
            public void onError(String msg, int status, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(Object o) {
                String path = (String) o;
                ArrayList<String> photos = new ArrayList<>();
                photos.add(path);
                selectedPhotos.add(path);
                previewImageContent.addData(photos);
            }
        };
        getContext().startActivity(goIntent);
    }


    /**
     * Queues one compression task per path and shows the progress popup. On success, any result
     * without a path takes the original path at the same index, e.g. paths [a, b] with results [x,
     * null] become [x, b], so that image is uploaded uncompressed.
     */
    private void compressImages(final String[] paths, final CompressCallbacks.CompressCallback compressCallback) {
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : paths) {
            compressor.addTask().setPath(path);
        }
        progressPopup.showPopupWindow();

        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (compressCallback != null) {
                    for (int i=0;i<results.size();i++){
                        if (results.get(i).getPath() == null){
                            results.get(i).setPath(paths[i]);
                        }
                    }
                    compressCallback.onSuccess(results);
                }

                // The popup is dismissed after the caller's callback, which may already have
                // started the first token request.
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long total, long size) {
                // Floats avoid integer division: 2 of 4 gives 0.5 and then 50, where int
                // arithmetic would give 0.
                progressPopup.setTips("正在压缩第" + total + "/" + size + "张图片");
                float a = (float) total;
                float b = (float) size;
                progressPopup.setProgress((int) ((a / b) * 100));
            }
            @Override
            public void onError(String message) {
                // On error, nothing is uploaded or published; only the message is shown.
                progressPopup.dismiss();
                KeyboardUtils.showMessage(message);
            }
        });
    }

    /**
     * Uploads one file under the key and token from tokenBean. The completion handler either
     * fetches a token for the next file or finishes the batch.
     */
    private void uploadFile(String path, final QiNiuTokenBean tokenBean) {
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // uploadIndex is zero-based, so one is added for display, e.g. index 0 of
                        // 3 shows 1/3.
                        progressPopup.setTips("正在上传第" + (uploadIndex+1) + "/" + compressResults.size() + "张图片");
                        progressPopup.setProgress((int) (percent * 100));
                        if (!progressPopup.isShowing()) {
                            progressPopup.showPopupWindow();
                        }
                    }
                }, null);
        UpCompletionHandler upCompletionHandler = (key, info, response) -> {
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                // The URL is uploadPrefix, File.separator, and the key returned for this upload.
                uploadedUrls.add(uploadPrefix + File.separator + key);
            } else {
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            // The index advances even after a failed upload, so a failed image is skipped rather
            // than retried.
            uploadIndex++;
            if (compressResults.size() > uploadIndex) {
                fetchUploadToken(compressResults.get(uploadIndex).getPath());
            } else {
                //上传完成
                progressPopup.dismiss();
                // If every upload failed, the post is not published.
                if (uploadedUrls.size() == 0){
                    showToast("发布失败");
                    return;
                }
                publishPost();
            }

        };

        uploadManager.put(path, tokenBean.getStore_filename(), tokenBean.getToken(), upCompletionHandler, uploadOptions);
    }
    /**
     * Creates a new RxPermissions instance each time and stores it, because
     * requestStoragePermission uses this field. The camera opens directly only if every permission
     * is already granted.
     */
    private void checkCameraPermission() {
        rxPermissions = new RxPermissions(this);
        boolean needPermission = false;
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (!rxPermissions.isGranted(PERMISSIONS[i])) {
                needPermission = true;
                break;
            }
        }
        if (needPermission) {
            //查看是否被拒绝过，如果拒绝过，提示不去寻求权限
            rxPermissions.shouldShowRequestPermissionRationale(this, PERMISSIONS)
                    .compose(bindUntilDestroy())
                    .subscribe(rationale -> {
                        // When a rationale should be shown, a non-cancelable dialog explains why;
                        // only its confirm button continues to the request.
                        if (rationale) {
                            TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            dialogBuilder.setCancelable(false);
                            DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示", "手机拍照需要打开权限", "取消", tDialog -> tDialog.dismiss(), "打开", tDialog -> {
                                tDialog.dismiss();
                                requestStoragePermission();
                            });
                        } else {
                            requestStoragePermission();
                        }
                    });
        } else {
            openCamera();
        }
    }

    private void setListeners() {
        previewImageContent.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<String>() {
            @Override
            public void onPhotoClick(int position, String itemData, @NonNull ImageView imageView) {
                // The browser receives selectedPhotos and its size, not the preview view's own
                // list.
                PhotoBrowserInfo browserInfo = PhotoBrowserInfo.create(position, null, selectedPhotos);
                PhotoMultiBrowserActivity.start(HealthyPostRecordActivity.this, browserInfo,selectedPhotos.size());
            }
        });
        previewImageContent.setOnAddPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoMenu();
            }
        });
    }

    private void showPreviewImages(List<String> photos) {
        previewImageContent.setData(photos, new PreviewImageView.PhotoLoader<String>() {
            @Override
            public void onLoadPhoto(int position, String item, @NonNull ImageView imageView) {
                ImageLoaderHolder.INSTANCE.loadImage(imageView, item);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_post_record;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        AnalyticsUtil.attach(this);

        setListeners();
        // Guarded so an existing list is kept if initViews runs again.
        if (selectedPhotos == null ){
            selectedPhotos = new ArrayList<>();
        }
        List<String> photos = new ArrayList<>();
        // Starts the preview empty but with its loader attached, so later addData calls can
        // display images.
        showPreviewImages(photos);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(this);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    /**
     * Dismisses the progress popup so it does not outlive the closed screen.
     */
    @Override
    public void finish() {
        super.finish();
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
    }

    /**
     * Requests a token for the images bucket for each file. The response sets uploadPrefix before
     * uploading. If path is empty, no upload starts and nothing further runs from this response.
     */
    public void fetchUploadToken(String path) {

        final Map params = ParamsBuilder.create(1)
                .add("bucket", "images")
                .build();
        httpService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> t) {
                        QiNiuTokenBean tokenBean = t.getData();
                        uploadPrefix = tokenBean.getPrefix();
                        if (!TextUtils.isEmpty(path)) {
                            uploadFile(path, tokenBean);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces both the preview and selectedPhotos with the returned
        // selection.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            previewImageContent.clearData();
            selectedPhotos.clear();
            previewImageContent.addData(images);
            selectedPhotos.addAll(images);

        }
        // A result under code 32 carries the edited list in the selectedphoto extra. It replaces
        // selectedPhotos and rebuilds the preview; a missing list changes nothing.
        if (requestCode == 32 && resultCode == RESULT_OK) {

            ArrayList<String> photoList = data.getStringArrayListExtra("selectedphoto");
            if (photoList != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(photoList);
                showPreviewImages(photoList);
            }
        }
    }

    @Override
    public void onRightTextClick() {
        submit();
    }

    /**
     * The title and description are both trimmed, and each must be non-empty; the title is checked
     * first, so only one toast shows.
     */
    public void submit() {
        KeyboardUtils.hideKeyboard(etDesc);
        String title = getTrimmedText(etTitle);
        String desc = getTrimmedText(etDesc);
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空！");
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            showToast("内容不能为空！");
            return;
        }

        compressAndPublish();
    }

    /**
     * Needs rxPermissions set by checkCameraPermission. The combined result opens the camera when
     * all permissions are granted. A denial that can still be asked again shows a toast. A
     * permanent denial offers a dialog leading to the app's settings screen.
     */
    public void requestStoragePermission() {
        rxPermissions.requestEachCombined(PERMISSIONS)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.showToast("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(),
                                dialog -> SettingsNavigator.openAppSettings(HealthyPostRecordActivity.this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }

    /**
     * The title and description are read again here. images carries uploadedUrls as it stands,
     * which is null if no upload batch has run. On success the post event is sent on the default
     * EventBus before the screen closes.
     */
    private void publishPost() {
        String title = getTrimmedText(etTitle);
        String desc = getTrimmedText(etDesc);
        Map params = ParamsBuilder.create(7)
                .add("title", title)
                .add("content", desc)
                .add("images", uploadedUrls)
                .build();
        httpService.postUserTwitter(params).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this){
             @Override
             public void onResponse(BaseResponseBean bean) {
                 EventBus.getDefault().post(new onPostRecordEvent());
                 finish();
             }
        });
    }
}
