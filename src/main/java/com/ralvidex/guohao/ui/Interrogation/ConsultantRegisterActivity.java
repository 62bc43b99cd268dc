/*
 * Collects a consultant application form, uploads its images and submits it to the server. Tapping
 * finish_tv checks the fields, and then compressIdImages compresses the optional head image and
 * the three id images. fetchQiniuToken and uploadImage then upload these one at a time, adding
 * each URL to mImageUrls. If proof images exist, compressProveImages runs the same chain into
 * uploadedProveUrls, and submitApply posts everything. compressResults, uploadIndex, uploadPrefix
 * and progressPopup are shared by both chains, which run one after the other, never together.
 * Going back caches the form with Hawk under "ConsultantApply", and initData restores it from
 * there.
 */
package com.ralvidex.guohao.ui.Interrogation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ApplyConsultantBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.RefleshMarketEvent;
import com.ralvidex.guohao.eventbus.UpdateHeadEvent;
import com.ralvidex.guohao.location.BaseLocationListener;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGenderActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfigManager;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.IdCardUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.imageloader.ImageLoaderHolder;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.view.imageview.PreviewImageView;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import uikit.base.IUIKitCallBack;
import uikit.component.picker.builder.OptionsPickerBuilder;
import uikit.component.datepicker.view.OptionsPickerView;
import uikit.component.video.CameraActivity;
import com.bumptech.glide.Glide;

/**
 * 咨询师注册
 */

public class ConsultantRegisterActivity extends BaseActivity {
    /**
     * Request codes tag startActivityForResult calls and camera captures. REQUEST_IMAGE1 and
     * REQUEST_PREVIEW_IMAGE also tag the two upload chains in uploadImage, so under REQUEST_IMAGE1
     * there the code means every id-phase image, head image included, not only the front.
     */
    private static final int REQUEST_LANGUAGE = 0x42;
    private static final int REQUEST_SERVICE_TARGET = 0x52;
    private static final int REQUEST_CATEGORY = 0x62;
    private static final int REQUEST_GENDER = 0x21;
    private static final int REQUEST_LOCATION = 0x32;
    private static final int REQUEST_IMAGE1 = 0x72;
    private static final int REQUEST_IMAGE2 = 0x73;
    private static final int REQUEST_IMAGE3 = 0x74;
    private static final int REQUEST_HEAD_IMAGE = 0x81;
    private static final int REQUEST_PREVIEW_IMAGE = 0x75;
    @Inject
    HttpService httpService;
    @BindView(R.id.et_recomphone)
    EditText etRecomphone;
    @BindView(R.id.et_usercode)
    EditText etUsercode;
    @BindView(R.id.et_introduction)
    EditText etIntroduction;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.img_headicon)
    ImageView imgHeadicon;
    /**
     * Runs the countdown on tv_get_code after an SMS is sent; onStop cancels it.
     */
    @Inject
    AppConfigManager countDownHelper;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Visible only when the session has no telephone. Its visibility decides whether phone and
     * code are required in finish_tv and whether the entered phone is saved to the session after a
     * successful apply.
     */
    @BindView(R.id.no_phone_ll)
    LinearLayout no_phone_ll;


    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.preview_image_content1)
    PreviewImageView previewImageContent1;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @Inject
    UserCache userSession;
    @Inject
    UploadManager uploadManager;

    /**
     * Local paths of the chosen images; an empty string means nothing was chosen. headImagePath is
     * optional and decides whether submitApply expects 3 or 4 uploaded URLs, while finish_tv
     * requires the three id paths.
     */
    String headImagePath = "";
    String idcardFrontPath = "";
    String idcardBackPath = "";
    String handheldIdcardPath = "";
    /**
     * Set by the location listener or by the MapLocalActivity result and sent as they are.
     */
    String province = "";
    String city = "";
    String district = "";
    /**
     * 1 is shown as 男 and any other value as 女; the gender screen's result defaults to 1 when its
     * extra is missing.
     */
    int gender = 1;
    DefineBean defineBean;
    /**
     * URLs of uploaded proof images. A new list is made at the start of each proof upload chain,
     * or an empty one when there are no proof images to upload.
     */
    private List<String> uploadedProveUrls = new ArrayList<>();
    /**
     * Prefix from the latest token response, joined with each uploaded key to form the stored URL.
     */
    private String uploadPrefix;

    OptionsPickerView languagePicker;
    OptionsPickerView targetPicker;
    OptionsPickerView categoryPicker;
    OptionsPickerView serviceTimePicker;
    OptionsPickerView professionPicker;
    OptionsPickerView educationPicker;
    OptionsPickerView provincePicker;

    /**
     * The first three hold the id of the chosen define, not its list position. provinceIndex holds
     * the picker position instead and is only cached, never sent; the birthplace goes out by name.
     */
    int serviceTimeIndex;
    int professionIndex;
    int educationIndex;
    int provinceIndex;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_object)
    TextView tvObject;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    ApplyConsultantBean applyBean;
    @Inject
    LocationHelper locationManager;
    private PopupProgress progressPopup;

    /**
     * Local paths of proof images, kept parallel to previewImageContent1's data: every add, remove
     * or replace changes both.
     */
    List<String> proveImagePaths = new ArrayList<>();
    /**
     * Stays empty until a location arrives; finish_tv rejects the form while it is empty.
     */
    List<Double> locationCoords = new ArrayList<>();
    /**
     * Multi-choice ids returned by ConsultantFilterSelectActivity, or restored from the cache in
     * initData.
     */
    List<String> languageIds = new ArrayList<>();
    List<String> serviceTargetIds = new ArrayList<>();
    List<String> categoryIds = new ArrayList<>();
    private static final String[] cameraPermissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * URLs from the id-phase uploads in upload order: [head, front, back, handheld] when a head
     * image was chosen, otherwise [front, back, handheld]. A failed upload adds nothing, so the
     * count then falls short and submitApply refuses to send.
     */
    private List<String> mImageUrls = new ArrayList<>();
    /**
     * Compression results of the chain in progress and the index of the file now uploading. Each
     * chain resets both before its first upload.
     */
    private List<CompressResult> compressResults;
    private int uploadIndex;
    /**
     * Made anew by each permission check and then reused by requestCameraPermissions, so a check
     * must run before any request.
     */
    private RxPermissions permissionHelper3;


    /**
     * Sets up the proof image grid: tapping a photo removes it, and the add button offers album or
     * camera. The album picker gets the current list and may return up to 9 paths, and
     * onActivityResult uses them to replace the whole selection.
     */
    private void initPhotoPreview() {
        //启动Preview并加载数据
        previewImageContent1.setData(new ArrayList<String>(), new PreviewImageView.PhotoLoader<String>() {
            @Override
            public void onLoadPhoto(int position, String item, @NonNull ImageView imageView) {
                ImageLoaderHolder.INSTANCE.loadImage(imageView, item);
            }
        });
        //设置Preview上传图片点击事件
        previewImageContent1.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<String>() {
            @Override
            public void onPhotoClick(int position, String item, @NonNull ImageView imageView) {
                // Removes the same position from both lists so the upload list matches what is
                // shown.
                proveImagePaths.remove(position);
                previewImageContent1.removeData(position);
            }
        });
        //设置Preview添加图片点击事件
        previewImageContent1.setOnAddPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the photo menu opens.
                KeyboardUtils.hideKeyboard(etMoney);
                new SelectPhotoMenuPopup(ConsultantRegisterActivity.this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onAlbum() {
                        ImagePicker
                                .getInstance()
                                .setTitle("图片")
                                .showImage(true)
                                .showVideo(false)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList<String>) previewImageContent1.getDatas())
                                .setImageLoader(new PickerImageLoader())
                                .start(ConsultantRegisterActivity.this, REQUEST_PREVIEW_IMAGE);
                    }

                    @Override
                    public void onShoot() {
                        checkCameraPermission(REQUEST_PREVIEW_IMAGE);
                    }
                }).showPopupWindow();
            }
        });
    }

    /**
     * Opens CameraActivity and gets the captured path back through its static callback field. The
     * field is set before the start so the result reaches this instance. The requestCode held by
     * the callback picks the image slot; REQUEST_PREVIEW_IMAGE adds one proof image instead of
     * replacing a slot.
     */
    private void startCameraCapture(int requestCode) {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 257);
        CameraActivity.callback = new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onSuccess(Object msg) {
                String path = (String) msg;
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                if (requestCode == REQUEST_HEAD_IMAGE) {
                    headImagePath = path;
                    // The head image is drawn as a circle and the id images are centre-cropped,
                    // all falling back to the default icon when the load fails.
                    Glide.with(context)
                            .load(Uri.fromFile(new File(headImagePath)))
                            .transform(new CircleCropTransform(context))
                            .error(R.drawable.default_user_icon)
                            .into(imgHeadicon);
                } else if (requestCode == REQUEST_IMAGE1) {
                    idcardFrontPath = path;
                    Glide.with(context)
                            .load(Uri.fromFile(new File(idcardFrontPath)))
                            .centerCrop()
                            .error(R.drawable.default_user_icon)
                            .into(img1);
                } else if (requestCode == REQUEST_IMAGE2) {
                    idcardBackPath = path;
                    Glide.with(context)
                            .load(Uri.fromFile(new File(idcardBackPath)))
                            .centerCrop()
                            .error(R.drawable.default_user_icon)
                            .into(img2);
                } else if (requestCode == REQUEST_IMAGE3) {
                    handheldIdcardPath = path;
                    Glide.with(context)
                            .load(Uri.fromFile(new File(handheldIdcardPath)))
                            .centerCrop()
                            .error(R.drawable.default_user_icon)
                            .into(img3);
                } else if (requestCode == REQUEST_PREVIEW_IMAGE) {
                    // Adds to both lists so the preview and proveImagePaths stay parallel; paths
                    // wraps the single path because addData takes a list.
                    proveImagePaths.add(path);
                    previewImageContent1.addData(paths);
                }
            }
        };
        getContext().startActivity(intent);
    }

    private String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Starts location at once when both location permissions are already granted. Otherwise, if a
     * rationale should be shown, a non-cancelable dialog explains first, and cancelling marks the
     * title as location failed. locationCoords then stays empty, so finish_tv asks for an address
     * until one is picked on the map screen.
     */
    private void requestLocationPermissions() {
        permissionHelper3 = new RxPermissions(this);
        boolean hasPermission = true;
        // Any one missing permission is enough to go through the request flow.
        for (int i = 0; i < locationPermissions.length; i++) {
            if (!permissionHelper3.isGranted(locationPermissions[i])) {
                hasPermission = false;
                break;
            }
        }
        if (!hasPermission) {
            permissionHelper3.shouldShowRequestPermissionRationale(this, locationPermissions)
                    .compose(bindUntilDestroy())
                    .subscribe(shouldShowRequestPermissionRationale -> {
                        if (shouldShowRequestPermissionRationale) {
                            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            builder.setCancelable(false);
                            DialogUtils.showConfirmDialog(builder,
                                    "打开权限提示",
                                    "需要进行系统定位，请依次打开权限[位置信息][存储卡]",
                                    "取消",
                                    dialog -> {
                                        titleBar.setCenterTitle("信息填写(定位失败)");
                                        dialog.dismiss();
                                    },
                                    "打开",
                                    dialog -> {
                                        dialog.dismiss();
                                        // Requests both permissions and starts location only on a
                                        // combined grant.
                                        requestCameraPermissions(locationPermissions, this::startLocation);
                                    });
                        } else {
                            requestCameraPermissions(locationPermissions, this::startLocation);
                        }
                    });
        } else {
            startLocation();
        }
    }

    /**
     * Builds the request from the form fields and the uploaded URLs and posts it. The head image
     * decides the layout of mImageUrls. With no head image it must hold 3 URLs and the avatar is
     * the session's current one. With a head image it must hold 4 and the first is the avatar. Any
     * other count means an upload failed, and the apply stops with a toast.
     */
    private void submitApply() {
        //提交信息
        Map paramsMap;

        Log.e("mImageUrls:   ", mImageUrls.toString());
        Log.e("mInPutList1:   ", uploadedProveUrls.toString());

        if (TextUtils.isEmpty(headImagePath)) {
            if (mImageUrls.size() != 3) {
                showToast("图片上传失败");
                return;
            }
            // The single-choice pickers send the chosen define's id (serviceTimeIndex,
            // professionIndex, educationIndex) and the birthplace by name. position is the list
            // [longitude, latitude].
            paramsMap = ParamsBuilder.create(22)
                    .put("nickname", etName.getText().toString().trim())
                    .put("avatar", userSession.getAvatar())
                    .put("idcard_no", etUsercode.getText().toString().trim())
                    .put("referrer_telephone", etRecomphone.getText().toString().trim())
                    .put("province", province)
                    .put("city", city)
                    .put("district", district)
                    .put("position", locationCoords)
                    .put("languages", languageIds)
                    .put("service_target", serviceTargetIds)
                    .put("consultant_type", categoryIds)
                    .put("consultant_service_time", serviceTimeIndex)
                    .put("job", professionIndex)
                    .put("gender", gender)
                    .put("birthplace", tvAddress.getText().toString().trim())
                    .put("education", educationIndex)
                    .put("telephone", etPhone.getText().toString().trim())
                    .put("code", et_code.getText().toString().trim())
                    .put("consultant_fee", etMoney.getText().toString().trim())
                    .put("introduction", etIntroduction.getText().toString().trim())
                    .put("remarks", etOther.getText().toString().trim())
                    .put("idcard_front_image", mImageUrls.get(0))
                    .put("idcard_back_image", mImageUrls.get(1))
                    .put("idcard_handheld_image", mImageUrls.get(2))
                    .put("prove_images", uploadedProveUrls).build();
        } else {
            // Example: with a head image, four good uploads give 0 avatar, 1 front, 2 back, 3
            // handheld. If the back image failed, only 3 URLs remain, and this branch stops here
            // instead of sending shifted images.
            if (mImageUrls.size() != 4) {
                showToast("图片上传失败");
                return;
            }
            paramsMap = ParamsBuilder.create(22)
                    .put("nickname", etName.getText().toString().trim())
                    .put("avatar", mImageUrls.get(0))
                    .put("idcard_no", etUsercode.getText().toString().trim())
                    .put("referrer_telephone", etRecomphone.getText().toString().trim())
                    .put("province", province)
                    .put("city", city)
                    .put("district", district)
                    .put("position", locationCoords)
                    .put("languages", languageIds)
                    .put("service_target", serviceTargetIds)
                    .put("consultant_type", categoryIds)
                    .put("consultant_service_time", serviceTimeIndex)
                    .put("job", professionIndex)
                    .put("gender", gender)
                    .put("birthplace", tvAddress.getText().toString().trim())
                    .put("education", educationIndex)
                    .put("telephone", etPhone.getText().toString().trim())
                    .put("code", et_code.getText().toString().trim())
                    .put("consultant_fee", etMoney.getText().toString().trim())
                    .put("introduction", etIntroduction.getText().toString().trim())
                    .put("remarks", etOther.getText().toString().trim())
                    .put("idcard_front_image", mImageUrls.get(1))
                    .put("idcard_back_image", mImageUrls.get(2))
                    .put("idcard_handheld_image", mImageUrls.get(3))
                    .put("prove_images", uploadedProveUrls).build();
        }

        // Only a successful response updates the session and leaves the screen; MyObserver handles
        // errors.
        httpService.ApplyConsultant(paramsMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        showToast("申请成功");
                        // The phone is saved only when it was asked for, meaning the session had
                        // none, and a non-empty value was entered.
                        if (no_phone_ll.getVisibility() == View.VISIBLE) {
                            if (!etPhone.getText().toString().trim().equals(""))
                                userSession.setTelephone(etPhone.getText().toString().trim());
                        }
                        //修改咨询师状态
                        userSession.setIsConsultant(true);
                        // Uses the uploaded avatar URL when a head image was chosen, otherwise
                        // keeps the session avatar.
                        userSession.setAvatar2(TextUtils.isEmpty(headImagePath) ? userSession.getAvatar() : mImageUrls.get(0));
                        userSession.setName(etName.getText().toString().trim());
                        // The events let listening screens refresh the head image and the market
                        // list before this one finishes.
                        EventBus.getDefault().post(new UpdateHeadEvent());
                        EventBus.getDefault().post(new RefleshMarketEvent());
                        finish();
                    }
                });
    }

    /**
     * Collects the optional head image, then the three id images, in a fixed order that is also
     * the order their URLs reach mImageUrls, and compresses them. On success it clears mImageUrls
     * and starts the upload chain at index 0 under REQUEST_IMAGE1. An empty result list starts
     * nothing.
     */
    private void compressIdImages() {
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(headImagePath))
            images.add(headImagePath);
        images.add(idcardFrontPath);
        images.add(idcardBackPath);
        images.add(handheldIdcardPath);
        // compressImages shows progressPopup, so it must exist before that call.
        if (progressPopup == null)
            progressPopup = new PopupProgress(this);
        String[] imageArray = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageArray[i] = images.get(i);
        }
        compressImages(imageArray, new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (!ListUtils.isEmpty(results)) {
                    mImageUrls = new ArrayList<>();
                    compressResults = results;
                    uploadIndex = 0;
                    //调用七牛上传
                    fetchQiniuToken(compressResults.get(uploadIndex).getPath(), REQUEST_IMAGE1);

                }
            }
        });
    }

    /**
     * Works like compressIdImages for the proof images. uploadImage calls it only after the id
     * chain ends with at least one URL and the preview has data, and its chain ends in
     * submitApply.
     */
    private void compressProveImages() {
        // This is proveImagePaths itself; the array below takes its contents as they are at this
        // moment.
        List<String> images = proveImagePaths;
        if (progressPopup == null)
            progressPopup = new PopupProgress(this);
        String[] imageArray = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            imageArray[i] = images.get(i);
        }
        compressImages(imageArray, new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (!ListUtils.isEmpty(results)) {
                    uploadedProveUrls = new ArrayList<>();
                    compressResults = results;
                    uploadIndex = 0;
                    //调用七牛上传
                    fetchQiniuToken(compressResults.get(uploadIndex).getPath(), REQUEST_PREVIEW_IMAGE);

                }
            }
        });
    }

    /**
     * Copies the form into applyBean and stores it in Hawk under "ConsultantApply", where initData
     * reads it back. It runs on back press and title back. applyBean is non-null by then because
     * initData either loads it or creates a new one. Local file paths are cached, not uploaded
     * URLs, so restored images reload from disk.
     */
    private void saveApplyCache() {
        //保存已经申请的信息
        applyBean.setNickname(etName);
        applyBean.setIdcard_no(etUsercode);
        applyBean.setReferrer_telephone(etRecomphone);

        applyBean.setOption1Name(tvLanguage.getText().toString());
        applyBean.setOption1(languageIds);
        applyBean.setOption2Name(tvObject.getText().toString());
        applyBean.setOption2(serviceTargetIds);
        applyBean.setOption3Name(tvCategory.getText().toString());
        applyBean.setOption3(categoryIds);
        applyBean.setOption4Name(tvTime.getText().toString());
        applyBean.setOption4(serviceTimeIndex);
        applyBean.setOption5Name(tvProfession.getText().toString());
        applyBean.setOption5(professionIndex);
        // Option7 holds the birthplace and Option6 the education, in the same pairing initData
        // uses to restore them.
        applyBean.setOption7Name(tvAddress.getText().toString());
        applyBean.setOption7(provinceIndex);
        applyBean.setOption6Name(tvStudy.getText().toString());
        applyBean.setOption6(educationIndex);
        applyBean.setGender(gender);
        applyBean.setConsultant_fee(etMoney);
        applyBean.setIntroduction(etIntroduction);
        applyBean.setRemarks(etOther);
        applyBean.setHead_img(headImagePath);
        applyBean.setIdcard_front_image(idcardFrontPath);

        applyBean.setIdcard_back_image(idcardBackPath);
        applyBean.setIdcard_handheld_image(handheldIdcardPath);
        applyBean.setProve_images(proveImagePaths);

        //缓存已申请信息
        Hawk.put("ConsultantApply", applyBean);
    }

    /**
     * Queues one compression task per path, shows progressPopup and reports progress as a share of
     * finished images: 2 of 4 done gives (2/4)*100 = 50. On error the popup closes, the message is
     * shown and the callback gets nothing. A result with no path falls back to the original path
     * at the same index, which assumes results line up with paths.
     */
    private void compressImages(String[] paths, CompressCallbacks.CompressCallback callback) {
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : paths) {
            compressor.addTask().setPath(path);
        }
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onError(String error) {
                progressPopup.dismiss();
                KeyboardUtils.showMessage(error);
            }

            @Override
            public void onProgress(long completed, long count) {
                progressPopup.setTips("正在压缩第" + completed + "/" + count + "张图片");
                progressPopup.setProgress((int) (((float) completed / (float) count) * 100));
            }

            @Override
            public void onSuccess(List<CompressResult> results) {
                if (callback != null) {
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getPath() == null) {
                            results.get(i).setPath(paths[i]);
                        }
                    }
                    callback.onSuccess(results);
                }
                // Dismissed after the callback, which may already have started the first upload;
                // the upload progress handler reopens the popup when progress arrives.
                progressPopup.dismiss();
            }
        });
    }

    /**
     * Uploads one compressed file with the Qiniu UploadManager. The uploadToken argument carries
     * the file path, getStore_filename is the key and getToken the upload token. The completion
     * handler records a URL only when info.isOK(), then moves uploadIndex on and either fetches a
     * token for the next file or ends the chain. Each upload starts from the previous one's
     * handler, so only one runs at a time and the URLs keep the input order.
     */
    private void uploadImage(String uploadToken, QiNiuTokenBean bean, int requestCode) {
        uploadManager.put(uploadToken, bean.getStore_filename(), bean.getToken(), (key, info, response) -> {
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                if (requestCode == REQUEST_IMAGE1) {
                    // The URL is prefix, the platform separator, then key: prefix p and key k give
                    // p/k on Android.
                    mImageUrls.add(uploadPrefix + File.separator + key);
                } else if (requestCode == REQUEST_PREVIEW_IMAGE) {
                    uploadedProveUrls.add(uploadPrefix + File.separator + key);
                }
            } else {
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            // Moves on after success and failure alike, so a failed file is skipped, not retried.
            uploadIndex++;
            if (requestCode == REQUEST_IMAGE1) {
                if (compressResults.size() > uploadIndex) {
                    fetchQiniuToken(compressResults.get(uploadIndex).getPath(), requestCode);
                }else{
                    // End of the id chain. With no URL at all it stops. Otherwise the proof images
                    // go next if the preview holds any; if not, the proof list is emptied and the
                    // apply is sent.
                    progressPopup.dismiss();
                    if (mImageUrls.size() == 0) {
                       showToast("上传失败");
                        return;
                    }
                    if (previewImageContent1.getDatas().size() > 0) {
                        compressProveImages();
                    }else{
                        uploadedProveUrls = new ArrayList<>();
                        submitApply();
                    }
                }
            } else if (requestCode == REQUEST_PREVIEW_IMAGE) {
                if (compressResults.size() > uploadIndex) {
                    fetchQiniuToken(compressResults.get(uploadIndex).getPath(), requestCode);
                }else{
                    progressPopup.dismiss();
                    // End of the proof chain; at least one proof URL is needed before submitting.
                    if (uploadedProveUrls.size() == 0) {
                        showToast("上传失败");
                        return;
                    }
                    submitApply();
                }
            }

        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.i("qiniu", key + ": " + percent);
                // Shows the position counting from 1: uploadIndex 1 of 4 results reads 2/4. The
                // percent runs from 0 to 1 and becomes 0 to 100, and the popup is reopened if it
                // was closed.
                progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                progressPopup.setProgress((int) (percent * 100));
                if (!progressPopup.isShowing()) {
                    progressPopup.showPopupWindow();
                }
            }
        }, null));
    }

    /**
     * 通过检查获得相机权限，进入拍照页面
     *
     * @param requestCode 拍照类型
     */
    private void checkCameraPermission(int requestCode) {
        permissionHelper3 = new RxPermissions(this);
        // Needs camera, audio and storage permissions. If all are granted it goes straight to the
        // camera; otherwise the rationale dialog or a direct request comes first, and the camera
        // opens only on a combined grant.
        boolean hasPermission = true;
        for (int i = 0; i < cameraPermissions.length; i++) {
            if (!permissionHelper3.isGranted(cameraPermissions[i])) {
                hasPermission = false;
                break;
            }
        }
        if (!hasPermission) {
            permissionHelper3.shouldShowRequestPermissionRationale(this, cameraPermissions)
                    .compose(bindUntilDestroy())
                    .subscribe(shouldShowRequestPermissionRationale -> {
                        if (shouldShowRequestPermissionRationale) {
                            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            builder.setCancelable(false);
                            DialogUtils.showConfirmDialog(builder,
                                    "打开权限提示",
                                    "手机拍照需要打开权限",
                                    "取消",
                                    dialog -> dialog.dismiss(),
                                    "打开",
                                    dialog -> {
                                        dialog.dismiss();
                                        requestCameraPermissions(cameraPermissions, () -> startCameraCapture(requestCode));
                                    });
                        } else {
                            requestCameraPermissions(cameraPermissions, () -> startCameraCapture(requestCode));
                        }
                    });
        } else {
            startCameraCapture(requestCode);
        }
    }

    /**
     * Checks only that the phone is non-empty and 11 characters long, then asks the server for a
     * code with scene 7. The countdown starts only after a successful response, so a failed send
     * leaves the button usable.
     */
    private void requestSmsCode() {
        String inputPhone = getTrimmedText(etPhone);
        if (TextUtils.isEmpty(inputPhone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (inputPhone.length() != 11) {
            ToastUtils.show("手机号码格式错误！");
            return;
        }
        Map paramsMap = ParamsBuilder.create(2)
                .put("telephone", inputPhone)
                .put("scene", 7).build();

        httpService.sendSms(paramsMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override
                    public void onResponse(BaseResponseBean baseResponseBean) {
                        ToastUtils.show("发送成功");
                        countDownHelper.startCountDown(tv_get_code);
                    }
                });

    }

    /**
     * Ignores fixes without an address string. The update is posted to the UI thread because it
     * sets a TextView. The coordinates replace the list as [longitude, latitude], and the shown
     * address drops its first two characters.
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            super.onReceiveLocation(location);
            if (location.getAddrStr() == null) return;
            runOnUiThread(() -> {
                locationCoords.clear();
                locationCoords.add(location.getLongitude());
                locationCoords.add(location.getLatitude());
                tvLocation.setText(location.getAddrStr().substring(2));
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();
            });

        }
    };

    /**
     * initViews registers the listener and sets the default option before the permission flow can
     * reach this.
     */
    public void startLocation() {
        locationManager.start();
    }

    /**
     * Uses the helper made by the last permission check, so checkCameraPermission or
     * requestLocationPermissions must run first. A grant runs onGranted.
     */
    public void requestCameraPermissions(String[] permissions, Runnable onGranted) {
        // requestEachCombined gives one result for the whole group, granted only when every
        // permission in it is granted.
        permissionHelper3.requestEachCombined(permissions)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 在用户已经看到权限弹窗对话框并且点击了允许后才会回调
                        onGranted.run();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), dialog -> {
                            SettingsNavigator.openAppSettings(this);
                        }, "请前往应用信息界面打开权限");
                    }
                });
    }


    /**
     * Registers the location listener, builds the pickers and starts the location permission flow.
     * Each single-choice picker writes the chosen name to its TextView and the define's id to its
     * field, except provincePicker, which stores the position. defineBean must already be loaded,
     * since the picker callbacks and the setPicker calls read it.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        locationManager.registerListener(locationListener);
        locationManager.setLocationOption(locationManager.getDefaultOption());
        languagePicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            tvLanguage.setText(defineBean.getLanguage().get(options1).getName());
        }).setTitleText("选择擅长语言")
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.red_dark))
                .setContentTextSize(19)
                .build();
        targetPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            tvObject.setText(defineBean.getService_target().get(options1).getName());
        }).setTitleText("选择服务对象")
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.red_dark))
                .setContentTextSize(19)
                .build();
        categoryPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            tvCategory.setText(defineBean.getService_target().get(options1).getName());
        }).setTitleText("选择顾问类别")
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.red_dark))
                .setContentTextSize(19)
                .build();

        serviceTimePicker = new OptionsPickerBuilder(context, (options1, options2, options3, view) -> {
            tvTime.setText(defineBean.getService_time().get(options1).getName());
            serviceTimeIndex = defineBean.getService_time().get(options1).getId();
        }).setTitleText("选择服务时间")
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.red_dark))
                .setContentTextSize(19)
                .build();

        professionPicker = new OptionsPickerBuilder(context, (options1, options2, options3, view) -> {
            tvProfession.setText(defineBean.getJob().get(options1).getName());
            professionIndex = defineBean.getJob().get(options1).getId();
        }).setTitleText("选择现职")
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.red_dark))
                .setContentTextSize(19)
                .build();
        educationPicker = new OptionsPickerBuilder(context, (options1, options2, options3, view) -> {
            tvStudy.setText(defineBean.getEducation().get(options1).getName());
            educationIndex = defineBean.getEducation().get(options1).getId();
        }).setTitleText("选择学历")
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.red_dark))
                .setContentTextSize(19)
                .build();
        provincePicker = new OptionsPickerBuilder(context, (options1, options2, options3, view) -> {
            tvAddress.setText(defineBean.getProvince().get(options1).getName());
            provinceIndex = options1;

        }).setTitleText("选择籍贯")
                .setDividerColor(context.getResources().getColor(R.color.line))
                .setTextColorCenter(context.getResources().getColor(R.color.red_dark))
                .setContentTextSize(19)
                .build();
        requestLocationPermissions();
        serviceTimePicker.setPicker(defineBean.getService_time());
        professionPicker.setPicker(defineBean.getJob());
        educationPicker.setPicker(defineBean.getEducation());
        provincePicker.setPicker(defineBean.getProvince());
    }

    /**
     * Decides whether the phone row is needed, makes title back save the cache, loads defineBean
     * and any cached applyBean, and restores the form from the cache. With no cache, a fresh
     * applyBean is made so saveApplyCache has a target, and the session avatar is shown.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // A null or empty session phone shows the phone and code fields.
        if (userSession.getTelephone() != null && !userSession.getTelephone().equals("")) {
            //用户有手机号码图层隐藏
            no_phone_ll.setVisibility(View.GONE);
        } else {
            no_phone_ll.setVisibility(View.VISIBLE);
        }

        titleBar.setOnTitleBackListener(() -> {
            saveApplyCache();
            finish();
        });
        defineBean = (DefineBean) Hawk.get("BaseData");
        applyBean = (ApplyConsultantBean) Hawk.get("ConsultantApply");
        AnalyticsUtil.attach(this);

        this.initPhotoPreview();

        if (applyBean != null) {
            etName.setText(applyBean.getNickname());
            etUsercode.setText(applyBean.getIdcard_no());
            etRecomphone.setText(applyBean.getReferrer_telephone());

            tvLanguage.setText(applyBean.getOption1Name());
            // The restored lists replace the empty initial ones and are sent as they are unless
            // the user picks again.
            languageIds = applyBean.getOption1();
            tvObject.setText(applyBean.getOption2Name());
            serviceTargetIds = applyBean.getOption2();
            tvCategory.setText(applyBean.getOption3Name());
            categoryIds = applyBean.getOption3();
            tvTime.setText(applyBean.getOption4Name());
            serviceTimeIndex = applyBean.getOption4();
            tvProfession.setText(applyBean.getOption5Name());
            professionIndex = applyBean.getOption5();
            tvAddress.setText(applyBean.getOption7Name());
            provinceIndex = applyBean.getOption7();
            tvStudy.setText(applyBean.getOption6Name());
            educationIndex = applyBean.getOption6();
            gender = applyBean.getGender();
            tvGender.setText(gender == 1 ? "男" : "女");

            etMoney.setText(applyBean.getConsultant_fee());
            etIntroduction.setText(applyBean.getIntroduction());
            etOther.setText(applyBean.getRemarks());//备注信息

            // Cached paths are local files reloaded from disk; when a load fails, Glide shows the
            // error drawable, the default icon.
            headImagePath = applyBean.getHead_img();
            if (!TextUtils.isEmpty(headImagePath)) {
                Glide.with(context)
                        .load(Uri.fromFile(new File(headImagePath)))
                        .centerCrop()
                        .error(R.drawable.default_user_icon)
                        .into(imgHeadicon);
            }
            idcardFrontPath = applyBean.getIdcard_front_image();
            if (!TextUtils.isEmpty(idcardFrontPath)) {
                Glide.with(context)
                        .load(Uri.fromFile(new File(idcardFrontPath)))
                        .centerCrop()
                        .error(R.drawable.default_user_icon)
                        .into(img1);
            }
            idcardBackPath = applyBean.getIdcard_back_image();
            if (!TextUtils.isEmpty(idcardBackPath)) {
                Glide.with(context)
                        .load(Uri.fromFile(new File(idcardBackPath)))
                        .centerCrop()
                        .error(R.drawable.default_user_icon)
                        .into(img2);
            }
            handheldIdcardPath = applyBean.getIdcard_handheld_image();
            if (!TextUtils.isEmpty(handheldIdcardPath)) {
                Glide.with(context)
                        .load(Uri.fromFile(new File(handheldIdcardPath)))
                        .centerCrop()
                        .error(R.drawable.default_user_icon)
                        .into(img3);
            }

            // proveImagePaths becomes the cached list, and the preview gets the same paths so the
            // two stay parallel.
            proveImagePaths = applyBean.getProve_images();
            if (proveImagePaths != null && proveImagePaths.size() > 0) {
                previewImageContent1.addData(proveImagePaths);
            }
        } else {
            applyBean = new ApplyConsultantBean();
            Glide.with(context)
                    .load(userSession.getAvatar())
                    .transform(new CircleCropTransform(context))
                    .error(R.drawable.default_user_icon)
                    .into(imgHeadicon);
        }
    }


    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Handles the form screens first, then the image pickers. The image part reads selectItems and
     * returns early when it is absent or empty, so results from the gender, location and filter
     * screens stop there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GENDER && resultCode == RESULT_OK) {
            gender = data.getIntExtra("result", 1);
            if (gender == 1) {
                tvGender.setText("男");
            } else {
                tvGender.setText("女");
            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            // The map screen's coordinates replace locationCoords in the same [longitude,
            // latitude] order; a missing extra becomes 0.
            locationCoords.clear();
            locationCoords.add(data.getDoubleExtra("log", 0));
            locationCoords.add(data.getDoubleExtra("lat", 0));
            tvLocation.setText(data.getStringExtra("address"));
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            district = data.getStringExtra("district");

        } else if (requestCode == REQUEST_LANGUAGE && resultCode == RESULT_OK) {
            // Ids come back as a list and the names as one display string.
            languageIds = data.getStringArrayListExtra("id");
            tvLanguage.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_SERVICE_TARGET && resultCode == RESULT_OK) {
            serviceTargetIds = data.getStringArrayListExtra("id");
            tvObject.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_CATEGORY && resultCode == RESULT_OK) {
            categoryIds = data.getStringArrayListExtra("id");
            tvCategory.setText(data.getStringExtra("name"));
        }

        ArrayList<String> images = new ArrayList<>();
        // With no data the list stays empty, and a missing extra gives null; both return below.
        if (data != null)
            images = data.getStringArrayListExtra("selectItems");
        if (images == null || images.size() <= 0) return;
        if (requestCode == REQUEST_HEAD_IMAGE && resultCode == RESULT_OK) {
            // Single-image pickers were limited to one, so only the first path is used.
            headImagePath = images.get(0);
            Glide.with(context)
                    .load(Uri.fromFile(new File(headImagePath)))
                    .transform(new CircleCropTransform(context))
                    .error(R.drawable.default_user_icon)
                    .into(imgHeadicon);
        } else if (requestCode == REQUEST_IMAGE1 && resultCode == RESULT_OK) {
            idcardFrontPath = images.get(0);
            Glide.with(context)
                    .load(Uri.fromFile(new File(idcardFrontPath)))
                    .centerCrop()
                    .error(R.drawable.default_user_icon)
                    .into(img1);
        } else if (requestCode == REQUEST_IMAGE2 && resultCode == RESULT_OK) {
            idcardBackPath = images.get(0);
            Glide.with(context)
                    .load(Uri.fromFile(new File(idcardBackPath)))
                    .centerCrop()
                    .error(R.drawable.default_user_icon)
                    .into(img2);
        } else if (requestCode == REQUEST_IMAGE3 && resultCode == RESULT_OK) {
            handheldIdcardPath = images.get(0);
            Glide.with(context)
                    .load(Uri.fromFile(new File(handheldIdcardPath)))
                    .centerCrop()
                    .error(R.drawable.default_user_icon)
                    .into(img3);
        } else if (requestCode == REQUEST_PREVIEW_IMAGE && resultCode == RESULT_OK) {
            // The album picker was given the current list, so its result is the full new selection
            // and replaces both lists.
            previewImageContent1.clearData();
            proveImagePaths.clear();
            previewImageContent1.addData(images);
            proveImagePaths.addAll(images);
        }
    }

    /**
     * Saves the draft before leaving, as title back does.
     */
    @Override
    public void onBackPressed() {
        saveApplyCache();
        super.onBackPressed();
    }

    /**
     * Routes taps. Image slots open the album-or-camera menu with their own request code, and
     * single-choice fields show pickers. Multi-choice fields and location open screens for a
     * result, and finish_tv checks the form and then starts the upload chain.
     */
    @OnClick({R.id.select_photo1, R.id.tv_get_code, R.id.tv_gender, R.id.select_photo3, R.id.tv_language,
            R.id.img_headicon, R.id.select_photo2, R.id.finish_tv, R.id.tv_profession, R.id.tv_address, R.id.tv_location, R.id.tv_category, R.id.tv_time, R.id.tv_object, R.id.tv_study})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.tv_gender:
                Intent intent = new Intent(context, ModifyGenderActivity.class);
                intent.putExtra("apply", "apply");
                startActivityForResult(intent, REQUEST_GENDER);
                break;
            case R.id.img_headicon:
                new SelectPhotoMenuPopup(ConsultantRegisterActivity.this)
                        .setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                            @Override
                            public void onAlbum() {
                                ImagePicker
                                        .getInstance()
                                        .setTitle("图片")
                                        .showImage(true)
                                        .showVideo(false)
                                        .setMaxCount(1)
                                        .setSingleType(true)
                                        .setImageLoader(new PickerImageLoader())
                                        .start(ConsultantRegisterActivity.this, REQUEST_HEAD_IMAGE);
                            }

                            @Override
                            public void onShoot() {
                                checkCameraPermission(REQUEST_HEAD_IMAGE);

                            }
                        }).showPopupWindow();
                break;
            case R.id.select_photo1:
                new SelectPhotoMenuPopup(ConsultantRegisterActivity.this)
                        .setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                            @Override
                            public void onAlbum() {
                                ImagePicker
                                        .getInstance()
                                        .setTitle("图片")
                                        .showImage(true)
                                        .showVideo(false)
                                        .setMaxCount(1)
                                        .setSingleType(true)
                                        .setImageLoader(new PickerImageLoader())
                                        .start(ConsultantRegisterActivity.this, REQUEST_IMAGE1);
                            }

                            @Override
                            public void onShoot() {
                                checkCameraPermission(REQUEST_IMAGE1);

                            }
                        }).showPopupWindow();
                break;
            case R.id.select_photo2:
                new SelectPhotoMenuPopup(ConsultantRegisterActivity.this)
                        .setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                            @Override
                            public void onAlbum() {
                                ImagePicker
                                        .getInstance()
                                        .setTitle("图片")
                                        .showImage(true)
                                        .showVideo(false)
                                        .setMaxCount(1)
                                        .setSingleType(true)
                                        .setImageLoader(new PickerImageLoader())
                                        .start(ConsultantRegisterActivity.this, REQUEST_IMAGE2);
                            }

                            @Override
                            public void onShoot() {
                                checkCameraPermission(REQUEST_IMAGE2);

                            }
                        }).showPopupWindow();
                break;
            case R.id.select_photo3:
                new SelectPhotoMenuPopup(ConsultantRegisterActivity.this)
                        .setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                            @Override
                            public void onAlbum() {
                                ImagePicker
                                        .getInstance()
                                        .setTitle("图片")
                                        .showImage(true)
                                        .showVideo(false)
                                        .setMaxCount(1)
                                        .setSingleType(true)
                                        .setImageLoader(new PickerImageLoader())
                                        .start(ConsultantRegisterActivity.this, REQUEST_IMAGE3);
                            }

                            @Override
                            public void onShoot() {
                                checkCameraPermission(REQUEST_IMAGE3);

                            }
                        }).showPopupWindow();
                break;
            case R.id.tv_profession:
                professionPicker.show();
                break;
            case R.id.tv_address:
                provincePicker.show();
                break;
            case R.id.tv_study:
                educationPicker.show();
                break;
            case R.id.finish_tv:
                // Checks run in a fixed order and stop at the first failure with its toast;
                // nothing is compressed or uploaded until all of them pass.
                if (etName.getText().toString().trim().equals("")) {
                    showToast("请输入真实姓名");
                    return;
                }
                // Phone and code are required only when the session has no phone.
                if (no_phone_ll.getVisibility() == View.VISIBLE) {
                    if (etPhone.getText().toString().trim().equals("")) {
                        showToast("请输入手机号码");
                        return;
                    }
                    if (et_code.getText().toString().trim().equals("")) {
                        showToast("请输入验证码");
                        return;
                    }
                }
                if (etUsercode.getText().toString().trim().equals("")) {
                    showToast("请输入身份证号码");
                    return;
                }
                // An address counts as chosen only when coordinates exist, whatever tvLocation
                // shows.
                if (locationCoords.size() == 0) {
                    showToast("请选择地址");
                    return;
                }
                if (tvLanguage.getText().toString().trim().equals("")) {
                    showToast("请选择擅长语言");
                    return;
                }
                if (tvObject.getText().toString().trim().equals("")) {
                    showToast("请选择服务对象");
                    return;
                }
                if (tvCategory.getText().toString().trim().equals("")) {
                    showToast("请选择服务类别");
                    return;
                }
                if (tvTime.getText().toString().trim().equals("")) {
                    showToast("请选择服务时间");
                    return;
                }
                if (tvProfession.getText().toString().trim().equals("")) {
                    showToast("请输选择现职");
                    return;
                }
                if (tvGender.getText().toString().trim().equals("")) {
                    showToast("请选择性别");
                    return;
                }
                if (tvAddress.getText().toString().trim().equals("")) {
                    showToast("请选择籍贯");
                    return;
                }
                if (tvStudy.getText().toString().trim().equals("")) {
                    showToast("请选择学历");
                    return;
                }
                if (etMoney.getText().toString().trim().equals("")) {
                    showToast("请输入问诊费用");
                    return;
                }

                if (idcardFrontPath.equals("")) {
                    showToast("请上传身份证正面照");
                    return;
                }
                if (idcardBackPath.equals("")) {
                    showToast("请上传身份证反面照");
                    return;
                }
                if (handheldIdcardPath.equals("")) {
                    showToast("请上传本人手持身份证照");
                    return;
                }
                // The referrer phone is optional but must be a valid number when given.
                if (!etRecomphone.getText().toString().trim().equals("")) {
                    if (!IdCardUtils.isPhoneNumber(etRecomphone.getText().toString().trim())) {
                        showToast("请输入正确的手机号码");
                        return;
                    }
                }
                // The id card format check comes last, after the image checks.
                if (!IdCardUtils.isIdCard(etUsercode.getText().toString().trim())) {
                    showToast("身份证不合法");
                    return;
                }
                // Starts compress, then upload, then the optional proof upload, then submitApply;
                // the result arrives asynchronously, and the screen finishes only on success.
                compressIdImages();

                break;
            case R.id.tv_category:
                // Multi-choice fields pass the full define list as a Serializable and read ids
                // back in onActivityResult.
                Intent intent_category = new Intent(context, ConsultantFilterSelectActivity.class);
                intent_category.putExtra("title", "请选择顾问类别");
                intent_category.putExtra("data", (Serializable) defineBean.getConsultant_type());
                startActivityForResult(intent_category, REQUEST_CATEGORY);
                break;
            case R.id.tv_time:
                serviceTimePicker.show();
                break;
            case R.id.tv_object:
                Intent intent_targets = new Intent(context, ConsultantFilterSelectActivity.class);
                intent_targets.putExtra("title", "请选择服务对象");
                intent_targets.putExtra("data", (Serializable) defineBean.getService_target());
                startActivityForResult(intent_targets, REQUEST_SERVICE_TARGET);
                break;
            case R.id.tv_language:
                Intent intent_languages = new Intent(context, ConsultantFilterSelectActivity.class);
                intent_languages.putExtra("title", "请选择擅长语言");
                intent_languages.putExtra("data", (Serializable) defineBean.getLanguage());
                startActivityForResult(intent_languages, REQUEST_LANGUAGE);
                break;
            case R.id.tv_location:
                startActivityForResult(new Intent(context, MapLocalActivity.class), REQUEST_LOCATION);

                break;
            default:
        }
    }


    /**
     * Unregisters and stops location and cancels the SMS countdown each time the screen stops; in
     * this code only initViews registers the listener again.
     */
    @Override
    protected void onStop() {
        locationManager.unregisterListener(locationListener);
        locationManager.stop();
        countDownHelper.cancelCountDown();
        super.onStop();
    }


    /**
     * Asks the server for an upload token for the images bucket before each single upload, keeps
     * the returned prefix in uploadPrefix and passes both to uploadImage. The first argument is
     * the compressed file path. When it is empty no upload starts, and the chain stops there with
     * no further step.
     */
    public void fetchQiniuToken(String uploadToken, int requestCode) {
        Map nickNamepaMap = ParamsBuilder.create(1)
                .put("bucket", "images").build();
        httpService.getQiNiuToken(nickNamepaMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> baseResponseBean) {
                        QiNiuTokenBean bean = baseResponseBean.getData();
                        uploadPrefix = bean.getPrefix();
                        //获取token后进行图片上传
                        if (!TextUtils.isEmpty(uploadToken))
                            uploadImage(uploadToken, bean, requestCode);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_registerconsult;
    }
}
