/*
 * Shows one user's health-circle timeline as a paged list under a header with that user's avatar,
 * remark name and background image, and lets the signed-in user start a new post from the header.
 * initData reads the user from the intent extra "data" and builds the adapter and header, and
 * initViews then starts the first load. Every load goes through loadTimeline. The shared
 * PagingState mode, set by the refresh listener, the retry hook and the result handler, decides
 * how loadTimeline pages and how the progress overrides report. Media arrive either as a
 * REQUEST_PICK_MEDIA result in onActivityResult or through the camera callback, and both hand off
 * to PublishActivity.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.bean.FriendDetailBean;
import com.ralvidex.guohao.bean.MediaBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.paging.PagingState;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.RefreshLoadMoreObserver;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.DateUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.view.popup.HealthyCircleMenuPopup;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder;
import com.ralvidex.guohao.view.recycler.decoration.GridSpacingItemDecoration;
import com.ralvidex.guohao.view.status.OnRetryListener;
import com.ralvidex.guohao.view.status.StatusLayoutManager;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import uikit.base.IUIKitCallBack;
import uikit.component.video.CameraActivity;

public class MineHealthCircleActivity extends BaseActivity {

    /**
     * Every one of these must be granted before openCamera runs. requestCameraPermissions checks
     * them in order and stops at the first one that is missing.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    ImageView headBgImage, headIconImage,takePhotoImage;
    TextView userNameText;
    RelativeLayout mineLayout;
    @Inject
    HttpService httpService;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<CircleBean.ItemsBean> circleItems;
    BaseRecyclerAdapter<CircleBean.ItemsBean, BaseViewHolder> circleAdapter;
    private FriendDetailBean friendDetail;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    /**
     * Shared paging state. Its mode decides whether loadTimeline resets to the first page and how
     * showProgress, hideProgress and dismissProgressDialog react.
     */
    private PagingState pager = new PagingState();
    HealthyCircleMenuPopup menuPopup;
    @Inject
    UserCache userSession;
    /**
     * Created in requestCameraPermissions and reused by requestPermissionsAgain, so the first must
     * run before the second.
     */
    private RxPermissions permissionHelper8;
    /**
     * Matched in onActivityResult, where the result carries a list of selected media paths under
     * the extra "selectItems".
     */
    private static final int REQUEST_PICK_MEDIA = 0x01;

    /**
     * Requests one page of the viewed user's timeline using friendDetail's id and the pager's page
     * and page-size text, so friendDetail must already be set, which initData does. The items and
     * the has-next flag from the response go to pager.dispatch together with the refresh layout
     * and the adapter. The background URL from the same response is loaded into the header image.
     */
    private void loadTimeline() {
        // In every mode except 3 the page counter goes back to the first page and load-more is
        // switched off. showProgress switches it back on.
        if (pager.getMode() != 3) {
            pager.resetPage();
            mRefreshlayout.setEnableLoadMore(false);
        }
        Map param = ParamsBuilder.create(3)
                .put("userid", "" + friendDetail.getId())
                .put("page", pager.getPageText())
                .put("page_size", pager.getPageSizeText())
                .build();
        httpService.getTimeLine(param).compose(RxSchedulers.applySchedulers()).compose(bindToDestroy())
                .subscribe(new RefreshLoadMoreObserver<BaseResponseBean<CircleBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<CircleBean> response) {
                        pager.dispatch(response.getData().getItems(), response.getData().getPaginator().isHas_next(), mRefreshlayout, circleAdapter);
                        // While loading or on error, the header background shows the default
                        // avatar drawable.
                        Glide.with(context)
                                .load(response.getData().getBackground())
                                .error(R.drawable.main_touxiang)
                                .placeholder(R.drawable.main_touxiang)
                                .into(headBgImage);
                    }
                });
    }

    /**
     * Opens the camera at once when every permission is already granted. Otherwise it asks
     * RxPermissions whether a rationale should be shown. If so, a confirm dialog that cannot be
     * dismissed by touching outside offers to continue, and its confirm button calls
     * requestPermissionsAgain. If not, the request goes straight to requestPermissionsAgain.
     */
    final void requestCameraPermissions() {
        permissionHelper8 = new RxPermissions(this);
        boolean isAllGranted = true;
        for (int i = 0; i < CAMERA_PERMISSIONS.length; i++) {
            if (!permissionHelper8.isGranted(CAMERA_PERMISSIONS[i])) {
                //只要有一个没有授权,则更改标记
                isAllGranted = false;
                break;
            }
        }
        //判断是否需要开启动态权限申请
        if (!isAllGranted) {//若没有授权，才开启动态权限申请
            permissionHelper8.shouldShowRequestPermissionRationale(this, CAMERA_PERMISSIONS)
                    .compose(bindToDestroy())
                    .subscribe(granted -> {
                        if (granted) {
                            TDialog.TDialogBuilder builder = new TDialog.TDialogBuilder(obtainFragmentManager());
                            builder.setCancelableOutside(false);
                            DialogUtils.showConfirmDialog(builder, "打开权限提示",
                                    "手机拍照需要打开权限", "取消", d -> {
                                        d.dismiss();
                                    }, "打开", d -> {
                                        d.dismiss();
                                        requestPermissionsAgain();
                                    });
                        } else {
                            requestPermissionsAgain();
                        }
                    });
        } else {
            openCamera();
        }
    }

    /**
     * A pull switches the pager to refresh mode and a load-more switches it to paging mode before
     * the same loadTimeline call, so loadTimeline and the progress overrides can tell the two
     * apart.
     */
    private void setupRefreshListener() {
        mRefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pager.setModeRefresh();
                loadTimeline();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pager.setModePaging();
                loadTimeline();
            }
        });
    }

    /**
     * The base dialog is dismissed only in mode 1. In any other mode this does nothing.
     */
    @Override
    public void dismissProgressDialog() {
        if (pager.getMode() == 1) {
            super.dismissProgressDialog();
        }
    }

    /**
     * The status layout wraps the refresh layout. Retry runs initViews again, which sets
     * first-load mode and reloads from the first page.
     */
    @Override
    public StatusLayoutManager createLoadingDialog() {
        StatusLayoutManager statusLayoutManager = new StatusLayoutManager.Builder(mRefreshlayout)
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry(View v) {
                        initViews(null);
                    }
                }).build();
        return statusLayoutManager;
    }

    @Override
    protected void initViews(Bundle state) {
        // First-load mode, so loadTimeline resets the page before the request.
        pager.setModeFirst();
        loadTimeline();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_healthcircle;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * friendDetail must be read before the header uses its remarks, avatar and id, and before any
     * load uses its id. The refresh listener is attached first so later pulls reach loadTimeline.
     */
    @Override
    protected void initData(Bundle state) {
        initTitleBar();
        setupRefreshListener();
        friendDetail = getIntent().getParcelableExtra("data");
        layoutManager = new LinearLayoutManager(this);
        menuPopup = new HealthyCircleMenuPopup(this);
        (circleAdapter = new BaseRecyclerAdapter<CircleBean.ItemsBean, BaseViewHolder>(R.layout.item_mine_circle, circleItems) {
            @Override
            protected void convert(BaseViewHolder holder, CircleBean.ItemsBean item) {
                // created_at is in seconds, so it is scaled to milliseconds. The "yyyy-MM-dd" text
                // splits into three parts: index 2 is the day and index 1 the month. If the text
                // has fewer than three parts, both labels are skipped.
                String date[] = DateUtils.formatDate(item.getCreated_at() * 1000L, "yyyy-MM-dd").split("-");
                if (date.length > 2) {
                    holder.setText(R.id.day_tv, date[2]).setText(R.id.month_tv, date[1]);
                }
                holder.setText(R.id.content, item.getContent().getContent());
                // Only the first image is shown. With no images the view is set to GONE, so a
                // recycled holder does not keep a picture from an earlier item.
                if (item.getContent().getImages() != null && item.getContent().getImages().size() > 0) {
                    holder.getView(R.id.image_iv).setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(((MediaBean) item.getContent().getImages().get(0)).url)
                            .error(R.drawable.main_touxiang)
                            .placeholder(R.drawable.main_touxiang)
                            .into((ImageView) holder.getView(R.id.image_iv));
                } else {
                    holder.getView(R.id.image_iv).setVisibility(View.GONE);
                }
            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineHealthCircleActivity.this.context, HealthyCircleDetailActivity.class);
                // The detail screen gets the post id under the extra "id".
                intent.putExtra("id", ((CircleBean.ItemsBean) adapter.getData().get(position)).getId());
                MineHealthCircleActivity.this.context.startActivity(intent);
            }
        });

        // Inflated with no parent, so the root's layout attributes are not applied. The params set
        // next make the header fill the width and wrap its height.
        View header = LayoutInflater.from(context).inflate(R.layout.item_mine_head_circle, null);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headBgImage = (ImageView) header.findViewById(R.id.img_headbg);
        headIconImage = (ImageView) header.findViewById(R.id.img_headicon);
        takePhotoImage=(ImageView)header.findViewById(R.id.take_photo);
        userNameText = (TextView) header.findViewById(R.id.tv_user_name);
        mineLayout=(RelativeLayout)header.findViewById(R.id.mine_layout);
        userNameText.setText(friendDetail.getRemarks());
        Glide.with(context)
                .load(friendDetail.getAvatar())
                .error(R.drawable.main_touxiang)
                .placeholder(R.drawable.main_touxiang)
                .into(headIconImage);
        // The publish area is visible only when the viewed user's id equals the signed-in user's
        // id.
        if(userSession.getId()==friendDetail.getId()){
            mineLayout.setVisibility(View.VISIBLE);
        }else {
            mineLayout.setVisibility(View.GONE);
        }
        // The camera button opens a photo menu whose listener is given this activity.
        takePhotoImage.setOnClickListener(v -> new SelectPhotoMenuPopup(MineHealthCircleActivity.this)
        .setListener(new MineHealthCirclePhotoMenuListener(this)).showPopupWindow());
        circleAdapter.addHeaderView(header);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, true));
        recyclerView.setAdapter(circleAdapter);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Mode 1 uses the base progress dialog. Every other mode ends the pull or load gesture and
     * shows the message as a toast, with mode 2 going through finishRefresh and the rest through finishLoadMore.
     */
    @Override
    public void showProgress(String msg) {
        // Load-more is re-enabled on every outcome, which undoes the switch-off that loadTimeline
        // made before a fresh load.
        mRefreshlayout.setEnableLoadMore(true);
        if (pager.getMode() == 1) {
            super.showProgress(msg);
        } else if (pager.getMode() == 2) {
            mRefreshlayout.finishRefresh(false);
            showToast(msg);
        } else {
            mRefreshlayout.finishLoadMore(false);
            showToast(msg);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single video path is published as a video, with the same path passed as both
        // arguments. Anything else, including several items, is published as an image list.
        if (requestCode == REQUEST_PICK_MEDIA && resultCode == RESULT_OK) {
            ArrayList<String> urls = data.getStringArrayListExtra("selectItems");
            final String url = urls.get(0);
            if (urls.size() == 1 && MediaFileUtil.isVideoFileType(url)) {
                PublishActivity.startWithVideo(this, url, url);
            } else {
                PublishActivity.start5(MineHealthCircleActivity.this, 17, urls);
            }
        }
        // A result for request code 33 reloads the timeline from the first page.
        if(requestCode==33&&resultCode==RESULT_OK){
            pager.setModeEnd();
            loadTimeline();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onResume(this);
    }

    /**
     * As in dismissProgressDialog, the base progress is hidden only in mode 1.
     */
    @Override
    public void hideProgress() {
        if (pager.getMode() == 1) {
            super.hideProgress();
        }
    }

    /**
     * Handles three outcomes: granted opens the camera, a refusal shows a toast, and neither leads to a dialog
     * that opens the app settings page.
     */
    public void requestPermissionsAgain() {
        // requestEachCombined emits one combined result for all the permissions, so the camera
        // opens only when every one is granted. The last branch is a denial without a rationale
        // flag. There the system no longer shows its own prompt, so the dialog sends the user to
        // the app settings page.
        permissionHelper8.requestEachCombined(CAMERA_PERMISSIONS).compose(bindToDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        openCamera();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.show("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(), d -> SettingsNavigator.openAppSettings(MineHealthCircleActivity.this),
                                "请前往应用信息界面打开权限");
                    }
                });
    }

    //启动摄像头拍照或者录像
    public void openCamera() {
        // The result comes back through the static CameraActivity.callback, not through
        // onActivityResult. Each call replaces the callback that was set before.
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra("camera_type", 259);
        CameraActivity.callback = (new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A String result is a single photo path and goes out as a one-item image list.
                // Any other result is read as an Intent carrying the image and video paths, which
                // are passed on as a video post.
                if (data instanceof String) {
                    String jpgPath = (String) data;
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(jpgPath);
                    PublishActivity.start5(MineHealthCircleActivity.this, 17, paths);
                } else {
                    Intent intent = (Intent) data;
                    final String jpg = intent.getStringExtra("camera_image_path");
                    final String mp4 = intent.getStringExtra("camera_video_path");
                    final int width = intent.getIntExtra("image_width", 0);
                    final int height = intent.getIntExtra("image_height", 0);
                    final long duration = intent.getLongExtra("video_time", 0);
                    PublishActivity.startWithVideo(MineHealthCircleActivity.this, jpg, mp4);
                }
            }

            @Override
            public void onError(String module, int resultCode, String msg) {
            }
        });
        getContext().startActivity(intent);
    }
}
