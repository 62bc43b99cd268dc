/*
 * Lets the user publish a post made of text plus either a set of images or one video, with the
 * mode taken from the launching intent. handleIntent reads the extras, initViews checks them, and
 * initView sets up the keyboard, the image grid or the video thumbnail for that mode. A title-bar
 * tap with non-blank text calls submit. In video mode, submit fetches a video-bucket token,
 * uploads the file and posts its URL. Otherwise the preview images are compressed and uploaded one
 * at a time, with a fresh token for each, and then the collected media list is posted.
 * compressResults, uploadIndex, mediaList and urlPrefix hold the state of that upload chain, and a
 * successful post returns RESULT_OK and finishes.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MediaBean;
import com.ralvidex.guohao.bean.PhotoBrowserInfo;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.FileNameUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.imageview.PreviewImageView;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;



import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.base.CameraCallback;
import uikit.component.video.CameraActivity;

public class PublishActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener {

    /**
     * 只是文本信息模式
     */
    public static final int MODE_TEXT = 0x10;
    /**
     * 图片集模式
     */
    public static final int MODE_IMAGES = 0x11;
    /**
     * 图片视频模式
     */
    public static final int MODE_VIDEO = 0x12;
    /**
     * Request code used by both static starters; the caller gets RESULT_OK only after the server
     * accepts the post.
     */
    public static final int REQUEST_EDIT = 0x21;
    /**
     * Extra keys written by start5 and startWithVideo and read back in handleIntent.
     */
    public static final String KEY_MODE = "mode", KEY_IMAGE_PATH = "imagepath",
            KEY_VIDEO_PATH = "videopath", KEY_PHOTO_LIST = "photoList";
    public static final String EDIT_PATH = "/publish/edit";
    /**
     * Request code for the image picker; its result replaces the preview contents in
     * onActivityResult.
     */
    private static final int REQUEST_PICK_MEDIA = 0x01;
    @BindView(R.id.publish_input)
    EditText mInputContent;
    @BindView(R.id.preview_image_content)
    PreviewImageView<String> mPreviewImageView;
    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;
    @BindView(R.id.image_data_group)
    RelativeLayout mImageDataGroup;
    /**
     * -1 means the intent carried no mode, and initViews then finishes at once.
     */
    int mode = -1;
    @Inject
    HttpService httpService;
    @Inject
    Gson gson;
    @Inject
    UploadManager uploadManager;
    private SelectPhotoMenuPopup photoMenuPopup;
    private PopupProgress progressPopup;
    /**
     * Photo list from the intent; the photo browser reads it, the camera callback appends to it,
     * and the edit result refills the same list object in place.
     */
    private ArrayList<String> selectedPhotoPaths;
    /**
     * Thumbnail path and video file path used in video mode; the thumbnail's file name is also
     * sent with the posted video.
     */
    private String imagePath, videoPath;
    /**
     * Overwritten by every token response; the stored URL is prefix + File.separator + key, so
     * prefix "p" and key "k" give "p/k".
     */
    private String urlPrefix;
    private List<MediaBean> mediaList;// 已上传的图片视频等媒体信息
    private List<CompressResult> compressResults;// 已压缩的图片视频等文件信息
    /**
     * Advances after every attempt, successful or not, so it also indexes the next entry of
     * compressResults to upload.
     */
    private int uploadIndex;// 已上传的文件数量

    /**
     * Used only for video mode: the empty path makes fetchQiNiuToken pick the video bucket and
     * then call uploadVideo.
     */
    private void showProgress() {
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        fetchQiNiuToken("");
    }

    /**
     * The popup and its listener are built only on the first call; later calls just show the same
     * popup again.
     */
    private void showPhotoMenu() {
        KeyboardUtils.hideSoftInput(mInputContent);
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);

            // 添加选择菜单点击监听
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                @Override
                public void onAlbum() {
                    // The picker is preloaded with the current preview paths so earlier picks stay
                    // selected, and a maximum of 9 images is allowed.
                    ImagePicker.getInstance()
                            .setTitle("图片和视频")//设置标题
                            .showImage(true)//是否展示图片
                            .showVideo(false)//是否展示视频
                            .setMaxCount(9)//最大选择图片数量
                            .setSingleType(true)//图片视频不能同时选择
                            .setImagePaths((ArrayList<String>) mPreviewImageView.getDatas())
                            .setImageLoader(new PickerImageLoader())//设置自定义图片加载器
                            .start(PublishActivity.this, REQUEST_PICK_MEDIA);
                }

                @Override
                public void onShoot() {
                    Intent intent = new Intent(getContext(), CameraActivity.class);
                    intent.putExtra("camera_type", 0x101);
                    // The callback is a static field on CameraActivity, so onDestroy nulls it to
                    // keep it from holding this activity after it is gone.
                    CameraActivity.callback = new CameraCallback() {
                        @Override
                        public void onSuccess(Object pathObj) {
                            String path = (String) pathObj;
                            ArrayList<String> tmp = new ArrayList<>();
                            tmp.add(path);
                            // The shot goes into selectedPhotoPaths for the browser and into the
                            // preview, whose data is what gets compressed and uploaded.
                            selectedPhotoPaths.add(path);
                            mPreviewImageView.addData(tmp);
                        }

                        @Override
                        public void onError(String moduleName, int code, String msg) {
                        }
                    };
                    getContext().startActivity(intent);
                }
            });
        }
        photoMenuPopup.showPopupWindow();
    }

    /**
     * Each mode sets up only its own views; the preview listeners exist only in image mode.
     */
    private void initView() {
        initTitleBar();
        titleBar.setOnTitleRightTextClickListener(this);
        if (mode == MODE_TEXT) {
            // 显示键盘
            KeyboardUtils.showSoftInput(mInputContent, 300L);
        }
        if (mode == MODE_IMAGES) {
            bindPreviewListeners();
            loadPreviewImages();
        }
        if (mode == MODE_VIDEO) {
            showVideoPreview();
        }
    }

    /**
     * 图片视频更新内容
     */
    public static void start5(Activity activity, int mode, ArrayList<String> selectedPhotos) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra(KEY_MODE, mode);
        intent.putStringArrayListExtra(KEY_PHOTO_LIST, selectedPhotos);
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }
    public static void startWithVideo(Activity activity,String imagePath,String videoPath) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra(KEY_MODE, MODE_VIDEO);
        intent.putExtra(KEY_IMAGE_PATH, imagePath);
        intent.putExtra(KEY_VIDEO_PATH, videoPath);
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * Uploads one compressed image under the server-chosen store name. The completion callback
     * records a success in mediaList, advances uploadIndex and then either requests a token for
     * the next file or ends the chain. For example, with 3 files where the second fails, mediaList
     * ends with 2 entries and those are posted; if all 3 fail, only the failure toast appears.
     */
    private void uploadImage(String imgPath,QiNiuTokenBean bean) {
        uploadManager.put(imgPath, bean.getStore_filename(), bean.getToken(),
                (key, info, response) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        mediaList.add(new MediaBean(urlPrefix + File.separator + key, FileNameUtils.getFileName(imgPath)));
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    uploadIndex++;
                    // A size greater than the index means files remain; with 3 results the chain
                    // stops after uploadIndex reaches 3.
                    if (compressResults.size() > uploadIndex) {
                        fetchQiNiuToken(compressResults.get(uploadIndex).getPath());
                    } else {
                        progressPopup.dismiss();
                       // Nothing uploaded means nothing is posted, even when the text is
                       // non-empty.
                       if(mediaList.size()==0){
                           showToast("发布失败");
                       }else {
                           postContent();
                       }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            // The tip shows uploadIndex + 1 of the total, and percent 0.42 becomes
                            // 42. The popup is first shown on the first progress event of the
                            // chain.
                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                // 多张图 上传过程中显示第几张和总数量
                                progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                                progressPopup.setProgress((int) (percent * 100));
                                if (!progressPopup.isShowing()) {
                                    progressPopup.showPopupWindow();
                                }
                            }
                        }, null));
    }

    /**
     * Shows the popup at 0% before uploading videoPath. The popup is dismissed on both outcomes,
     * and only a success goes on to postVideo.
     */
    private void uploadVideo(QiNiuTokenBean qiNiuTokenBean) {
        progressPopup.setTips("正在上传视频");
        progressPopup.setProgress(0);
        if (!progressPopup.isShowing()) {
            progressPopup.showPopupWindow();
        }
        uploadManager.put(videoPath, qiNiuTokenBean.getStore_filename(), qiNiuTokenBean.getToken(),
                (key, info, response) -> {
                    progressPopup.dismiss();
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        postVideo(urlPrefix + File.separator + key);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        showToast("发布失败");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        progressPopup.setProgress((int) (percent * 100));
                    }
                }, null));
    }

    /**
     * A photo tap opens the browser over selectedPhotoPaths rather than over the preview's own
     * data, and the add tile opens the album/camera menu.
     */
    private void bindPreviewListeners() {
        mPreviewImageView.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<String>() {
            @Override
            public void onPhotoClick(int position, String data, @NonNull ImageView view) {
                PhotoBrowserInfo photoBrowserInfo = PhotoBrowserInfo.create(position, null, selectedPhotoPaths);
                PhotoMultiBrowserActivity.start(PublishActivity.this, photoBrowserInfo, selectedPhotoPaths.size());
            }
        });
        mPreviewImageView.setOnAddPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoMenu();
            }
        });
    }

    /**
     * Swaps the image grid for the thumbnail group, loading the thumbnail with the disk cache off.
     */
    private void showVideoPreview() {
        ViewUtils.visible(mImageDataGroup);
        ViewUtils.gone(mPreviewImageView);
        Glide.with(context).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mIvUserImage);
    }

    /**
     * Rebinds the preview to selectedPhotoPaths; it is called on first setup and again after the
     * edited list comes back.
     */
    private void loadPreviewImages() {
        mPreviewImageView.setData(selectedPhotoPaths, new PreviewImageView.PhotoLoader<String>() {
            @Override
            public void onLoadPhoto(int position, String data, @NonNull ImageView view) {
                ImageLoaderHolder.INSTANCE.loadImage(view, data);
            }
        });
    }

    /**
     * Video mode goes straight to the upload. In image mode nothing is sent unless the
     * preview holds at least one image.
     */
    private void submit() {
        KeyboardUtils.hideSoftInput(mInputContent);
        // 视频
        if (mode == MODE_VIDEO) {
            showProgress();
        } else {
            // 图片
            if (mode == MODE_IMAGES && (mPreviewImageView.getDatas() == null || mPreviewImageView.getDatas().size() == 0)) {
                return;
            }
            compressAndUpload();
        }
    }

    /**
     * Posts the trimmed text with mediaList under "images". On a response it toasts success, sets
     * RESULT_OK and finishes.
     */
    private void postContent() {
        Map<String, Object> params = ParamsBuilder.create(2)
                .put("content", mInputContent.getText().toString().trim())
                .put("images", mediaList).build();
        httpService.postHealthCircle(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean result) {
                        ToastUtils.show("发布成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Wraps the uploaded video URL with the thumbnail's file name as a single "video" entry beside
     * the text.
     */
    private void postVideo(String videoUrl) {
        MediaBean mediaBean = new MediaBean(videoUrl, FileNameUtils.getFileName(imagePath));
        Map<String, Object> params = ParamsBuilder.create(2)
                .put("content", mInputContent.getText().toString().trim())
                .put("video", mediaBean).build();
        httpService.postHealthCircle(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean result) {
                        ToastUtils.show("发布成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onRightTextClick() {
        // Blank or whitespace-only text stops publishing in every mode, even when images or a
        // video are attached.
        if (TextUtils.isEmpty(mInputContent.getText().toString().trim())) {
            return;
        }
        submit();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Missing extras leave mode at -1 and the paths and list null, and initViews checks these
        // values.
        mode = intent.getIntExtra(KEY_MODE, -1);
        imagePath = intent.getStringExtra(KEY_IMAGE_PATH);
        videoPath = intent.getStringExtra(KEY_VIDEO_PATH);
        selectedPhotoPaths = intent.getStringArrayListExtra(KEY_PHOTO_LIST);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The activity cannot run without a mode, and image mode cannot run without a photo list.
        if (mode == -1) {
            finish();
            return;
        }
        if (mode == MODE_IMAGES && selectedPhotoPaths == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void finish() {
        // The progress popup is dismissed together with the activity so it does not stay up after
        // a finish from a post or a failed check.
        super.finish();
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static camera callback set in onShoot.
        CameraActivity.callback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_MEDIA && resultCode == RESULT_OK) {
            //获取选中图片
            ArrayList<String> tmp = data.getStringArrayListExtra("selectItems");
            mPreviewImageView.clearData();
            mPreviewImageView.addData(tmp);
        }
        // 图片和视频更新
        if (requestCode == 32 && resultCode == RESULT_OK) {
            // The list is refilled in place so the same object stays shared, and a missing list
            // leaves it empty before the preview reloads.
            ArrayList<String> newList = data.getStringArrayListExtra("selectedphoto");
            selectedPhotoPaths.clear();
            if (newList != null) {
                selectedPhotoPaths.addAll(newList);
            }
            loadPreviewImages();
        }
    }

    @OnClick(R.id.image_data_group)
    public void onClick() {
        // Guards against double taps before opening the player with the video and thumbnail paths.
        if (ClickUtils.isFastClick()) {
            return;
        }
        PlayVideoActivity.start(context,videoPath,imagePath);
    }
    /**
     * An empty or null path asks for a token in the "videos" bucket, and any other path asks for
     * one in the "images" bucket. The response's prefix is stored in urlPrefix before the matching
     * upload starts, so each image in the chain gets its own token.
     */
    public void fetchQiNiuToken(String imgPath) {
        Map<String, String> params;
        // 有图片路径时上传图片，否则上传视频
        if(!TextUtils.isEmpty(imgPath)) {
            params = ParamsBuilder.create(1).put("bucket", "images").build();
        }else {
            params = ParamsBuilder.create(1).put("bucket", "videos").build();
        }
        httpService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> result) {
                        QiNiuTokenBean data = result.getData();
                        urlPrefix = data.getPrefix();
                        if(!TextUtils.isEmpty(imgPath)) {
                            uploadImage(imgPath,data);
                        }else {
                            uploadVideo(data);
                        }
                    }
                });
    }
    /**
     * 文件压缩，压缩完成后上传
     */
    public void compressAndUpload() {
        // Creates the popup if needed, queues one compression task per preview path and starts
        // them together.
        List<String> paths = mPreviewImageView.getDatas();
        boolean notEmpty = !ListUtils.isEmpty(paths);
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        if (notEmpty) {
            ImageCompressor compressor = ImageCompressor.with(this);
            for (String path : paths) compressor.addTask().setPath(path);
            compressor.start(new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> results) {
                    if (!ListUtils.isEmpty(results)) {
                        mediaList = new ArrayList<>();
                        compressResults = results;
                        uploadIndex = 0;
                        fetchQiNiuToken(compressResults.get(uploadIndex).getPath());
                    }else {
                        postContent();
                    }
                }
            });
        }else {
            // With no preview paths, as in text mode, the text is posted without any upload.
            postContent();
        }

    }
}
