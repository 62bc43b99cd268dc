/*
 * Screen for writing a post with a title, text and images, then sending it to the server. Images
 * come from the album picker or the camera and are held both in selectedPhotos and in the preview
 * view. On submit, the preview's files are compressed, then uploaded one at a time, each with a
 * freshly fetched upload token, and the resulting URLs are collected in uploadedUrls. The post
 * request goes out only after the last upload finishes. uploadIndex, compressResults and
 * uploadedUrls are shared across these asynchronous callbacks, and the activity returns RESULT_OK
 * to its caller once the post succeeds.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import android.Manifest;
import android.app.Activity;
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
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.PhotoBrowserInfo;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.PhotoMultiBrowserActivity;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.imageview.PreviewImageView;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

/**
 * Implements the title bar's right-text listener so that tapping it runs validation and then
 * submission.
 */
public class PostGainActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {

    public static final String ROUTE_PUBLISH_EDIT = "/publish/edit";

    /**
     * Intent extra keys; startWithPhotos and startVideoPreview write them, and handleIntent reads
     * the mode, photo list and video path.
     */
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_PHOTO_LIST = "photoList";
    public static final String EXTRA_IMAGE_PATH = "imagepath";
    public static final String EXTRA_VIDEO_PATH = "videopath";
    /**
     * Request code for the album picker, matched in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Request code both start methods use, so the caller can match it in its own onActivityResult.
     */
    public final static int REQUEST_CODE_EDIT = 33;
    /**
     * Values carried in EXTRA_MODE; startVideoPreview always sets MODE_VIDEO, while
     * startWithPhotos passes whatever type the caller gives.
     */
    public final static int MODE_NEW = 0x10;
    public final static int MODE_EDIT = 0x11;
    public final static int MODE_VIDEO = 0x12;

    /**
     * All four must be granted before openCamera runs; checkCameraPermission tests them one by one
     * and requestCameraPermissions asks for them together.
     */
    private static final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.preview_image_content)
    PreviewImageView previewImageContent;




    @Inject
    HttpService httpService;
    @Inject
    Gson gson;
    @Inject
    UploadManager uploadManager;

    /**
     * -1 is both the initial value and the default handleIntent uses when the intent has no mode
     * extra.
     */
    int mode = -1;
    private String videoPath;
    /**
     * Paths of chosen images, kept in step with the preview view's data; it may arrive null from
     * the intent and is then replaced by an empty list in initView.
     */
    private ArrayList<String> selectedPhotos;
    private SelectPhotoMenuPopup photoMenuPopup;
    /**
     * Created on the first submit and reused for both compression and upload progress.
     */
    private PopupProgress progressPopup;
    /**
     * Its mode gates dismissProgressDialog and hideProgress.
     */
    private PagingState pageState = new PagingState();
    /**
     * Set from each upload token just before that file is uploaded; because uploads run one at a
     * time, it still belongs to the current file when its URL is built.
     */
    private String uploadPrefix;
    /**
     * URLs of files that uploaded successfully; failed uploads add nothing, so it can be shorter
     * than compressResults.
     */
    private List<String> uploadedUrls;
    /**
     * Index into compressResults of the file currently being uploaded.
     */
    private int uploadIndex;
    private List<CompressResult> compressResults;
    /**
     * Created anew in checkCameraPermission and reused by requestCameraPermissions.
     */
    private RxPermissions permissionRequester;







    /**
     * selectedPhotos comes from the intent extra read in handleIntent; a null list is replaced
     * here so later add and clear calls have a list to work on.
     */
    private void initView() {
        AnalyticsUtil.attach(this);
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(this);

        setPhotoListeners();
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        // A copy is passed, so the preview is not handed the same list object as selectedPhotos.
        setPreviewImages(new ArrayList<String>(selectedPhotos));



    }

    private void prepareSubmit() {
        KeyboardUtils.hideKeyboard(etContent);

        submitWithImages();
    }

    /**
     * Sends trimmed content and title, plus uploadedUrls as images; uploadedUrls stays null when
     * no upload run has started, as on a text-only post. On success the activity returns RESULT_OK
     * and closes.
     */
    private void submitGain(){
        Map<String, Object> params = ParamsBuilder.create(2)
                .put("content", etContent.getText().toString().trim())
                .put("title", etTitle.getText().toString().trim())
                .put("images", uploadedUrls)
                .build();

        httpService.getGainPost(params).compose(RxSchedulers.transformer())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean bean) {
                        ToastUtils.show("发布成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    private void setPhotoListeners() {
        previewImageContent.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<String>() {
            @Override
            public void onPhotoClick(int position, String s, @NonNull ImageView imageView) {
                // The browser opens on the tapped position with the full selectedPhotos list.
                PhotoBrowserInfo browserInfo = PhotoBrowserInfo.create(position, null,
                        selectedPhotos);
                PhotoMultiBrowserActivity.start(PostGainActivity.this, browserInfo
                        , selectedPhotos.size());
            }

        });
        previewImageContent.setOnAddPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoMenu();
            }
        });
    }

    /**
     * The popup and its listener are built once and reused on later taps.
     */
    private void showPhotoMenu() {
        KeyboardUtils.hideKeyboard(etContent);
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                @Override
                public void onAlbum() {
                    // The current preview paths are passed as the starting selection, and
                    // setMaxCount(9) caps it; onActivityResult then replaces both lists with the
                    // returned paths.
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showImage(true)
                            .showVideo(false)
                            .setMaxCount(9)
                            .setSingleType(true)
                            .setImagePaths((ArrayList<String>) previewImageContent.getDatas())
                            .setImageLoader(new PickerImageLoader())
                            .start(PostGainActivity.this, REQUEST_PICK_IMAGE);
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
     * The result arrives through the static CameraActivity.callback, so it is set before the
     * activity starts; each call replaces any earlier callback.
     */
    private void openCamera() {
        Intent picEdit = new Intent(getContext(), CameraActivity.class);
        picEdit.putExtra("camera_type", 257);
        CameraActivity.callback = new IUIKitCallBack() {
            @Override
            public void onError(String data, int code, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                String pictuerPath = (String) data;
                ArrayList<String> datas = new ArrayList<String>();
                datas.add(pictuerPath);

                // The new photo is appended to both selectedPhotos and the preview so the two stay
                // in step.
                selectedPhotos.add(pictuerPath);
                previewImageContent.addData(datas);

            }
        };
        getContext().startActivity(picEdit);
    }

    /**
     * If any of the four permissions is missing, the request flow runs; only when all are already
     * granted does the camera open at once.
     */
    private void checkCameraPermission() {
        permissionRequester = new RxPermissions(this);
        boolean hasReuqest = false;
        for (int i = 0; i < PERMISSIONS_CAMERA.length; i++) {
            if (!permissionRequester.isGranted(PERMISSIONS_CAMERA[i])) {
                hasReuqest = true;
                break;
            }
        }

        if (hasReuqest) {
            // When a rationale should be shown, a non-cancelable dialog explains it and the
            // request goes out only if the user confirms; otherwise the request goes out directly.
            permissionRequester.shouldShowRequestPermissionRationale(this, PERMISSIONS_CAMERA)
                    .compose(bindUntilDestroy())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            builder.setCancelable(false);
                            DialogUtils.showConfirmDialog(builder, "打开权限提示",
                                    "手机拍照需要打开权限", "取消",
                                    dialog -> dialog.dismiss(),
                                    "打开", dialog -> {
                                        dialog.dismiss();
                                        requestCameraPermissions();
                                    });
                        } else {
                            requestCameraPermissions();
                        }
                    });
        } else {
            openCamera();
        }

    }

    /**
     * Needs permissionRequester, which checkCameraPermission sets. A grant opens the camera, and a
     * denial that can still be asked again only shows a toast.
     */
    public void requestCameraPermissions() {
        // requestEachCombined emits one result for all the permission names. A denial marked
        // "don't ask again" can only be undone from the app settings screen.
        permissionRequester.requestEachCombined(PERMISSIONS_CAMERA)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(),
                                dialog -> SettingsNavigator.openAppSettings
                                        (this), "请前往应用信息界面打开权限");
                    }
                });
    }

    /**
     * Opens the screen for a result with REQUEST_CODE_EDIT; type goes into EXTRA_MODE and
     * photoList becomes the initial selection.
     */
    public static void startWithPhotos(Activity activity, int type, ArrayList<String> photoList) {
        Intent intent = new Intent(activity, PostGainActivity.class);
        intent.putExtra(EXTRA_MODE, type);
        intent.putStringArrayListExtra(EXTRA_PHOTO_LIST, photoList);
        activity.startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * Uses the same result code, with MODE_VIDEO and the two paths as extras.
     */
    public static void startVideoPreview(Activity activity, String imagePath, String videoPath) {
        Intent intent = new Intent(activity, PostGainActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_VIDEO);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        activity.startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    /**
     * The base dialog is closed only while pageState.getMode() returns 1; initViews sets the mode
     * with setModeFirst.
     */
    @Override
    public void dismissProgressDialog() {
        if (pageState.getMode() == 1) {
            super.dismissProgressDialog();
        }

    }

    /**
     * Same gate as dismissProgressDialog.
     */
    @Override
    public void hideProgress() {
        if (pageState.getMode() == 1) {
            super.hideProgress();
        }
    }

    /**
     * A missing mode extra gives -1, and a missing photo list gives null, which initView replaces.
     */
    @Override
    protected void handleIntent(Intent intent) {
        mode = intent.getIntExtra(EXTRA_MODE, -1);
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        selectedPhotos = intent.getStringArrayListExtra(EXTRA_PHOTO_LIST);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pageState.setModeFirst();

        initView();


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_post_gain;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The progress popup, if one was ever created, is closed as the activity finishes.
     */
    @Override
    public void finish() {

        super.finish();
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: the preview and selectedPhotos are both cleared and refilled with the
        // returned paths, so a picked set of 3 replaces an earlier set of 2 rather than adding to
        // it.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");

            previewImageContent.clearData();
            selectedPhotos.clear();

            previewImageContent.addData(selectItems);
            selectedPhotos.addAll(selectItems);


        }

        // For request code 32, a non-null "selectedphoto" list replaces selectedPhotos and resets
        // the preview through setPreviewImages.
        if (requestCode == 32 && resultCode == RESULT_OK) {
            ArrayList<String> photoSet = data.getStringArrayListExtra("selectedphoto");
            if (photoSet != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(photoSet);
                setPreviewImages(photoSet);
            }
        }
    }

    /**
     * Each cell loads its image by path through the shared ImageLoaderHolder.
     */
    private void setPreviewImages(List<String> fileSet) {
        previewImageContent.setData(fileSet, new PreviewImageView.PhotoLoader<String>() {
            @Override
            public void onLoadPhoto(int position, String path, @NonNull ImageView imageView) {
                ImageLoaderHolder.INSTANCE.loadImage(imageView, path);
            }
        });
    }

    /**
     * With images present, they are compressed first and then uploaded. With none, or when
     * compression returns no results, the post is sent directly.
     */
    public void submitWithImages() {
        List<String> files = previewImageContent.getDatas();
        boolean hasFiles = !ListUtils.isEmpty(files);
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        if (hasFiles) {
            // compressImages takes an array, so the preview's list is copied into one.
            String[] paths = new String[files.size()];
            for (int i = 0; i < files.size(); i++) {
                paths[i] = files.get(i);
            }
            compressImages(paths, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> results) {
                    if (!ListUtils.isEmpty(results)) {
                        // Shared upload state is reset here before the first file, at index 0, is
                        // uploaded.
                        uploadedUrls = new ArrayList<>();
                        compressResults = results;
                        uploadIndex = 0;
                        uploadImage(compressResults.get(uploadIndex).getPath());
                    } else {
                        submitGain();
                    }
                }
            });
        } else {
            submitGain();
        }
    }

    /**
     * Adds one compression task per path, shows the progress popup, and reports the results
     * through callback.
     */
    private void compressImages(final String[] paths, CompressCallbacks.CompressCallback callback) {
        ImageCompressor compressor = ImageCompressor.with(PostGainActivity.this);
        for (String path : paths) {
            compressor.addTask().setPath(path);
        }

        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(final List<CompressResult> results) {
                if (callback != null) {
                    // Fall back to the original file where compression produced no path
                    for (int i = 0; i < results.size(); i++) {
                        // The fallback matches results to paths by index, so it relies on results
                        // coming back in the order the tasks were added.
                        if (results.get(i).getPath() == null) {
                            results.get(i).setPath(paths[i]);
                        }
                    }
                    callback.onSuccess(results);
                }
                // The popup is dismissed after callback.onSuccess has started the first upload;
                // the upload progress handler shows it again.
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long error, long progress) {
                // The tip shows error out of progress, and the bar shows their ratio: error 2 and
                // progress 4 give 50.
                progressPopup.setTips("正在压缩第" + error + "/" + progress + "张图片");
                progressPopup.setProgress((int) (error / (float) progress * 100));
            }

            @Override
            public void onError(String error) {
                // On failure nothing is uploaded or posted.
                progressPopup.dismiss();
                KeyboardUtils.showMessage(error);
            }
        });

    }

    /**
     * Fetches a fresh upload token for the images bucket for every file, then passes the file and
     * token to uploadFile, whose completion handler calls back here for the next file.
     */
    public void uploadImage(String filePath) {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("bucket", "images").build();
        httpService.getQiNiuToken(params).compose(RxSchedulers.transformer())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> qiNiuTokenBeanBaseResponseBean) {
                        QiNiuTokenBean qiNiuTokenBean = qiNiuTokenBeanBaseResponseBean.getData();
                        uploadPrefix = qiNiuTokenBean.getPrefix();
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadFile(filePath, qiNiuTokenBean);
                        }
                    }
                });
    }

    private void uploadFile(String filePath, QiNiuTokenBean tokenBean) {
        // The file is stored under the token's store_filename key; the completion handler below
        // then drives the rest of the chain.
        uploadManager.put(filePath, tokenBean.getStore_filename(), tokenBean.getToken(), (key, info, response) -> {
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                // The URL is the token prefix, a path separator and the stored key.
                uploadedUrls.add(uploadPrefix + File.separator + key);
            } else {
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key + ",\r\n "
                    + info + ",\r\n " + response);
            // The index advances whether or not the upload succeeded. With 3 files where the
            // second fails, the index goes 1, 2, 3, uploadedUrls holds 2 entries, and the post is
            // sent with those two.
            uploadIndex++;
            if (compressResults.size() > uploadIndex) {
                uploadImage(compressResults.get(uploadIndex).getPath());
            } else {
                progressPopup.dismiss();
                // Only when every upload failed is the post abandoned with a failure toast.
                if (uploadedUrls.size() == 0) {
                    showToast("发布失败");
                    return;
                }
                submitGain();
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // The tip counts files from 1: while uploadIndex is 1 of 3 files, it reads
                        // 2/3.
                        progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                        progressPopup.setProgress((int) (percent * 100));
                        // Re-shows the popup that compressImages dismissed after compression
                        // finished.
                        if (!progressPopup.isShowing()) {
                            progressPopup.showPopupWindow();
                        }
                    }
                }, null));
    }

    @Override
    public void onRightTextClick() {
        // Checks run in order: at least one image or some text, then non-empty text, then
        // non-empty title. All checks test the trimmed text, as submitGain sends trimmed values.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && (previewImageContent.getDatas() == null || previewImageContent.getDatas().size() == 0)) {
            showToast("最少传一张图片");
            return;
        }

        if(etContent.getText().toString().trim().equals("")){
            showToast("请输入内容");
            return;
        }

        if(etTitle.getText().toString().trim().equals("")){
            showToast("请输入标题");
            return;
        }

        prepareSubmit();

    }
}
