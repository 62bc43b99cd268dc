/*
 * Handles the last step of a doctor application, which collects a real name and three identity
 * photos, each taken with the camera or picked from the album, then uploads seven images and sends
 * one request. Answers from earlier steps are read from Hawk under "DoctorApply" and
 * "DoctorApply2". This step's draft is saved under "DoctorApply3" whenever the user backs out, and
 * initViews restores it. On finish, compressAndUpload compresses seven paths, and uploadImage and
 * uploadFile upload them one at a time, each with its own token. The last upload's handler calls
 * submitApply. The fields compressResults, uploadIndex, uploadedUrls and uploadPrefix carry the
 * state that this chain shares.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ApplyDoctor2Bean;
import com.ralvidex.guohao.bean.ApplyDoctor3Bean;
import com.ralvidex.guohao.bean.ApplyDoctorBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.OnApplySuccessEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

/**
 * 医生申请第3步：上传证件照和个人资料
 */
public class DoctorApplyStep3Activity extends BaseActivity {

    /**
     * Request codes also serve as slot ids. The album picker returns them to onActivityResult, and
     * openCamera's callback compares against them. REQUEST_ID_FRONT is also the marker the upload
     * chain passes along, and uploadFile adds URLs and continues only for it.
     */
    private static final int REQUEST_ID_FRONT = 0X86;
    private static final int REQUEST_ID_BACK = 0X87;
    private static final int REQUEST_ID_HANDHELD = 0X88;

    @Inject
    UploadManager uploadManager;                        //七牛上传图片的管理器

    @Inject
    HttpService httpService;

    @Inject
    UserCache contactManager;

    @BindView(R.id.et_realName)
    EditText etName;

    @BindView(R.id.img_1)
    ImageView img1;

    @BindView(R.id.img_2)
    ImageView img2;

    @BindView(R.id.img_3)
    ImageView img3;

    /**
     * Local paths of this screen's three photos, where an empty string means no photo yet and the
     * finish checks reject it. The camera callback, onActivityResult or the draft writes them, and
     * saveDraft stores them.
     */
    String idFrontPath = "";
    String idBackPath = "";
    String idHandheldPath = "";

    /**
     * Drafts of the three steps, read from Hawk in initViews. The first two supply most request
     * fields and four of the seven images. The third is created empty when no draft exists and is
     * filled by saveDraft.
     */
    ApplyDoctorBean applyDoctor1;
    ApplyDoctor2Bean applyDoctor2;
    ApplyDoctor3Bean applyDoctor3;
    /**
     * Results come in the same order as the paths given to compressImages, and uploadIndex walks
     * through them one upload at a time.
     */
    private List<CompressResult> compressResults; // 压缩后的图片
    /**
     * Holds only successful uploads, in upload order; submitApply needs exactly seven.
     */
    private List<String> uploadedUrls;            // 上传完成后的网络地址
    /**
     * Set from each token response before that image's upload, and placed in front of the returned
     * key to form the image's URL.
     */
    private String uploadPrefix;                  // 上传地址前缀
    /**
     * Reset to 0 for each submission and raised once per finished upload, whether or not the
     * upload succeeded.
     */
    private int uploadIndex;                      // 开始上传的索引
    /**
     * Created lazily in compressAndUpload and reused for both compression and upload progress, so
     * compressImages needs it set before it runs.
     */
    private PopupProgress progressPopup;          // 压缩、上传等待提示
    private RxPermissions permissions;
    /**
     * Kept so onDestroy can tell whether the static CameraActivity.callback still points at this
     * screen's callback.
     */
    private IUIKitCallBack cameraCallback;
    /**
     * All four must be granted before the camera opens, and checkCameraPermission and
     * requestCameraPermissions both pass the whole array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.act_apply_step3;
    }

    /**
     * 打开相机
     *
     * @param requestId 拍照请求ID
     */
    private void openCamera(final int requestId) {
        // CameraActivity.callback is a static field, so the callback is set just before launch. The most
        // recent openCamera call decides which slot gets the photo.
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 257);
        CameraActivity.callback = cameraCallback = new IUIKitCallBack() {
            @Override
            public void onError(String callbackTag, int errorCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The camera hands back one file path as a String, and the requestId captured at
                // launch picks which path field and preview it replaces.
                String file = (String) result;
                ArrayList<String> fileList = new ArrayList<>();
                fileList.add(file);
                if (requestId == REQUEST_ID_FRONT) {
                    idFrontPath = file;
                    Glide.with(context).load(Uri.fromFile(new File(idFrontPath))).centerCrop().error(R.drawable.default_user_icon).into(img1);
                } else if (requestId == REQUEST_ID_BACK) {
                    idBackPath = file;
                    Glide.with(context).load(Uri.fromFile(new File(idBackPath))).centerCrop().error(R.drawable.default_user_icon).into(img2);
                } else if (requestId == REQUEST_ID_HANDHELD) {
                    idHandheldPath = file;
                    Glide.with(context).load(Uri.fromFile(new File(idHandheldPath))).centerCrop().error(R.drawable.default_user_icon).into(img3);
                }
            }
        };
        // The activity is launched with startActivity, not startActivityForResult, so the photo
        // comes back only through the static callback.
        getContext().startActivity(intent);
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        Log.e("mImageUrls:   ", uploadedUrls.toString());
        // A failed upload adds no URL, so fewer than seven means at least one image is missing and
        // nothing is sent. Example: one failure leaves six URLs and shows the failure toast.
        if (uploadedUrls.size() == 7) {
            // Fields are filled by position in uploadedUrls, which follows the order of imageList
            // in compressAndUpload. Indexes 0 to 2 are applyDoctor2's ID images; 3 to 5 are this
            // screen's front, back and handheld photos; 6 is applyDoctor2's head image.
            Map params = ParamsBuilder.create(23).put("auditing_type", 2).put("avatar", uploadedUrls.get(6))
                    .put("idcard_no", applyDoctor2.getUserCode())
                    .put("nickname", applyDoctor1.getNickname()).put("gender", applyDoctor1.getGender())
                    .put("referrer_telephone", applyDoctor1.getReferrer_telephone()).put("email", applyDoctor1.getEmail())
                    .put("position", applyDoctor1.getPosition()).put("province", applyDoctor1.getProvince())
                    .put("city", applyDoctor1.getCity()).put("district", applyDoctor1.getDistrict())
                    .put("location", applyDoctor1.getLocation())
                    .put("employment_date", applyDoctor1.getEmployment_date()).put("department", applyDoctor1.getDepartment())
                    .put("job_title", applyDoctor1.getJob_title()).put("introduction", applyDoctor1.getIntroduction())
                    .put("fields", applyDoctor1.getFields())
                    .put("guarantor_name", etName.getText().toString())
                    .put("idcard_front_image", uploadedUrls.get(0)).put("idcard_back_image", uploadedUrls.get(1))
                    .put("idcard_handheld_image", uploadedUrls.get(2)).put("guarantor_idcard_front_image", uploadedUrls.get(3))
                    .put("guarantor_idcard_back_image", uploadedUrls.get(4)).put("guarantor_idcard_handheld", uploadedUrls.get(5))
                    .put("telephone", applyDoctor1.getTelephone()).put("code", applyDoctor1.getPhoneCode()).build();
            // On success, the step-one telephone is stored in the user cache when it is non-empty,
            // OnApplySuccessEvent is posted and the screen closes. Only the response path is
            // overridden here.
            httpService.ApplyDoctor(params).compose(RxSchedulers.ioToMain()).compose(bindToLifecycle()).subscribe(new MyObserver<BaseResponseBean>(this) {
                @Override
                public void onResponse(BaseResponseBean bean) {
                    showToast("申请成功");
                    if (!applyDoctor1.getTelephone().equals("")) {
                        contactManager.setTelephone(applyDoctor1.getTelephone());
                    }
                    EventBus.getDefault().post(new OnApplySuccessEvent());
                    finish();
                }
            });
        } else {
            showToast("图片上传失败");
        }
    }

    /**
     * 压缩、上传图片
     */
    private void compressAndUpload() {
        // This order fixes the index each URL gets in submitApply: three step-two ID images, this
        // screen's front, back and handheld photos, then the step-two head image. Seven paths mean
        // a full run makes seven uploads.
        List<String> imageList = new ArrayList<>();
        imageList.add(applyDoctor2.getCodeImg1());
        imageList.add(applyDoctor2.getCodeImg2());
        imageList.add(applyDoctor2.getCodeImg3());
        imageList.add(idFrontPath);
        imageList.add(idBackPath);
        imageList.add(idHandheldPath);
        imageList.add(applyDoctor2.getHeadImg());
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        String[] paths = new String[imageList.size()];
        for (int i = 0; i < imageList.size(); i++) {
            paths[i] = imageList.get(i);
        }
        compressImages(paths, new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                // An empty result list starts no upload, so nothing is sent. Otherwise the list
                // and counters are reset, so a second tap on finish starts a fresh run. Only the
                // first image is uploaded here, and uploadFile starts each of the rest.
                if (!ListUtils.isEmpty(results)) {
                    uploadedUrls = new ArrayList<>();
                    compressResults = results;
                    uploadIndex = 0;
                    uploadImage(compressResults.get(uploadIndex).getPath(), REQUEST_ID_FRONT);
                }
            }
        });
    }

    /**
     * 信息保存在本地
     */
    private void saveDraft() {
        // Stores the raw name text and the three local paths, and initViews rebuilds the previews
        // from these paths.
        applyDoctor3.setUserName(etName.getText().toString());
        applyDoctor3.setCodeImg1(idFrontPath);
        applyDoctor3.setCodeImg2(idBackPath);
        applyDoctor3.setCodeImg3(idHandheldPath);
        Hawk.put("DoctorApply3", applyDoctor3);
    }

    /**
     * 压缩图片
     *
     * @param paths    本地地址集合
     * @param callback 压缩批处理回调
     */
    private void compressImages(String[] paths, final CompressCallbacks.CompressCallback callback) {
        // One compression task is added per path in path order, which lets the success handler
        // match each result to paths[i].
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : paths) {
            compressor.addTask().setPath(path);
        }
        // Shown before start so that onProgress and the final dismiss have a visible popup to
        // update.
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                // 如果压缩失败，则返回原地址（上传本地地址）
                if (callback != null) {
                    // A null path marks an image that was not compressed, and it falls back to the
                    // original file at the same index, so the count and order stay those of paths.
                    // Example: a null result 2 is given paths[2].
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getPath() == null) {
                            results.get(i).setPath(paths[i]);
                        }
                    }
                    callback.onSuccess(results);
                }
                // Dismissed after the callback returns, and the upload progress handler shows the
                // popup again once data starts to move.
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long witch, long total) {
                progressPopup.setTips("正在压缩第" + witch + "/" + total + "张图片");
                // Float division keeps the fraction. Example: witch 3 of total 7 gives 3/7*100 =
                // 42.86, which the cast turns into 42.
                progressPopup.setProgress((int) ((float) witch / total * 100));
            }

            @Override
            public void onError(String msg) {
                // On error the callback is never called, so no upload starts and the user sees
                // only the message.
                progressPopup.dismiss();
                KeyboardUtils.showMessage(msg);
            }
        });
    }

    /**
     * 上传图片到七牛
     */
    private void uploadFile(String imgPath, QiNiuTokenBean tokenBean, int requestId) {
        // Stores the file under the server-given filename using that image's token, and the lambda
        // runs once the upload ends, whether it succeeded or not.
        uploadManager.put(imgPath, tokenBean.getStore_filename(), tokenBean.getToken(), (key, info, response) -> {
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                // A URL is added only on success, so a failed image lowers the count that
                // submitApply checks. Example: prefix P and key K give P + File.separator + K,
                // which is "P/K" on Android.
                if (requestId == REQUEST_ID_FRONT)
                    uploadedUrls.add(uploadPrefix + File.separator + key);
            } else {
                Log.i("qiniu", "Upload Fail");
                //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);

            // 本地图片全部上传完后，提交申请
            uploadIndex++;
            if (requestId == REQUEST_ID_FRONT) {
                // Uploads run one after another, with each completion starting the next until the
                // index reaches the list size. Example: with seven results, the seventh completion
                // raises uploadIndex to 7, which is not below 7, so the chain ends.
                if (compressResults.size() > uploadIndex) {
                    uploadImage(compressResults.get(uploadIndex).getPath(), requestId);
                } else {
                    progressPopup.dismiss();
                    // With no URL at all, a generic failure toast shows here. One to six URLs
                    // still reach submitApply, which rejects them with its own toast.
                    if (uploadedUrls.size() == 0) {
                        showToast("上传失败");
                    } else {
                        submitApply();
                    }
                }
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // The first progress tick replaces the loading dialog shown by uploadImage
                        // with the progress popup. Percent runs from 0 to 1, so 0.5 shows 50, and
                        // the count uses uploadIndex + 1, so the third of seven reads 3/7.
                        dismissDialog();
                        // 显示弹窗
                        progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                        progressPopup.setProgress((int) (percent * 100));
                        if (!progressPopup.isShowing()) {
                            progressPopup.showPopupWindow();
                        }
                    }
                }, null));
    }

    /**
     * 权限检测
     */
    private void checkCameraPermission(final int requestId) {
        // Created anew on each check and kept in the field that requestCameraPermissions reads, so
        // this method must run before that one.
        permissions = new RxPermissions(this);
        boolean hasPermission = true;
        // One missing permission is enough to take the request path instead of opening the camera.
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (!permissions.isGranted(PERMISSIONS[i])) {
                hasPermission = false;
                break;
            }
        }

        if (!hasPermission) {
            // When the emitted value is true, a confirm dialog that cannot be dismissed from
            // outside explains the need first, and its 打开 button makes the request. When it is
            // false, the request is made at once.
            permissions.shouldShowRequestPermissionRationale(this, PERMISSIONS).compose(bindToLifecycle()).subscribe(granted -> {
                if (granted) {//点击了拒绝但没有点击"不再提示"
                    TDialog.TDialogBuilder tBuilder = new TDialog.TDialogBuilder(obtainFragmentManager());
                    tBuilder.setCancelableOutside(false);
                    DialogUtils.showConfirmDialog(tBuilder, "打开权限提示", "手机拍照需要打开权限", "取消", dialog -> dialog.dismiss(), "打开", dialog -> {
                        dialog.dismiss();
                        requestCameraPermissions();
                    });
                } else { //用户时候点击拒绝并点击了“不再提示”
                    requestCameraPermissions();
                }
            });
        } else {
            openCamera(requestId);
        }
    }

    /**
     * 申请系统相机权限
     */
    public void requestCameraPermissions() {
        // requestEachCombined emits one result for the whole array, which counts as granted only
        // if every permission was granted. Otherwise the rationale flag picks between a toast and
        // a dialog that leads to the app's system settings.
        permissions.requestEachCombined(PERMISSIONS).compose(bindToLifecycle()).subscribe(permission -> {
            if (permission.granted) {
                Log.e("授权成功", "");
            } else if (permission.shouldShowRequestPermissionRationale) {
                //用户拒绝了权限 但是没有点击"以后不再询问"
                ToastUtils.show("你拒绝权限干嘛？");
            } else {
                //用户拒绝权限，并且选择了"以后不再询问",这里我们提示用户到设置里面自己打开权限
                DialogUtils.showGoSettingDialog(obtainFragmentManager(), dialog -> {
                    SettingsNavigator.openAppSettings(this);
                }, "请前往应用信息界面打开权限");
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Saved answers from the earlier steps: submitApply reads both, and compressAndUpload
        // takes four image paths from the second.
        applyDoctor1 = (ApplyDoctorBean) Hawk.get("DoctorApply");
        applyDoctor2 = (ApplyDoctor2Bean) Hawk.get("DoctorApply2");
        applyDoctor3 = (ApplyDoctor3Bean) Hawk.get("DoctorApply3");


        AnalyticsUtil.attach(this);

        // 草稿
        if (applyDoctor3 != null) {
            // 真实姓名
            etName.setText(applyDoctor3.getUserName());

            // 身份证正面
            idFrontPath = applyDoctor3.getCodeImg1();
            // Each path field is taken from the draft either way, and previews load only for
            // non-empty saved paths.
            if (!TextUtils.isEmpty(idFrontPath))
                Glide.with(context).load(Uri.fromFile(new File(idFrontPath))).centerCrop().error(R.drawable.default_user_icon).into(img1);

            // 身份证反面
            idBackPath = applyDoctor3.getCodeImg2();
            if (!TextUtils.isEmpty(idBackPath))
                Glide.with(context).load(Uri.fromFile(new File(idBackPath))).centerCrop().error(R.drawable.default_user_icon).into(img2);

            // 手持身份证
            idHandheldPath = applyDoctor3.getCodeImg3();
            if (!TextUtils.isEmpty(idHandheldPath))
                Glide.with(context).load(Uri.fromFile(new File(idHandheldPath))).centerCrop().error(R.drawable.default_user_icon).into(img3);
        } else {
            // Without a draft, a new bean is made so saveDraft has an object to fill, and the path
            // fields keep their empty-string defaults.
            applyDoctor3 = new ApplyDoctor3Bean();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The title-bar back arrow saves the draft before closing, as onBackPressed does, so both
        // exits keep what was entered.
        titleBar.setOnTitleBackListener(new GHTitleBar.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                saveDraft();
                finish();
            }
        });
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @OnClick({R.id.select_photo1, R.id.select_photo2, R.id.select_photo3, R.id.finish_tv})
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(etName);
        switch (view.getId()) {
            case R.id.select_photo1:
                // Each photo slot offers two routes. The album picker is limited to one image and
                // returns through onActivityResult with this slot's request code. The camera route
                // runs after the permission check and returns through openCamera's callback.
                new SelectPhotoMenuPopup(this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance()
                                .setTitle("图片")    //设置标题
                                .showImage(true)     //是否展示图片
                                .showVideo(false)    //是否展示视频
                                .setMaxCount(1)      //最大选择图片数量
                                .setSingleType(true) //图片视频不能同时选择
                                .setImageLoader(new PickerImageLoader()) //设置自定义图片加载器
                                .start(DoctorApplyStep3Activity.this, REQUEST_ID_FRONT);
                    }

                    @Override
                    public void onShoot() {
                        checkCameraPermission(REQUEST_ID_FRONT);
                    }
                }).showPopupWindow();
                break;
            case R.id.select_photo2:
                new SelectPhotoMenuPopup(this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance()
                                .setTitle("图片")    //设置标题
                                .showImage(true)     //是否展示图片
                                .showVideo(false)    //是否展示视频
                                .setMaxCount(1)      //最大选择图片数量
                                .setSingleType(true) //图片视频不能同时选择
                                .setImageLoader(new PickerImageLoader()) //设置自定义图片加载器
                                .start(DoctorApplyStep3Activity.this, REQUEST_ID_BACK);
                    }

                    @Override
                    public void onShoot() {
                        checkCameraPermission(REQUEST_ID_BACK);
                    }
                }).showPopupWindow();
                break;
            case R.id.select_photo3:
                new SelectPhotoMenuPopup(this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance()
                                .setTitle("图片")    //设置标题
                                .showImage(true)     //是否展示图片
                                .showVideo(false)    //是否展示视频
                                .setMaxCount(1)      //最大选择图片数量
                                .setSingleType(true) //图片视频不能同时选择
                                .setImageLoader(new PickerImageLoader()) //设置自定义图片加载器
                                .start(DoctorApplyStep3Activity.this, REQUEST_ID_HANDHELD);
                    }

                    @Override
                    public void onShoot() {
                        checkCameraPermission(REQUEST_ID_HANDHELD);
                    }
                }).showPopupWindow();
                break;
            case R.id.finish_tv:
                // 验证，并提交
                if (idFrontPath.equals("")) {
                    showToast("请上传身份证正面照");
                    return;
                }
                if (idBackPath.equals("")) {
                    showToast("请上传身份证反面照");
                    return;
                }
                if (idHandheldPath.equals("")) {
                    showToast("请上传本人手持身份证照");
                    return;
                }
                if (etName.getText().toString().trim().equals("")) {
                    showToast("请输入真实姓名");
                    return;
                }
                // Everything after this runs asynchronously and ends in submitApply.
                compressAndUpload();
                break;
        }
    }

    /**
     * 图片上传
     */
    public void uploadImage(String imgPath, int requestId) {
        // A new token is requested for every image, and its store filename becomes that image's
        // key.
        Map params = ParamsBuilder.create(1).put("bucket", "images").build();
        httpService.getQiNiuToken(params).compose(RxSchedulers.ioToMain()).compose(bindToLifecycle()).subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
            @Override
            public void onResponse(BaseResponseBean<QiNiuTokenBean> bean) {
                QiNiuTokenBean tokenBean = bean.getData();
                uploadPrefix = tokenBean.getPrefix();
                showLoadingDialog();
                // Only a non-empty path is passed to uploadFile, whose completion handler advances
                // the chain.
                if (!TextUtils.isEmpty(imgPath)) {
                    uploadFile(imgPath, tokenBean, requestId);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ArrayList<String> result = new ArrayList<>();
        // getStringArrayListExtra can return null when the extra is absent, so result is checked
        // for null as well as for size.
        if (data != null) {
            result = data.getStringArrayListExtra("selectItems");
        }

        if (result != null && result.size() > 0) {
            // Both the request code and RESULT_OK must match, so a cancelled pick leaves the
            // current path and preview unchanged. Only the first item is used, which fits the
            // picker's one-image limit.
            if (requestCode == REQUEST_ID_FRONT && resultCode == RESULT_OK) {
                //返回的照片地址,更换显示的图片
                idFrontPath = result.get(0);
                Glide.with(context).load(Uri.fromFile(new File(idFrontPath))).centerCrop().error(R.drawable.default_user_icon).into(img1);
            } else if (requestCode == REQUEST_ID_BACK && resultCode == RESULT_OK) {
                //返回的照片地址,更换显示的图片
                idBackPath = result.get(0);
                Glide.with(context).load(Uri.fromFile(new File(idBackPath))).centerCrop().error(R.drawable.default_user_icon).into(img2);
            } else if (requestCode == REQUEST_ID_HANDHELD && resultCode == RESULT_OK) {
                //返回的照片地址,更换显示的图片
                idHandheldPath = result.get(0);
                Glide.with(context).load(Uri.fromFile(new File(idHandheldPath))).centerCrop().error(R.drawable.default_user_icon).into(img3);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The draft is saved before super, which finishes the activity.
        saveDraft();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still holds this screen's callback, so a callback set by another
        // instance stays in place. Clearing drops the static reference to the anonymous class,
        // which holds this activity.
        if (CameraActivity.callback == cameraCallback) {
            CameraActivity.callback = null;
        }
        super.onDestroy();
    }
}
