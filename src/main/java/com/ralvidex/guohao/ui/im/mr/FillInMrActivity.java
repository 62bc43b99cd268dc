/*
 * Collects a medical record across the pages of a ViewPager, uploads any attached images to Qiniu,
 * and posts the record for the target user named in the launch intent. submit asks every
 * MedicalRecordFiller fragment to write into a fresh MedicalRecordBean. If the record has images,
 * compressAndUpload compresses all of them and then, one file at a time, fetches a token and
 * uploads that file. After the last upload it swaps the image list for the uploaded URLs and calls
 * uploadMedicalRecord. The upload chain shares compressResults, uploadIndex, uploadedUrls,
 * imagePrefix and the progress popup as fields, and the new record id is returned as the activity
 * result.
 */
package com.ralvidex.guohao.ui.im.mr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.MedicalRecordBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.listener.PageChangeListener;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.im.mr.fill.MedicalRecordFiller;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.ViewUtils;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.bean.IdBean;

public class FillInMrActivity extends BaseActivity {
    /**
     * Result extra carrying the id the server returns for the posted record.
     */
    public static final String EXTRA_MR_ID = "mrid";

    private static final String TARGET_ID_KEY = "targetId";
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @Inject
    HttpService httpService;
    @Inject
    UploadManager uploadManager;
    @Inject
    UserCache userSession;
    private int currentPage;
    private FillInPagerAdapter pagerAdapter;
    private String targetId;

    private String imagePrefix;
    private PopupProgress progressPopup;
    private List<CompressResult> compressResults;
    //已经上传的图片的七牛地址，包含域名
    private List<String> uploadedUrls;

    /**
     * Index into compressResults of the image currently uploading; only a successful upload
     * advances it.
     */
    private int uploadIndex;

    /**
     * Built by submit and filled by the fragments; the upload completion handler later sets its
     * images and sends it.
     */
    MedicalRecordBean medicalRecord;

    /**
     * Launches from a fragment with request code 256, so the RESULT_OK intent carrying EXTRA_MR_ID
     * goes to that fragment's onActivityResult.
     */
    public static void start(Fragment src, String targetId) {
        Intent intent = new Intent(src.getActivity(), FillInMrActivity.class);
        intent.putExtra(TARGET_ID_KEY, targetId);
        src.startActivityForResult(intent, 256);
    }

    /**
     * 压缩图片,全部图片压缩完毕后,开始上传
     *
     * @param paths 图片路径
     */
    private void compressImages(String[] paths, CompressCallbacks.CompressCallback callback) {
        ImageCompressor imageCompressor = ImageCompressor.with(this);
        for (String p : paths) {
            imageCompressor.addTask().setPath(p);
        }
        progressPopup.showPopupWindow();
        // The popup is shown before compression starts, and the result callback runs before the
        // popup is dismissed, so an upload started inside the callback reuses the same popup.
        imageCompressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> results) {
                if (callback != null) {
                    for (int i = 0; i < results.size(); i++) {
                        // A result with no path falls back to the input path at the same index,
                        // which assumes results come back in input order.
                        if (results.get(i).getPath() == null) {
                            results.get(i).setPath(paths[i]);
                        }
                    }
                    callback.onSuccess(results);
                }
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long progress, long max) {
                progressPopup.setTips("正在压缩第" + progress + "/" + max + "张图片");
                // Progress is shown as a percentage of images done; for example, 2 of 4 gives 50.
                progressPopup.setProgress((int) ((progress / (float) max) * 100));
            }

            @Override
            public void onError(String error) {
                // After a compression error nothing is uploaded and the record is not sent.
                progressPopup.dismiss();
                KeyboardUtils.showMessage(error);
            }
        });
    }

    /**
     * 上传图片到七牛
     *
     * @param filePath 待上传的文件地址
     */
    private void uploadToQiniu(String filePath, QiNiuTokenBean tokenBean) {
        // Uploads under the file name the token supplies. The completion handler then either stops
        // on failure, fetches a token for the next compressed image, or finishes by sending the
        // record.
        uploadManager.put(filePath, tokenBean.getStore_filename(), tokenBean
                .getToken(), (key, info, response) -> {
            // A failed upload is logged and ends the chain, so the record is not sent without
            // its images.
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                // The stored URL joins the token's prefix and the returned key with
                // File.separator, so prefix P and key K give P/K.
                uploadedUrls.add(imagePrefix + File.separator + key);
            } else {
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            if (!info.isOK()) {
                progressPopup.dismiss();
                showToast("发布失败");
                return;
            }

            uploadIndex++;
            // With three images, the uploads at index 0 and 1 each start the next token fetch.
            // After index 2 the index becomes 3, which equals the size, so the record is sent.
            if (compressResults.size() > uploadIndex) {
                fetchQiNiuToken(compressResults.get(uploadIndex).getPath());
            } else {
                progressPopup.dismiss();
                if (compressResults.size() == 0) {
                    showToast("发布失败");
                    return;
                }
                medicalRecord.setImages(uploadedUrls);
                uploadMedicalRecord();
            }
        }, new UploadOptions(null, null, false, new
                UpProgressHandler() {
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // The tip counts from one, so index 0 of 3 shows 1/3, and a percent of
                        // 0.35 shows 35. The popup is shown again if compression already dismissed
                        // it.
                        progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                        progressPopup.setProgress((int) (percent * 100));
                        if (!progressPopup.isShowing()) {
                            progressPopup.showPopupWindow();
                        }
                    }
                }, null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_frmedicalrecord;
    }

    @Override
    protected void handleIntent(Intent intent) {
        targetId = intent.getStringExtra(TARGET_ID_KEY);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Gender 1 selects the simplified pager and a total of 6; any other value gives 7.
        pagerAdapter = new FillInPagerAdapter(getSupportFragmentManager(), userSession.getGender() == 1);
        if (userSession.getGender() == 1) {
            mTvPage.setText("0/6");
        } else {
            mTvPage.setText("0/7");
        }
        mVp.setAdapter(pagerAdapter);
        mVp.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updatePageIndicator(position);
                // The left arrow is hidden on page 0. The right arrow is hidden when the position
                // reaches 6 in the simplified form or 7 otherwise.
                ViewUtils.setVisible(currentPage != 0, mImgLeft);
                ViewUtils.setVisible((currentPage != (pagerAdapter.isSimplified() ? 6 : 7)), mImgRight);
            }
        });
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page and closes the activity only from the first page.
        if (currentPage > 0) {
            mVp.setCurrentItem(currentPage - 1);
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_close, R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        // Rapid repeated clicks are dropped before any dialog opens or any page changes.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_close:
                TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                builder.setCancelable(false);
                // Closing needs confirmation; only the confirm button finishes the activity, and
                // cancel just dismisses the dialog.
                DialogUtils.showConfirmDialog(builder, "", "确认关闭吗？", "取消", dialog -> {
                    dialog.dismiss();
                }, "确认", dialog -> {
                    dialog.dismiss();
                    finish();
                });
                break;
            case R.id.img_left:
                // Each arrow moves one page; the page listener hides the arrows at the ends.
                mVp.setCurrentItem(currentPage - 1);
                break;
            case R.id.img_right:
                mVp.setCurrentItem(currentPage + 1);
                break;
            default:
        }
    }

    /**
     * Returns the adapter built in initData, which is null before initData runs.
     */
    public FillInPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    //fetch qiniu token
    public void fetchQiNiuToken(String filePath) {
        // A new token is requested for the images bucket before every image, and each response
        // also refreshes imagePrefix.
        Map<String, String> param = ParamsBuilder.create(1)
                .put("bucket", "images")
                .build();
        httpService.getQiNiuToken(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> response) {
                        QiNiuTokenBean tokenBean = response.getData();
                        imagePrefix = tokenBean.getPrefix();
                        // With an empty path only the prefix is stored and no upload starts, so
                        // the chain ends here.
                        if (!TextUtils.isEmpty(filePath))
                            uploadToQiniu(filePath, tokenBean);
                    }
                });
    }

    public void compressAndUpload(List<String> imagePaths) {
        // A null or empty list only creates the popup and does nothing else, so the record is not
        // sent on that path.
        boolean hasImages = !ListUtils.isEmpty(imagePaths);

        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }

        if (hasImages) {
            String[] imgs = new String[imagePaths.size()];
            for (int i = 0; i < imagePaths.size(); i++) {
                imgs[i] = imagePaths.get(i);
            }
            //开始压缩和上传
            compressImages(imgs, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> results) {
                    // An empty result ends here without uploading or sending the record.
                    if (ListUtils.isEmpty(results)) {
                        return;
                    }
                    // Resets the shared upload state, then starts the chain at the first
                    // compressed file.
                    uploadedUrls = new ArrayList<>();
                    compressResults = results;
                    uploadIndex = 0;
                    fetchQiNiuToken(compressResults.get(uploadIndex).getPath());
                }
            });
        }
    }

    public void submit() {

        medicalRecord = new MedicalRecordBean();
        medicalRecord.setTarget_userid(targetId);
        // Only fragments currently held by the activity's fragment manager fill the record, in the
        // manager's order.
        List<Fragment> fragmentList = obtainFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof MedicalRecordFiller) {
                MedicalRecordFiller mrFiller = (MedicalRecordFiller) fragment;
                mrFiller.fillRecord(medicalRecord);
            }
        }

        // Image entries here are file paths, which compressAndUpload compresses; the chain later
        // replaces them with the uploaded URLs before the record is sent.
        if (medicalRecord.getImages() != null && medicalRecord.getImages().size() > 0) {
            compressAndUpload(medicalRecord.getImages());
        } else {
            //没有图片，直接提交病历
            uploadMedicalRecord();
        }
    }

    private void uploadMedicalRecord() {
        // On success the returned id goes into the RESULT_OK intent and the activity finishes;
        // failures are handled inside MyObserver.
        httpService.sendMedicalHistory(medicalRecord)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<IdBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<IdBean> response) {
                        IdBean temp = response.getData();
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_MR_ID, temp.getId());
                        setResult(Activity.RESULT_OK, intent);
                        FillInMrActivity.this.finish();
                    }
                });
    }

    public void updatePageIndicator(int position) {
        // Shows the position against the total; for example, position 3 in the simplified form
        // gives 3/6.
        mTvPage.setText(String.format("%1$d/%2$d", position, pagerAdapter.isSimplified() ? 6 : 7));
    }
}
