/*
 * Lets a user publish a new course or edit an existing one, of type 1 (text and image), 2 (video)
 * or 3 (live). When an id arrives in the intent extra "data", the course detail is fetched and
 * fills the form; otherwise an empty form is shown. Submitting validates the form and then runs a
 * chain of asynchronous callbacks. Selected cover images are compressed, then uploaded one after
 * another, each with a freshly fetched storage token. For type 2 the chosen video is uploaded
 * next, and only then is the course posted. Fields such as coverUrls, uploadIndex,
 * compressResults, content and courseType carry state between these steps, so each step reads what
 * the previous one left behind.
 */
package com.ralvidex.guohao.ui.mine.course;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ClassDetailBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.MediaBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.FileNameUtils;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.StringUtils2;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.base.IUIKitCallBack;
import uikit.component.datepicker.view.TimePickerView;
import uikit.component.picker.builder.TimePickerBuilder;
import uikit.component.picker.listener.OnTimeSelectListener;
import uikit.component.video.CameraActivity;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PostOnlineCourseActivity extends BaseActivity {
    public static final String EDIT_PATH = "/publish/edit";
    public static final int REQUEST_EDIT = 0x21;
    /**
     * All four permissions must be granted before the camera screen is opened;
     * checkCameraPermission and requestCameraPermission both pass this whole array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code for the cover picker; onAlbum passes the literal 1, which matches this value,
     * so onActivityResult can recognise the picked image.
     */
    private static final int REQUEST_IMAGE = 1;
    /**
     * Request code used when picking the video file, checked again in onActivityResult to fill
     * videoPaths.
     */
    private static final int REQUEST_VIDEO = 2;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_date)
    EditText etDate;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.select_ig_1)
    ImageView selectIg1;
    @BindView(R.id.tv_select_1)
    TextView tvSelect1;
    @BindView(R.id.tv_select_2)
    TextView tvSelect2;
    @BindView(R.id.select_ig_2)
    ImageView selectIg2;
    @BindView(R.id.select_ig_3)
    ImageView selectIg3;
    @BindView(R.id.tv_select_3)
    TextView tvSelect3;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.et_file)
    TextView etFile;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.exist_tv)
    TextView existTv;
    @BindView(R.id.rl_categories)
    RecyclerView rlCategories;
    @BindView(R.id.class_type_ll)
    LinearLayout class_type_ll;
    /**
     * Built in initView and shown from the et_time click; its listener writes the chosen moment
     * into etTime, which becomes the live course start time.
     */
    TimePickerView timePicker;
    /**
     * Category options shown in the grid; their selected flags are toggled both by taps and by
     * loadCourseDetail when an existing course is edited.
     */
    List<ConsultantFilterBean> categories;
    /**
     * Type-specific payload sent as "content": the live start time for type 3, the article text
     * for type 1, and the video URL for type 2. It is created lazily on submit or replaced by the
     * loaded course's content.
     */
    ClassDetailBean.ContentBean content;
    /**
     * Overwritten on each postCourse call with the request body.
     */
    Map<Object, Object> params;
    /**
     * Non-null only in edit mode; it selects the detail load at start-up and is sent as "id" when
     * posting.
     */
    String courseId;
    /**
     * Remote cover URLs. postCourse reads only index 0, so at least one entry must exist by the
     * time it runs. Edit mode seeds it with the existing cover, and a fresh image upload replaces
     * it.
     */
    private List<String> coverUrls = new ArrayList<>();
    private RxPermissions rxPermissions;
    @Inject
    Gson gson;
    @Inject
    HttpService apiService;
    @Inject
    UploadManager uploadManager;
    private String lastPath = "";

    /**
     * Builds the request body and posts the course. videoBean is non-null only after a successful
     * video upload, and in that case its URL is copied into content first. The two branches
     * otherwise send the same keys.
     */
    private void postCourse(MediaBean videoBean) {
        // The joined category ids are wrapped so the string starts and ends with '|'.
        String allCategories = "|" + StringUtils2.join(selectedCategoryIds, '|') + "|";
        // Default sent as "expire" when the date field is blank.
        String amount = "1";
        // Default sent as "price" when the price field is blank. For example, with an empty price
        // field both "amount" and "price" become "0", while "99" sets both to "99".
        String price = "0";
        if (videoBean != null) {
            content.setUrl(videoBean.url);
            params = ParamsBuilder.create(2)
                    .put("id", courseId == null ? null : courseId)
                    .put("intro", etIntro.getText().toString().trim())
                    .put("title", etTitle.getText().toString().trim())
                    .put("categories", allCategories)
                    .put("type", courseType)
                    .put("content",content)
                    .put("cover",coverUrls.get(0))
                    .put("expire",!etDate.getText().toString().trim().equals("")?etDate.getText().toString().trim():amount)
                    .put("amount",etPrice.getText().toString().trim().equals("")?"0":etPrice.getText().toString().trim())
                    .put("price",!etPrice.getText().toString().trim().equals("")?etPrice.getText().toString().trim():price)
                    .build();
        } else {
            params = ParamsBuilder.create(2)
                    .put("id", courseId == null ? null : courseId)
                    .put("expire",!etDate.getText().toString().trim().equals("")?etDate.getText().toString().trim():amount)
                    .put("cover",coverUrls.get(0))
                    .put("intro", etIntro.getText().toString().trim())
                    .put("amount",etPrice.getText().toString().trim().equals("")?"0":etPrice.getText().toString().trim())
                    .put("price",!etPrice.getText().toString().trim().equals("")?etPrice.getText().toString().trim():price)
                    .put("type", courseType)
                    .put("content",content)
                    .put("title", etTitle.getText().toString().trim())
                    .put("categories", allCategories)
                    .build();
        }

        // On success the activity returns RESULT_OK to its caller and closes; failures are left to
        // MyObserver.
        apiService.postCourse(params)
                .compose(RxSchedulers.applySchedulers())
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

    /**
     * Selected course kind: 1 text and image, 2 video, 3 live. It starts at 3 to match the
     * initially highlighted ll_select_1 tab. It decides both which fields are validated and
     * whether a video upload is chained in.
     */
    private int courseType = 3;

    /**
     * Entry point after validation in onClick. It hides the keyboard, then starts the image step,
     * which in turn calls continueAfterUpload.
     */
    private void submit() {
        KeyboardUtils.hideKeyboard(etContent);
        uploadImages();
    }

    /**
     * Runs once cover images are handled. Live and text courses post straight away, while a video
     * course must first upload its file.
     */
    private void continueAfterUpload() {
        if (courseType != 2) {// 直播与图文
            postCourse(null);
        } else {// 视频
            prepareVideoUpload();
        }
    }

    /**
     * Reuses the popup left by the image step, hiding it first, or creates one so that uploadVideo
     * has a non-null progressPopup.
     */
    private void prepareVideoUpload() {
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }else{
            progressPopup.dismiss();
        }
        fetchVideoToken();
    }

    /**
     * The popup is built once and its listener kept; later taps only show it again.
     */
    private void showPhotoMenu() {
        KeyboardUtils.hideKeyboard(etContent);
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                @Override
                public void onAlbum() {
                    // Opens the gallery for a single image; the result returns through
                    // onActivityResult with request code 1.
                    ImagePicker.getInstance()
                            .setTitle("图片")//设置标题
                            .showImage(true)//是否展示图片
                            .showVideo(false)//是否展示视频
                            .setMaxCount(1)//最大选择图片数量
                            .setSingleType(true)
                            .setImageLoader(new PickerImageLoader())
                            .start(PostOnlineCourseActivity.this, 1); // 启动相册
                }

                @Override
                public void onShoot() {
                    // Shooting goes through the permission check, which opens the camera only once
                    // every permission in PERMISSIONS is granted.
                    checkCameraPermission();
                }


            });
        }
        photoMenuPopup.showPopupWindow();
    }

    /**
     * Starts the camera screen and hands it a callback through the static CameraActivity.callback
     * field. The photo path therefore arrives in that callback, not in onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        // Mode value passed to CameraActivity as it stands.
        intent.putExtra("camera_type", 257);
        CameraActivity.callback = new IUIKitCallBack() {

            @Override
            public void onError(String tag, int code, String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(Object result) {
                //这是一个默认的拍照完成后返回一个文件路径
                String filePath = (String) result;
                List<String> temp = new ArrayList<>();
                temp.add(filePath);
                //相机回掉
                selectedImages.clear();
                selectedImages.add(filePath);
                // Previews the new cover from the local file path.
                Glide.with(context).load(Uri.fromFile(new File(selectedImages.get(0)))).into(backIv);

            }

        };
        getContext().startActivity(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Ensures selectedImages exists before any picker or camera result writes to it, and builds
     * the time picker once.
     */
    private void initView() {
        AnalyticsUtil.attach(this);
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the chosen date as text; that exact string is later sent as the live
                // start time.
                etTime.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM-dd HH:mm:ss"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();


    }

    /**
     * Compression output for the current submit; uploadImage walks it by uploadIndex.
     */
    private List<CompressResult> compressResults;
    /**
     * Position of the image currently uploading. It is reset to 0 before the first upload and
     * advanced in every upload callback, whether that upload succeeded or failed.
     */
    private int uploadIndex;

    /**
     * Compresses every path in one batch and reports the results to callback. progressPopup must
     * already exist, which uploadImages ensures.
     */
    private void compressImages(String[] paths, CompressCallbacks.CompressCallback callback) {
        ImageCompressor compressor = ImageCompressor.with(this);

        for (String path : paths) {
            compressor.addTask()
                    .setPath(path);

        }
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> list) {
                if (callback != null) {
                    for (int i = 0; i < list.size(); i++) {
                        // A result without a path falls back to the original file at the same
                        // index. This relies on the results coming back in the same order as
                        // paths.
                        if (list.get(i).getPath() == null) {
                            list.get(i).setPath(paths[i]);

                        }
                    }
                    callback.onSuccess(list);
                }
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long progress, long max) {
                progressPopup.setTips("正在压缩第" + progress + "/" + max + "张图片");
                // Percentage of images done, for example 1 of 2 gives 50.
                progressPopup.setProgress((int) (((float) progress / (float) max) * 100));
            }

            @Override
            public void onError(String msg) {
                progressPopup.dismiss();
                // On failure the popup is closed and no upload or post follows.
                KeyboardUtils.showMessage(msg);
            }
        });
    }

    /**
     * Category ids chosen for the course, stored as strings; at most three are allowed by the grid
     * click handler.
     */
    private List<String> selectedCategoryIds = new ArrayList<>();
    /**
     * Local video paths from the picker; only the first entry is uploaded.
     */
    private List<String> videoPaths = new ArrayList<>();

    /**
     * Uploads one compressed cover and then either fetches a token for the next image or finishes
     * the image step. Each call needs the token fetched for it.
     */
    private void uploadImage(String filePath, QiNiuTokenBean tokenBean) {

        uploadManager.put(filePath, tokenBean.getStore_filename(), tokenBean.getToken(),
                (key, info, res) -> {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // The public URL is the token's prefix, a path separator and the stored
                        // key.
                        coverUrls.add(uploadPrefix + File.separator + key);

                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    // The index advances even when an upload fails, so a failed image is skipped
                    // rather than retried.
                    uploadIndex++;
                    // With two images, the first callback moves uploadIndex to 1 and fetches a
                    // token for image two. The second callback moves it to 2, which equals the
                    // size, so the chain ends.
                    if (compressResults.size() > uploadIndex) {
                        fetchImageToken(compressResults.get(uploadIndex).getPath());
                    } else {
                        progressPopup.dismiss();
                        // 没有任何封面上传成功时不再提交
                        if (coverUrls.isEmpty()) {
                            showToast("发布失败");
                            return;
                        }
                        continueAfterUpload();
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override

                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                // Shows the one-based position, such as "2/3" while uploadIndex is
                                // 1.
                                progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                                progressPopup.setProgress((int) (percent * 100));
                                // Reopens the popup if it was closed, so progress stays visible
                                // across the sequential uploads.
                                if (!progressPopup.isShowing()) {
                                    progressPopup.showPopupWindow();
                                }
                            }
                        }, null));


    }

    /**
     * Uploads the first selected video with the token from fetchVideoToken and, on success, posts
     * the course with the video URL. On failure only a toast is shown and nothing is posted.
     */
    private void uploadVideo(QiNiuTokenBean tokenBean) {
        progressPopup.setTips("正在上传视频");
        progressPopup.setProgress(0);
        if (!progressPopup.isShowing()) {
            progressPopup.showPopupWindow();
        }
        uploadManager.put(videoPaths.get(0), tokenBean.getStore_filename(), tokenBean.getToken(),
                (key, info, res) -> {
                    progressPopup.dismiss();
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // Duration is derived from the remote URL just built, not from the local
                        // file.
                        MediaBean videoBean = new MediaBean(uploadPrefix + File.separator + key, FileNameUtils.getDuration(uploadPrefix + File.separator + key));
                        postCourse(videoBean);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        showToast("发布失败");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override

                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                // Closes the loading dialog that fetchVideoToken opens right after
                                // starting this upload, so only the progress popup stays on screen
                                // while bytes are sent.
                                dismissDialog();
                                progressPopup.setProgress((int) (percent * 100));
                                if (!progressPopup.isShowing()) {
                                    progressPopup.showPopupWindow();
                                }
                            }
                        }, null));


    }


    /**
     * Edit mode only: fills the form from the server, fixes the course type, and restores cover,
     * content and category selections so that a submit without new media keeps the existing ones.
     */
    private void loadCourseDetail() {
        Map<String, String> params = ParamsBuilder.create(2)
                .put("id", courseId)
                .build();
        apiService.getCourseDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<ClassDetailBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<ClassDetailBean> bean) {
                        etTitle.setText(bean.getData().getTitle());
                        etIntro.setText(bean.getData().getIntro());
                        // The number is turned into text by string concatenation; the same field
                        // is posted back as both amount and price.
                        etPrice.setText("" + bean.getData().getAmount());
                        etDate.setText("" + bean.getData().getExpire());
                        // The type tabs are hidden, so the loaded course type cannot be changed
                        // while editing.
                        class_type_ll.setVisibility(View.GONE);
                        // Server ids are appended to the current selection, so later taps add to
                        // or remove from this list.
                        selectedCategoryIds.addAll(bean.getData().getCategories());
                        // Seeds the cover list with the existing cover, so postCourse has an entry
                        // at index 0 even when no new image is picked.
                        coverUrls = new ArrayList<>();
                        coverUrls.add(bean.getData().getCover());
                        // The loaded content object is reused and updated on submit, which keeps
                        // fields the form does not edit.
                        content = bean.getData().getContent();
                        Glide.with(PostOnlineCourseActivity.this.context)
                                .load(bean.getData().getCover())
                                .into(backIv);

                        if (bean.getData().getType() == 1) {// 图文
                            courseType = 1;
                            llType1.setVisibility(View.GONE);
                            llType2.setVisibility(View.GONE);
                            llType3.setVisibility(View.VISIBLE);
                            if (bean.getData().getContent() != null) {
                                etContent.setText(bean.getData().getContent().getText());
                            }
                        } else if (bean.getData().getType() == 2) {// 视频
                            courseType = 2;
                            llType1.setVisibility(View.GONE);
                            llType2.setVisibility(View.VISIBLE);
                            llType3.setVisibility(View.GONE);

                        } else if (bean.getData().getType() == 3) {// 直播
                            courseType = 3;
                            llType1.setVisibility(View.VISIBLE);
                            llType2.setVisibility(View.GONE);
                            llType3.setVisibility(View.GONE);
                            if (bean.getData().getContent() != null) {
                                etTime.setText(bean.getData().getContent().getBegin());
                            }
                        }
                        // Marks each saved category in the option list. Each id must be a numeric
                        // string for parseInt, and ids missing from categories are simply not
                        // shown as checked.
                        for (int j=0;j<bean.getData().getCategories().size();j++) {
                            for (int i = 0; i < categories.size(); i++) {
                                if (categories.get(i).getId() == Integer.parseInt((String) bean.getData().getCategories().get(j))) {
                                    categories.get(i).setSelected(true);
                                    break;
                                }
                            }
                        }
                        // Redraws the grid so the restored selections appear checked.
                        rlCategories.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    // 未全部授权时先按需说明，再申请权限；已全部授权则直接拍照
    private void checkCameraPermission() {
        // A new instance is kept in the field because requestCameraPermission reads it; that
        // method must therefore run only after this one.
        rxPermissions = new RxPermissions(this);
        boolean allGranted = true;
        for (String permission : PERMISSIONS) {
            if (!rxPermissions.isGranted(permission)) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            // If the system says an explanation should be shown, a confirm dialog comes first and
            // its "open" button starts the request; otherwise the request starts directly.
            rxPermissions.shouldShowRequestPermissionRationale(this, PERMISSIONS)
                    .compose(bindUntilDestroy())
                    .subscribe(showRationale -> {
                        if (showRationale) {
                            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(getSupportFragmentManager());
                            builder.setCancelableOutside(false);
                            DialogUtils.showConfirmDialog(builder, "打开权限提示", "手机拍照需要打开权限", "取消",
                                    dialog -> dialog.dismiss(), "打开", dialog -> {
                                        dialog.dismiss();
                                        requestCameraPermission();
                                    });
                        } else {
                            requestCameraPermission();
                        }
                    });
        } else {
            openCamera();
        }
    }

    /**
     * Requests all permissions together and gets one combined result. It opens the camera only if
     * all are granted. A plain denial shows a toast, while a permanent denial offers the app
     * settings screen.
     */
    public void requestCameraPermission() {
        rxPermissions.requestEachCombined(PERMISSIONS)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(getSupportFragmentManager(), dialog -> SettingsNavigator.openAppSettings(this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_post_course;

    }

    /**
     * One handler serves the submit button, the time field, the three type tabs, the video field
     * and the cover button.
     */
    @OnClick({R.id.tv_submit, R.id.et_time, R.id.ll_select_1, R.id.ll_select_2, R.id.ll_select_3, R.id.et_file
            , R.id.post_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_photo:
                showPhotoMenu();
                break;
            case R.id.et_file://选择视频
                ImagePicker.getInstance()
                        .setTitle("视频")//设置标题
                        .showImage(false)//是否展示图片
                        .showVideo(true)//是否展示视频
                        .setMaxCount(1)//最大选择数量
                        .setSingleType(true)
                        .setImageLoader(new PickerImageLoader())
                        .start(PostOnlineCourseActivity.this, REQUEST_VIDEO); // 启动相册
                break;
            // Tab 3 selects type 1 and shows only the article section.
            case R.id.ll_select_3:
                selectIg1.setImageResource(R.drawable.kt_fb_nav1_1);
                selectIg2.setImageResource(R.drawable.kt_fb_nav2);
                selectIg3.setImageResource(R.drawable.kt_fb_nav3_1);
                tvSelect1.setTextColor(getResources().getColor(R.color.voice_normal));
                tvSelect2.setTextColor(getResources().getColor(R.color.voice_normal));
                tvSelect3.setTextColor(getResources().getColor(R.color.black_green));
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.VISIBLE);
                courseType = 1;
                break;
            // Tab 2 selects type 2 and shows only the video section.
            case R.id.ll_select_2:
                selectIg1.setImageResource(R.drawable.kt_fb_nav1_1);
                selectIg2.setImageResource(R.drawable.kt_fb_nav2_1);
                selectIg3.setImageResource(R.drawable.kt_fb_nav3);
                tvSelect1.setTextColor(getResources().getColor(R.color.voice_normal));
                tvSelect2.setTextColor(getResources().getColor(R.color.black_green));
                tvSelect3.setTextColor(getResources().getColor(R.color.voice_normal));
                llType1.setVisibility(View.GONE);
                llType2.setVisibility(View.VISIBLE);
                llType3.setVisibility(View.GONE);
                courseType = 2;

                break;
            // Tab 1 selects type 3 and shows only the live-time section.
            case R.id.ll_select_1:
                selectIg1.setImageResource(R.drawable.kt_fb_nav1);
                selectIg2.setImageResource(R.drawable.kt_fb_nav2);
                selectIg3.setImageResource(R.drawable.kt_fb_nav3);
                tvSelect1.setTextColor(getResources().getColor(R.color.black_green));
                tvSelect2.setTextColor(getResources().getColor(R.color.voice_normal));
                tvSelect3.setTextColor(getResources().getColor(R.color.voice_normal));
                llType1.setVisibility(View.VISIBLE);
                llType2.setVisibility(View.GONE);
                llType3.setVisibility(View.GONE);
                courseType = 3;
                break;
            case R.id.et_time://选择时间
                timePicker.show();
                break;
            case R.id.tv_submit:

                // A new course needs a picked cover; in edit mode the loaded cover can be kept.
                if (courseId == null && selectedImages.size() == 0) {
                    showToast("请上传封面");
                    return;
                }

                // Created before the type checks, since they write the begin time or text into it.
                if (content == null) {
                    content = new ClassDetailBean.ContentBean();
                }
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    showToast("请输入课堂名");

                    return;
                }

                if (TextUtils.isEmpty(etIntro.getText().toString().trim())) {
                    showToast("请输入课堂简介");
                    return;
                }

                // Only the field of the selected type is checked and copied into content; the
                // other types' fields are ignored.
                if (courseType == 3) {//直播
                    if (TextUtils.isEmpty(etTime.getText().toString().trim())) {
                        showToast("请选择直播时间");

                        return;
                    } else {
                        content.setBegin(etTime.getText().toString().trim());
                    }

                } else if (courseType == 2) {

                    // A video is required even when editing, since the video branch always uploads
                    // videoPaths.get(0).
                    if (videoPaths.size() == 0) {
                        showToast("请选择视频文件");
                        return;
                    }
                } else {//文章
                    if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        showToast("请输入课堂内容");
                        return;
                    }
                    content.setText(etContent.getText().toString().trim());
                }

                submit();

                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private String uploadPrefix;
    private PopupProgress progressPopup;
    private SelectPhotoMenuPopup photoMenuPopup;
    private ArrayList<String> selectedImages;
    private PagingState pageState = new PagingState();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts in the first mode; tapping a category switches it to paging, which changes how
        // hideProgress and dismissProgressDialog behave.
        pageState.setModeFirst();
        initView();
        //获取基础数据
        DefineBean defineBean = (DefineBean) Hawk.get("BaseData");
        if (defineBean == null) {
            categories = new ArrayList<>();
        } else {
            categories = defineBean.getDoctor_special();
        }
        courseId = getIntent().getStringExtra("data");
        if (courseId != null) {
            // Loading the detail needs categories, already set just above, to restore selected
            // flags.
            loadCourseDetail();
        } else {
            tvSubmit.setText("发布课堂");
        }
        // Runs after the detail request is only started, so the adapter exists before that
        // response calls notifyDataSetChanged.
        setupCategoryList();
    }

    /**
     * Four-column grid of checkable categories whose taps keep the selected flags and
     * selectedCategoryIds in step.
     */
    private void setupCategoryList() {
        BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder> adapter1 = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(
                R.layout.item_categories_field, categories) {
            @Override
            protected void convert(BaseViewHolder holder, ConsultantFilterBean item) {
                holder.setText(R.id.tv_name, item.getName());
                boolean sel = item.isSelected();
                ((CheckBox) holder.getView(R.id.cb_sel)).setChecked(sel);
            }
        };
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            CheckBox cb = (CheckBox) view.findViewById(R.id.cb_sel);
            // The box is toggled first and then checked against the limit. With three already
            // chosen, a fourth tap gives 3 + 1 > 3, so it shows a toast and is unchecked again.
            cb.setChecked(!cb.isChecked());
            if (cb.isChecked()) {//添加
                if (selectedCategoryIds.size() + 1 <= 3) {
                    categories.get(position).setSelected(true);
                    selectedCategoryIds.add("" + ((ConsultantFilterBean) adapter.getData().get(position)).getId());
                } else {
                    showToast("最多选3个分类");
                    cb.setChecked(false);
                }
            } else {//删除
                categories.get(position).setSelected(false);
                // Removal goes by the string form of the id, the same form used when adding.
                selectedCategoryIds.remove(String.valueOf(((ConsultantFilterBean) adapter.getData().get(position)).getId()));
            }
            pageState.setModePaging();

        });
        rlCategories.setLayoutManager(new GridLayoutManager(this, 4));
        rlCategories.setNestedScrollingEnabled(false);
        rlCategories.setAdapter(adapter1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image replaces the current selection, and the first one is previewed as the
        // cover.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            selectedImages.clear();
            selectedImages.addAll(images);
            Glide.with(context).load(Uri.fromFile(new File(selectedImages.get(0)))).into(backIv);
        }
        // A picked video replaces earlier ones; only the label shows that one is chosen.
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK) {
            ArrayList<String> videoList = data.getStringArrayListExtra("selectItems");
            videoPaths.clear();
            videoPaths.addAll(videoList);
            etFile.setText("已选择一个视频");
        }
    }


    /**
     * Starts the upload chain. With selected images it compresses and uploads them; with none, as
     * in edit mode with the cover unchanged, it goes straight on with the existing coverUrls.
     */
    public void uploadImages() {
        List<String> items = this.selectedImages;
        boolean hasItems = !ListUtils.isEmpty(items);


        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }

        if (hasItems) {
            String[] paths = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                paths[i] = items.get(i);
            }
            compressImages(paths, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> list) {
                    if (!ListUtils.isEmpty(list)) {
                        // A new list is made here, so an edit-mode cover is replaced only when
                        // there are results to upload.
                        coverUrls = new ArrayList<>();
                        compressResults = list;
                        uploadIndex = 0;
                        // Only the first token is fetched here; each upload callback fetches the
                        // next.
                        fetchImageToken(compressResults.get(uploadIndex).getPath());
                    } else {
                        continueAfterUpload();
                    }
                }
            });
        } else {
            continueAfterUpload();
        }
    }

    /**
     * 仅在状态为 1 时交给父类处理
     */
    @Override
    public void hideProgress() {
        // The parent's hide runs only while the mode reads 1, as set through pageState.
        if (pageState.getMode() == 1) {
            super.hideProgress();
        }
    }

    /**
     * 同上
     */
    @Override
    public void dismissProgressDialog() {
        if (pageState.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    /**
     * Closes any progress popup still showing from an upload, so it does not outlive the activity.
     */
    @Override
    public void finish() {
        super.finish();
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
    }

    /**
     * Gets an "images" token and uploads filePath with it. uploadPrefix is refreshed on every
     * call, so each image URL uses the prefix from its own token. An empty path skips the upload.
     */
    public void fetchImageToken(String filePath) {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("bucket", "images")
                .build();
        apiService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> bean) {
                        QiNiuTokenBean tokenBean = bean.getData();
                        uploadPrefix = tokenBean.getPrefix();
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadImage(filePath, tokenBean);
                        }
                    }
                });
    }

    /**
     * 申请文件上传token
     */
    public void fetchVideoToken() {
        // Gets a "videos" token and starts the video upload. A response without token data shows a
        // toast and stops the chain.
        Map<String, String> params = ParamsBuilder.create(1)
                .put("bucket", "videos")
                .build();
        apiService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> bean) {
                        QiNiuTokenBean tokenBean = bean.getData();
                        if (tokenBean != null) {
                            uploadPrefix = tokenBean.getPrefix();
                            uploadVideo(tokenBean);
                            // Shown after the upload has started; the first progress callback in
                            // uploadVideo dismisses it.
                            showLoadingDialog();
                        } else {
                            showToast("上传失败，请重新上传");
                        }

                    }
                });
    }

}
