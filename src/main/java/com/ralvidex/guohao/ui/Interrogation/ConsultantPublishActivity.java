/*
 * Collects a consultation question (title, description, up to three categories, up to nine photos
 * or videos, and a location unless the checkbox is ticked) and posts it to the server. On submit,
 * it validates the title and categories first. Any videos are then uploaded one at a time to
 * Qiniu, each with its own "videos" bucket token, followed by the images, which are compressed and
 * uploaded one at a time with "images" tokens; only after that does submitPublish send the form.
 * The shared state is mediaPaths (the displayed list) with its image and video subsets, the index
 * cursors, the accumulated remote URLs and uploadPrefix, which is overwritten by each token. The
 * location arrives either from the location listener or from the map picker result, and is kept as
 * [longitude, latitude] in position.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PlayVideoActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;
import com.ralvidex.guohao.location.BaseLocationListener;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import uikit.base.IUIKitCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.component.video.CameraActivity;
import com.orhanobut.hawk.Hawk;
import com.bumptech.glide.Glide;

// 发表问题
public class ConsultantPublishActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.cb_address)
    CheckBox cbAddress;
    /**
     * Shows the chosen address; it is also a click target in onClick that opens the map picker.
     */
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.rv_fields)
    RecyclerView rvFields;
    @BindView(R.id.pic_list)
    RecyclerView pic_list;
    @BindView(R.id.add_pic)
    ImageView add_pic;
    @Inject
    HttpService apiService;
    @Inject
    UserCache userSession;
    /**
     * Qiniu upload manager shared by the image and video upload chains.
     */
    @Inject
    UploadManager uploadManager;
    /**
     * Prefix returned with the most recent upload token; each stored URL is prefix +
     * File.separator + key, e.g. prefix "p" and key "k" give "p/k".
     */
    private String uploadPrefix;

    /**
     * Remote URLs of uploaded images, recreated by compressAndUploadImages on each submit;
     * submitPublish also appends the video URLs and sends the whole list under "images".
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Selected category ids kept as strings, capped at three by the category click handler.
     */
    private List<String> categoryIds = new ArrayList<>();
    List<ConsultantFilterBean> fieldList;
    /**
     * Its mode gates dismissProgressDialog and hideProgress, which forward to the base class only
     * when getMode() returns 1.
     */
    private PagingState loadingState = new PagingState();
    /**
     * Output of compression; imageIndex walks it during the sequential image upload.
     */
    private List<CompressResult> compressResults;
    private int imageIndex;
    /**
     * Cursor into videoPaths during the sequential video upload.
     */
    private int videoIndex;

    /**
     * Created lazily before the first compression or video upload, and dismissed in finish.
     */
    private PopupProgress progressPopup;
    private List<String> pickedImages;
    private BaseRecyclerAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Remote URLs of videos uploaded in the current submit; uploadVideos resets it.
     */
    private ArrayList<String> uploadedVideoUrls;

    /**
     * Request code for the map picker; its result is handled in onActivityResult.
     */
    private static final int REQUEST_LOCATION = 132;
    private String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Recreated by each check method; the request methods reuse whichever instance was created
     * last, so a check must run before its request.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions permissionHelper2;
    @Inject
    LocationHelper locationHelper;
    @Inject
    Gson gson;
    /**
     * Holds exactly two entries once set, longitude first and then latitude.
     */
    private List<Double> position;
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Local image files; submit compresses and uploads only these.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Local video files; their presence makes submit upload videos before images.
     */
    private List<String> videoPaths = new ArrayList<>();
    /**
     * All media paths in display order; the grid adapter is backed by this same list, and every
     * add or delete must also update imagePaths or videoPaths.
     */
    private List<String> mediaPaths = new ArrayList<>();
    private SelectPhotoMenuPopup photoMenuPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.act_publish_question;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        imagePaths = new ArrayList<>();
        videoPaths = new ArrayList<>();
        videoPaths = new ArrayList<>();
        uploadedVideoUrls = new ArrayList<>();
        videoPaths.clear();
        loadingState.setModeFirst();
        // Categories come from the cached "BaseData"; if nothing is cached the category grid is
        // empty, and submit can never pass the category check.
        DefineBean baseData = (DefineBean) Hawk.get("BaseData");
        if (baseData == null)
            fieldList = new ArrayList<>();
        else
            fieldList = baseData.getDoctor_special();
        AnalyticsUtil.attach(this);
        if (pickedImages == null)
            pickedImages = new ArrayList<>();
        position = new ArrayList<>();
        initCategoryList();
        // The listener and its options are set before the permission check, because that check
        // starts locating immediately when permission is already granted.
        locationHelper.registerListener(locationListener);
        locationHelper.setLocationOption(locationHelper.getDefaultOption());
        checkLocationPermission();
        // When the box is checked the address view is hidden, and submitPublish then sends no
        // position and skips the location check.
        cbAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAddress.setVisibility(View.GONE);
                } else {
                    etAddress.setVisibility(View.VISIBLE);
                }
            }
        });
        imageAdapter = new BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_input_imgs, mediaPaths) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {

                // Any path containing "mp4" is treated as a video and gets the play icon; the same
                // test picks the viewer on click.
                if (s.contains("mp4")) {
                    holder.getView(R.id.video_play_btn).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.video_play_btn).setVisibility(View.GONE);
                }
                Glide.with(mContext)
                        .load(Uri.fromFile(new File(s)))
                        .centerCrop().into((ImageView) holder.getView(R.id.goods_img));// 图片设置到view上

                // Removes the item by its current layout position, then removes that same path
                // string from both subsets; List.remove(Object) removes the first equal entry and
                // does nothing if the string is absent, so only the list that holds it changes.
                holder.getView(R.id.delete_iv).setOnClickListener(v -> {
                    String removed = mediaPaths.remove(holder.getLayoutPosition());
                    imagePaths.remove(removed);
                    videoPaths.remove(removed);
                    imageAdapter.notifyDataSetChanged();
                });
            }
        };
        // A video opens the player, using its path for both arguments; an image opens the pager
        // over a copy of all of mediaPaths, so the clicked position indexes the same item as in
        // the grid.
        imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View itemView, int position) {
                if (mediaPaths.get(position).contains("mp4")) {
                    PlayVideoActivity.start(context, mediaPaths.get(position), mediaPaths.get(position));
                } else {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
                    List<String> images = new ArrayList<>();
                    for (String res : mediaPaths)
                        images.add(res);
                    ImagePagerActivity.start(context, images, position, imageSize);
                }

            }
        });
        pic_list.setNestedScrollingEnabled(false);
        pic_list.setLayoutManager(new GridLayoutManager(context, 3));
        pic_list.setAdapter(imageAdapter);
        // Nine is the total cap for photos and videos combined.
        add_pic.setOnClickListener(v -> {
            if (mediaPaths.size() < 9) {
                showPhotoMenu();
            } else {
                showToast("最多只能传九张图片");
            }
        });
    }

    /**
     * Fixes with no address string are ignored. The update runs on the UI thread because it
     * touches etAddress, and the shown address drops its first two characters, e.g. "ABcdef"
     * becomes "cdef".
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            super.onReceiveLocation(location);
            if (location.getAddrStr() == null) return;
            runOnUiThread(() -> {
                position.clear();
                position.add(location.getLongitude());
                position.add(location.getLatitude());
                etAddress.setText(location.getAddrStr().substring(2));
            });
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * Hides the keyboard, then shows a menu that is built once and reused.
     */
    private void showPhotoMenu() {
        KeyboardUtils.hideKeyboard(etDesc);
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                @Override
                public void onAlbum() {
                    // The album allowance is computed at each tap as 9 minus the current count,
                    // e.g. 6 items allow 3 more. Single-type selection stops images and videos
                    // from being mixed, which onActivityResult relies on.
                    ImagePicker.getInstance()
                            .setTitle("图片")//设置标题
                            .showImage(true)//设置是否显示图片
                            .showVideo(true)//设置是否显示视频
                            .setMaxCount(9 - mediaPaths.size())//设置最大选择图片数目
                            .setSingleType(true)//设置图片视频不能同时选择
                            .setImageLoader(new PickerImageLoader())//设置自定义图片加载器
                            .start(ConsultantPublishActivity.this, REQUEST_PICK_IMAGE);
                }

                @Override
                public void onShoot() {
                    //手机拍照
                    checkCameraPermission();
                }
            });
        }
        photoMenuPopup.showPopupWindow();
    }

    /**
     * The result comes back through CameraActivity's static callback, which is set before
     * launching. A String result is a photo path and goes to pickedImages, imagePaths and
     * mediaPaths. Any other result is an Intent whose camera_video_path goes to videoPaths and
     * mediaPaths.
     */
    private void openCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 259);
        CameraActivity.callback = new IUIKitCallBack() {
            @Override
            public void onError(String s, int i, String s1) {
                showToast(s1);
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof String) {
                    String imagePath = (String) object;
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imagePath);
                    pickedImages.add(imagePath);
                    imagePaths.add(imagePath);
                    mediaPaths.add(imagePath);
                } else {
                    Intent bundle = (Intent) object;
                    String imagePath = bundle.getStringExtra("camera_image_path");
                    String videoPath = bundle.getStringExtra("camera_video_path");
                    int imageWidth = bundle.getIntExtra("image_width", 0);
                    int imageHeight = bundle.getIntExtra("image_height", 0);
                    long videoTime = bundle.getLongExtra("video_time", 0);
                    videoPaths.add(videoPath);
                    mediaPaths.add(videoPath);
                }
                imageAdapter.notifyDataSetChanged();
            }

        };
        getContext().startActivity(intent);
    }

    /**
     * 检查摄像头权限
     */
    private void checkCameraPermission() {
        permissionHelper2 = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        boolean allGlarked = true;
        for (int i = 0; i < CAMERA_PERMISSIONS.length; i++) {
            if (!permissionHelper2.isGranted(CAMERA_PERMISSIONS[i])) {
                allGlarked = false;
                break;
            }
        }
        if (!allGlarked) {
            permissionHelper2.shouldShowRequestPermissionRationale(this, CAMERA_PERMISSIONS)
                    .compose(bindUntilDestroy())
                    .subscribe(granted -> {
                        if (granted) {
                            TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            dialogBuilder.setCancelable(false);
                            DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示", "手机拍照需要打开权限",
                                    "取消", dialog -> {
                                        dialog.dismiss();
                                    },
                                    "打开", dialog -> {
                                        dialog.dismiss();
                                        requestCameraPermission();
                                    });

                        } else {
                            requestCameraPermission();
                        }
                    });
        } else {
            //已授权
            openCamera();
        }
    }

    /**
     * Builds a four-column category grid. Tapping a row toggles that row's checkbox, and
     * categoryIds is updated to match.
     */
    private void initCategoryList() {
        BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder> fieldAdapter = new BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_categories_field, fieldList) {
            @Override
            protected void convert(BaseViewHolder holder, ConsultantFilterBean categoryNextBean) {
                holder.setText(R.id.tv_name, categoryNextBean.getName());
            }
        };
        fieldAdapter.setOnItemClickListener((adapter, view, position) -> {
            CheckBox cb = view.findViewById(R.id.cb_sel);
            cb.setChecked(!cb.isChecked());
            if (cb.isChecked()) {
                // Fires when three are already selected: 3 + 1 > 3 shows the toast and reverts the
                // checkbox, so the list never exceeds three.
                if (categoryIds.size() + 1 > 3) {
                    showToast("最多选3个分类");
                    cb.setChecked(false);
                } else
                    categoryIds.add("" + ((ConsultantFilterBean) adapter.getData().get(position)).getId());
            } else {
                // Ids are added as "" + id and removed as String.valueOf(id); both give the same
                // text, so the removal finds the stored entry.
                categoryIds.remove(String.valueOf(((ConsultantFilterBean) adapter.getData().get(position)).getId()));
            }
            // This keeps loadingState on the first mode. The progress overrides below check that
            // mode.
            loadingState.setModeFirst();
        });
        rvFields.setLayoutManager(new GridLayoutManager(this, 4));
        rvFields.setNestedScrollingEnabled(false);
        rvFields.setAdapter(fieldAdapter);
    }

    /**
     * Passes through only in loading mode 1; otherwise the dialog stays.
     */
    @Override
    public void dismissProgressDialog() {
        if (loadingState.getMode() == 1)
            super.dismissProgressDialog();
    }

    /**
     * Starts locating; fixes are delivered to locationListener.
     */
    public void requestLocation() {
        locationHelper.start();//启动定位
    }

    /**
     * Requires a non-empty trimmed title and at least one category; the description may be empty.
     * With videos the chain is uploadVideos, then compressAndUploadImages, then submitPublish;
     * without videos it begins at compressAndUploadImages.
     */
    public void submitForm() {
        KeyboardUtils.hideKeyboard(etDesc);
        String title = getTrimmedText(etTitle);
        String intro = getTrimmedText(etDesc);
        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空！");
            return;
        }
        if (categoryIds.size() == 0) {
            showToast("最少选择一个分类！");
            return;
        }
        if (videoPaths.size() > 0) {
            uploadVideos();
        } else {
            compressAndUploadImages();
        }
    }

    /**
     * Final step after all uploads. It checks the categories again, merges the video URLs into
     * imageUrls, and builds the request with or without a position, depending on the checkbox.
     */
    private void submitPublish() {
        if (categoryIds.size() == 0) {
            showToast("最少请选择一个分类");
            return;
        }
        if (uploadedVideoUrls.size() > 0) {
            imageUrls.addAll(uploadedVideoUrls);
        }
        Map<String, Object> params = null;
        if (cbAddress.isChecked()) {
            params = ParamsBuilder.create(7)
                    .put("userid", userSession.getId())
                    .put("title", getTrimmedText(etTitle))
                    .put("content", getTrimmedText(etDesc))
                    .put("images", imageUrls)
                    .put("categories", categoryIds).build();
        } else {

            // Rejects a blank address, a missing coordinate or a coordinate equal to exactly 0;
            // e.g. a map result without "log" defaults to 0.0 and is refused here.
            if (etAddress.getText().toString().trim().equals("") || position.size() < 2 || position.get(0) == 0 || position.get(1) == 0) {
                showToast("请选择位置");
                return;
            } else {
                params = ParamsBuilder.create(7)
                        .put("userid", userSession.getId())
                        .put("title", getTrimmedText(etTitle))
                        .put("content", getTrimmedText(etDesc))
                        .put("images", imageUrls)
                        .put("categories", categoryIds)
                        .put("position", position).build();

            }
        }
        {

            // On success the screen shows a toast and closes; error handling is left to
            // MyObserver.
            apiService.publishConsult(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean<FavortItem>>(this) {
                        @Override
                        public void onResponse(BaseResponseBean<FavortItem> response) {
                            showToast("发布成功");
                            finish();
                        }
                    });
        }
    }

    /**
     * Starts the image stage. imageUrls is reset first, and with no images it goes straight to
     * submitPublish. Otherwise it compresses every image, then uploads the first compressed file;
     * uploadImage continues the chain. An empty compression result also publishes directly.
     */
    private void compressAndUploadImages() {
        List<String> list = this.imagePaths;
        imageUrls = new ArrayList<>();
        boolean isEmpty = ListUtils.isEmpty(list);
        if (progressPopup == null)
            progressPopup = new PopupProgress(this);
        if (!isEmpty) {
            String[] paths = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                paths[i] = list.get(i);
            }
            compressImages(paths, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> result) {
                    if (!ListUtils.isEmpty(result)) {
                        compressResults = result;
                        imageIndex = 0;
                        fetchImageToken(compressResults.get(imageIndex).getPath());
                    } else {
                        submitPublish();
                    }
                }
            });
        } else {
            submitPublish();
        }

    }

    /**
     * Only called when videoPaths is non-empty, because get(0) would otherwise throw. It resets
     * the URL list and starts the chain at the first video.
     */
    private void uploadVideos() {
        if (progressPopup == null)
            progressPopup = new PopupProgress(this);
        videoIndex = 0;
        uploadedVideoUrls = new ArrayList<>();
        fetchVideoToken(videoPaths.get(videoIndex));
    }

    /**
     * Closes any progress popup so it does not outlive the screen.
     */
    @Override
    public void finish() {
        super.finish();
        if (progressPopup != null)
            progressPopup.dismiss();
    }

    /**
     * For the picker, a single video goes to videoPaths and anything else to imagePaths. Mixed
     * selections are prevented by setSingleType. Every picked path is also appended to mediaPaths
     * and the grid is refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("selectItems");
            String path = list.get(0);
            if (list.size() == 1 && MediaFileUtil.isVideoFileType(path)) {
                videoPaths.addAll(list);
            } else {
                imagePaths.addAll(list);
            }
            mediaPaths.addAll(list);
            imageAdapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            // removeAll with itself as the argument empties the list, so the two new coordinates
            // replace the old ones.
            position.removeAll(position);
            double longitude = data.getDoubleExtra("log", 0.0);
            double latitude = data.getDoubleExtra("lat", 0.0);
            position.add(longitude);
            position.add(latitude);
            etAddress.setText(data.getStringExtra("address"));
        }
    }

    /**
     * Uploads one video while showing a 1-based counter, e.g. videoIndex 0 shows "第1个视频". Each
     * completion advances the index and fetches a token for the next video. After the last one,
     * the chain moves to images only if every video succeeded; e.g. with 2 videos and one failure
     * the counts are 1 and 2, so it stops with "发布失败".
     */
    private void uploadVideo(QiNiuTokenBean token, String videoPath) {
        progressPopup.setTips("正在上传第" + (videoIndex + 1) + "个视频");
        progressPopup.setProgress(0);
        if (!progressPopup.isShowing())
            progressPopup.showPopupWindow();
        uploadManager.put(videoPath, token.getStore_filename(), token.getToken(),
                (key, info, res) -> {
                    progressPopup.dismiss();
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        uploadedVideoUrls.add(uploadPrefix + File.separator + key);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        showToast("发布失败");
                    }
                    videoIndex++;
                    if (videoPaths.size() > videoIndex) {
                        fetchVideoToken(videoPaths.get(videoIndex));
                    } else {
                        progressPopup.dismiss();
                        if (uploadedVideoUrls.size() != videoPaths.size()) {
                            showToast("发布失败");
                        } else {
                            compressAndUploadImages();
                        }
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                },
                new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            // Qiniu reports progress as a fraction; 0.42 becomes 42 on the popup.
                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                progressPopup.setProgress((int) (percent * 100));
                            }
                        }, null));
    }

    /**
     * Adds one compression task per path, in input order. If a result has no path, the original at
     * the same index is used, which relies on results keeping input order. On error the caller's
     * callback is never invoked, so the submit chain stops there.
     */
    private void compressImages(String[] imgPaths, CompressCallbacks.CompressCallback callback) {
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : imgPaths) {
            compressor.addTask().setPath(path);
        }
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> result) {
                if (callback != null) {
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getPath() == null) {
                            // 没有压缩结果时使用原图路径
                            result.get(i).setPath(imgPaths[i]);
                        }
                    }
                    callback.onSuccess(result);
                }
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long completedImages, long totalImages) {
                progressPopup.setTips("正在压缩第" + completedImages + "/" + totalImages + "张图片");
                // The float cast avoids integer division; 2 of 5 gives 40 rather than 0.
                progressPopup.setProgress((int) ((float) completedImages / totalImages * 100));
            }

            @Override
            public void onError(String message) {
                progressPopup.dismiss();
                KeyboardUtils.showMessage(message);
            }
        });
    }

    /**
     * Uploads one compressed image and then moves on to the next, whether or not it succeeded.
     * After the last image it publishes if at least one image URL was collected; e.g. 3 images
     * with one failure publish with 2 URLs.
     */
    private void uploadImage(String filePath, QiNiuTokenBean token) {
        uploadManager.put(filePath, token.getStore_filename(), token.getToken(),
                (key, info, res) -> {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        imageUrls.add(uploadPrefix + File.separator + key);
                    } else {
                        progressPopup.dismiss();
                        showToast("图片上传失败" + info.error);
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    imageIndex++;
                    if (compressResults.size() > imageIndex) {
                        fetchImageToken(compressResults.get(imageIndex).getPath());
                    } else {
                        progressPopup.dismiss();
                        if (imageUrls.size() == 0) {
                            showToast("发布失败");
                        } else {
                            submitPublish();
                        }
                    }
                },
                new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                Log.i("qiniu", key + ": " + percent);
                                // The counter is 1-based; imageIndex 1 of 3 shows "第2/3张图片". The
                                // popup is reopened here because compressImages dismissed it on
                                // finishing.
                                progressPopup.setTips("正在上传第" + (imageIndex + 1) + "/" + compressResults.size() + "张图片");
                                progressPopup.setProgress((int) (percent * 100));
                                if (!progressPopup.isShowing())
                                    progressPopup.showPopupWindow();
                            }
                        }, null));
    }

    /**
     * 检查定位权限
     */
    private void checkLocationPermission() {
        permissionHelper2 = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        boolean allGlarked = true;
        for (int i = 0; i < locationPermissions.length; i++) {
            if (!permissionHelper2.isGranted(locationPermissions[i])) {
                allGlarked = false;
                break;
            }
        }
        if (!allGlarked) {
            permissionHelper2.shouldShowRequestPermissionRationale(this, locationPermissions)
                    .compose(bindUntilDestroy())
                    .subscribe(granted -> {
                        if (granted) {
                            TDialog.TDialogBuilder dialogBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            dialogBuilder.setCancelable(false);
                            DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示", "需要进行系统定位，请依次打开权限[位置信息][存储卡]",
                                    "取消", dialog -> {
                                        titleBar.setCenterTitle("会诊发布(定位失败)");
                                        dialog.dismiss();
                                    },
                                    "打开", dialog -> {
                                        dialog.dismiss();
                                        requestLocationPermission();
                                    });

                        } else {
                            requestLocationPermission();
                        }
                    });
        } else {
            //已授权
            requestLocation();
        }
    }

    /**
     * Repeated fast taps are ignored. The address view opens MapLocalActivity, whose result is
     * read under REQUEST_LOCATION.
     */
    @OnClick({R.id.btn_submit, R.id.et_address})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_submit:
                submitForm();
                break;
            case R.id.et_address:
                Intent intent = new Intent(context, MapLocalActivity.class);
                startActivityForResult(intent, REQUEST_LOCATION);
                break;
        }
    }

    /**
     * Stops location updates and unregisters the listener; registration happens only in initViews.
     */
    @Override
    protected void onStop() {
        locationHelper.unregisterListener(locationListener);
        locationHelper.stop();
        super.onStop();
    }

    /**
     * Same mode-1 gate as dismissProgressDialog.
     */
    @Override
    public void hideProgress() {
        if (loadingState.getMode() == 1)
            super.hideProgress();
    }

    /**
     * 申请打开定位权限
     */
    public void requestLocationPermission() {
        permissionHelper2.requestEachCombined(locationPermissions).compose(bindUntilDestroy()).subscribe(
                permission -> {
                    if (permission.granted) {
                        requestLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");//拒绝了权限
                    } else {
                        DialogUtils.showGoSettingDialog(
                                obtainFragmentManager(),
                                dialog -> SettingsNavigator.openAppSettings(ConsultantPublishActivity.this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }

    /**
     * Same three outcomes as the location request, but a full grant opens the camera.
     */
    public void requestCameraPermission() {
        permissionHelper2.requestEachCombined(CAMERA_PERMISSIONS).compose(bindUntilDestroy()).subscribe(
                permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");//拒绝了权限
                    } else {
                        DialogUtils.showGoSettingDialog(
                                obtainFragmentManager(),
                                dialog -> SettingsNavigator.openAppSettings(ConsultantPublishActivity.this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }

    /**
     * Fetches a fresh "images" bucket token for each file and stores its prefix for building the
     * URL. An empty path skips the upload, so the chain does not advance past it.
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
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> response) {
                        QiNiuTokenBean token = response.getData();
                        uploadPrefix = token.getPrefix();
                        if (!TextUtils.isEmpty(filePath))
                            uploadImage(filePath, token);
                    }
                });
    }

    /**
     * Fetches a fresh "videos" bucket token for each video, stores its prefix and uploads that
     * video.
     */
    public void fetchVideoToken(String videoPath) {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("bucket", "videos")
                .build();
        apiService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> response) {
                        QiNiuTokenBean token = response.getData();
                        uploadPrefix = token.getPrefix();
                        uploadVideo(token, videoPath);
                    }
                });
    }
}
