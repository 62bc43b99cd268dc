/*
 * Lets the user write a forum post (title, content, one to three categories, up to nine images or
 * videos) or share an item to the forum, then uploads the media to Qiniu and submits the post.
 * onRightTextClick validates the form and calls startSubmit. Videos are uploaded one at a time
 * through uploadVideo and uploadVideoFile; when the last one finishes, compressImages compresses
 * the images, and uploadImage and uploadImageFile upload them in a chain that ends in submitPost.
 * mediaPaths drives the preview grid, while imagePaths and videoPaths split the same entries by
 * kind. The index fields and the uploaded-path lists carry state between these asynchronous
 * callbacks.
 */
package com.ralvidex.guohao.ui.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.orhanobut.hawk.Hawk;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.bean.ShareParams;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.InfoRefreshEvent;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PlayVideoActivity;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.view.emojiUtils.EmotionHelper;
import com.ralvidex.guohao.view.emojiUtils.EmotionLayout;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.pop.basepopup.BasePopupWindow;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

/**
 * Listens for taps on the title bar's right text, which is the only trigger for validation and
 * submission.
 */
public class PostForumActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @Inject
    HttpService httpService;
    @BindView(R.id.add_pic)
    ImageView add_pic;
    @BindView(R.id.rl_categories)
    RecyclerView rlCategories;
    /**
     * Category options for the grid, taken from the cached "BaseData" in initViews; the list is
     * empty when there is no cache.
     */
    List<ConsultantFilterBean> consultantFilters;
    @BindView(R.id.pic_list)
    RecyclerView pic_list;
    @BindView(R.id.video_play_btn)
    ImageView videoPlayBtn;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE_PICKER = 1;
    /**
     * Backed by the mediaPaths list object itself, so changing mediaPaths and then calling
     * notifyDataSetChanged refreshes the grid.
     */
    private BaseRecyclerAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Category ids stored as strings, at most three, kept in sync with the checkboxes by the click
     * handler in initCategories.
     */
    private List<String> selectedCategories = new ArrayList();
    private SelectPhotoMenuPopup photoMenuPopup;
    private PopupProgress progressPopup;
    /**
     * Output of the last compression run; imageUploadIndex walks it one entry per finished upload.
     */
    private List<CompressResult> compressResults;
    private int videoUploadIndex;
    /**
     * Remote paths of the videos uploaded so far; submitPost appends them to uploadedImages.
     */
    private ArrayList<String> uploadedVideos;
    /**
     * 已上传的图片(全路径)
     */
    private List<String> uploadedImages;
    /**
     * 待上传的本地图片
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Local video files waiting for upload, kept in step with mediaPaths.
     */
    private List<String> videoPaths = new ArrayList<>();
    /**
     * All local media in display order (images and videos mixed); the nine-item limit and the
     * picker's remaining count use its size.
     */
    private List<String> mediaPaths = new ArrayList<>();
    private int imageUploadIndex;
    /**
     * Overwritten by every token response and joined with the returned key to form each stored
     * remote path.
     */
    private String uploadPrefix;
    private RxPermissions permissionHelper6;
    /**
     * The camera opens only when all of these are granted; requestCameraPermission asks for them
     * as one combined request.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Inject
    Gson gson;
    @BindView(R.id.iv_user_image)
    ImageView ivUserImage;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.elEmotion)
    EmotionLayout mElEmotion;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_post_forum;
    }
    private EmotionHelper emotionHelper;
    @Inject
    UploadManager uploadManager;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    /**
     * Binds the emoji helper to the content container, the emoji button and the content field, so
     * emoji input goes into etContent only; the title field is not attached.
     */
    private void initEmotionView() {
        emotionHelper = EmotionHelper.create(this);
        emotionHelper.bindContainer(llContent);
        emotionHelper.bindEmotionButton(mIvEmo);
        emotionHelper.bindEditText(etContent);
        emotionHelper.bindEmotionLayout(mElEmotion);


        mElEmotion.attachEditText(etContent);
        mElEmotion.setEmotionAddVisiable(false);
        mElEmotion.setEmotionSettingVisiable(false);
    }
    /**
     * Videos go first because uploadVideoFile calls compressImages after the last video, so both
     * branches end in compressImages and then submitPost. The progress popup is created once and
     * reused by every later step.
     */
    private void startSubmit() {
        KeyboardUtils.hideKeyboard(etContent);
        if (progressPopup == null) {
            progressPopup = new PopupProgress(PostForumActivity.this);
        }

        if (videoPaths.size() > 0) {
            startVideoUploads();
        } else {
            compressImages();
        }
    }

    /**
     * Sends the post once all uploads are done; uploadedVideos and uploadedImages must have been
     * set up by startVideoUploads, initData and compressImages before this runs.
     */
    private void submitPost() {
        // Example: selected ids 3 and 7 give "3|7", and the wrapped form is "|3|7|". Only the
        // normal post sends the wrapped form; the share request sends it unwrapped.
        String categories = StringUtils2.join(selectedCategories, '|');
        String wrappedCategories = "|" + categories + "|";
        // forum_type becomes 1 when at least one image was uploaded. It is decided before videos
        // are merged in, so a post with only videos keeps type 0.
        int forum_type = 0;
        if (uploadedImages != null && uploadedImages.size() > 0) {
            forum_type = 1;
        }
        // Video paths are sent in the same "images" list as the image paths, after them.
        if (uploadedVideos.size() > 0) {
            uploadedImages.addAll(uploadedVideos);
        }
        // The presence of a "share" extra selects the share endpoint instead of postForum.
        if (getIntent().getStringExtra("share") == null) {
            Map<String, Object> params = ParamsBuilder.create(5)
                    .put("content", etContent.getText().toString().trim())
                    .put("title", etTitle.getText().toString().trim())
                    .put("categories", wrappedCategories)
                    .put("images", uploadedImages)
                    .put("forum_type", forum_type)
                    .build();
            httpService.postForum(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean>(this) {
                        @Override
                        public void onResponse(BaseResponseBean dataBean) {
                            // The refresh event lets subscribers reload their lists, and RESULT_OK
                            // reaches callers that started this screen with REQUEST_CODE_POST.
                            ToastUtils.show("发布成功");
                            EventBus.getDefault().post(new InfoRefreshEvent());
                            setResult(RESULT_OK);
                            PostForumActivity.this.finish();
                        }

                    });
        } else {
            Map<String, Object> params;

            // Without a "url" extra the share refers to the source only by type and id. With one,
            // the url is also sent, both directly and inside a ShareParams object.
            if (getIntent().getStringExtra("url") == null) {
                params = ParamsBuilder.create(6)
                        .put("content", etContent.getText().toString().trim())
                        .put("title", etTitle.getText().toString().trim())
                        .put("categories", categories)
                        .put("images", uploadedImages)
                        .put("forward_type", 2)
                        .put("src_type", getIntent().getStringExtra("forward_type"))
                        .put("src_id", getIntent().getIntExtra("id",0))
                        .build();
            } else {
                ShareParams shareParams = new ShareParams();
                shareParams.setUrl(getIntent().getStringExtra("url"));
                params = ParamsBuilder.create(6)
                        .put("content", etContent.getText().toString().trim())
                        .put("title", etTitle.getText().toString().trim())
                        .put("categories", categories)
                        .put("images", uploadedImages)
                        .put("params", shareParams)
                        .put("forward_type", 2)
                        .put("src_type", getIntent().getStringExtra("forward_type"))
                        .put("url", getIntent().getStringExtra("url"))
                        .put("src_id", getIntent().getIntExtra("id",0))
                        .build();
            }


            httpService.PostShare(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean>(this) {
                        @Override
                        public void onResponse(BaseResponseBean dataBean) {
                            ToastUtils.show("分享成功");
                            PostForumActivity.this.finish();
                        }

                    });
        }
    }

    /**
     * Resets the index and the result list, then starts the chain with the first video.
     * startSubmit calls this only when videoPaths is not empty, so get(0) has an element.
     */
    private void startVideoUploads() {
        videoUploadIndex = 0;
        uploadedVideos = new ArrayList<>();
        uploadVideo(videoPaths.get(videoUploadIndex));
    }


    /**
     * The menu popup and its listener are built on the first call and reused afterwards.
     */
    private void showMediaPickMenu() {

        KeyboardUtils.hideKeyboard(etContent);
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                @Override
                public void onAlbum() {
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showCamera(false)
                            .showImage(true)
                            .showVideo(true)
                            .setMaxCount(9 - mediaPaths.size())
                            .setSingleType(false)
                            .setImageLoader(new PickerImageLoader())
                            .start(PostForumActivity.this, REQUEST_IMAGE_PICKER);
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
     * CameraActivity reports back through its static callback field, so the callback is assigned
     * before the activity starts.
     */
    private void openCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 259);
        CameraActivity.callback = new IUIKitCallBack() {
            @Override
            public void onError(String type, int code, String msg) {
                showToast(msg);

            }

            @Override
            public void onSuccess(Object data) {
                // A String result is a photo path and is added to photoList, imagePaths and
                // mediaPaths. Otherwise the result is an Intent, and only its video path is used,
                // added to videoPaths and mediaPaths.
                if (data instanceof String) {
                    String image = (String) data;
                    ArrayList<String> cameraImages = new ArrayList<>();
                    cameraImages.add(image);
                    photoList.add(image);
                    imagePaths.add(image);
                    mediaPaths.add(image);
                } else {
                    Intent intent = (Intent) data;
                    String imgPath = intent.getStringExtra("camera_image_path");
                    String videoPath = intent.getStringExtra("camera_video_path");
                    int imageWidth = intent.getIntExtra("image_width", 0);
                    int imageHeight = intent.getIntExtra("image_height", 0);
                    long videoTime = intent.getLongExtra("video_time", 0);
                    videoPaths.add(videoPath);
                    mediaPaths.add(videoPath);
                }
                imageAdapter.notifyDataSetChanged();
            }
        };
        getContext().startActivity(intent);
    }


    /**
     * Sets up analytics and the title bar, and routes right-text taps to onRightTextClick.
     */
    private void initView() {
        AnalyticsUtil.attach(this);
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(this);
        // photoList is null when the intent had no photo list, and the camera callback adds to it.
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
    }

    /**
     * Starts this screen for a result with photos picked elsewhere; handleIntent reads them back
     * and initData adds them to imagePaths and mediaPaths.
     */
    public static void startWithPhotos(Activity context, int mode, ArrayList<String> photos) {
        Intent i = new Intent(context, PostForumActivity.class);
        i.putExtra(EXTRA_MODE, mode);
        i.putStringArrayListExtra(EXTRA_PHOTO_LIST, photos);
        context.startActivityForResult(i, REQUEST_CODE_POST);
    }


    /**
     * Starts this screen for a result with one captured image or video; when both paths are given,
     * initData adds only the video.
     */
    public static void startWithMedia(Activity context, String imagepath, String videopath) {
        Intent i = new Intent(context, PostForumActivity.class);
        i.putExtra(EXTRA_MODE, MODE_MEDIA_SHARE);
        i.putExtra(EXTRA_IMAGE_PATH, imagepath);
        i.putExtra(EXTRA_VIDEO_PATH, videopath);
        context.startActivityForResult(i, REQUEST_CODE_POST);
    }

    public static final int MODE_IMAGE_POST = 16;
    public static final int MODE_VIDEO_POST = 17;
    public static final int MODE_MEDIA_SHARE = 18;
    public static final int REQUEST_CODE_POST = 33;
    public static final String PUBLISH_PATH = "/publish/edit";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_PHOTO_LIST = "photoList";
    public static final String EXTRA_IMAGE_PATH = "imagepath";
    public static final String EXTRA_VIDEO_PATH = "videopath";

    /**
     * Set from EXTRA_MODE in handleIntent; -1 when the extra is absent.
     */
    int mode = -1;
    private String imagePath, videoPath;
    @BindView(R.id.image_data_group)
    RelativeLayout imageDataGroup;
    private ArrayList<String> photoList;

    /**
     * Queues one compression task per path and shows the progress popup. On success, a result with
     * a null path falls back to the input path at the same index, which relies on results coming
     * back in task order. On error the popup closes and a toast shows, but the callback is not
     * called, so the submission chain stops there.
     */
    private void compressImageFiles(String[] thumbnailPaths, CompressCallbacks.CompressCallback callback) {
        ImageCompressor with = ImageCompressor.with(this);

        for (String thumbnailPath : thumbnailPaths) {
            with.addTask().setPath(thumbnailPath);
        }
        progressPopup.showPopupWindow();

        with.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                // When no callback is given the results are dropped, but the popup is still
                // dismissed.
                if (callback != null) {

                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getPath() == null) {
                            results.get(i).setPath(thumbnailPaths[i]);
                        }
                    }
                    callback.onSuccess(results);
                }
                progressPopup.dismiss();

            }

            @Override
            public void onProgress(long finish, long total) {

                progressPopup.setTips("正在压缩第" + finish + "/" + total + "张图片");
                // For example, finish 2 of total 4 gives 2 / 4.0 * 100 = 50 percent.
                progressPopup.setProgress((int) (finish / (float) total * 100));

            }

            @Override
            public void onError(String message) {
                progressPopup.dismiss();

                ToastUtils.show(message);
            }
        });


    }

    /**
     * Uploads one compressed image under the store_filename and token from the image token. A
     * success adds prefix + separator + key to uploadedImages (for example "p" and "k" give
     * "p/k"); a failure is only logged. The index advances in both cases, so a failed image is
     * skipped and the next one starts. After the last image, an empty uploadedImages shows a
     * failure toast and stops; otherwise submitPost runs.
     */
    private void uploadImageFile(String path, QiNiuTokenBean bean) {

        uploadManager.put(path, bean.getStore_filename(), bean.getToken(),
                (key, info, res) -> {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        uploadedImages.add(uploadPrefix + File.separator + key);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                    imageUploadIndex += 1;
                    if (compressResults.size() > imageUploadIndex) {
                        uploadImage(compressResults.get(imageUploadIndex).getPath());

                    } else {
                        progressPopup.dismiss();
                        if (uploadedImages.size() == 0) {
                            showToast("发布失败");

                            return;
                        } else {
                            submitPost();
                        }
                    }

                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                // The shown number is 1-based; index 0 of 3 images reads 1/3. The
                                // popup is shown again here because compressImageFiles dismissed
                                // it.
                                progressPopup.setTips("正在上传第" + (imageUploadIndex + 1) + "/" + compressResults.size() + "张图片");
                                progressPopup.setProgress((int) (percent * 100));
                                if (!progressPopup.isShowing())
                                    progressPopup.showPopupWindow();
                            }
                        }, null));


    }

    private void onVideoUploaded(String thumbnailUrl) {

    }

    /**
     * Uploads the local file at the given path, which uploadVideo takes from videoPaths, using the
     * video token. A failed video shows a toast, but the chain continues to the next one. The
     * completed-count check at the end decides whether images and the post follow.
     */
    private void uploadVideoFile(QiNiuTokenBean bean, String thumbnailPath) {
        progressPopup.setTips("正在上传第" + (videoUploadIndex + 1) + "个视频");

        progressPopup.setProgress(0);
        if (!progressPopup.isShowing())
            progressPopup.showPopupWindow();

        uploadManager.put(thumbnailPath, bean.getStore_filename(), bean.getToken(),
                (key, info, res) -> {
                    // Dismissed on every completion; the next uploadVideoFile call shows the popup
                    // again with the next number.
                    progressPopup.dismiss();

                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        onVideoUploaded(uploadPrefix + File.separator + key);
                        uploadedVideos.add(uploadPrefix + File.separator + key);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        showToast("发布失败");

                    }
                    videoUploadIndex += 1;

                    if (videoPaths.size() > videoUploadIndex) {
                        uploadVideo(videoPaths.get(videoUploadIndex));
                    } else {
                        progressPopup.dismiss();
                        // Any failed video stops the whole submission. For example, 2 videos with
                        // 1 success gives 1 != 2, so a failure toast shows and neither images nor
                        // the post are sent.
                        if (uploadedVideos.size() != videoPaths.size()) {

                            showToast("发布失败");
                            return;
                        }
                        compressImages();


                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);

                                progressPopup.setProgress((int) (percent * 100));
                            }
                        }, null));

    }

    /**
     * Opens the camera directly when all permissions are already granted. It also stores a new
     * RxPermissions in permissionHelper6, which requestCameraPermission uses, so that method
     * depends on this one having run first.
     */
    private void checkCameraPermission() {
        permissionHelper6 = new RxPermissions(PostForumActivity.this);
        boolean allPermissionGranted = true;
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (!permissionHelper6.isGranted(PERMISSIONS[i])) {
                allPermissionGranted = false;
                break;
            }
        }
        if (allPermissionGranted) {
            openCamera();
        } else {
            // 需要向用户说明原因时先弹提示框
            permissionHelper6.shouldShowRequestPermissionRationale(PostForumActivity.this, PERMISSIONS)
                    .compose(bindUntilDestroy())
                    .subscribe(hasPermission -> {
                        // When a rationale should be shown, a non-cancelable dialog explains the
                        // need first; "cancel" just closes it, and the other button requests the
                        // permissions.
                        if (hasPermission) {
                            TDialog.TDialogBuilder tDialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            tDialogBuilder.setCancelableOutside(false);
                            DialogUtils.showConfirmDialog(tDialogBuilder, "打开权限提示", "手机拍照需要打开权限", "取消", dialog -> {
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
     * Shows the categories in a four-column grid. A tap toggles the row's checkbox and adds or
     * removes that id in selectedCategories.
     */
    private void initCategories() {
        BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder> adapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_categories_field, consultantFilters) {
            @Override
            protected void convert(BaseViewHolder holder, ConsultantFilterBean item) {
                holder.setText(R.id.tv_name, item.getName());
            }
        };
        adapter.setOnItemClickListener((itemAdapter, view, position) -> {
            CheckBox viewById = view.findViewById(R.id.cb_sel);
            viewById.setChecked(!viewById.isChecked());
            if (viewById.isChecked()) {
                // With three already selected, checking a fourth gives 4 > 3, so the checkbox is
                // unchecked again and a toast shows.
                if (selectedCategories.size() + 1 > 3) {
                    showToast("最多选3个分类");
                    viewById.setChecked(false);
                } else {
                    selectedCategories.add(((ConsultantFilterBean) itemAdapter.getData().get(position)).getId() + "");
                }
            } else {
                // The id is removed as String.valueOf(id), which matches the id + "" form used
                // when adding.
                selectedCategories.remove(String.valueOf(((ConsultantFilterBean) itemAdapter.getData().get(position)).getId()));
            }

        });
        rlCategories.setLayoutManager(new GridLayoutManager(PostForumActivity.this, 4));
        rlCategories.setNestedScrollingEnabled(false);
        rlCategories.setAdapter(adapter);
    }

    /**
     * Checks run in this order: category, content, title. Each compares the raw text with "", and
     * only submitPost trims the values it sends.
     */
    @Override
    public void onRightTextClick() {
        if (selectedCategories.size() == 0) {
            showToast("最少选一个分类");
            return;
        }
        if (etContent.getText().toString().equals("")) {
            showToast("请输入内容");
            return;
        }
        if (etTitle.getText().toString().equals("")) {
            showToast("请输入标题");
            return;
        }
        startSubmit();
    }

    /**
     * Resets uploadedImages on every run. With no images, or when compression returns no results,
     * it goes straight to submitPost; otherwise it starts the upload chain at index 0.
     */
    public void compressImages() {
        // This is the imagePaths list itself, copied into an array for the compressor.
        final List<String> thumbnailPaths = imagePaths;
        uploadedImages = new ArrayList<>();
        if (!ListUtils.isEmpty(thumbnailPaths)) {
            final String[] paths = new String[thumbnailPaths.size()];
            for (int i = 0; i < thumbnailPaths.size(); i++) {
                paths[i] = thumbnailPaths.get(i);
            }
            compressImageFiles(paths, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> results) {
                    if (!ListUtils.isEmpty(results)) {

                        compressResults = results;
                        imageUploadIndex = 0;
                        uploadImage(compressResults.get(imageUploadIndex).getPath());

                    } else {
                        submitPost();
                    }
                }
            });
        } else {
            submitPost();

        }
    }


    /**
     * Each field stays null (mode -1) when its extra is missing.
     */
    @Override
    protected void handleIntent(Intent intent) {
        mode = intent.getIntExtra(EXTRA_MODE, -1);
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);
        photoList = intent.getStringArrayListExtra(EXTRA_PHOTO_LIST);
    }

    /**
     * Loads categories from the Hawk cache, switches the header to share mode when a "share" extra
     * exists (showing the "title" extra), and blocks the media menu once nine items are shown.
     */
    @Override
    protected void initViews(Bundle state) {
        initView();
        DefineBean mainCache = (DefineBean) Hawk.get("BaseData");
        if (mainCache == null) {
            consultantFilters = new ArrayList<>();
        } else {
            consultantFilters = mainCache.getDoctor_special();
        }
        initCategories();
        if (getIntent().getStringExtra("share") != null) {
            shareLl.setVisibility(View.VISIBLE);
            titleBar.setCenterTitle("分享到论坛");
            titleTv.setText(getIntent().getStringExtra("title"));
        }
        initEmotionView();
        add_pic.setOnClickListener(v -> {
            if (mediaPaths.size() < 9) {
                showMediaPickMenu();
            } else {
                showToast("最多只能传九张图片");
            }
        });

    }

    /**
     * requestEachCombined emits one result for the whole set. Granted opens the camera; denied
     * while a rationale is still allowed shows a toast; otherwise a dialog offers to open the app
     * settings.
     */
    public void requestCameraPermission() {
        permissionHelper6.requestEachCombined(PERMISSIONS)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 表示拒绝了权限
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(),
                                dialog -> SettingsNavigator.openAppSettings(this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }


    /**
     * Recreates the working lists, while mediaPaths keeps its original object because the adapter
     * built below wraps it.
     */
    @Override
    protected void initData(Bundle state) {
        imagePaths = new ArrayList<>();
        videoPaths = new ArrayList<>();

        videoPaths = new ArrayList<>();

        uploadedVideos = new ArrayList<>();
        videoPaths.clear();

        imageAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_input_imgs, mediaPaths) {

            @Override
            protected void convert(BaseViewHolder holder, String bean) {
                // A path containing "mp4" is treated as a video, both for the play overlay here
                // and for the tap action below.
                if (bean.contains("mp4")) {
                    holder.getView(R.id.video_play_btn).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.video_play_btn).setVisibility(View.GONE);
                }
                Glide.with(mContext).load(Uri.fromFile(new File(bean))).centerCrop()
                        .into((ImageView) holder.getView(R.id.goods_img));
                holder.getView(R.id.delete_iv).setOnClickListener(v -> {
                    // Removes by layout position from mediaPaths, then removes that same string
                    // from both imagePaths and videoPaths, since it belongs to only one of them.
                    String removed = mediaPaths.remove(holder.getLayoutPosition());
                    imagePaths.remove(removed);
                    videoPaths.remove(removed);
                    imageAdapter.notifyDataSetChanged();
                });
            }
        };
        imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Videos open in the player. Images open the pager with a copy of mediaPaths, the
                // tapped position and the tapped view's measured size.
                if (mediaPaths.get(position).contains("mp4")) {
                    PlayVideoActivity.start(context, mediaPaths.get(position), mediaPaths.get(position));
                } else {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    List<String> urls = new ArrayList<>();
                    for (String item : mediaPaths) {
                        urls.add(item);
                    }
                    ImagePagerActivity.start(context, urls, position, imageSize);
                }
            }
        });
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(new GridLayoutManager(context, 3));
        pic_list.setAdapter(imageAdapter);
        // Media picked before the screen opened (startWithPhotos / startWithMedia) join the form as
        // picked ones do; a recorded video's image is its cover.
        if (photoList != null) {
            imagePaths.addAll(photoList);
            mediaPaths.addAll(photoList);
        }
        if (videoPath != null) {
            videoPaths.add(videoPath);
            mediaPaths.add(videoPath);
        } else if (imagePath != null) {
            imagePaths.add(imagePath);
            mediaPaths.add(imagePath);
        }
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Dismisses the progress popup when the screen finishes.
     */
    @Override
    public void finish() {
        super.finish();
        if (progressPopup != null)
            progressPopup.dismiss();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICKER && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            String path = images.get(0);
            // Each selected item is sorted on its own: video files go to videoPaths, everything
            // else goes to imagePaths.
            for (String item : images) {
                if (MediaFileUtil.isVideoFileType(item)) {
                    videoPaths.add(item);
                } else {
                    imagePaths.add(item);
                }
            }
            // The preview grid keeps the picker's order, regardless of how the items were sorted
            // above.
            mediaPaths.addAll(images);


            imageAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Fetches an upload token from the "images" bucket for each image, and stores the returned
     * prefix before uploading. An empty path gets the token but no upload.
     */
    public void uploadImage(String path) {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("bucket", "images")
                .build();
        httpService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> dataBean) {
                        QiNiuTokenBean data = dataBean.getData();

                        uploadPrefix = data.getPrefix();
                        if (!TextUtils.isEmpty(path)) {
                            uploadImageFile(path, data);
                        }
                    }

                });
    }

    /**
     * Same as uploadImage but with the "videos" bucket, and the upload goes to uploadVideoFile
     * with no empty-path check.
     */
    public void uploadVideo(String path) {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("bucket", "videos")
                .build();
        httpService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> dataBean) {
                        QiNiuTokenBean data = dataBean.getData();

                        uploadPrefix = data.getPrefix();
                        uploadVideoFile(data, path);

                    }

                });
    }

}
