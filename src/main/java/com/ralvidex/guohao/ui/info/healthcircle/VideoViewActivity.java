/*
 * Plays a video full screen from a local file, downloading it into the video download directory
 * first when needed. handleIntent stores the URL, thumbnail, landscape flag and screen size, and
 * initViews sizes the player from them. initData plays videoUrl directly if it is an existing
 * file, otherwise plays the cached copy, and otherwise shows the thumbnail and a spinner while it
 * downloads. A failed download shows the play button, whose tap retries the download, and each
 * configuration change resizes the player.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.listener.DownloadListener;
import com.ralvidex.guohao.support.api.DownLoadService;
import com.ralvidex.guohao.utils.ClickUtils;
import com.ralvidex.guohao.utils.DownloadFileUtils;
import com.ralvidex.guohao.utils.ViewUtils;

import common.util.FileUriUtils;
import common.util.PathConstants;
import common.util.ScreenUtils;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import uikit.component.video.UIKitVideoView;

public class VideoViewActivity extends BaseActivity {

    private final static String KEY_VIDEO_URL = "videourl";
    private final static String KEY_VIDEO_IMG_URL = "videoimgurl";
    private final static String KEY_IS_LANDSCAPE = "islandscape";
    @BindView(R.id.video_play_view)
    UIKitVideoView mVideoView;
    @BindView(R.id.img_holder)
    ImageView mImgHolder;
    @BindView(R.id.video_play_btn)
    ImageView mVideoPlayBtn;
    @BindView(R.id.pb)
    ProgressBar mPb;
    private String videoUrl;
    private String videoImgUrl;
    /**
     * Last path segment of videoUrl including its leading slash, so ".../v/a.mp4" gives "/a.mp4"
     * and localPath becomes the download directory plus "/a.mp4".
     */
    private String fileName;
    private String localPath;
    private boolean isLandscape;
    @Inject
    DownLoadService downloadService;
    /**
     * Screen size is captured in handleIntent; the player is sized to it once the views exist.
     */
    private int screenWidth = 0, screenHeight = 0;

    /**
     * isLandscape only affects whether initData unlocks the screen orientation.
     */
    public static void start(Context context, String videoUrl, String videoImgUrl, boolean isLandscape) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra(KEY_VIDEO_URL, videoUrl);
        intent.putExtra(KEY_VIDEO_IMG_URL, videoImgUrl);
        intent.putExtra(KEY_IS_LANDSCAPE, isLandscape);
        context.startActivity(intent);
    }
    /**
     * Arranges the current screen so w is the long side in landscape and the short side otherwise,
     * then sizes the player from scaleSize with the dimensions captured in handleIntent. For
     * example, a 1080x1920 screen gives w=1080, h=1920 in portrait and w=1920, h=1080 in
     * landscape.
     */
    private void adjustVideoSize() {
        // Both dimensions stay 0 until handleIntent has run, and then there is nothing to size
        // against.
        if(screenWidth<=0 &&screenHeight<=0) return;
        int[] newSize;
        int w, h;
        // Any orientation other than portrait, including undefined, is treated as landscape.
        boolean isLandscapeNew = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        if (isLandscapeNew) {
            w = Math.max(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
            h = Math.min(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        } else {
            w = Math.min(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
            h = Math.max(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        }

        newSize = ScreenUtils.scaleSize(w, h, screenWidth, screenHeight);
        ViewGroup.LayoutParams playerLayoutParams = mVideoView.getLayoutParams();
        playerLayoutParams.width = newSize[0];
        playerLayoutParams.height = newSize[1];
        mVideoView.setLayoutParams(playerLayoutParams);
    }

    @Override
    protected int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so the title bar
        // and fullscreen flags are applied here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_video_view;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        videoUrl = intent.getStringExtra(KEY_VIDEO_URL);
        videoImgUrl = intent.getStringExtra(KEY_VIDEO_IMG_URL);
        isLandscape = intent.getBooleanExtra(KEY_IS_LANDSCAPE, false);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adjustVideoSize();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (isLandscape) {
            // Landscape videos may follow the device rotation, and onConfigurationChanged resizes
            // the player to match.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // 第一次进来 先判断是否有本地存在。用本地文件播放
        File localFile = new File(videoUrl);
        if (!localFile.exists()) {
            // fileName is computed only on this branch, and onClick's retry reuses it.
            int index = videoUrl.lastIndexOf("/");
            fileName = videoUrl.substring(index);
            localPath = PathConstants.VIDEO_DOWNLOAD_DIR + fileName;
            File file = new File(localPath);
            if (!file.exists()) {
                // The thumbnail and spinner fill the screen until the first frame is prepared.
                Glide.with(context).load(videoImgUrl).into(mImgHolder);
                ViewUtils.visible(mPb);
                downloadVideo(videoUrl, fileName, new DownloadListener() {
                    @Override
                    public void onFail() {
                        ViewUtils.gone(mPb);
                        ViewUtils.visible(mVideoPlayBtn);
                        showToast("下载视频失败");
                    }

                    @Override
                    public void onSuccess(File file) {
                        playLocalVideo(file);
                    }
                });
            } else {
                playLocalVideo(file);
            }
        } else {
            playLocalVideo(localFile);
        }
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * A tap on the player finishes the activity. Once the video is prepared, playback starts and
     * the spinner and thumbnail are hidden, and restarting on completion loops the video.
     */
    public void playLocalVideo(File localFile) {
        Uri parse = FileUriUtils.getUriFromPath(localFile.getAbsolutePath());
        mVideoView.setOnClickListener(v -> finish());
        mVideoView.setVideoURI(parse);
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            mVideoView.start();
            ViewUtils.gone(mPb, mImgHolder);
        });
        mVideoView.setOnCompletionListener(mediaPlayer -> {
            mVideoView.start();
        });
    }

    /**
     * Fetches on the IO scheduler, saves the body under the download directory with the given
     * name, and reports on the main thread. Any error in the fetch or the save reaches onFail, and
     * the chain is bound to the activity's destroy event.
     */
    public void downloadVideo(String url, String fileName, DownloadListener listener) {
        downloadService.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap(responseBody -> Observable.just(DownloadFileUtils.saveToFile(responseBody, PathConstants.VIDEO_DOWNLOAD_DIR, fileName)))
                .compose(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    listener.onSuccess(file);
                }, throwable -> {
                    listener.onFail();
                });
    }

    @OnClick(R.id.video_play_btn)
    public void onClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ViewUtils.gone(mVideoPlayBtn);
        ViewUtils.visible(mPb);
        downloadVideo(videoUrl, fileName, new DownloadListener() {
            @Override
            public void onFail() {
                ViewUtils.gone(mPb);
                ViewUtils.visible(mVideoPlayBtn);
                showToast("下载视频失败");
            }

            @Override
            public void onSuccess(File file) {
                playLocalVideo(file);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the player size for the new orientation.
        super.onConfigurationChanged(newConfig);
        adjustVideoSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the activity is destroyed, if the view was bound.
        if (mVideoView != null) {
            mVideoView.stop();
        }
    }
}
