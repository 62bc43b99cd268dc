/*
 * Runs the screen where a user views and edits profile details and changes their avatar. Each
 * onResume fetches the user detail and fills the rows, using the cache for the common fields and
 * the response for doctor-only rows. A new avatar comes from the camera or the album and passes
 * through processSelectedImage, compressImages, requestQiniuToken, uploadToQiniu and updateAvatar.
 * These steps share selectedImagePath, uploadedMedia, uploadPrefix and progressPopup, so each must
 * be set before the next step reads it. Other rows open child screens, and a RESULT_OK from any of
 * them reloads the screen's lists and avatar.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.ConsultantFilterBean;
import com.ralvidex.guohao.bean.DefineBean;
import com.ralvidex.guohao.bean.MediaBean;
import com.ralvidex.guohao.bean.PhotoInfo;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.bean.UserDetail;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.UpdateHeadEvent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivity;
import com.ralvidex.guohao.ui.act.BindPhoneActivity;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.FileNameUtils;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.tdialog.TDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

public class ModifyUserInfoActivity extends BaseActivity {
    /**
     * Request code for the map picker. onActivityResult matches on it to read the address and
     * coordinates.
     */
    private static final int REQUEST_LOCATION = 132;
    /**
     * Camera capture needs all four permissions, and checkCameraPermissions and
     * requestCameraPermission treat them as one group.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Request code for the album picker. The child edit screens use 1000, so their results never
     * enter the image branch.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    @Inject
    HttpService httpService;

    @Inject
    UserCache userSession;
    @Inject
    UploadManager uploadManager;
    @BindView(R.id.img_headicon) ImageView mImgHeadicon;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_gender) TextView mTvGender;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_email) TextView mTvEmail;

    @BindView(R.id.tv_local) TextView tvLocal;
    @BindView(R.id.tv_intro) TextView tvIntro;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_good_at) TextView tvGoodAt;
    @BindView(R.id.tv_confirm) TextView tvConfirm;
    @BindView(R.id.rl_confirm) RelativeLayout rlConfirm;
    @BindView(R.id.rl_local) RelativeLayout rlLocal;
    @BindView(R.id.rl_intro) RelativeLayout rlIntro;
    @BindView(R.id.rl_price) RelativeLayout rlPrice;
    @BindView(R.id.rl_good_at) RelativeLayout rlGoodAt;
    @BindView(R.id.rl_invent) RelativeLayout rl_invent;

    /**
     * Specialty ids as strings, filled in bindUserDetail and passed to the good-at editor. It must
     * stay an ArrayList because onClick casts it for the intent extra.
     */
    List<String> selectedFields;
    /**
     * Qualification image entries built in bindUserDetail and shown by the confirm row's image
     * pager.
     */
    List<PhotoInfo> qualificationPhotos;
    /**
     * Specialty id/name pairs used to turn field ids into names. It is empty when no base data is
     * cached, so then no names resolve.
     */
    List<ConsultantFilterBean> doctorSpecialList;
    /**
     * Created on the first avatar tap and reused for later taps.
     */
    private SelectPhotoMenuPopup photoMenuPopup;
    /**
     * Set in checkCameraPermissions, and requestCameraPermission depends on it, so the check must
     * run first.
     */
    private RxPermissions rxPermissions;
    /**
     * Created lazily in processSelectedImage before compressImages uses it. It is shared by the
     * compression and upload progress callbacks.
     */
    private PopupProgress progressPopup;
    /**
     * Path of the last picked or captured image, written by the album result and the camera
     * callback before processSelectedImage reads it.
     */
    private String selectedImagePath = "";
    /**
     * Reset to a new empty list for each selected image before the token request. It stays empty
     * when the upload fails, which blocks updateAvatar.
     */
    private List<MediaBean> uploadedMedia;
    /**
     * Path prefix from the token response, joined with the upload key to form the stored avatar
     * URL.
     */
    private String uploadPrefix;

    @Override protected int getLayoutId() {
        return R.layout.act_modifyuserinfo;
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        // Base data cached in Hawk supplies the doctor specialty list. When it is absent an empty
        // list is used instead of null.
        DefineBean temp = (DefineBean) Hawk.get("BaseData");
        if (temp == null) {
            doctorSpecialList = new ArrayList<>();
        } else {
            doctorSpecialList = temp.getDoctor_special();
        }
        // When the stored "grounding" flag is true, the pay-password row is hidden. It defaults to
        // false.
        if (Hawk.get("grounding", false)) {
            findViewById(R.id.rl_paypwd).setVisibility(View.GONE);
        }
    }

    /**
     * Also called again after child results and avatar updates. It replaces both lists with new
     * empty ones and reloads the avatar from the cache, using the default drawable on error or
     * while loading.
     */
    @Override protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        selectedFields = new ArrayList<>();
        qualificationPhotos = new ArrayList<>();
        Glide.with(context)
            .load(userSession.getAvatar())
            .error(R.drawable.main_touxiang)
            .placeholder(R.drawable.main_touxiang)
            .into(mImgHeadicon);
    }

    @Override protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * After finishing, a visible progress popup is dismissed so it does not outlive the screen.
     */
    @Override public void finish() {
        super.finish();
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
    }

    /**
     * Asks the server for an upload token for the "images" bucket. The response stores the prefix,
     * even when filePath is empty, and starts the upload only for a non-empty path.
     */
    public void requestQiniuToken(String filePath) {
        Map<String, String> params = ParamsBuilder.create(1)
                                         .put("bucket", "images")
                                         .build();
        httpService.getQiNiuToken(params)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindToLifecycle())
            .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                @Override public void onResponse(BaseResponseBean<QiNiuTokenBean> bean) {
                    QiNiuTokenBean qiniuBean = bean.getData();
                    uploadPrefix = qiniuBean.getPrefix();
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadToQiniu(filePath, qiniuBean);
                    }
                }
            });
    }

    /**
     * Any RESULT_OK, from an edit screen, the picker or the map, first rebuilds the lists and
     * avatar through initData. Then the branches below handle the specific request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            initData(null);
        }
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            // The picker is limited to one image, so only the first returned path is used.
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("selectItems");
            selectedImagePath = selectedPhotos.get(0);
            processSelectedImage();
        }
        if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            // The address text is shown right away, before the server confirms the change.
            tvLocal.setText(data.getStringExtra("address"));
            // Coordinates are sent as a two-item list, longitude first and latitude second, each
            // defaulting to 0 when the extra is missing.
            List<Double> list = new ArrayList<>();
            list.add(data.getDoubleExtra("log", 0));
            list.add(data.getDoubleExtra("lat", 0));
            Map<String, Object> params = ParamsBuilder.create(2)
                                             .put("attribute_name", "location")
                                             .put("attribute_value", list)
                                             .build();
            httpService.modifyUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new MyObserver<BaseResponseBean>(this) {
                    @Override public void onResponse(BaseResponseBean bean) {
                        ToastUtils.show("修改地址成功");
                    }
                });
        }
    }

    /**
     * Refetching on every resume keeps the rows current after returning from child screens started
     * with startActivity, which send back no result.
     */
    @Override protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        httpService.GetUserDetail().compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
            .subscribe(new MyObserver<BaseResponseBean<UserDetail>>(this) {
                @Override public void onResponse(BaseResponseBean<UserDetail> bean) {
                    bindUserDetail(bean.getData());
                }
            });
    }

    /**
     * 压缩图片
     */
    private void compressImages(final String[] paths, final CompressCallbacks.CompressCallback callback) {
        // One compression task is queued per path, and then the shared progress popup is shown for
        // the whole batch.
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : paths) {
            compressor.addTask().setPath(path);
        }
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override public void onSuccess(List<CompressResult> results) {
                if (callback != null) {
                    for (int i = 0; i < results.size(); i++) {
                        // A result without a path falls back to the input path at the same index,
                        // which assumes results come back in input order. For example, a null path
                        // for result 0 is replaced by paths[0].
                        if (results.get(i).getPath() == null) {
                            results.get(i).setPath(paths[i]);
                        }
                    }
                    // The popup is dismissed even when no callback was given.
                    callback.onSuccess(results);
                }
                progressPopup.dismiss();
            }

            @Override public void onProgress(long progress, long max) {
                progressPopup.setTips(
                    "正在压缩第" + progress + "/" + max + "张图片");
                // Progress is scaled to a percentage in float. For example, progress 1 of max 2
                // gives (int)(0.5*100) = 50.
                progressPopup.setProgress((int) ((float) progress / max * 100));
            }

            @Override public void onError(String error) {
                progressPopup.dismiss();
                KeyboardUtils.showMessage(error);
            }
        });
    }

    /**
     * Uploads the file under the server-chosen store filename with the token. On success it
     * records prefix plus separator plus returned key as the URL, for example prefix "a" and key
     * "b" give "a/b", together with the file's duration.
     */
    private void uploadToQiniu(String filePath, final QiNiuTokenBean qiniuBean) {
        uploadManager.put(filePath, qiniuBean.getStore_filename(), qiniuBean.getToken(),
            new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        uploadedMedia.add(new MediaBean(
                            uploadPrefix + File.separator + key,
                            FileNameUtils.getDuration(filePath)));
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n "
                        + response);
                    // The popup is dismissed whether the upload succeeded or not.
                    progressPopup.dismiss();
                    // nothing to save when the upload failed
                    if (!uploadedMedia.isEmpty()) {
                        updateAvatar();
                    }
                }
            }, new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    Log.i("qiniu", key + ": " + percent);
                    progressPopup.setTips("正在上传第1张图片");
                    // Percent arrives as a fraction, so 0.42 becomes 42. The popup is reopened
                    // here because compression dismissed it before the upload began.
                    progressPopup.setProgress((int) (percent * 100));
                    if (!progressPopup.isShowing()) {
                        progressPopup.showPopupWindow();
                    }
                }
            }, null));
    }

    /**
     * Looks for the first camera permission not yet granted. If none is missing, the camera opens
     * directly. Otherwise the user either sees an explanation dialog first, when RxPermissions
     * reports a rationale, or goes straight to the request.
     */
    private void checkCameraPermissions() {
        boolean hasPermissionDismiss = false;//有权限没有通过
        rxPermissions = new RxPermissions(this);
        for (int i = 0, size = CAMERA_PERMISSIONS.length; i < size; i++) {
            if (!rxPermissions.isGranted(CAMERA_PERMISSIONS[i])) {
                hasPermissionDismiss = true;
                break;
            }
        }
        if (hasPermissionDismiss) {
            rxPermissions.shouldShowRequestPermissionRationale(this, CAMERA_PERMISSIONS)
                .compose(bindToLifecycle())
                .subscribe(showRationale -> {
                    if (showRationale) {
                        TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(
                            obtainFragmentManager());
                        builder.setCancelable(false);
                        DialogUtils.showConfirmDialog(builder, "打开权限提示"
                            , "手机拍照需要打开权限"
                            , "取消"
                            , dialog -> dialog.dismiss()
                            , "打开"
                            , dialog -> {
                                dialog.dismiss();
                                // The system request is made only after the user accepts the
                                // explanation. Cancelling closes the dialog and asks for nothing.
                                requestCameraPermission();
                            }
                        );
                    } else {
                        requestCameraPermission();
                    }
                });
        } else {
            openCamera();
        }
    }

    /**
     * Saves the first uploaded URL as the avatar attribute. On success it updates the cached
     * avatar, reloads this screen's image through initData, and posts UpdateHeadEvent so other
     * EventBus subscribers can refresh.
     */
    private void updateAvatar() {
        Map<String, Object> params = ParamsBuilder.create(2)
                                         .put("attribute_name", "avatar")
                                         .put("attribute_value", uploadedMedia.get(0).url)
                                         .build();
        httpService.modifyUserInfo(params)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindToLifecycle())
            .subscribe(new MyObserver<BaseResponseBean>(this) {
                @Override public void onResponse(BaseResponseBean bean) {
                    userSession.setAvatar2(uploadedMedia.get(0).url);
                    ToastUtils.show("修改头像成功");
                    initData(null);
                    EventBus.getDefault().post(new UpdateHeadEvent());
                }
            });
    }

    /**
     * Replaces the injected cache with UserCache.getInstance(), then fills name, gender, phone and
     * email from the cache rather than from the response. Only the doctor rows use the response
     * bean.
     */
    private void bindUserDetail(UserDetail bean) {
        userSession = UserCache.getInstance();
        // The invite row is shown only while the cache reports that no inviter is set.
        if (userSession.isInvitedByEmpty()) {
            rl_invent.setVisibility(View.VISIBLE);
        } else {
            rl_invent.setVisibility(View.GONE);
        }
        mTvName.setText(userSession.getName());
        // Gender 1 shows "男" (male), and any other value shows "女".
        mTvGender.setText(userSession.getGender() == 1 ? "男" : "女");
        mTvPhone.setText(userSession.getTelephone());
        mTvEmail.setText(userSession.getEmail());
        if (bean.isIs_doctor()) {
            rlConfirm.setVisibility(View.VISIBLE);
            rlGoodAt.setVisibility(View.VISIBLE);
            rlIntro.setVisibility(View.VISIBLE);
            rlLocal.setVisibility(View.VISIBLE);
            rlPrice.setVisibility(View.VISIBLE);
            findViewById(R.id.doctor_label).setVisibility(View.VISIBLE);
            tvLocal.setText(bean.getProvince() + " " + bean.getCity());
            tvIntro.setText(bean.getIntroduction());
            tvPrice.setText(bean.getInquiry_fee());
            // The fields are cleared before refilling, so repeated resumes do not add duplicate
            // ids.
            selectedFields.clear();
            if (bean.getFields() != null) {
                selectedFields.addAll(bean.getFields());
            }
            String specials = "";
            if (bean.getFields() != null) {
                // Each field id string is parsed and matched against the specialty list, taking
                // the first matching name. For example, ids ["3","7"] with names A and B build
                // "A、B、", and the trailing separator is trimmed to "A、B". A non-numeric id makes
                // Integer.parseInt throw NumberFormatException.
                for (int i = 0; i < bean.getFields().size(); i++) {
                    for (int j = 0; j < doctorSpecialList.size(); j++) {
                        if (doctorSpecialList.get(j).getId() == Integer.parseInt(bean.getFields().get(i))) {
                            specials += doctorSpecialList.get(j).getName() + "、";
                            break;
                        }
                    }
                }
            }
            // When nothing matches, the good-at text is left as it was.
            if (specials.length() > 0) {
                specials = specials.substring(0, specials.length() - 1);
                tvGoodAt.setText(specials);
            }
            qualificationPhotos.clear();
            if (bean.getDoctor_qualification_images() != null
                    && bean.getDoctor_qualification_images().size() != 0) {
                for (int i = 0; i < bean.getDoctor_qualification_images().size(); i++) {
                    PhotoInfo item = new PhotoInfo();
                    item.url = bean.getDoctor_qualification_images().get(i);
                    // Every qualification image gets a fixed 640 by 800 size, and the pager uses
                    // the first one's size for all of them.
                    item.w = 640;
                    item.h = 800;
                    qualificationPhotos.add(item);
                }
            }
        }
    }

    /**
     * Starts the library camera screen with startActivity, so the captured path comes back through
     * the static callback set below and not through onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 257);
        // The callback is stored on CameraActivity statically. Each camera launch replaces the
        // previous one.
        CameraActivity.callback = new IUIKitCallBack() {
            @Override public void onSuccess(Object results) {
                String path = (String) results;
                selectedImagePath = path;
                processSelectedImage();
            }

            @Override public void onError(String reason, int code, String error) {
            }
        };
        getContext().startActivity(intent);
    }

    @OnClick({
        R.id.rl_headicon, R.id.rl_name, R.id.rl_phone, R.id.rl_sex, R.id.rl_loginpwd,
        R.id.rl_paypwd, R.id.rl_email, R.id.rl_confirm, R.id.rl_good_at, R.id.rl_intro,
        R.id.tv_price, R.id.rl_local, R.id.rl_invent
    })
    public void onClick(View v) {
        // Taps that ClickUtils reports as fast repeats are ignored, so double taps do not open two
        // screens or dialogs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_invent:
                TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(
                    obtainFragmentManager());
                DialogUtils.showInputDialog(builder, "填写邀请人健康号"
                    , "请输入邀请人健康号"
                    , "取消"
                    , dialog -> dialog.dismiss()
                    , "确认"
                    , (dialog, inputEd) -> {
                        // An empty invite code only shows a toast. A non-empty one is sent as
                        // "user_no", and InviteObserver receives the code and the dialog.
                        String inviteCode = inputEd.getText().toString();
                        if (!TextUtils.isEmpty(inviteCode)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("user_no", inviteCode);
                            httpService.inputFenXiao(params)
                                .compose(RxSchedulers.applySchedulers())
                                .compose(bindToLifecycle())
                                .subscribe(new InviteObserver(this, this, inviteCode, dialog));
                        } else {
                            showToast("请填写邀请人健康号");
                        }
                    }
                );
                break;
            case R.id.rl_headicon:
                // The listener is attached once, when the popup is first created. Shoot goes
                // through the permission check, and album opens a single-image picker that returns
                // through REQUEST_PICK_IMAGE.
                if (null == photoMenuPopup) {
                    photoMenuPopup = new SelectPhotoMenuPopup(this);
                    photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {
                        @Override public void onShoot() {
                            checkCameraPermissions();
                        }

                        @Override public void onAlbum() {
                            ImagePicker.getInstance()
                                .setTitle("图片和视频")
                                .showImage(true)
                                .showVideo(false)
                                .setMaxCount(1)
                                .setSingleType(true)
                                .setImageLoader(new PickerImageLoader())
                                .start(ModifyUserInfoActivity.this, REQUEST_PICK_IMAGE);
                        }
                    });
                }
                photoMenuPopup.showPopupWindow();
                break;
            case R.id.rl_name:
                startActivityForResult(new Intent(this, ModifyUserNameActivity.class), 1000);
                break;
            case R.id.rl_phone:
                // A missing or empty phone number opens the bind-phone screen. Otherwise the
                // modify-phone screen opens for a result.
                if (UserCache.getInstance().getTelephone() == null
                        || UserCache.getInstance().getTelephone().equals("")) {
                    openActivity(BindPhoneActivity.class);
                } else {
                    startActivityForResult(new Intent(this, ModifyPhoneActivity.class), 1000);
                }
                break;
            case R.id.rl_sex:
                startActivityForResult(new Intent(this, ModifyGenderActivity.class), 1000);
                break;
            case R.id.rl_local:
                startActivityForResult(new Intent(this, MapLocalActivity.class), REQUEST_LOCATION);
                break;
            case R.id.rl_loginpwd:
                startActivityForResult(new Intent(this, ModifyLoginPwdActivity.class), 1000);
                break;
            case R.id.rl_paypwd:
                startActivityForResult(new Intent(this, ModifyPayPwdActivity.class), 1000);
                break;
            case R.id.rl_email:
                startActivityForResult(new Intent(this, ModifyEmaileActivity.class), 1000);
                break;
            case R.id.rl_confirm:
                // Does nothing when no qualification images are loaded. Otherwise it opens the
                // pager at index 0 with every URL.
                if (qualificationPhotos.size() > 0) {
                    ImagePagerActivity.ImageSize imageSize =
                        new ImagePagerActivity.ImageSize(qualificationPhotos.get(0).w,
                            qualificationPhotos.get(0).h);
                    List<String> urls = new ArrayList<>();
                    for (PhotoInfo info : qualificationPhotos) {
                        urls.add(info.url);
                    }
                    ImagePagerActivity.start(context, urls, 0, imageSize);
                }
                break;
            case R.id.rl_good_at:
                Intent fieldsIntent = new Intent(context, ModifyGoodAtActivity.class);
                // Passes the current field ids, so the editor starts with them preselected.
                fieldsIntent.putExtra("data", (ArrayList<String>) selectedFields);
                startActivity(fieldsIntent);
                break;
            // This case is bound to the price text view, not the price row.
            case R.id.tv_price:
                startActivity(new Intent(this, ModifyPriceActivity.class));
                break;
            case R.id.rl_intro:
                Intent i = new Intent(context, ModifyIntroActivity.class);
                // The current intro text, trimmed, is passed to the editor as its starting value.
                i.putExtra("data", tvIntro.getText().toString().trim());
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the single selected path in a list for the emptiness check, and creates the progress
     * popup that compression and upload both need. It then compresses the image and, on a
     * non-empty result, resets uploadedMedia and requests a token for the compressed path.
     */
    public void processSelectedImage() {
        boolean hasImages = !ListUtils.isEmpty(
            new ArrayList<String>() {{
                add(selectedImagePath);
            }});
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        if (hasImages) {
            final String[] paths = new String[1];
            paths[0] = selectedImagePath;
            compressImages(paths, new CompressCallbacks.CompressCallback() {
                @Override public void onSuccess(List<CompressResult> results) {
                    if (!ListUtils.isEmpty(results)) {
                        uploadedMedia = new ArrayList<>();
                        requestQiniuToken(results.get(0).getPath());
                    }
                }
            });
        }
    }

    /**
     * 检测相机权限
     */
    public void requestCameraPermission() {
        // requestEachCombined merges the four results into one. Granted means all were granted. A
        // denial that can still be asked again shows a toast. A permanent denial shows a dialog
        // that opens the app's settings page.
        rxPermissions.requestEachCombined(CAMERA_PERMISSIONS)
            .compose(bindToLifecycle())
            .subscribe(granted -> {
                if (granted.granted) {
                    openCamera();
                } else if (granted.shouldShowRequestPermissionRationale) {
                    ToastUtils.show("你拒绝权限干嘛？");
                } else {
                    DialogUtils.showGoSettingDialog(obtainFragmentManager(),
                        dialog -> SettingsNavigator.openAppSettings(this)
                        , "请前往应用信息界面打开权限");
                }
            });
    }
}
