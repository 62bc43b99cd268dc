/*
 * Two ways in lead to one path. The camera hands its result back through a callback assigned on
 * CameraActivity before it starts. The picker returns through onActivityResult under
 * REQUEST_SINGLE_IMAGE. Both feed a local file path into changeCover, which uploads it with
 * ImageUploader and, only when the upload succeeds, posts the first returned URL to the background
 * endpoint. A failed upload shows a toast and keeps the screen open.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.utils.ImageUploader;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import uikit.base.CameraCallback;
import uikit.component.video.CameraActivity;

/**
 * Two buttons for choosing a cover. Both go to onClick(View) and are told apart by view id. The
 * shot or picked image is uploaded and sent as the timeline background; the screen then closes
 * with RESULT_OK.
 */
public class AlbumCoverActivity extends BaseActivity {
    /**
     * Request code that matches the picker's result to this screen in onActivityResult. It only
     * needs to differ from any other request code this activity checks.
     */
    private static final int REQUEST_SINGLE_IMAGE = 82;

    @Inject
    HttpService httpService;

    @Override
    protected int getLayoutId() {
        return R.layout.act_albumcover;
    }

    @Override
    protected void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    @OnClick({R.id.tv_takephoto,R.id.tv_system})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_takephoto:
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("camera_type", 257);
                // The callback is assigned through the CameraActivity class before the activity
                // starts, and each tap replaces it. It is the only route by which the shot reaches
                // this screen, since the camera is started without a request code. onSuccess casts
                // the returned data to a String path.
                CameraActivity.callback = new CameraCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        changeCover((String) data);
                    }

                    // A camera error leaves the screen as it is and shows no message.
                    @Override
                    public void onError(String videoPath, int captureError, String errorMessage) {
                    }
                };
                startActivity(intent);
                break;
            case R.id.tv_system:
                // The picker is limited to one still image: videos are hidden, a single type is
                // allowed, and the maximum count is 1. That is why the result is read as its first
                // item.
                ImagePicker.getInstance()
                        .setTitle("图片和视频")
                        .showImage(true)
                        .showVideo(false)
                        .setMaxCount(1)
                        .setSingleType(true)
                        .setImageLoader(new PickerImageLoader())
                        .start(this, REQUEST_SINGLE_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code falls through, leaving the cover unchanged.
        // The picked paths come back as a string list under selectItems, and with a maximum count
        // of 1 the first entry is the only one.
        if (requestCode == REQUEST_SINGLE_IMAGE && resultCode == RESULT_OK) {
            changeCover(data.getStringArrayListExtra("selectItems").get(0));
        }
    }

    /** Uploads the image, then sends its URL as the new background (as the timeline's header does). */
    private void changeCover(String path) {
        // singletonList wraps the one path because the uploader takes a list of paths.
        ImageUploader.with(this).upload(Collections.singletonList(path), httpService, new ImageUploader.UploadCallbackListener() {
            @Override
            public void onFailure(int code) {
                showToast("图片上传失败");
            }

            @Override
            public void onSuccess(ArrayList<String> imgUrl) {
                // Only the first uploaded URL is sent, under the url key, which matches the single
                // path passed in.
                httpService.postChangeBackground(ParamsBuilder.create(1).put("url", imgUrl.get(0)).build())
                        .compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                        .subscribe(new MyObserver<BaseResponseBean>(AlbumCoverActivity.this) {
                            @Override
                            public void onResponse(BaseResponseBean baseResponseBean) {
                                showToast("修改成功");
                                // RESULT_OK tells the caller that the background changed. It is
                                // set inside the success reply, so the screen closes only after
                                // the server accepts the change.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }
}
