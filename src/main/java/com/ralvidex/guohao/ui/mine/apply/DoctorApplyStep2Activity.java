/*
 * Runs the second step of a doctor application form: it collects an avatar, front, back and
 * handheld ID-card photos and an ID number, plus two lists of qualification photos when the
 * step-one data's getIsauditing() is true. Step-one data is read from Hawk key "DoctorApply", and
 * this step's draft is read from and saved to "DoctorApply2", so inputs left via back navigation
 * come back on the next visit. Photos arrive either from the image picker through onActivityResult
 * or from CameraActivity through a static callback, and the REQUEST_* codes choose the slot. On
 * submit in auditing mode, the four ID images, then the qualification list, then the second
 * qualification list are each compressed and uploaded to Qiniu one file at a time, with a fresh
 * token per file, before submitApply posts all URLs; otherwise the draft is saved and step three
 * opens. uploadIndex and compressResults are shared by the three upload phases, which is why each
 * phase starts only after the previous one ends.
 */
package com.ralvidex.guohao.ui.mine.apply;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.ApplyDoctor2Bean;
import com.ralvidex.guohao.bean.ApplyDoctorBean;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.OnApplySuccessEvent;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.IdCardUtils;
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

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

public class DoctorApplyStep2Activity extends BaseActivity {
    /**
     * Request codes for each picture slot. They serve as picker request codes and as the type
     * passed to openCamera; REQUEST_ID_FRONT, REQUEST_QUALIFICATION and REQUEST_CHN_QUALIFICATION
     * also tag the upload phase in uploadFile.
     */
    private static final int REQUEST_AVATAR = 0x81;
    private static final int REQUEST_ID_FRONT = 0x82;
    private static final int REQUEST_ID_BACK = 0x83;
    private static final int REQUEST_ID_HANDHELD = 0x84;
    private static final int REQUEST_QUALIFICATION = 0x85;
    private static final int REQUEST_CHN_QUALIFICATION = 0x86;

    /**
     * Position in compressResults of the file currently being uploaded. Each phase resets it to 0,
     * and the uploadFile completion handler advances it whether or not that file succeeded.
     */
    private int uploadIndex;

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.preview_image_content1)
    PreviewImageView previewImageContent1;
    @BindView(R.id.ll_label1)
    LinearLayout  llLabel1;
    @BindView(R.id.ll_label2)
    LinearLayout  llLabel2;

    @BindView(R.id.preview_image_content2)
    PreviewImageView previewImageContent2;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    /**
     * checkPermissionAndPick opens the camera only when every one of these is already granted;
     * otherwise all of them are requested together.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,// Allow app to read SDcard.
            Manifest.permission.WRITE_EXTERNAL_STORAGE// Allow app to write to SDcard.
    };


    /**
     * Local paths of the avatar and the three ID-card photos. An empty string means the slot has
     * no image yet, which onClick checks before going on.
     */
    String headImgPath = "";
    String codeImgPath1 = "";
    String codeImgPath2 = "";
    String codeImgPath3 = "";

    /**
     * Compressed files of the phase being uploaded. Each phase replaces it with its own
     * compression result, so it holds one phase's files at a time.
     */
    private List<CompressResult> compressResults;
    @Inject
    UploadManager uploadManager;
    @Inject
    HttpService httpService;
    private PopupProgress progressPopup;
    @Inject
    UserCache chatManager;

    ApplyDoctorBean doctorInfo;
    ApplyDoctor2Bean doctorExtra;

    /**
     * Created on each tap in checkPermissionAndPick and reused by requestPermissions, so
     * requestPermissions must run after it has been set.
     */
    private RxPermissions permissionHelper9;

    /**
     * Kept so onDestroy can tell whether CameraActivity's static callback still belongs to this
     * activity.
     */
    private IUIKitCallBack cameraCallback;

    /**
     * URL prefix from the latest token response, joined with each uploaded key to form the stored
     * URL.
     */
    private String uploadPrefix;

    /**
     * Remote URLs gathered by uploadFile: the ID phase in upload order (avatar, front, back,
     * handheld) and the two qualification phases. Each list is recreated when its phase starts.
     */
    private List<String> imageUrls;
    private List<String> qualificationUrls;
    private List<String> chnQualificationUrls;

    /**
     * Local paths of the two qualification lists, kept aligned index by index with the items shown
     * in previewImageContent1 and previewImageContent2.
     */
    List<String> qualificationPaths = new ArrayList<>();
    List<String> chnQualificationPaths = new ArrayList<>();


    /**
     * Runs on the main thread for every posted OnApplySuccessEvent, including the one submitApply
     * posts, so a successful application closes this screen. It depends on the registerEventBus
     * call in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplySuccess(OnApplySuccessEvent event) {
        finish();
    }

    @OnClick({R.id.select_photo1, R.id.select_photo2, R.id.select_photo3, R.id.finish_tv, R.id.head_iv})
    public void onClick(View view) {

        // Hides the ID-number keyboard before any popup or validation toast appears.
        KeyboardUtils.hideKeyboard(etNumber);
        switch (view.getId()) {
            case R.id.head_iv: //头像
                // Avatar slot: shooting goes through the permission check to CameraActivity, while
                // the album path starts the picker for a single image, whose result returns to
                // onActivityResult under the same request code.
                new SelectPhotoMenuPopup(DoctorApplyStep2Activity.this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onShoot() {
                        checkPermissionAndPick(REQUEST_AVATAR);
                    }

                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance().setTitle("图片")
                                .showImage(true).showVideo(false).setMaxCount(1)
                                .setSingleType(true)
                                .setImageLoader(new PickerImageLoader())
                                .start(DoctorApplyStep2Activity.this, REQUEST_AVATAR);
                    }
                }).showPopupWindow();
                break;
            // The three ID slots repeat the avatar flow with their own request codes, which decide
            // the path field and ImageView the result lands in.
            case R.id.select_photo1://身份证 正面
                new SelectPhotoMenuPopup(DoctorApplyStep2Activity.this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onShoot() {
                        checkPermissionAndPick(REQUEST_ID_FRONT);
                    }

                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance().setTitle("图片")
                                .showImage(true).showVideo(false).setMaxCount(1)
                                .setSingleType(true)
                                .setImageLoader(new PickerImageLoader())
                                .start(DoctorApplyStep2Activity.this, REQUEST_ID_FRONT);
                    }
                }).showPopupWindow();
                break;
            case R.id.select_photo2:// 身份证反面
                new SelectPhotoMenuPopup(DoctorApplyStep2Activity.this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onShoot() {
                        checkPermissionAndPick(REQUEST_ID_BACK);
                    }

                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance().setTitle("图片")
                                .showImage(true).showVideo(false).setMaxCount(1)
                                .setSingleType(true)
                                .setImageLoader(new PickerImageLoader())
                                .start(DoctorApplyStep2Activity.this, REQUEST_ID_BACK);
                    }
                }).showPopupWindow();
                break;
            case R.id.select_photo3: //手持身份证
                new SelectPhotoMenuPopup(DoctorApplyStep2Activity.this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onShoot() {
                        checkPermissionAndPick(REQUEST_ID_HANDHELD);
                    }

                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance().setTitle("图片")
                                .showImage(true).showVideo(false).setMaxCount(1)
                                .setSingleType(true)
                                .setImageLoader(new PickerImageLoader())
                                .start(DoctorApplyStep2Activity.this, REQUEST_ID_HANDHELD);
                    }
                }).showPopupWindow();
                break;
            case R.id.finish_tv: //下一步
                // Checks run in a fixed order and stop at the first failure with a toast. For
                // example, with nothing chosen only the avatar message appears. The ID-number
                // format is checked last, after every required image is present.
                if (headImgPath.equals("")) {
                    showToast("请上传头像");
                    return;
                }
                if (codeImgPath1.equals("")) {
                    showToast("请上传身份证正面照");
                    return;
                }
                if (codeImgPath2.equals("")) {
                    showToast("请上传身份证反面照");
                    return;
                }
                if (codeImgPath3.equals("")) {
                    showToast("请上传本人手持身份证照");
                    return;
                }
                if (etNumber.getText().toString().trim().equals("")) {
                    showToast("请输入身份证号码");
                    return;
                }
                // The two qualification lists are required only in auditing mode, the only mode
                // where their sections are visible.
                if (doctorInfo.getIsauditing()) {
                    if (qualificationPaths.size() == 0) {
                        showToast("请上传医师资质照");
                        return;
                    }
                    if (chnQualificationPaths.size() == 0) {
                        showToast("请上传中师资质照");
                        return;
                    }
                }

                if (!IdCardUtils.isIdCard(etNumber.getText().toString().trim())) {
                    showToast("身份证不合法");
                    return;
                }
                // Auditing mode starts the compress-and-upload chain that ends in submitApply.
                // Otherwise the inputs are saved as a draft and step three opens without any
                // upload.
                if (doctorInfo.getIsauditing()) {
                    uploadIdCardImages();
                } else {
                    saveDraft();
                    openActivity(DoctorApplyStep3Activity.class);
                }

                break;
        }
    }


    /**
     * Wires the two qualification previews. Both start empty, load their items through
     * ImageLoaderHolder, delete an item on tap, and offer camera or picker for adding. Only
     * initViews in auditing mode calls this.
     */
    private void initPreviewViews() {
        previewImageContent1.setData(new ArrayList<>(), new PreviewImageView.PhotoLoader<String>() {
            @Override
            public void onLoadPhoto(int index, String entry, @androidx.annotation.NonNull ImageView imageView) {
                ImageLoaderHolder.INSTANCE.loadImage(imageView, entry);
            }
        });
        previewImageContent2.setData(new ArrayList<>(), new PreviewImageView.PhotoLoader<String>() {
            @Override
            public void onLoadPhoto(int index, String entry, @androidx.annotation.NonNull ImageView imageView) {
                ImageLoaderHolder.INSTANCE.loadImage(imageView, entry);
            }
        });
        previewImageContent1.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<String>() {
            @Override
            public void onPhotoClick(int index, String entry, @androidx.annotation.NonNull ImageView imageView) {
                // The path list and the preview are trimmed at the same index so the two stay
                // aligned.
                qualificationPaths.remove(index);
                previewImageContent1.removeData(index);
            }
        });
        previewImageContent2.setOnPhotoClickListener(new PreviewImageView.OnPhotoClickListener<String>() {
            @Override
            public void onPhotoClick(int index, String entry, @androidx.annotation.NonNull ImageView imageView) {
                chnQualificationPaths.remove(index);
                previewImageContent2.removeData(index);
            }
        });

        previewImageContent1.setOnAddPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(etNumber);
                new SelectPhotoMenuPopup(DoctorApplyStep2Activity.this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onShoot() {
                        checkPermissionAndPick(REQUEST_QUALIFICATION);
                    }

                    @Override
                    public void onAlbum() {
                        // The picker is seeded with the preview's current items and allows up to
                        // 9, so its result is the full new selection. For that reason
                        // onActivityResult replaces the list instead of appending.
                        ImagePicker.getInstance().setTitle("图片")
                                .showImage(true).showVideo(false)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList) previewImageContent1.getDatas())
                                .setImageLoader(new PickerImageLoader())
                                .start(DoctorApplyStep2Activity.this, REQUEST_QUALIFICATION);

                    }
                }).showPopupWindow();
            }
        });

        previewImageContent2.setOnAddPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(etNumber);
                new SelectPhotoMenuPopup(DoctorApplyStep2Activity.this).setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                    @Override
                    public void onShoot() {
                        checkPermissionAndPick(REQUEST_CHN_QUALIFICATION);
                    }

                    @Override
                    public void onAlbum() {
                        ImagePicker.getInstance().setTitle("图片")
                                .showImage(true).showVideo(false)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImagePaths((ArrayList) previewImageContent2.getDatas())
                                .setImageLoader(new PickerImageLoader())
                                .start(DoctorApplyStep2Activity.this, REQUEST_CHN_QUALIFICATION);

                    }
                }).showPopupWindow();
            }
        });
    }

    /**
     * Starts CameraActivity with camera_type 257 and gives it a callback through a static field;
     * the shot comes back through that callback, not through onActivityResult.
     */
    private void openCamera(int type) {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 257);
        CameraActivity.callback = cameraCallback = new IUIKitCallBack() {
            @Override
            public void onError(String loggerMsg, int reqCode, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object files) {
                // The camera returns a single path. Avatar and ID slots overwrite their path and
                // redraw, while the qualification slots append it to both the path list and the
                // preview, unlike a picker result, which replaces them.
                String file = (String) files;
                ArrayList<String> list = new ArrayList<>();
                list.add(file);
                if (type == REQUEST_AVATAR) {
                    headImgPath = file;
                    // Only the avatar is drawn through CircleCropTransform; the ID photos use
                    // centerCrop.
                    Glide.with(context).load(Uri.fromFile(new File(headImgPath)))
                            .transform(new CircleCropTransform(context))
                            .placeholder(R.drawable.default_user_icon)
                            .into(head_iv);
                } else if (type == REQUEST_ID_FRONT) {
                    codeImgPath1 = file;
                    Glide.with(context).load(Uri.fromFile(new File(codeImgPath1)))
                            .centerCrop()

                            .placeholder(R.drawable.default_user_icon)
                            .into(img1);
                } else if (type == REQUEST_ID_BACK) {
                    codeImgPath2 = file;
                    Glide.with(context).load(Uri.fromFile(new File(codeImgPath2)))
                            .centerCrop()

                            .placeholder(R.drawable.default_user_icon)
                            .into(img2);
                } else if (type == REQUEST_ID_HANDHELD) {
                    codeImgPath3 = file;
                    Glide.with(context).load(Uri.fromFile(new File(codeImgPath3)))
                            .centerCrop()

                            .placeholder(R.drawable.default_user_icon)
                            .into(img3);
                } else if (type == REQUEST_QUALIFICATION) {
                    qualificationPaths.add(file);
                    previewImageContent1.addData(list);
                } else if (type == REQUEST_CHN_QUALIFICATION) {
                    chnQualificationPaths.add(file);
                    previewImageContent2.addData(list);

                }
            }
        };
        getContext().startActivity(intent);
    }

    /**
     * Last step of the auditing chain. The form is sent only when all four ID-phase uploads
     * succeeded: failed files add no URL, and indexes 0 to 3 must map to avatar, front, back and
     * handheld in upload order. Qualification lists go out with whatever URLs their phases
     * gathered.
     */
    private void submitApply() {
        Log.e("mImageUrls:   ", imageUrls.toString());
        Log.e("mInPutList1:   ", qualificationUrls.toString());
        Log.e("mInPutList2:   ", chnQualificationUrls.toString());
        if (imageUrls.size() == 4) {
            // Merges the step-one fields from doctorInfo with this step's ID number and uploaded
            // image URLs; both qualification entries are passed as lists.
            Map<String, Object> params = ParamsBuilder.create(22)
                    .put("auditing_type", 1)
                    .put("avatar", imageUrls.get(0))
                    .put("nickname", doctorInfo.getNickname())
                    .put("gender", doctorInfo.getGender())
                    .put("referrer_telephone", doctorInfo.getReferrer_telephone())
                    .put("email", doctorInfo.getEmail())
                    .put("position", doctorInfo.getPosition())
                    .put("province", doctorInfo.getProvince())
                    .put("city", doctorInfo.getCity())
                    .put("district", doctorInfo.getDistrict())
                    .put("location", doctorInfo.getLocation())
                    .put("employment_date", doctorInfo.getEmployment_date())
                    .put("department", doctorInfo.getDepartment())
                    .put("job_title", doctorInfo.getJob_title())
                    .put("introduction", doctorInfo.getIntroduction())
                    .put("fields", doctorInfo.getFields())

                    .put("idcard_no", etNumber.getText().toString().trim())
                    .put("idcard_front_image", imageUrls.get(1))
                    .put("idcard_back_image", imageUrls.get(2))
                    .put("idcard_handheld_image", imageUrls.get(3))
                    .put("doctor_qualification_images", qualificationUrls)
                    .put("chn_medicine_qualification_images", chnQualificationUrls)
                    .put("telephone", doctorInfo.getTelephone())
                    .put("code", doctorInfo.getPhoneCode())
                    .build();
            httpService.ApplyDoctor(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindUntilDestroy())
                    .subscribe(new MyObserver<BaseResponseBean>(this) {
                        @Override
                        public void onResponse(BaseResponseBean s) {
                            // Stores the step-one telephone in the user cache only when it is not
                            // empty. The posted event then closes this screen through
                            // onApplySuccess.
                            if (!doctorInfo.getTelephone().equals("")) {
                                chatManager.setTelephone(doctorInfo.getTelephone());
                            }
                            showToast("申请成功");
                            EventBus.getDefault().post(new OnApplySuccessEvent());
                        }
                    });


        } else {
            showToast("图片上传失败");
        }
    }

    /**
     * Starts the auditing upload chain with the ID phase. The avatar and the three ID photos are
     * compressed in this fixed order, and that order fixes the URL order submitApply depends on.
     * The first compressed file is uploaded with the REQUEST_ID_FRONT tag, and uploadFile then
     * walks through the rest.
     */
    private void uploadIdCardImages() {
        List<String> inputList = new ArrayList<>();
        inputList.add(headImgPath);
        inputList.add(codeImgPath1);
        inputList.add(codeImgPath2);
        inputList.add(codeImgPath3);

        // compressImages shows and updates this popup, so it must exist before that call.
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        String[] paths = new String[inputList.size()];
        for (int i = 0; i < inputList.size(); i++) {
            paths[i] = inputList.get(i);
        }
        compressImages(paths, new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                // With an empty result no upload starts, and the chain stops here.
                if (!ListUtils.isEmpty(results)) {
                    imageUrls = new ArrayList<>();
                    // The results go into the shared field so that uploadFile can reach the
                    // following files by uploadIndex.
                    compressResults = results;
                    uploadIndex = 0;
                    fetchTokenAndUpload(compressResults.get(uploadIndex).getPath(), REQUEST_ID_FRONT);
                }
            }
        });
    }

    /**
     * Second phase. uploadFile starts it once the ID phase ends with at least one URL. It follows
     * the same pattern for the qualification paths and gathers their URLs in qualificationUrls.
     */
    private void uploadQualificationImages() {
        List<String> inputList = qualificationPaths;


        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        String[] paths = new String[inputList.size()];
        for (int i = 0; i < inputList.size(); i++) {
            paths[i] = inputList.get(i);
        }
        compressImages(paths, new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (!ListUtils.isEmpty(results)) {
                    qualificationUrls = new ArrayList<>();
                    compressResults = results;
                    uploadIndex = 0;
                    fetchTokenAndUpload(compressResults.get(uploadIndex).getPath(), REQUEST_QUALIFICATION);
                }
            }
        });
    }

    /**
     * Third phase, started after the qualification phase. When it completes with at least one URL,
     * submitApply runs.
     */
    private void uploadChnQualificationImages() {
        List<String> inputList = chnQualificationPaths;


        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        String[] paths = new String[inputList.size()];
        for (int i = 0; i < inputList.size(); i++) {
            paths[i] = inputList.get(i);
        }
        compressImages(paths, new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (!ListUtils.isEmpty(results)) {
                    chnQualificationUrls = new ArrayList<>();
                    compressResults = results;
                    uploadIndex = 0;
                    fetchTokenAndUpload(compressResults.get(uploadIndex).getPath(), REQUEST_CHN_QUALIFICATION);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_apply_step2;
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Loads the step-one data and any saved draft. doctorInfo is used without a null check, so
     * step one must already have stored it under "DoctorApply".
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        doctorInfo = (ApplyDoctorBean) Hawk.get("DoctorApply");
        doctorExtra = (ApplyDoctor2Bean) Hawk.get("DoctorApply2");
        AnalyticsUtil.attach(this);
        if (doctorInfo.getIsauditing()) {
            initPreviewViews();
        } else {
            // Outside auditing mode the qualification labels and previews are hidden, and
            // initPreviewViews is never called.
            llLabel1.setVisibility(View.GONE);
            llLabel2.setVisibility(View.GONE);
            previewImageContent1.setVisibility(View.GONE);
            previewImageContent2.setVisibility(View.GONE);
        }
        if (doctorExtra != null) {
            // Draft lists replace the default lists. A null or empty draft list is swapped for a
            // new list, so later add, remove and clear calls always have a list to act on.
            qualificationPaths = doctorExtra.getImgList1();
            if (qualificationPaths != null && qualificationPaths.size() > 0)
                previewImageContent1.addData(qualificationPaths);
            else
                qualificationPaths = new ArrayList<>();

            chnQualificationPaths = doctorExtra.getImgList2();
            if (chnQualificationPaths != null && chnQualificationPaths.size() > 0)
                previewImageContent2.addData(chnQualificationPaths);
            else
                chnQualificationPaths = new ArrayList<>();

            // Restored image paths are drawn again from their files; empty or null paths are
            // skipped.
            headImgPath = doctorExtra.getHeadImg();
            if (!TextUtils.isEmpty(headImgPath))
                Glide.with(context).load(Uri.fromFile(new File(headImgPath)))

                        .centerCrop()
                        .placeholder(R.drawable.default_user_icon)
                        .into(head_iv);
            codeImgPath1 = doctorExtra.getCodeImg1();
            if (!TextUtils.isEmpty(codeImgPath1))
                Glide.with(context).load(Uri.fromFile(new File(codeImgPath1)))

                        .centerCrop()
                        .placeholder(R.drawable.default_user_icon)
                        .into(img1);
            codeImgPath2 = doctorExtra.getCodeImg2();
            if (!TextUtils.isEmpty(codeImgPath2))
                Glide.with(context).load(Uri.fromFile(new File(codeImgPath2)))

                        .centerCrop()
                        .placeholder(R.drawable.default_user_icon)
                        .into(img2);
            codeImgPath3 = doctorExtra.getCodeImg3();
            if (!TextUtils.isEmpty(codeImgPath3))
                Glide.with(context).load(Uri.fromFile(new File(codeImgPath3)))

                        .centerCrop()
                        .placeholder(R.drawable.default_user_icon)
                        .into(img3);
            if (doctorExtra.getUserCode() != null) {
                etNumber.setText(doctorExtra.getUserCode());
            }
        } else {
            // Without a draft a fresh bean is created, so saveDraft always has an object to fill.
            doctorExtra = new ApplyDoctor2Bean();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // This registration lets onApplySuccess receive the success event.
        registerEventBus();

        // The title-bar back button saves the draft before closing, just as onBackPressed does.
        titleBar.setOnTitleBackListener(new GHTitleBar.OnTitleBackListener() {
            @Override
            public void onBackClick() {
                saveDraft();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its chosen paths under "selectItems". A cancelled pick or missing
        // data leaves the list empty or null, and nothing changes.
        ArrayList<String> images = new ArrayList<>();
        if (data != null) {
            images = data.getStringArrayListExtra("selectItems");
        }
        if (images != null && images.size() > 0) {
            // Single-image slots take the first returned path.
            if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK) {
                headImgPath = images.get(0);
                Glide.with(context).load(Uri.fromFile(new File(headImgPath)))
                        .transform(new CircleCropTransform(context))
                        .placeholder(R.drawable.default_user_icon)
                        .into(head_iv);
            } else if (requestCode == REQUEST_ID_FRONT && resultCode == RESULT_OK) {
                codeImgPath1 = images.get(0);

                Glide.with(context).load(Uri.fromFile(new File(codeImgPath1)))

                        .centerCrop()
                        .placeholder(R.drawable.default_user_icon)
                        .into(img1);
            } else if (requestCode == REQUEST_ID_BACK && resultCode == RESULT_OK) {
                codeImgPath2 = images.get(0);
                Glide.with(context).load(Uri.fromFile(new File(codeImgPath2)))

                        .centerCrop()
                        .placeholder(R.drawable.default_user_icon)
                        .into(img2);
            } else if (requestCode == REQUEST_ID_HANDHELD && resultCode == RESULT_OK) {
                codeImgPath3 = images.get(0);
                Glide.with(context).load(Uri.fromFile(new File(codeImgPath3)))

                        .centerCrop()

                        .placeholder(R.drawable.default_user_icon)
                        .into(img3);
            } else if (requestCode == REQUEST_QUALIFICATION && resultCode == RESULT_OK) {
                // Qualification results replace both the preview and the path list, because the
                // picker was opened with the existing items already selected.
                previewImageContent1.clearData();
                qualificationPaths.clear();
                previewImageContent1.addData(images);
                qualificationPaths.addAll(images);
            } else if (requestCode == REQUEST_CHN_QUALIFICATION && resultCode == RESULT_OK) {
                previewImageContent2.clearData();
                chnQualificationPaths.clear();
                previewImageContent2.addData(images);
                chnQualificationPaths.addAll(images);

            }
        }
    }

    @Override
    public void onBackPressed() {
        saveDraft();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears the static camera callback only if it is still this activity's, so a newer screen
        // that has set its own callback keeps it.
        if (CameraActivity.callback == cameraCallback) {
            CameraActivity.callback = null;
        }
        super.onDestroy();
    }

    /**
     * Copies the current inputs into doctorExtra and stores it under "DoctorApply2", which
     * initViews reads on the next visit. It runs on back navigation and before step three opens.
     */
    private void saveDraft() {
        doctorExtra.setUserCode(etNumber);
        doctorExtra.setHeadImg(headImgPath);
        doctorExtra.setCodeImg1(codeImgPath1);
        doctorExtra.setCodeImg2(codeImgPath2);
        doctorExtra.setCodeImg3(codeImgPath3);
        doctorExtra.setImgList1(qualificationPaths);
        doctorExtra.setImgList2(chnQualificationPaths);
        Hawk.put("DoctorApply2",doctorExtra);
    }

    /**
     * 压缩图片
     */
    private void compressImages(final String[] paths,
                                final CompressCallbacks.CompressCallback callback) {

        // Queues one task per path in order, shows the progress popup, and reports to callback.
        // The caller must create progressPopup first.
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : paths) {
            compressor.addTask().setPath(path);
        }
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (callback != null) {
                    // Where compression gives no path, the original path at the same index is
                    // used, so each result still names a file that can be uploaded.
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getPath() == null) {
                            results.get(i).setPath(paths[i]);
                        }
                    }
                    callback.onSuccess(results);
                }
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long current, long total) {
                progressPopup.setTips("正在压缩第" + current + "/" + total + "张图片");
                // Compression progress as a percentage; for example, current 2 of total 4 gives
                // 50.
                progressPopup.setProgress((int) ((float) current / total * 100));
            }

            @Override
            public void onError(String message) {
                // On error the popup closes and the phase callback is not called, so no upload for
                // that phase begins.
                progressPopup.dismiss();
                KeyboardUtils.showMessage(message);
            }
        });
    }

    /**
     * 上传至七牛云
     *
     * @param filePath       图片路径
     * @param qiNiuTokenBean 七牛云配置
     */
    private void uploadFile(String filePath, QiNiuTokenBean qiNiuTokenBean, int type) {
        // Uploads one file under the store name and token from the server. The completion handler
        // then picks the next step: the next file of the same phase, the next phase, or
        // submission.
        uploadManager.put(filePath, qiNiuTokenBean.getStore_filename(), qiNiuTokenBean.getToken(),
                (key, info, res) -> {
                    // A successful upload adds prefix, separator and key to the list of the
                    // current phase. A failure adds nothing but still advances, so a phase can end
                    // with fewer URLs than files.
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        if (type == REQUEST_ID_FRONT) {
                            imageUrls.add(uploadPrefix + File.separator + key);
                        } else if (type == REQUEST_QUALIFICATION) {
                            qualificationUrls.add(uploadPrefix + File.separator + key);
                        } else if (type == REQUEST_CHN_QUALIFICATION) {
                            chnQualificationUrls.add(uploadPrefix + File.separator + key);
                        }
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    uploadIndex++;

                    // With 4 ID files, the callbacks raise uploadIndex to 1, 2, 3 and then 4. At 4
                    // the size check fails and the phase ends. A phase that ends with no URL at
                    // all stops the chain with a toast.
                    if (type == REQUEST_ID_FRONT) {
                        if (compressResults.size() > uploadIndex) {
                            fetchTokenAndUpload(compressResults.get(uploadIndex).getPath(), type);
                        } else {
                            // The popup is closed between phases; compressImages shows it again
                            // for the next phase.
                            progressPopup.dismiss();
                            if (imageUrls.size() == 0) {
                                showToast("上传失败");

                                return;
                            }

                            if (doctorInfo.getIsauditing()) {
                                uploadQualificationImages();
                            } else {
                                submitApply();
                            }
                        }
                    } else if (type == REQUEST_QUALIFICATION) {
                        if (compressResults.size() > uploadIndex) {
                            fetchTokenAndUpload(compressResults.get(uploadIndex).getPath(), type);
                        } else {
                            progressPopup.dismiss();
                            if (qualificationUrls.size() == 0) {
                                showToast("上传失败");
                                return;
                            }
                            // Moves on to the second qualification list only after the first has
                            // at least one uploaded URL.
                            uploadChnQualificationImages();
                        }


                    } else if (type == REQUEST_CHN_QUALIFICATION) {
                        if (compressResults.size() > uploadIndex) {
                            fetchTokenAndUpload(compressResults.get(uploadIndex).getPath(), type);
                        } else {
                            progressPopup.dismiss();
                            if (chnQualificationUrls.size() == 0) {
                                showToast("上传失败");

                                return;
                            }
                            // Every phase has produced URLs at this point, so the collected form
                            // is sent.
                            submitApply();
                        }
                    }

                }, new UploadOptions(null, null, false,
                        (key, percent) -> {
                            // Each progress report closes the loading dialog opened after the
                            // token arrived and shows upload progress instead. For example,
                            // uploadIndex 1 of 4 files reads as file 2/4, and percent from 0 to 1
                            // is scaled to 0 to 100.
                            Log.i("qiniu", key + ": " + percent);
                            dismissDialog();
                            progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/"
                                    + compressResults.size() + "张图片");
                            progressPopup.setProgress((int) (percent * 100));
                            if (!progressPopup.isShowing()) {
                                progressPopup.showPopupWindow();
                            }
                        }, null));
    }

    @SuppressLint("CheckResult")
    public void fetchTokenAndUpload(String filePath, int type) {
        Map<String, String> params = ParamsBuilder.create(1)
                .put("bucket", "images")
                .build();
        httpService.getQiNiuToken(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> responseBean) {
                        QiNiuTokenBean qiNiuTokenBean = responseBean.getData();
                        uploadPrefix = qiNiuTokenBean.getPrefix();
                        // The first upload progress report in uploadFile closes this loading
                        // dialog.
                        showLoadingDialog();
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadFile(filePath, qiNiuTokenBean, type);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkPermissionAndPick(int type) {
        permissionHelper9 = new RxPermissions(this);
        boolean isPermitted = true;
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (!permissionHelper9.isGranted(PERMISSIONS[i])) {
                isPermitted = false;
                break;
            }
        }

        if (isPermitted) {
            openCamera(type);
        } else {
            permissionHelper9.shouldShowRequestPermissionRationale(this, PERMISSIONS)
                    .compose(bindUntilDestroy())
                    .subscribe(isOpenSetting -> {
                        if (isOpenSetting) {
                            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            builder.setCancelable(false);
                            DialogUtils.showConfirmDialog(builder, "打开权限提示", "手机拍照需要打开权限", "取消", (tDialog -> {
                                tDialog.dismiss();
                            }), "打开", tDialog -> {
                                tDialog.dismiss();
                                requestPermissions();
                            });
                        } else {
                            requestPermissions();
                        }
                    });
        }


    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // All permissions are reported as one result. A grant does not open the camera from here,
        // so the user taps again once permissions are in place.
        permissionHelper9.requestEachCombined(PERMISSIONS)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        // permission granted
                        Log.e("授权成功", "");
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        ToastUtils.show("你拒绝权限干嘛？");

                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), c -> {
                            SettingsNavigator.openAppSettings(this);
                        },
                                "请前往应用信息界面打开权限");
                    }
                });
    }


}
