/*
 * Shows a paged timeline of circle posts and lets the user like, comment on, delete, share, copy
 * and forward posts, publish new ones, and change the timeline's header background. Every list
 * load first fetches the unread summary in loadUnreadCount, whose response starts loadCircleList.
 * The presenter turns that page into items and calls back showCircles, which puts a header item in
 * front and hands the list to the PagingState and adapter. A header tap picks or shoots one image,
 * which is compressed, uploaded to Qiniu with a freshly fetched token, then posted as the new
 * background. A global layout listener measures the soft keyboard and scrolls the list so the post
 * being commented on sits just above the input box.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.bean.CircleItem;
import com.ralvidex.guohao.bean.CommentConfig;
import com.ralvidex.guohao.bean.CommentItem;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.MediaBean;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.bean.TimeLineUnreadBean;
import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.SendFriendMessageEvent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.ui.im.transmit.TransmitCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.mvp.contract.HealthCircleContract;
import com.ralvidex.guohao.ui.info.healthcircle.mvp.presenter.HealthCirclePresenterImpl;
import com.ralvidex.guohao.utils.AppContext;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.FileNameUtils;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.handler.MainThreadHandler;
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.view.gh.CommentListView;
import com.ralvidex.guohao.view.gh.GHTitleBar;
import com.ralvidex.guohao.view.popup.HealthyCircleMenuPopup;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.decoration.GridSpacingItemDecoration;
import com.ralvidex.guohao.view.status.OnRetryListener;
import com.ralvidex.guohao.view.status.StatusLayoutManager;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.modules.message.MessageInfoUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uikit.base.CameraCallback;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Health_circle_MoreCell;
import uikit.component.video.CameraActivity;
import uikit.modules.chat.base.CallInfo;

/**
 * 健康圈时间轴页面
 */
public class HealthCircleActivity extends BaseActivity implements GHTitleBar.OnTitleRightTextClickListener, HealthCircleContract.CircleView, HealthCircleAdapter.OnHeadClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;
    /**
     * Drives the RecyclerView and is also used to find the on-screen view of a post when measuring
     * comment offsets.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Target of the comment being typed, set by showCommentBox. It is null while the input box is
     * hidden, and both the keyboard listener and the send click read it.
     */
    private CommentConfig commentConfig;
    private HealthCirclePresenterImpl circlePresenter;
    private HealthCircleAdapter adapter;
    @Inject
    HttpService httpService;

    @Inject
    UserCache userRepository;
    @Inject
    Gson gson;
    @Inject
    UploadManager uploadManager;
    @BindView(R.id.bodyLayout)
    RelativeLayout bodyLayout;
    HealthyCircleMenuPopup menuPopup;

    /**
     * Root view height as last measured by the keyboard listener; one term of calcScrollOffset.
     */
    private int screenHeight;

    /**
     * Height of the comment input bar, captured whenever the keyboard height changes.
     */
    private int editBodyHeight;
    /**
     * Distance from the bottom of the tapped comment to the bottom of its post view, summed in
     * updateCommentOffset and used only for replies.
     */
    private int replyOffset;
    /**
     * Last measured keyboard height. It doubles as the change detector, so the layout listener
     * only acts when the height differs from this value.
     */
    private int keyboardHeight;
    /**
     * Height of the post being commented on. If that post's view is not attached, the previous
     * value stays.
     */
    private int circleItemHeight;
    /**
     * Created in checkCameraPermission and reused by requestCameraPermissions, so the request must
     * come after the check.
     */
    private RxPermissions permissionHelper7;
    /**
     * Latest unread summary. It is set before each list request because loadCircleList runs from
     * its response, and showCircles copies it onto the header.
     */
    TimeLineUnreadBean unreadBean;
    private SelectPhotoMenuPopup photoMenuPopup;
    private PopupProgress progressPopup;
    /**
     * Uploaded background media. It is recreated for each background change and filled by the
     * upload callback; submitBackgroundChange reads entry 0.
     */
    private List<MediaBean> mediaList;
    /**
     * Image chosen for the background, set by the camera callback or the single-image picker and
     * read by compressSelectedImage.
     */
    private String selectedImagePath = "";
    /**
     * Holds the paging mode and page numbers. Its mode decides how loading, progress and list
     * updates behave across this class.
     */
    private PagingState pager = new PagingState();
    /**
     * Host prefix from the upload token response, joined with the upload key to form the stored
     * URL.
     */
    private String filePrefix;

    /**
     * Synthetic item of type "0" shown at index 0. It carries the background and the unread badge.
     */
    CircleItem headerItem;
    /**
     * Backing list handed to the adapter during setup.
     */
    private List<CircleItem> circleItems = new ArrayList<>();

    /**
     * All four must be granted before the camera screen is opened.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the multi-select picker used to publish a post.
     */
    private static final int REQUEST_MEDIA_PICK = 1;
    /**
     * Request code for the single-image picker used for the background.
     */
    private static final int REQUEST_SINGLE_IMAGE = 82;

    @Override
    protected int getLayoutId() {
        return R.layout.act_healthcircle;
    }


    /**
     * 拉取timeline列表
     */
    private void loadCircleList() {
        // Unless the mode is 3, the request starts again from the first page and load-more is
        // turned off; showProgress turns it back on.
        if (pager.getMode() != 3) {
            pager.resetPage();
            mRefreshlayout.setEnableLoadMore(false);
        }

        // Page number and page size are sent as text taken from the pager.
        Map<String, String> map = ParamsBuilder.create(2)
                .put("page", pager.getPageText())
                .put("page_size", pager.getPageSizeText()).build();
        httpService.getTimeLine(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new RefreshLoadMoreObserver<BaseResponseBean<CircleBean>>(this) {
            @Override
            public void onResponse(BaseResponseBean<CircleBean> bean) {
                // The presenter converts the raw page into circle items and passes them back
                // through showCircles.
                circlePresenter.loadCircles(bean.getData());
            }
        });
    }

    /**
     * 选取相机（拍照+视频）
     */
    private void checkCameraPermission() {
        // Each check builds a fresh RxPermissions and keeps it in the field for
        // requestCameraPermissions.
        permissionHelper7 = new RxPermissions(this);
        boolean hasPermission = true;
        // Stops at the first permission that is not granted.
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (!permissionHelper7.isGranted(PERMISSIONS[i])) {
                hasPermission = false;
                break;
            }
        }
        if (!hasPermission) {
            // If a rationale should be shown, a confirm dialog explains why first and its "open"
            // button starts the request. Otherwise the request starts at once.
            permissionHelper7.shouldShowRequestPermissionRationale(this, PERMISSIONS)
                    .compose(bindUntilDestroy())
                    .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                                    builder.setCancelableOutside(false);
                                    DialogUtils.showConfirmDialog(builder, "打开权限提示", "手机拍照需要打开权限", "取消", dialog16 -> dialog16.dismiss(), "打开", dialog17 -> {
                                        dialog17.dismiss();
                                        requestCameraPermissions();
                                    });
                                } else {
                                    requestCameraPermissions();
                                }

                            }
                    );
        } else {
            // Every permission is already granted, so the camera opens directly.
            launchCamera();
        }
    }

    private void setRefreshListener() {
        // Both pull-to-refresh and load-more go through loadUnreadCount, so the unread summary is
        // refreshed before each page request.
        mRefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sets the pager's paging mode before the chained request reads it.
                pager.setModePaging();
                loadUnreadCount();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Sets the pager's end mode, then reloads through the unread request.
                pager.setModeEnd();
                loadUnreadCount();
            }
        });
    }


    /**
     * 更新评论(滑动定位)
     */
    private void updateCommentOffset(CommentConfig commentConfig) {
        // With no target (box hidden), the cached offsets keep their earlier values.
        if (commentConfig == null) {
            return;
        }
        // getChildAt indexes only attached views, so the child index is the adapter position minus
        // the first visible position. For example, post 5 with first visible 3 gives child 2.
        int visibleItemPos = layoutManager.findFirstVisibleItemPosition();

        View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition - visibleItemPos);
        if (selectCircleItem != null) {
            circleItemHeight = selectCircleItem.getHeight();
        }

        // Only a reply needs the extra distance below the tapped comment; a plain comment aligns
        // to the post's bottom.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    // Reset before summing so an earlier reply does not add to this one.
                    replyOffset = 0;

                    // Walks up from the comment row to the post view, adding at each level the
                    // parent's height minus the child's bottom. A row ending at 120 in a list 200
                    // tall gives 80; if that list ends at 500 in a post 560 tall, 60 more gives
                    // 140.
                    do {
                        int bottom = selectCommentItem.getBottom();

                        //选中评论的父控件，并不一定是CircleItem
                        selectCommentItem = (View) selectCommentItem.getParent();
                        if (selectCommentItem != null) {
                            //当前View底部距其父控件底部的距离
                            replyOffset += selectCommentItem.getHeight() - bottom;
                        }
                    } while (selectCommentItem != null && selectCommentItem != selectCircleItem);
                }
            }
        }
    }


    /**
     * 发送朋友圈背景设置
     */
    private void submitBackgroundChange() {
        // Sends the URL of the first media entry, so mediaList must already hold the uploaded
        // image.
        Map<String, Object> map = ParamsBuilder.create(1).put("url", mediaList.get(0).url).build();
        httpService.postChangeBackground(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {

            @Override
            public void onResponse(BaseResponseBean baseResponseBean) {
                showToast("修改成功");
                // Reloads the unread summary and the list in the pager's current mode, so the new
                // background shows on the header.
                loadUnreadCount();
            }

        });

    }

    private void setupKeyboardListener() {
        // Looks the layout up again before attaching the listener, although ButterKnife has
        // already bound it.
        bodyLayout = findViewById(R.id.bodyLayout);
        bodyLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        Rect r = new Rect();
                        // r will be populated with the coordinates of your view that area still visible.
                        bodyLayout.getWindowVisibleDisplayFrame(r);

                        // Forcing r.top to the status bar height makes the visible height leave
                        // out the status bar, whether or not the bar is immersive.
                        int statusBarHeight = getStatusBarHeight();
                        int screenHeight = bodyLayout.getRootView().getHeight();
                        if (r.top != statusBarHeight) {
                            //r.top代表的是状态栏高度，在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                            r.top = statusBarHeight;
                        }

                        //计算键盘高度
                        int keyboardHeight = screenHeight - (r.bottom - r.top);

                        if (keyboardHeight == HealthCircleActivity.this.keyboardHeight) {
                            //有变化时才处理，否则会陷入死循环
                            return;
                        }

                        // These cached values feed calcScrollOffset. With root 2000, r.bottom 1200
                        // and r.top 60, the keyboard height is 2000 - 1140 = 860.
                        HealthCircleActivity.this.keyboardHeight = keyboardHeight;
                        HealthCircleActivity.this.screenHeight = screenHeight;
                        HealthCircleActivity.this.editBodyHeight = edittextbody.getHeight();

                        // With the keyboard closed, root 2000, bottom 2000 and top 60 still give
                        // 60. That is why a small threshold, not zero, marks the hidden state.
                        if (keyboardHeight < 150) {//说明是隐藏键盘的情况
                            // Clears commentConfig and hides the input bar, so no scroll happens
                            // until a new comment target is set.
                            showCommentBox(View.GONE, null);
                            return;
                        }

                        //偏移listview
                        if (layoutManager != null && commentConfig != null) {
                            // Puts the target post's top at the computed offset, so its bottom (or
                            // the tapped reply) lands just above the input bar.
                            layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, calcScrollOffset(commentConfig));
                        }
                    }
                });
    }

    /**
     * 多图压缩
     *
     * @param paths    需要压缩的图片
     * @param callback 压缩结果
     */
    private void compressImages(final String[] paths, final CompressCallbacks.CompressCallback callback) {
        // Adds one compression task per input path.
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : paths) {
            compressor.addTask()
                    .setPath(path);

        }
        // The popup must already exist; compressSelectedImage creates it before calling here.
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
            @Override
            public void onSuccess(List<CompressResult> compressResults) {
                if (callback != null) {
                    // Results are matched to input paths by index, so a failed entry falls back to
                    // paths[i].
                    for (int i = 0; i < compressResults.size(); i++) {
                        //如果有失败的图片,返回原始路径
                        if (compressResults.get(i).getPath() == null) {
                            compressResults.get(i).setPath(paths[i]);
                        }
                    }
                    callback.onSuccess(compressResults);
                }
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long finishedNum, long totalNum) {
                progressPopup.setTips("正在压缩第" + finishedNum + "/" + totalNum + "张图片");
                // Progress is a whole percentage, e.g. 1 of 3 finished gives (1/3)*100 = 33.
                progressPopup.setProgress((int) ((float) finishedNum / (float) totalNum * 100));
            }

            @Override
            public void onError(String errMsg) {
                // On error the callback is not invoked, so no token request or upload follows.
                progressPopup.dismiss();
                ToastUtils.show(errMsg);
            }
        });
    }

    /**
     * 七牛文件上传
     */
    private void uploadToQiniu(String filePath, QiNiuTokenBean bean) {
        // Uploads under the store filename from the token response; the completion lambda gets
        // that key, the response info and the server JSON.
        uploadManager.put(filePath, bean.getStore_filename(), bean.getToken(), (key, info, res) -> {
            //res包含hash、key等信息，具体字段取决于上传策略的设置
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                // The saved URL is the token prefix, a separator and the key, e.g. prefix "P" and
                // key "K" give "P/K".
                mediaList.add(new MediaBean(filePrefix + File.separator + key, FileNameUtils.getFileName(filePath)));
            } else {
                Log.i("qiniu", "Upload Fail");
            }
            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
            // Runs on both success and failure: the popup is closed, and the background request is
            // sent only after a successful upload.
            progressPopup.dismiss();
            if (info.isOK()) {
                submitBackgroundChange();
            }
        }, new UploadOptions(null, null,
                false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        progressPopup.setTips("正在上传第1张图片");
                        progressPopup.setProgress((int) (percent * 100));
                        if (!progressPopup.isShowing())
                            progressPopup.showPopupWindow();
                    }
                }, null));
    }

    /**
     * 同步未读时间轴消息
     */
    private void loadUnreadCount() {
        // The list request runs only from this response, so the header's unread data is in place
        // before the items arrive.
        httpService.getTimeLineUnReadComment().compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<TimeLineUnreadBean>>(this) {

            @Override
            public void onResponse(BaseResponseBean<TimeLineUnreadBean> bean) {
                unreadBean = bean.getData();
                loadCircleList();
            }
        });

    }


    /**
     * 偏移距离 = 屏幕高度 - 列表项高度 - 键盘高度 - 输入框高度 - 标题栏高度
     *
     * @param commentConfig 刷新评论意图
     */
    private int calcScrollOffset(CommentConfig commentConfig) {
        // Example: screen 2000, item 400, keyboard 860, input bar 120, title bar 140 gives 480; a
        // reply then adds replyOffset.
        if (commentConfig == null) return 0;
        int offset = screenHeight - circleItemHeight - keyboardHeight - editBodyHeight - titleBar.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            offset += replyOffset;
        }
        return offset;
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Reads the platform dimension by name and returns 0 when the resource id cannot be found.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    @Override
    public void onRightTextClick() {
        // A new popup is built on every click, and this local shadows the long-press menu field of
        // the same name.
        final SelectPhotoMenuPopup menuPopup = new SelectPhotoMenuPopup(this);
        menuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {

            @Override
            public void onAlbum() {
                // Allows up to nine images or videos; the result returns to onActivityResult with
                // REQUEST_MEDIA_PICK.
                ImagePicker.getInstance()
                        .setTitle("图片和视频")
                        .showImage(true)
                        .showVideo(true)
                        .setMaxCount(9)
                        .setSingleType(true)
                        .setImagePaths(null)
                        .setImageLoader(new PickerImageLoader())
                        .start(HealthCircleActivity.this, REQUEST_MEDIA_PICK);
            }

            @Override
            public void onShoot() {
                checkCameraPermission();
            }
        });
        menuPopup.showPopupWindow();
    }

    @Override
    public void dismissProgressDialog() {
        // Only mode 1 uses the base progress dialog, so other modes leave it untouched.
        if (pager.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    /**
     * Set by the long-press "transmit" action and read by forwardToChats when the chosen chats
     * arrive.
     */
    String transmitContent = "";
    String transmitId = "";

    /**
     * Runs on the main thread via EventBus, then sends on a new background thread one custom
     * message per selected chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forwardToChats(SendFriendMessageEvent refresh) {
        List<CallInfo> chatInfos = refresh.getChatInfos();
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < chatInfos.size(); i++) {

                            // Each CallInfo names a conversation by its type and id in the Tencent
                            // IM SDK.
                            TIMConversation tc = TIMManager.getInstance().getConversation(chatInfos.get(i).getType(), chatInfos.get(i).getId());
                            Base_TUI_Bean bean = new Base_TUI_Bean();
                            TUI_Health_circle_MoreCell ii = new TUI_Health_circle_MoreCell();
                            // The forwarded card carries the post id as an int and the post text
                            // as its title.
                            ii.setId(Integer.parseInt(transmitId));
                            ii.setTitle(transmitContent);
                            bean.setData(ii);
                            bean.setDesc("TUI_Health_circle_MoreCell");
                            // The card is wrapped in a Base_TUI_Bean whose desc names the cell
                            // type, serialized to JSON as a custom message.
                            TIMMessage sendMessage = MessageInfoUtil.buildCustomMessage(gson.toJson(bean)).getTIMMessage();
                            tc.sendMessage(sendMessage, new TIMValueCallBack<TIMMessage>() {
                                @Override
                                public void onSuccess(final TIMMessage timMessage) {
                                    // SDK callbacks are posted to the main thread through
                                    // mainHandler, so each conversation shows its own success or
                                    // failure toast.
                                    mainHandler.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("发送成功");
                                        }
                                    });
                                }

                                @Override
                                public void onError(int errorCode, String errorInfo) {
                                    mainHandler.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("发送失败");
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
        ).start();
    }

    @Override
    public void showToast2(String message) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showCircles(List<CircleItem> circleList, boolean addToTop) {
        // Outside mode 3, a header item of type "0" is put at index 0 and takes its background
        // from the first returned item, if any. In mode 3 the header
        // from the last full load is reused.
        if (pager.getMode() != 3) {
            headerItem = new CircleItem();
            headerItem.setType("0");
            headerItem.setBackground(circleList.isEmpty() ? null : circleList.get(0).getBackground());
            circleList.add(0, headerItem);

        }
        if (unreadBean != null) {
            headerItem.setUnReadCount(unreadBean.getUnread());
            headerItem.setUnReadBackGround(unreadBean.getAvatar());

        }
        // The pager receives the list with addToTop and updates the refresh layout and adapter
        // from it.
        pager.dispatch(circleList, addToTop, mRefreshlayout, adapter);
    }

    @Override
    public void onCircleDeleted(final String circleId) {
        // Sends the delete request; the local list changes only after the server responds.
        Map<String, Object> map = ParamsBuilder.create(1).put("id", circleId).build();
        httpService.deleteFriendCricle(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean bean) {
                // Removes the first item whose id matches, then refreshes the whole adapter.
                List<CircleItem> list = adapter.getData();
                for (int i = 0; i < list.size(); ++i) {
                    if (circleId.equals(list.get(i).getId())) {
                        list.remove(i);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onLiked(int circlePosition, String id) {
        // Passing a null favortItem sends the like but adds nothing to the local list.
        onFavorAdded(circlePosition, null);
    }

    /**
     * 取消点赞
     */
    @Override
    public void onUnliked(final int circlePosition, final String favortId) {
        List<CircleItem> list = adapter.getData();
        // Ids are sent as integers, so a non-numeric id throws NumberFormatException. Type 0
        // removes the like here; onFavorAdded sends 1.
        Map<String, Integer> map = ParamsBuilder.create(2).put("id", Integer.valueOf(list.get(circlePosition).getId())).put("type", 0).build();
        httpService.star(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean bean) {
                // Removes the first favorter whose id matches the one being undone.
                List<FavortItem> favorters = ((CircleItem) adapter.getData().get(circlePosition)).getFavorters();
                for (int i = 0; i < favorters.size(); i++) {
                    if (favortId.equals(favorters.get(i).getId())) {
                        favorters.remove(i);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void onFavorAdded(final int circlePosition, final FavortItem favortItem) {
        List<CircleItem> list = adapter.getData();
        Map<String, Integer> map = ParamsBuilder.create(2).put("id", Integer.valueOf(list.get(circlePosition).getId())).put("type", 1).build();
        httpService.star(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean bean) {
                // A like is shown locally only when the caller supplied the item to add.
                if (favortItem != null) {
                    ((CircleItem) adapter.getData().get(circlePosition)).getFavorters().add(favortItem);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 发表评论
     */
    @Override
    public void onCommentAdded(final int circlePosition, final CommentItem commentItem) {
        List<CircleItem> list = adapter.getData();
        UserBean.InfoBean toReplyUser = commentItem.getToReplyUser();
        // A null reply target means a comment on the post itself, sent with a null at_userid.
        String atUserId = toReplyUser != null ? String.valueOf(toReplyUser.getId()) : null;
        Map<String, Object> map = ParamsBuilder.create(2).put("id", list.get(circlePosition).getId()).put("content", commentItem.getContent())
                .put("at_userid", atUserId).build();
        httpService.rating(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<CircleBean.ItemsBean.RatingsBean>>(this) {
            @Override
            public void onResponse(BaseResponseBean<CircleBean.ItemsBean.RatingsBean> bean) {
                // The shown comment is rebuilt from the server's response (its id, text, author
                // and optional @ user), not from the typed text.
                if (commentItem != null) {
                    CircleItem circleItem = (CircleItem) adapter.getData().get(circlePosition);
                    CircleBean.ItemsBean.RatingsBean data = bean.getData();
                    CommentItem newComment = new CommentItem();
                    UserBean.InfoBean user = new UserBean.InfoBean();
                    newComment.setContent(data.getContent());
                    user.setName(data.getUser().getName());
                    user.setId(data.getUser().getId());
                    newComment.setUser(user);
                    newComment.setId(String.valueOf(data.getId()));
                    CircleBean.ItemsBean.RatingsBean.UserBean atUser = data.getAt_user();
                    if (atUser != null) {
                        UserBean.InfoBean replyUser = new UserBean.InfoBean();
                        replyUser.setName(atUser.getName());
                        replyUser.setId(atUser.getId());
                        newComment.setToReplyUser(replyUser);
                    }
                    circleItem.getComments().add(newComment);
                    adapter.notifyDataSetChanged();
                }
                // The input is cleared only after a successful response, so a failed send keeps
                // the text.
                editText.setText("");
            }
        });
    }

    /**
     * 删除评论
     */
    public void onCommentDeleted(int circlePosition, String commentId) {
        // Removes only the local copy; no request is sent from here.
        List<CommentItem> comments = ((CircleItem) adapter.getData().get(circlePosition)).getComments();
        for (int i = 0; i < comments.size(); i++) {
            if (commentId.equals(comments.get(i).getId())) {
                comments.remove(i);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    protected void injectComponent(ActivityComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public StatusLayoutManager createLoadingDialog() {
        return new StatusLayoutManager.Builder(mRefreshlayout)
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View v) {
                        // Retrying reruns initViews, which resets the pager to its first mode and
                        // reloads from the unread request.
                        initViews(null);
                    }
                })
                .build();
    }

    @Override
    public void showProgress(String message) {
        // Load-more is turned back on here. Mode 1 shows the base progress; mode 2 ends the
        // refresh as failed; any other mode ends load-more as failed, each with a toast.
        mRefreshlayout.setEnableLoadMore(true);
        if (pager.getMode() == 1) {
            super.showProgress(message);
        } else if (pager.getMode() == 2) {
            mRefreshlayout.finishRefresh(false);
            showToast(message);
        } else {
            mRefreshlayout.finishLoadMore(false);
            showToast(message);
        }
    }

    @Override
    public void hideProgress() {
        if (pager.getMode() == 1) {
            super.hideProgress();
        }
    }

    @Override
    public void showCommentBox(int visibility, CommentConfig commentConfig) {
        // Offsets are measured before the keyboard appears, so the layout listener's scroll uses
        // fresh item and reply heights.
        this.commentConfig = commentConfig;
        edittextbody.setVisibility(visibility);
        updateCommentOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            editText.requestFocus();
            //弹出键盘
            KeyboardUtils.showSoftInput(editText);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyboardUtils.hideSoftInput(editText);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The popup exists only after a background change has started, hence the null check.
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
    }

    public void compressSelectedImage() {
        // Wraps the one selected path so it can share the multi-image compression path.
        List<String> paths = new ArrayList<>();
        paths.add(selectedImagePath);
        boolean hasPath = !ListUtils.isEmpty(paths);
        // Created once, lazily, before compressImages shows it.
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        if (hasPath) {
            final String[] imgPaths = new String[paths.size()];
            for (int i = 0; i < paths.size(); i++) {
                imgPaths[i] = paths.get(i);
            }
            compressImages(imgPaths, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> compressResults) {
                    boolean hasPath = !ListUtils.isEmpty(compressResults);
                    if (hasPath) {
                        // A fresh list per background change makes this upload entry 0 for
                        // submitBackgroundChange.
                        mediaList = new ArrayList<MediaBean>();
                        // Uses the first result, which is the compressed path or the original if
                        // compression failed for it.
                        fetchTokenAndUpload(compressResults.get(0).getPath());
                    }
                }
            });
        }
    }

    @Override
    public void onHeadClick() {
        // Built once and reused on later header taps.
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {

                @Override
                public void onAlbum() {
                    // One image only, with no video; the result returns with REQUEST_SINGLE_IMAGE.
                    ImagePicker.getInstance()
                            .setTitle("图片和视频")
                            .showImage(true)
                            .showVideo(false)
                            .setMaxCount(1)
                            .setSingleType(true)
                            .setImageLoader(new PickerImageLoader())
                            .start(HealthCircleActivity.this, REQUEST_SINGLE_IMAGE);
                }

                @Override
                public void onShoot() {

                    Intent intent = new Intent(getContext(), CameraActivity.class);
                    intent.putExtra("camera_type", 257);
                    // CameraActivity takes its callback through a static field, so each launch
                    // replaces the previous one. A String result is taken as the photo path.
                    CameraActivity.callback = new CameraCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            String picPath = (String) data;
                            selectedImagePath = picPath;
                            compressSelectedImage();
                        }

                        @Override
                        public void onError(String videoPath, int CaptureError, String ErrorMessage) {
                        }

                    };
                    getContext().startActivity(intent);
                }
            });


        }
        photoMenuPopup.showPopupWindow();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @BindView(R.id.video_progress)
    CircularProgressBar videoProgress;

    SharePopup sharePopup;

    /**
     * Created in initData and used by forwardToChats to post SDK callbacks back to the main
     * thread.
     */
    MainThreadHandler mainHandler;

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        setRefreshListener();
        registerEventBus();

        titleBar.setOnTitleRightTextClickListener(this);
        // The presenter is created before the adapter so it can be set as the adapter's comment
        // listener below.
        circlePresenter = new HealthCirclePresenterImpl(this);
        layoutManager = new LinearLayoutManager(this);

        mainHandler = new MainThreadHandler(Looper.getMainLooper());
        menuPopup = new HealthyCircleMenuPopup(this);
        adapter = new HealthCircleAdapter(this, userRepository);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, true));
        // While the input bar is visible, a touch on the list hides it and is consumed instead of
        // scrolling.
        recyclerView.setOnTouchListener((v, event) -> {
            if (edittextbody.getVisibility() == View.VISIBLE) {
                showCommentBox(View.GONE, null);
                return true;
            }
            return false;
        });
        adapter.setData(circleItems);
        adapter.setCommentListener(circlePresenter);
        adapter.setHeadClickListener(this);
        recyclerView.setAdapter(adapter);

        // The menu's listener is replaced on each long press so its actions act on the pressed
        // position; returning false leaves the event unconsumed.
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
                menuPopup.showPopupWindow();
                menuPopup.setListener(new HealthyCircleMenuPopup.OnCircleMenuListener() {
                    @Override
                    public void onShare() {
                        String content = "http://h5.example/wechat/chat_detail?id=" + ((CircleItem) recyclerAdapter.getData().get(position)).getId();
                        // Shares the post's content, a link built from its id, and its favour
                        // content.
                        sharePopup = new SharePopup(HealthCircleActivity.this, false, ((CircleItem) recyclerAdapter.getData().get(position)).getContent(),
                                content,
                                ((CircleItem) recyclerAdapter.getData().get(position)).getFavourContent());
                        sharePopup.showPopupWindow();
                    }

                    @Override
                    public void onCopy() {
                        // Uses the older text ClipboardManager, whose setText puts plain text on
                        // the clipboard.
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                        clip.setText(((CircleItem) recyclerAdapter.getData().get(position)).getContent());
                        showToast("复制成功");
                    }

                    @Override
                    public void onTransmit() {
                        // Stores the post's text and id for forwardToChats, then opens the chat
                        // picker.
                        transmitContent = ((CircleItem) recyclerAdapter.getData().get(position)).getContent();
                        transmitId = ((CircleItem) recyclerAdapter.getData().get(position)).getId();
                        TransmitCircleActivity.start(HealthCircleActivity.this);
                    }
                });

                return false;
            }
        });
        edittextbody = findViewById(R.id.editTextBodyLl);

        // Installed last, after edittextbody is set, because the listener reads its height.
        setupKeyboardListener();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The first load runs in the pager's first mode, through the unread request and then the
        // list.
        pager.setModeFirst();
        loadUnreadCount();
    }


    /**
     * 评论
     */
    @OnClick(R.id.sendIv)
    public void onClick() {
        // Empty or blank text shows a toast and returns before the box is hidden, so the user can
        // keep typing.
        if (circlePresenter != null) {
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(AppContext.get(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                return;
            }

            // The current commentConfig tells the presenter whether this is a comment or a reply
            // and on which post.
            circlePresenter.sendComment(content, commentConfig, userRepository);
        }

        showCommentBox(View.GONE, null);
    }

    @Override
    protected void onDestroy() {
        if (circlePresenter != null) {
            // Detaches the presenter's view before the base teardown.
            circlePresenter.detachView();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击手机的返回键时，先收起评论输入框
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (edittextbody != null && edittextbody.getVisibility() == View.VISIBLE) {
                showCommentBox(View.GONE, null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onResume(this);
    }

    /**
     * 活动结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single video goes to the video publish screen, with its path given for both arguments;
        // anything else opens the image publish screen.
        if (requestCode == REQUEST_MEDIA_PICK && resultCode == RESULT_OK) {
            ArrayList<String> selectImages = data.getStringArrayListExtra("selectItems");
            String selectPath = selectImages.get(0);
            if (selectImages.size() == 1 && MediaFileUtil.isVideoFileType(selectPath)) {
                PublishActivity.startWithVideo(this, selectPath, selectPath);
            } else {
                PublishActivity.start5(this, 17, selectImages);
            }

        }

        // A single picked image starts the background change: compress, fetch a token, upload,
        // then post.
        if (requestCode == REQUEST_SINGLE_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> selectImages = data.getStringArrayListExtra("selectItems");
            selectedImagePath = selectImages.get(0);
            compressSelectedImage();
        }
        // Request 33 returning OK reloads the unread count and the list from the first page.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            pager.setModeEnd();
            loadUnreadCount();
        }
    }

    /**
     * 请求相机权限
     */
    public void requestCameraPermissions() {
        // requestEachCombined emits one result for all permissions: granted only if all are,
        // rationale if any was denied without "don't ask again", otherwise a dialog that leads to
        // app settings.
        permissionHelper7.requestEachCombined(PERMISSIONS)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        launchCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //点击无法弹出授权窗口后的逻辑,以下方法可在设置里面一键开启
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), dialog12 -> SettingsNavigator.openAppSettings(HealthCircleActivity.this), "请前往应用信息界面打开权限");
                    }
                });
    }

    public void launchCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 259);
        // Replaces the static callback. A String result is a photo for the image publish screen;
        // an Intent result carries image and video paths for the video publish screen.
        CameraActivity.callback = new CameraCallback() {

            @Override
            public void onSuccess(Object data) {
                if (data instanceof String) {
                    String picPath = (String) data;
                    ArrayList<String> selectImages = new ArrayList<>();
                    selectImages.add(picPath);
                    PublishActivity.start5(HealthCircleActivity.this, 17, selectImages);
                } else {
                    Intent intent = (Intent) data;
                    String picPath = intent.getStringExtra("camera_image_path");
                    String videoPath = intent.getStringExtra("camera_video_path");
                    int imageWidth = intent.getIntExtra("image_width", 0);
                    int imageHeight = intent.getIntExtra("image_height", 0);
                    long duration = intent.getLongExtra("video_time", 0);
                    PublishActivity.startWithVideo(HealthCircleActivity.this, picPath, videoPath);
                }
            }

            @Override
            public void onError(String videoPath, int CaptureError, String ErrorMessage) {

            }

        };
        getContext().startActivity(intent);
    }


    /**
     * 通用换取token逻辑
     */
    public void fetchTokenAndUpload(String fileName) {
        // Requests an upload token for the "images" bucket.
        Map<String, String> map = ParamsBuilder.create(1).put("bucket", "images").build();
        httpService.getQiNiuToken(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {

            @Override
            public void onResponse(BaseResponseBean<QiNiuTokenBean> bean) {
                QiNiuTokenBean data = bean.getData();
                // The prefix is stored before the upload starts, because the upload callback
                // builds the saved URL from it.
                filePrefix = data.getPrefix();
                if (!TextUtils.isEmpty(fileName))
                    uploadToQiniu(fileName, data);
            }


        });

    }
}
