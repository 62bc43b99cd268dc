/*
 * Hosts an H5 page in an AgentWeb WebView and serves as the native side of a bridge. The page
 * sends commands as JavaScript alert messages, and the chrome client dispatches each one on its
 * first two characters to native screens, sharing, payment, map navigation or photo and video
 * capture. Picked or shot media is compressed and then uploaded one file at a time to Qiniu
 * storage with tokens fetched from the backend; the resulting URLs go back to the page through a
 * javascript: URL. The launch helpers put the page URL and optional title, JSON, record and user
 * id into the intent; handleIntent reads them before initData builds the web view, starts location
 * and binds a remote AIDL service used to post events and send messages. Upload progress lives in
 * fields (uploadIndex, compressResults, uploadedUrls, takePhotoBean) that the upload callbacks
 * share and each new batch resets.
 */
package com.ralvidex.guohao.ui.hybrid;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebCompat;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvidex.guohao.IMyAidlInterface;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.analytics.AnalyticsUtil;
import com.ralvidex.guohao.base.act.BaseActivity;
import com.ralvidex.guohao.bean.BaseResponseBean;
import com.ralvidex.guohao.bean.EventType;
import com.ralvidex.guohao.bean.FavortItem;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.bean.HospitalBean;
import com.ralvidex.guohao.bean.MarketChatBean;
import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.bean.QiNiuTokenBean;
import com.ralvidex.guohao.bean.SendFavourBean;
import com.ralvidex.guohao.bean.ShopPayBean;
import com.ralvidex.guohao.bean.ShopPayResult;
import com.ralvidex.guohao.bean.WeChatPayBean;
import com.ralvidex.guohao.bean.WebShareBean;
import com.ralvidex.guohao.bean.WebTakePhotoBean;
import com.ralvidex.guohao.di.component.ActivityComponent;
import com.ralvidex.guohao.eventbus.BaseAidlEvent;
import com.ralvidex.guohao.location.BaseLocationListener;
import com.ralvidex.guohao.pay.AlipayPayer;
import com.ralvidex.guohao.pay.wechat.WeChatPayer;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.support.observer.MyObserver;
import com.ralvidex.guohao.ui.Interrogation.ConsultantRegisterActivity;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity;
import com.ralvidex.guohao.ui.hospital.ApplyHospitalActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.ClassDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity;
import com.ralvidex.guohao.ui.mine.favor.SelectFolderActivity;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppInfoUtils;
import com.ralvidex.guohao.utils.DialogUtils;
import com.ralvidex.guohao.utils.ImageSaveTask;
import com.ralvidex.guohao.utils.KeyboardUtils;
import com.ralvidex.guohao.utils.ListUtils;
import com.ralvidex.guohao.utils.LocationHelper;
import com.ralvidex.guohao.utils.LocationInfo;
import com.ralvidex.guohao.utils.MapNavigator;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.RxSchedulers;
import com.ralvidex.guohao.utils.SettingsNavigator;
import com.ralvidex.guohao.utils.ToastUtils;
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks;
import com.ralvidex.guohao.utils.manager.compress.CompressResult;
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor;
import com.ralvidex.guohao.view.popup.PhotoSavePopup;
import com.ralvidex.guohao.view.popup.PopupProgress;
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup;
import com.ralvidex.guohao.view.popup.SharePopup;
import com.ralvidex.guohao.view.tdialog.TDialog;

import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uikit.base.CameraCallback;
import uikit.component.video.CameraActivity;

/**
 * h5 activity
 */
public class HybridActivity extends BaseActivity {

    public static final String PUBLISH_EDIT_PATH = "/publish/edit";
    public static final String MODE_KEY = "mode";
    public static final String PHOTO_LIST_KEY = "photoList";
    public static final String IMAGE_PATH_KEY = "imagepath";
    public static final String VIDEO_PATH_KEY = "videopath";
    /**
     * Sent as the "action" extra to HybridAugActivity when the page asks for a chat (the Yg and Ca
     * commands), together with the parsed MarketChatBean as "data".
     */
    public static final String CREATE_GROUP_CHAT_ACTION = "create_group_chat";
    /**
     * Sent as the "action" extra to HybridAugActivity to open its media picker; the chosen paths
     * come back to onActivityResult under REQUEST_CODE_SELECT_IMAGE.
     */
    public static final String SELECT_IMAGE_ACTION = "select_image";
    /**
     * Filled by injectComponent; performs the storage uploads for both images and video.
     */
    @Inject
    UploadManager uploadManager;
    @Inject
    UserCache userSession;

    /**
     * Location source; locationListener is registered on it in initData and removed in onDestroy.
     */
    @Inject
    LocationHelper locationPresenter;
    @Inject
    HttpService httpService;
    @Inject
    Gson gson;
    /**
     * Extra keys shared by the launch helpers and handleIntent; renaming one side without the
     * other silently drops the value.
     */
    private static final String URL_KEY = "url";
    private static final String TITLE_KEY = "title";
    private static final String USER_ID_KEY = "userId";
    private static final String JSON_KEY = "json";
    private static final String RECORD_KEY = "record";
    private static final String SHOW_TITLE_KEY = "showTitle";
    public static final String LOGOUT_ACTION = "logout_action";
    /**
     * Request code for the WebView's own file chooser; onActivityResult routes it to whichever of
     * fileCallback or filePathCallback is waiting.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    private static final int PERMISSION_REQUEST_CODE = 32;
    /**
     * Static and shared by every instance; each LogoutReceiver constructor adds LOGOUT_ACTION to
     * it, and each receiver registers with this filter on ON_START.
     */
    public static IntentFilter LOGOUT_FILTER = new IntentFilter();
    /**
     * Request code for HybridAugActivity's picker, used by both pickImages and the album entry of
     * the photo menu.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 1;
    public static final int REQUEST_CODE_PICK_VIDEO = 18;
    public static final int REQUEST_CODE_PICK_FILE = 33;
    /**
     * Gson form of the cached user, built once in initData and quoted into the App_sh, App_hb or
     * App_jz call when a matching page reaches full progress.
     */
    String userInfoJson = "";
    /**
     * Read from the launch intent and 0 when absent; used as the target argument of
     * remoteService.sendMessage for Ni commands.
     */
    int userId = 0;
    /**
     * Every one of these must already be granted for checkPermissionsThenTakePhoto to open the
     * photo menu without asking.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private RxPermissions permissionHelper;
    /**
     * Only one of these is set per chooser request: fileCallback by the older openFileChooser
     * overloads, filePathCallback by onShowFileChooser; each is cleared after it receives a value.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallback;
    AgentWeb agentWeb;
    @BindView(R.id.fr_back)
    FrameLayout ll_back;
    private String url;
    private String title;

    /**
     * Set from each fetched token's prefix; an uploaded file's URL is this prefix, the file
     * separator, then the storage key.
     */
    private String remotePrefix;
    private boolean showTitle;
    MapNavigator mapNavigator;
    /**
     * Null until the first location fix that carries an address; Dh commands refuse to navigate
     * while it is null.
     */
    LocationInfo currentLocation;
    /**
     * shareJson comes from the JSON extra and recordJson from the record extra; together they pick
     * which page function receives the user JSON, with shareJson winning when both are set.
     */
    private String shareJson;
    private String recordJson;
    private PopupProgress progressPopup;
    MarketChatBean marketChat;
    private ServiceConnection serviceConnection;
    /**
     * Seeded from bindService's return value in initData and then kept by the connection
     * callbacks; onDestroy unbinds when this or remoteService is set.
     */
    private boolean serviceBound;
    /**
     * Created in initData; cleared and refilled before each upload so uploadSelectedFiles sees
     * only the latest selection.
     */
    private ArrayList<String> selectedPaths;
    private SelectPhotoMenuPopup photoMenuPopup;
    SharePopup sharePopup;
    /**
     * Cursor into compressResults for the sequential image upload; each completion advances it and
     * fetches a token for the next file until it reaches the list size.
     */
    private int uploadIndex;
    private List<CompressResult> compressResults;
    /**
     * Collects URLs of uploads that succeeded; failed files are skipped, and an empty list at the
     * end shows a failure toast instead of calling the page.
     */
    private List<String> uploadedUrls;
    /**
     * Set by the Mp and im commands; its key is echoed back to the page in app_img so the page can
     * match the URLs to its request.
     */
    WebTakePhotoBean takePhotoBean;
    PhotoSavePopup photoSavePopup;
    /**
     * Set only once the service connects; before that it is null.
     */
    IMyAidlInterface remoteService;

    /**
     * Builds the connection that initData passes to bindService. On connect it marks the service
     * bound, wraps the binder and passes this process id to setCount; a RemoteException is only
     * logged.
     */
    public HybridActivity() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                serviceBound = true;
                remoteService = IMyAidlInterface.Stub.asInterface(iBinder);
                try {
                    remoteService.setCount(android.os.Process.myPid());
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Only the flag is cleared here; remoteService keeps its old proxy, so the
                // onDestroy check still sees it as set.
                serviceBound = false;
            }
        };
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a non-Activity context; the
     * user id becomes the target of Ni messages.
     */
    public static void launchWithUserId(Context context, String url, int userId) {
        Intent intent = new Intent(context, HybridActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(USER_ID_KEY, userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the same task flag; the title is stored, but the title bar shows it only when showTitle
     * is true, which this helper leaves at its default false.
     */
    public static void launchWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, HybridActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The JSON extra becomes shareJson, so pages that finish loading get App_sh with it. No
     * NEW_TASK flag is set here.
     */
    public static void launchWithJson(Context context, String url, String title, String json) {
        Intent intent = new Intent(context, HybridActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(JSON_KEY, json);
        context.startActivity(intent);
    }

    /**
     * The only helper that sets SHOW_TITLE_KEY; initData shows the title bar with the title only
     * when it is true.
     */
    public static void launchWithShowTitle(Context context, String url, String title,
                                           boolean showTitle) {
        Intent intent = new Intent(context, HybridActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SHOW_TITLE_KEY, showTitle);
        context.startActivity(intent);
    }

    /**
     * The last argument is used as the request code; the page can answer the caller with data
     * through the Sc or Cf commands, or with plain RESULT_OK through Cr.
     */
    public static void launchForResult(Activity activity, String url, String title, int resultCode) {
        Intent intent = new Intent(activity, HybridActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);

        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Same extras as launchForResult, but the result goes to the fragment's onActivityResult.
     */
    public static void launchFromFragmentForResult(Fragment fragment, String url, String title, int resultCode) {
        Intent intent = new Intent(fragment.getActivity(), HybridActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);

        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * The record extra becomes recordJson, so App_hb receives it after each full load, unless a
     * JSON extra was also given.
     */
    public static void launchWithRecord(Context context, String url, String record) {
        Intent intent = new Intent(context, HybridActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(RECORD_KEY, record);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Ignores fixes without an address string; otherwise it stores the point on the UI thread and
     * stops location, so currentLocation keeps the first addressed fix. The stored address is the
     * string from its third character on, taken via substring(2).
     */
    private BaseLocationListener locationListener = new BaseLocationListener() {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            super.onReceiveLocation(location);
            if (location.getAddrStr() == null) {
                return;
            }
            runOnUiThread(() -> {
                currentLocation = new LocationInfo();
                currentLocation.setLongitude(location.getLongitude());
                currentLocation.setLatitude(location.getLatitude());
                currentLocation.setAddress(location.getAddrStr().substring(2));
                locationPresenter.stop();
            });
        }
    };
    /**
     * Callback for AlipayPayer: a failure shows only a toast, while success shows a toast and
     * loads the shop's success page in the WebView.
     */
    private AlipayPayer.PayCallback payListener = new AlipayPayer.PayCallback() {
        @Override
        public void onFailure() {
            showToast("支付失败");
            ShopPayResult shopPayResult = new ShopPayResult();
            shopPayResult.setCode(200);
            shopPayResult.setMess("支付失败，请重新支付");

        }

        @Override
        public void onComplete() {
            showToast("支付成功");
            ShopPayResult shopPayResult = new ShopPayResult();
            shopPayResult.setCode(200);
            shopPayResult.setMess("支付成功");
            agentWeb.getUrlLoader().loadUrl("http://h5.clinic.example/mall/gm_chenggong");
        }
    };

    /**
     * Receives the server's order data as a string from requestAliPayOrder and hands it to the
     * payer with payListener.
     */
    private void startAliPay(String orderInfo) {
        AlipayPayer payer = new AlipayPayer(this, payListener);
        payer.pay2(orderInfo);
    }

    /**
     * Only logs each finished URL; the follow-up call to the page happens in onProgressChanged
     * instead.
     */
    private WebViewClient pageClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {

            Log.e("url", url);
            super.onPageFinished(view, url);
        }
    };
    /**
     * Handles page alerts, load progress and file choosers; onJsAlert confirms every alert and
     * returns true, so no native alert dialog is shown to the user.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        // H5 通过 alert 传递指令，消息前两位为指令类型，其后为参数
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {

            // Checked before the length guard, so a message starting with Re backs out of the
            // page; when the screen was opened on a sendPost URL it first posts an INFO event
            // through the remote service. Nothing returns here, so the later branches still see
            // the same message.
            if (message.startsWith("Re")) {
                if (HybridActivity.this.url.contains("tribune/sendPost")) {
                    try {
                        remoteService.postEvent(new BaseAidlEvent((EventType.INFO.getTypeValue())));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                onBackPressed();
            }
            // Each later branch reads message.substring(0, 2), which needs at least two
            // characters; shorter messages are confirmed and dropped here.
            if (message.length() < 2) {
                result.confirm();
                return true;
            }
            // The user's id and token go only to a page on the host this screen was opened with.
            boolean ownPage = TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(HybridActivity.this.url).getHost());
            // The exact-match commands are tested before the prefix commands; getUserId replies by
            // calling App_UserId with the cached id, and getToken replies with both token and id.
            if (message.equals("getUserId")) {
                if (ownPage) agentWeb.getUrlLoader().loadUrl("javascript:App_UserId('" + userSession.getId() + "')");
            } else if (message.equals("getToken")) {
                if (ownPage) agentWeb.getUrlLoader().loadUrl("javascript:App_token('" + userSession.getToken() + "','" + userSession.getId() + "')");
            } else if (message.substring(0, 2).contains("SP")) {
                String maru = "";
                try {
                    // The text after the prefix is JSON with url, title, image and desc;
                    // "&client=1" is appended to the url as is, so a url ending in ?id=5 becomes
                    // ?id=5&client=1. Malformed JSON is logged and no popup appears.
                    JSONObject shareJson = new JSONObject(message.substring(2));
                    maru = shareJson.optString("url") + "&client=1";
                    FavourContent content = new FavourContent();
                    content.setAimg(shareJson.optString("image"));
                    content.setAdescribe(shareJson.optString("desc"));
                    sharePopup = new SharePopup(HybridActivity.this, shareJson.optString("title"), maru, content, true);
                    sharePopup.showPopupWindow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (message.substring(0, 2).contains("PV")) {//图片浏览器
                // Expects picList as a JSON array of strings and an optional position, which
                // optInt makes 0 when absent; the web view's measured size is passed on as the
                // image size.
                try {
                    JSONObject jsonObject = new JSONObject(message.substring(2));
                    JSONArray array = (JSONArray) jsonObject.get("picList");
                    List<String> list = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    final ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.start(context, list, jsonObject.optInt("position"), imageSize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (message.substring(0, 2).contains("Dh")) {
                // The payload is latitude then longitude: Dh30.5,114.3 gives latitude 30.5 and
                // longitude 114.3. Any parse or index error is caught and shown as a coordinate
                // error toast; the map navigator is created on first use and then reused.
                if (currentLocation == null) {
                    showToast("获取不到当前位置 请检查定位是否开启");
                } else {
                    if (mapNavigator == null) {
                        mapNavigator = new MapNavigator();
                    }
                    try {
                        String[] strings = message.substring(2)
                                .split(",");
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setLatitude(Double.parseDouble(strings[0]));
                        locationInfo.setLongitude(Double.parseDouble(strings[1]));
                        locationInfo.setAddress("目的地");
                        mapNavigator.startNavigation(context, locationInfo, currentLocation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("坐标解析出错");
                    }

                }
            } else if (message.substring(0, 2).contains("Hz")) {//问诊
                // A payload that is not an integer is caught and logged, so no screen opens.
                try {
                    Intent intent = new Intent(context, ConsultationDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(message.substring(2)));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.substring(0, 2).contains("Yg")) {
                // Handled like Ca: the JSON becomes a MarketChatBean that is passed to
                // HybridAugActivity with the group-chat action. Gson errors are not caught in this
                // branch.
                marketChat = new Gson().fromJson(message.substring(2), MarketChatBean.class);
                Intent intent = new Intent(HybridActivity.this, HybridAugActivity.class);
                intent.putExtra("action", CREATE_GROUP_CHAT_ACTION);
                intent.putExtra("data", marketChat);
                startActivity(intent);

            } else if (message.substring(0, 2).contains("Ya")) {
                // Ya opens the application form empty; Yb opens the same screen filled with data
                // fetched from applyDetail.
                openActivity(ApplyHospitalActivity.class);
            } else if (message.substring(0, 2).contains("Yb")) {//修改医院信息
                // The request is bound to this activity's lifetime, so a response arriving after
                // destroy is dropped and no screen is started.
                httpService.applyDetail().compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean<HospitalBean>>(HybridActivity.this) {
                    @Override
                    public void onResponse(BaseResponseBean<HospitalBean> hospitalBeanBaseResponseBean) {
                        Intent intent = new Intent(HybridActivity.this.context, ApplyHospitalActivity.class);
                        intent.putExtra("data", hospitalBeanBaseResponseBean.getData());
                        startActivity(intent);
                    }
                });
            } else if (message.substring(0, 2).contains("Fd")) {//保存图片
                // The popup is reused, but its listener is replaced on each Fd command so it saves
                // the image named by the latest message's payload.
                if (photoSavePopup == null) {
                    photoSavePopup = new PhotoSavePopup(HybridActivity.this);
                }
                photoSavePopup.setListener(() -> {
                    new ImageSaveTask(message.substring(2), HybridActivity.this).execute();
                });
                photoSavePopup.showPopupWindow();
            } else if (message.substring(0, 2).contains("Do")) {
                // Do takes the doctor id as a plain integer; D2 instead takes JSON with id and
                // yg_id and opens the same screen with hide set.
                DoctorDetailActivity.start(context, Integer.parseInt(message.substring(2)));
            } else if (message.substring(0, 2).contains("D2")) {
                try {
                    Intent intent = new Intent(context, DoctorDetailActivity.class);
                    // optInt yields 0 and optString an empty string for missing fields; a parse
                    // error is caught and logged.
                    JSONObject jsonObject = new JSONObject(message.substring(2));
                    intent.putExtra("id", jsonObject.optInt("id"));
                    intent.putExtra("yg_id", jsonObject.optString("yg_id"));
                    intent.putExtra("hide", true);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.substring(0, 2).contains("kk")) {
                // Only the id of the SendFavourBean JSON is used, passed on as a string extra.
                Intent intent = new Intent(context, ClassDetailActivity.class);
                intent.putExtra("id", String.valueOf(new Gson().fromJson(message.substring(2), SendFavourBean.class).getId()));
                context.startActivity(intent);
            } else if (message.substring(0, 2).contains("Sc")) {
                // Returns the parsed bean to the screen that launched this one for a result, then
                // closes.
                SendFavourBean dataBean = new Gson().fromJson(message.substring(2), SendFavourBean.class);
                Intent intent = new Intent();
                intent.putExtra("data", dataBean);
                setResult(RESULT_OK, intent);
                finish();
            } else if (message.substring(0, 2).contains("Wx")) {
                // The order_id list is joined with commas and the trailing comma cut, so [12, 7]
                // gives "12,7"; a null bean or an empty list sends no request.
                ShopPayBean shopPayBean = new Gson().fromJson(message.substring(2), ShopPayBean.class);
                if (shopPayBean != null && shopPayBean.getOrder_id().size() > 0) {
                    StringBuilder orderIds = new StringBuilder();
                    for (int id : shopPayBean.getOrder_id()
                    ) {
                        orderIds.append(id).append(",");
                    }
                    String orders = orderIds.substring(0, orderIds.length() - 1);
                    requestWeChatPayOrder(orders);
                }
            } else if (message.substring(0, 2).contains("Zf")) {
                // Same joining as Wx, but the ids go to the Alipay order request.
                ShopPayBean shopPayBean = new Gson().fromJson(message.substring(2), ShopPayBean.class);
                if (shopPayBean != null && shopPayBean.getOrder_id().size() > 0) {
                    String orderIds = "";
                    for (int id : shopPayBean.getOrder_id()
                    ) {
                        orderIds += (id + ",");
                    }
                    String orders = orderIds.substring(0, orderIds.length() - 1);
                    HybridActivity.this.requestAliPayOrder(orders);
                }
            } else if (message.substring(0, 2).contains("Ca")) {//进入聊天
                marketChat = new Gson().fromJson(message.substring(2), MarketChatBean.class);
                Intent intent = new Intent(HybridActivity.this, HybridAugActivity.class);
                intent.putExtra("action", CREATE_GROUP_CHAT_ACTION);
                intent.putExtra("data", marketChat);
                startActivity(intent);
            } else if (message.substring(0, 2).contains("Da")) {//好友详情
                // The payload is the friend's integer id.
                FriendDetailActivity.start(context, Integer.parseInt(message.substring(2)));
            } else if (message.substring(0, 2).contains("Cr")) {

                // Reports RESULT_OK with no data, then goes back.
                setResult(RESULT_OK);
                onBackPressed();

            } else if (message.substring(0, 2).contains("Xg")) {//打开H5页面
                // The payload is appended to a fixed base address and opened in a new instance of
                // this screen with an empty title.
                HybridActivity.launchWithTitle(context, "http://yg.clinic.example/" + message.substring(2), "");
            } else if (message.substring(0, 2).contains("Xj")) {//打开H5页面
                // Same as Xg with another base, and the character 2 is appended after the payload.
                HybridActivity.launchWithTitle(context, "http://h5.clinic.example/" + message.substring(2) + "2", "");
            } else if (message.substring(0, 2).contains("Pe")) {
                onBackPressed();
            } else if (message.substring(0, 2).contains("Gr")) {
                // Opens registration and finishes this screen.
                startActivityAndFinish(ConsultantRegisterActivity.class);
            } else if (message.substring(0, 2).contains("Ni")) {
                try {
                    // Forwards the payload to the remote service with the launch user id as the
                    // target; that id is 0 when the intent carried none.
                    remoteService.sendMessage(String.valueOf(userId), message.substring(2));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (message.substring(0, 2).contains("Cf")) {
                // Returns only the FavortItem id to the caller, then goes back.
                Intent intent = new Intent();
                intent.putExtra("data", new Gson().fromJson(message.substring(2), FavortItem.class).getId());
                setResult(RESULT_OK, intent);
                onBackPressed();
            } else if (message.substring(0, 2).contains("Mp")) {//照相机
                // The bean is stored first because the upload callbacks later read its key; the
                // photo menu opens only once the permissions pass.
                takePhotoBean = new Gson().fromJson(message.substring(2), WebTakePhotoBean.class);
                checkPermissionsThenTakePhoto();
            } else if (message.substring(0, 2).contains("im")) {//picture
                // Goes straight to the picker, with no permission check.
                takePhotoBean = new Gson().fromJson(message.substring(2), WebTakePhotoBean.class);
                pickImages();
            } else if (message.substring(0, 2).contains("Sh")) {
                // When the url lacks inviteId or it is empty, the current user's id is added: a
                // url ending ?a=1 becomes ?a=1&inviteId=42 for user 42. A null url is left as is.
                WebShareBean shareBean = new Gson().fromJson(message.substring(2), WebShareBean.class);
                if (shareBean.getUrl() != null) {
                    Uri uri = Uri.parse(shareBean.getUrl());
                    String inviteId = uri.getQueryParameter("inviteId");
                    if (TextUtils.isEmpty(inviteId)) {
                        Uri.Builder builder = uri.buildUpon();
                        builder.appendQueryParameter("inviteId", String.valueOf(UserCache.getInstance().getId()));
                        shareBean.setUrl(builder.build().toString());

                    }
                }
                // Forward types 3 and 4 share a web card to WEIXIN_CIRCLE and WEIXIN with title
                // from authorId, description from adescribe and the network image aimg as
                // thumbnail; 5 opens folder selection for saving; any other value does nothing.
                switch (shareBean.getForward_type()) {
                    case 3://朋友圈
                        UMWeb web = new UMWeb(shareBean.getUrl());
                        web.setTitle(shareBean.getAuthorId());//标题
                        UMImage image = new UMImage(context, shareBean.getAimg());//网络图片
                        web.setDescription(shareBean.getAdescribe());
                        web.setThumb(image);
                        new ShareAction(HybridActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(new UMShareListener() {
                                    // The share callbacks only log, except that cancelling also
                                    // shows a toast.
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        Log.e("start", "start");
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        Log.e("result", "result");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        Log.e("onError", "onError");
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        Log.e("onCancel", "onCancel");
                                        ToastUtils.showShort("取消分享");
                                    }
                                }).share();
                        break;
                    case 4://微信
                        UMWeb web2 = new UMWeb(shareBean.getUrl());
                        web2.setTitle(shareBean.getAuthorId());//标题
                        UMImage image2 = new UMImage(context, shareBean.getAimg());//网络图片
                        web2.setDescription(shareBean.getAdescribe());
                        web2.setThumb(image2);
                        new ShareAction(HybridActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web2)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        Log.e("start", "start");
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        Log.e("result", "result");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        Log.e("onError", "onError");
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        Log.e("onCancel", "onCancel");
                                        ToastUtils.showShort("取消分享");
                                    }
                                }).share();
                        break;
                    case 5:
                        // Fields map crosswise onto FavourContent: title goes to authorId, count
                        // to adescribe, img to aimg, and the numeric id becomes the string aid.
                        FavourContent content = new FavourContent();
                        content.setMyShareType(shareBean.getType());
                        content.setType(shareBean.getType());
                        content.setAuthorId(shareBean.getTitle());
                        content.setAdescribe(shareBean.getCount());
                        content.setAimg(shareBean.getImg());
                        content.setAid("" + shareBean.getId());
                        Intent intent = new Intent(context, SelectFolderActivity.class);
                        intent.putExtra("content", content);
                        startActivity(intent);
                        break;
                }
            }
            // Confirming releases the page's pending alert; returning true stops the WebView from
            // showing its own dialog.
            result.confirm();
            return true;
        }

        // Acts only when progress reaches 100 and the page host matches; it then calls exactly one
        // page function with the user JSON.
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);


            // The user's profile goes only to a page on the host this screen was opened with.
            if (newProgress == 100 && TextUtils.equals(Uri.parse(String.valueOf(webView.getUrl())).getHost(), Uri.parse(url).getHost())) {
                // App_sh is used when a JSON extra was given, otherwise App_hb when a record extra
                // was given, otherwise App_jz with the user JSON alone; each value is placed
                // between single quotes in the script.
                if (shareJson != null) {
                    agentWeb.getUrlLoader().loadUrl("javascript:App_sh(" + "'" + userInfoJson + "'" + ",'" + shareJson + "'" + ")");
                } else if (recordJson != null) {
                    agentWeb.getUrlLoader().loadUrl("javascript:App_hb(" + "'" + userInfoJson + "'" + ",'" + recordJson + "'" + ")");
                } else {
                    agentWeb.getUrlLoader().loadUrl("javascript:App_jz(" + "'" + userInfoJson + "'" + ")");
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String t) {
            super.onReceivedTitle(view, t);
        }

        // Path for newer WebViews: stores the array callback and opens the image chooser;
        // returning true means the callback is answered later in onActivityResult.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
            filePathCallback = filePathCallbacks;
            openImageChooser();
            return true;
        }

        // Older WebView entry points; all three store the single-Uri callback and open the same
        // image-only chooser, ignoring acceptType and capture.
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            fileCallback = uploadMsgs;
            openImageChooser();
        }

        @Override
        public void openFileChooser(ValueCallback uploadMsgs,
                                    String acceptType) {
            fileCallback = uploadMsgs;
            openImageChooser();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsgs,
                                    String acceptType, String capture) {
            fileCallback = uploadMsgs;
            openImageChooser();
        }
    };


    /**
     * Queues one compression task per path, shows the progress popup and reports results through
     * callback. A result without a path falls back to the input path at the same index, so results
     * are matched to paths by position. progressPopup must already exist; uploadSelectedFiles
     * creates it first.
     */
    private void compressImages(String[] paths, final CompressCallbacks.CompressCallback callback) {
        ImageCompressor compressor = ImageCompressor.with(this);
        for (String path : paths) {
            compressor.addTask().setPath(path);
        }
        progressPopup.showPopupWindow();
        compressor.start(new CompressCallbacks.CompressCallback() {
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
                progressPopup.dismiss();
            }

            @Override
            public void onProgress(long index, long total) {
                // Index 2 of total 5 shows 2/5 and 40 percent; the float cast keeps the integer
                // division from truncating to 0.
                progressPopup.setTips("正在压缩第" + index + "/" + total + "张图片");
                progressPopup.setProgress((int) ((float) index / total * 100));
            }

            @Override
            public void onError(String msg) {
                // On error the popup closes and the message is shown; callback is not called, so
                // no upload starts.
                progressPopup.dismiss();
                KeyboardUtils.showMessage(msg);
            }
        });
    }


    /**
     * Uploads one file under the token's store filename, then chains: each completion advances
     * uploadIndex and fetches a fresh token for the next file, so files go one after another. The
     * first put argument is the local path and the second the storage key, so key1 in the callback
     * is the remote name used in the URL.
     */
    private void uploadImages(String key, QiNiuTokenBean token) {


        uploadManager.put(key, token.getStore_filename(), token.getToken(),
                (key1, info, response) -> {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        // Prefix P and key k1.jpg give P/k1.jpg, since File.separator is a slash
                        // on Android.
                        uploadedUrls.add(remotePrefix + File.separator + key1);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + response);
                    uploadIndex++;
                    // With 3 results, the completions at index 0 and 1 fetch tokens for files 1
                    // and 2; the third completion makes uploadIndex 3 and ends the chain.
                    if (compressResults.size() > uploadIndex) {
                        fetchImageToken(compressResults.get(uploadIndex).getPath());

                    } else {
                        progressPopup.dismiss();
                        if (uploadedUrls.size() == 0) {
                            showToast("发布失败");
                            return;
                        }
                        // After the last file, the collected URLs are joined with commas and
                        // passed to app_img together with the request key.
                        String urls = TextUtils.join(",", uploadedUrls);
                        agentWeb.getUrlLoader().loadUrl("javascript:app_img(" + "'" + takePhotoBean.getKey() + "'" + ",'" + urls + "'" + ")");

                    }


                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // Shows the 1-based file number; the SDK reports percent as a fraction
                        // from 0 to 1, scaled here to 0..100 for the bar.
                        progressPopup.setTips("正在上传第" + (uploadIndex + 1) + "/" + compressResults.size() + "张图片");
                        progressPopup.setProgress((int) (percent * 100));
                        if (!progressPopup.isShowing()) {
                            progressPopup.showPopupWindow();
                        }
                    }
                }, null));
    }

    /**
     * Single-file upload: resets uploadedUrls, shows the popup at 0 and on completion passes the
     * one URL to app_img under the same key that images use. takePhotoBean must have been set by
     * an Mp or im command before this runs.
     */
    private void uploadVideo(QiNiuTokenBean token, String videoPath) {
        uploadedUrls = new ArrayList<>();
        if (progressPopup == null) {
            progressPopup = new PopupProgress(context);
        }
        progressPopup.setTips("正在上传视频");
        progressPopup.setProgress(0);
        if (!progressPopup.isShowing()) {
            progressPopup.showPopupWindow();
        }
        uploadManager.put(videoPath, token.getStore_filename(), token.getToken(),
                (key1, info, response) -> {
                    progressPopup.dismiss();
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        uploadedUrls.add(remotePrefix + File.separator + key1);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                        showToast("发布失败");
                    }

                    progressPopup.dismiss();
                    if (uploadedUrls.size() == 0) {
                        showToast("发布失败");
                        return;
                    }
                    // The URLs are concatenated without a separator; with one upload the result is
                    // just that URL.
                    String urls = "";
                    for (String url : uploadedUrls) {
                        urls += url;
                    }
                    agentWeb.getUrlLoader().loadUrl("javascript:app_img(" + "'" + takePhotoBean.getKey() + "'" + ",'" + urls + "'" + ")");

                    Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + response);

                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        progressPopup.setProgress((int) (percent * 100));
                    }
                }, null));
    }


    /**
     * Asks the backend for a unified order over the comma-joined ids with the user id and ty "sc";
     * the response data is turned into a string and handed to the Alipay wrapper. The request is
     * bound to the activity's lifetime.
     */
    private void requestAliPayOrder(String orders) {
        Map dataMap = ParamsBuilder.create(3)
                .put("a", "unifiedOrder")
                .put("order_ids", orders)
                .put("user_id", userSession.getId())
                .put("ty", "sc").build();
        httpService.ShopAliPay(dataMap).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean baseResponseBean) {
                Object object = baseResponseBean.getData();
                startAliPay(String.valueOf(object));

            }
        });

    }

    /**
     * Same request to the WeChat endpoint; the untyped data is round-tripped through Gson into
     * WeChatPayBean, and any conversion or pay error becomes a toast.
     */
    private void requestWeChatPayOrder(String orders) {
        Map dataMap = ParamsBuilder.create(3)
                .put("a", "unifiedOrder")
                .put("order_ids", orders)
                .put("user_id", userSession.getId())
                .put("ty", "sc").build();
        httpService.ShopWeChatPay(dataMap).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(new MyObserver<BaseResponseBean>(this) {
            @Override
            public void onResponse(BaseResponseBean baseResponseBean) {
                Object object = baseResponseBean.getData();
                try {
                    String result = gson.toJson(object);
                    WeChatPayBean payBean = gson.fromJson(result, WeChatPayBean.class);
                    startWeChatPay(payBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("支付异常,请稍后再试！");
                }
            }
        });

    }

    /**
     * If any of the four permissions is missing, the library's rationale check picks the path:
     * true shows an explanation dialog whose confirm button requests them, false requests them at
     * once. If all are granted the photo menu opens directly. permissionHelper is set here and
     * reused by requestPermissionsAndOpenCamera.
     */
    private void checkPermissionsThenTakePhoto() {
        boolean isCameraPermOk = true;
        permissionHelper = new RxPermissions(this);
        for (String cameraPermission : CAMERA_PERMISSIONS) {
            if (!permissionHelper.isGranted(cameraPermission)) {
                isCameraPermOk = false;
                break;
            }
        }
        if (!isCameraPermOk) {
            permissionHelper.shouldShowRequestPermissionRationale(this, CAMERA_PERMISSIONS)
                    .compose(bindUntilDestroy())
                    .subscribe(granted -> {
                        if (granted) {
                            TDialog.TDialogBuilder dialogBuilder = new TDialog
                                    .TDialogBuilder(obtainFragmentManager());
                            dialogBuilder.setCancelableOutside(false);
                            DialogUtils.showConfirmDialog(dialogBuilder, "打开权限提示", "手机拍照需要打开权限", "取消",
                                    dialog -> dialog.dismiss(), "打开", dialog -> {
                                        dialog.dismiss();
                                        requestPermissionsAndOpenCamera();
                                    });

                        } else {
                            requestPermissionsAndOpenCamera();
                        }
                    });
        } else {
            showPhotoMenu();
        }
    }

    /**
     * Builds the AgentWeb filling the ll_back container with the two clients above, appends a
     * client suffix to the user agent, then loads url. It relies on handleIntent having set url
     * and on ll_back being bound.
     */
    private void initWebView() {

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.ll_back, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(pageClient)
                .createAgentWeb()
                .ready()
                .get();
        String userAgent = agentWeb.getAgentWebSettings()
                .getWebSettings()
                .getUserAgentString();
        String newUserAgent = userAgent + "/GH_Android_Client"; //在原始userAgent后追加客户端标识
        agentWeb.getAgentWebSettings()
                .getWebSettings()
                .setUserAgentString(newUserAgent);
        agentWeb.getUrlLoader().loadUrl(url);

    }

    /**
     * Builds the array for filePathCallback: several selections come from ClipData, and a data
     * string, when present, replaces that array with a single item. A cancel or a null intent
     * passes null, which the WebView takes as no file chosen; the callback is then cleared so the
     * next chooser can set it.
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && null != filePathCallback)
        {
            Uri[] uris = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            this.filePathCallback.onReceiveValue(uris);
            this.filePathCallback = null;
        }
    }

    /**
     * Offers only images; both chooser paths in the chrome client use it.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Created once and reused; the album entry opens HybridAugActivity's picker for a result, and
     * the shoot entry opens the camera screen.
     */
    private void showPhotoMenu() {
        if (photoMenuPopup == null) {
            photoMenuPopup = new SelectPhotoMenuPopup(this);
            photoMenuPopup.setListener(new SelectPhotoMenuPopup.OnPhotoMenuListener() {

                @Override
                public void onAlbum() {
                    Intent intent = new Intent(HybridActivity.this, HybridAugActivity.class);
                    intent.putExtra("action",
                            SELECT_IMAGE_ACTION);
                    intent.putExtra("setTitle",
                            "图片");
                    startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
                }

                @Override
                public void onShoot() {
                    openCamera();
                }
            });
        }
        photoMenuPopup.showPopupWindow();
    }

    /**
     * The result comes back through the static CameraActivity.callback rather than
     * onActivityResult, so the screen that set it last receives it. A String result is a photo
     * path uploaded as a one-item selection; any other result is read as an Intent whose video
     * path is uploaded.
     */
    private void openCamera() {
        Intent intent = new Intent(getContext(), CameraActivity.class);
        // type 选择
        intent.putExtra("camera_type", 259);
        CameraActivity.callback =
                new CameraCallback() {
                    @Override
                    public void onError(String module, int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(Object results) {
                        if (results instanceof String) {//照片
                            String path = (String) results;
                            List<String> list = new ArrayList<>();
                            list.add(path);
                            selectedPaths.clear();
                            selectedPaths.add(path);
                            uploadSelectedFiles();
                        } else {
                            Intent intent = (Intent) results;
                            String photoPath = intent.getStringExtra("camera_image_path");
                            String videoPath = intent.getStringExtra("camera_video_path");
                            fetchVideoToken(videoPath);
                        }
                    }
                };
        getContext().startActivity(intent);
    }

    /**
     * Differs from the album menu entry by hiding video and setting single type; results return
     * under the same request code.
     */
    private void pickImages() {
        Intent intent = new Intent(this, HybridAugActivity.class);
        intent.putExtra("action", SELECT_IMAGE_ACTION);
        intent.putExtra("setTitle", "图片");
        intent.putExtra("showVideo", false);
        intent.putExtra("setSingleType", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * Checks for the WeChat client first; without it only a toast is shown and no payment starts.
     */
    private void startWeChatPay(WeChatPayBean payBean) {
        if (!AppInfoUtils.isWeChatInstalled(context)) {
            showToast("您还未安装微信客户端，请安装后再支付！");
        } else {
            new WeChatPayer(context).pay(payBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_hybrid;
    }

    /**
     * Reads every launch extra: missing strings become null, showTitle false and userId 0.
     * initData relies on these fields being set.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        url = intent.getStringExtra(URL_KEY);
        title = intent.getStringExtra(TITLE_KEY);
        shareJson = intent.getStringExtra(JSON_KEY);
        recordJson = intent.getStringExtra(RECORD_KEY);
        showTitle = intent.getBooleanExtra(SHOW_TITLE_KEY, false);
        userId = intent.getIntExtra(USER_ID_KEY, 0);
    }

    @Override
    protected void initViews(Bundle state) {

    }

    /**
     * Order matters: the web view needs url from handleIntent, selectedPaths must exist before any
     * upload callback, and location starts only after its listener is registered. The remote
     * service is bound last by action within this package, and bindService's result seeds
     * serviceBound.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        initTitleBar();
        registerEventBus();
        // The receiver finishes this screen when the logout broadcast arrives while the screen is
        // started.
        new LogoutReceiver(this).registerLifecycleObserver();
        locationPresenter.registerListener(locationListener);
        locationPresenter.setLocationOption(locationPresenter.getDefaultOption());
        // Analytics is attached only when the isFirst key holds a value.
        if (Hawk.get("isFirst") != null) {
            AnalyticsUtil.attach(HybridActivity.this);
        }
        // A snapshot taken at creation; later changes to the cached user are not sent to the page.
        userInfoJson = gson.toJson(UserCache.getInstance().getUser());
        selectedPaths = new ArrayList<>();
        initWebView();
        if (showTitle) {

            titleBar.setVisibility(View.VISIBLE);
            titleBar.setCenterTitle(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        startLocation();

        Intent intent = new Intent();
        intent.setPackage(getPackageName());
        intent.setAction("com.guohao.server.action");
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Gets a token for the images bucket, records its prefix, then uploads the file at key, which
     * is a local path. An empty key stops after the prefix is stored.
     */
    public void fetchImageToken(String key) {
        Map paramMaps = ParamsBuilder.create(1).put("bucket", "images").build();
        httpService.getQiNiuToken(paramMaps)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> qiNiuTokenBeanBaseResponseBean) {
                        QiNiuTokenBean qiNiuToken = qiNiuTokenBeanBaseResponseBean.getData();
                        remotePrefix = qiNiuToken.getPrefix();
                        if (!TextUtils.isEmpty(key)) {
                            uploadImages(key, qiNiuToken);
                        }
                    }
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        AgentWebCompat.setDataDirectorySuffix(newBase);
    }

    /**
     * Same token request for the videos bucket; key is the local video path and is passed on
     * without an empty check.
     */
    public void fetchVideoToken(String key) {
        Map paramMaps = ParamsBuilder.create(1).put("bucket", "videos").build();
        httpService.getQiNiuToken(paramMaps)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(new MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    @Override
                    public void onResponse(BaseResponseBean<QiNiuTokenBean> qiNiuTokenBeanBaseResponseBean) {
                        QiNiuTokenBean qiNiuToken = qiNiuTokenBeanBaseResponseBean.getData();
                        remotePrefix = qiNiuToken.getPrefix();
                        uploadVideo(qiNiuToken, key);
                    }
                });
    }

    public void startLocation() {
        locationPresenter.start();

    }

    /**
     * Entry point for image uploads: copies selectedPaths into an array, compresses it, and for a
     * non-empty result resets the upload state and starts the token-then-upload chain at index 0.
     * An empty selection does nothing.
     */
    public void uploadSelectedFiles() {
        List<String> imagePaths = selectedPaths;
        boolean hasImage = !ListUtils.isEmpty(imagePaths);
        if (progressPopup == null) {
            progressPopup = new PopupProgress(this);
        }
        if (hasImage) {
            String[] paths = new String[imagePaths.size()];
            for (int i = 0; i < imagePaths.size(); i++) {
                paths[i] = imagePaths.get(i);
            }
            compressImages(paths, new CompressCallbacks.CompressCallback() {
                @Override
                public void onSuccess(List<CompressResult> results) {
                    if (!ListUtils.isEmpty(results)) {
                        uploadedUrls = new ArrayList<>();
                        compressResults = results;
                        uploadIndex = 0;
                        fetchImageToken(compressResults.get(uploadIndex).getPath());

                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result with exactly one video goes to the video upload; anything else, one
        // image or several items, goes through compression and image upload. Only the first item's
        // type is checked.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
            // The first item is read before the size check, so the returned list must be
            // non-empty.
            String path = selectItems.get(0);
            if (selectItems.size() == 1 && MediaFileUtil.isVideoFileType(path)) {
                selectedPaths.clear();
                selectedPaths.add(path);
                fetchVideoToken(path);
            } else {
                selectedPaths.clear();
                selectedPaths.addAll(selectItems);
                uploadSelectedFiles();
            }

            return;
        }
        // Ignored when no chooser callback is waiting. filePathCallback takes priority and gets
        // the array form; otherwise the single Uri, null on cancel, goes to fileCallback, which is
        // then cleared.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {


            if (null == this.fileCallback && null == this.filePathCallback) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (null != this.filePathCallback) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (null != this.fileCallback) {
                this.fileCallback.onReceiveValue(result);
                this.fileCallback = null;
            }
        }

    }


    /**
     * Destroys the web view first and unbinds the service only when the web view exists, since
     * initData sets up both. The location listener is then removed and location stopped before the
     * base class runs.
     */
    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
            if (serviceBound || remoteService != null) {
                unbindService(serviceConnection);
            }
        }
        locationPresenter.unregisterListener(locationListener);
        locationPresenter.stop();
        super.onDestroy();
    }


    /**
     * Receives the pay outcome on the main thread from the event bus registered in initData; only
     * result 3 counts as success and loads the shop success page, and any other value shows a
     * failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PlayEvent event) {
        ShopPayResult shopPayResult = new ShopPayResult();
        shopPayResult.setCode(200);
        if (event.getResult() != 3) {
            showToast("支付失败");
            shopPayResult.setMess("支付失败，请重新支付");
        } else {
            showToast("支付成功");
            shopPayResult.setMess("支付成功");
            agentWeb.getUrlLoader().loadUrl("http://h5.clinic.example/mall/gm_chenggong");
        }
    }

    /**
     * Back first walks the WebView history and leaves the screen only when there is none; other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.back();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards pause to AgentWeb; agentWeb is null only before initData has built it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    /**
     * requestEach emits once per permission, so the subscriber runs for each of the four: a
     * granted one opens the photo menu, a denial that can still be asked again shows a toast, and
     * a permanent denial offers a dialog leading to the app settings page.
     */
    public void requestPermissionsAndOpenCamera() {
        permissionHelper.requestEach(CAMERA_PERMISSIONS)
                .compose(bindUntilDestroy())
                .subscribe(permission -> {
                    if (permission.granted) {
                        showPhotoMenu();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        ToastUtils.showShort("你拒绝权限干嘛？");
                    } else {
                        DialogUtils.showGoSettingDialog(obtainFragmentManager(),
                                (dialog) -> SettingsNavigator.openAppSettings(HybridActivity.this),
                                "请前往应用信息界面打开权限");
                    }
                });


    }

    /**
     * Ties a broadcast receiver to an activity's lifecycle: it registers on each ON_START and
     * unregisters on each ON_STOP, so a logout broadcast finishes the activity only while it is
     * started. The registered flag only prevents adding the observer twice.
     */
    public static class LogoutReceiver extends BroadcastReceiver implements LifecycleObserver {

        boolean registered = false;
        BaseActivity activity;

        public LogoutReceiver(BaseActivity activity) {
            // Each construction adds the action to the shared static filter again.
            HybridActivity.LOGOUT_FILTER.addAction(LOGOUT_ACTION);
            this.activity = activity;
        }

        public void registerLifecycleObserver() {
            if (!registered) {
                registered = true;
                activity.getLifecycle()
                        .addObserver(this);

            }
        }

        /**
         * Any broadcast matching the filter finishes the owning activity.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void register() {
            activity.registerReceiver(this, LOGOUT_FILTER);
        }


        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void unRegister() {
            activity.unregisterReceiver(this);

        }

    }


}
