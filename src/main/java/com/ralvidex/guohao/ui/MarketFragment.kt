/*
 * Shows the shop's H5 market page in an AgentWeb view and connects it to native features through
 * JavaScript alert messages. onJsAlert reads a two-letter prefix from each alert and dispatches on
 * it. Payment prefixes ask the server for an order and then start Alipay or WeChat pay. The chat
 * prefix looks up or creates a private IM group with the seller. The image prefix runs the
 * permission check, the picker, compression and a one-by-one Qiniu upload. The share prefix opens
 * native share screens or Umeng share. Results reach the page by loading a URL or by calling its
 * App_jz or app_img functions, and EventBus events reload the page or report payment outcomes.
 */
package com.ralvidex.guohao.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import butterknife.BindView
import com.baidu.location.BDLocation
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lcw.library.imagepicker.ImagePicker
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.ralvidex.guohao.R
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.FavourContent
import com.ralvidex.guohao.bean.MarketChatBean
import com.ralvidex.guohao.bean.PlayEvent
import com.ralvidex.guohao.bean.QiNiuTokenBean
import com.ralvidex.guohao.bean.ShopPayBean
import com.ralvidex.guohao.bean.ShopPayResult
import com.ralvidex.guohao.bean.WeChatPayBean
import com.ralvidex.guohao.bean.WebShareBean
import com.ralvidex.guohao.bean.WebTakePhotoBean
import com.ralvidex.guohao.di.component.FragmentComponent
import com.ralvidex.guohao.eventbus.LoadMarketUrl
import com.ralvidex.guohao.eventbus.RefleshMarketEvent
import com.ralvidex.guohao.location.BaseLocationListener
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.ui.hybrid.HybridActivity
import com.ralvidex.guohao.ui.im.chat.ChatActivity
import com.ralvidex.guohao.ui.info.PostForumActivity
import com.ralvidex.guohao.ui.mine.favor.SelectFolderActivity
import com.ralvidex.guohao.ui.search.SearchMainActivity
import com.ralvidex.guohao.ui.session.UserCache
import com.ralvidex.guohao.ui.share.ShareCircleActivity
import com.ralvidex.guohao.utils.AppInfoUtils
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.ListUtils
import com.ralvidex.guohao.utils.LogUtils
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.SettingsNavigator
import com.ralvidex.guohao.utils.ToastUtils
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks
import com.ralvidex.guohao.utils.manager.compress.CompressResult
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader
import com.ralvidex.guohao.view.popup.PopupProgress
import com.ralvidex.guohao.view.tdialog.TDialog
import com.ralvidex.guohao.pay.AlipayPayer
import com.ralvidex.guohao.pay.wechat.WeChatPayer
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uikit.base.CameraCallback
import uikit.modules.chat.ChatGroupHelper
import uikit.modules.chat.base.ChatInfo
import uikit.modules.group.info.GroupCreateInfo
import uikit.modules.group.member.GroupMemberInfo

class MarketFragment : BaseUiFragment() {
    /**
     * Supplies the logged-in user's id for payment requests and chat checks, and the user object
     * that is serialized into userStr.
     */
    @Inject
    lateinit var userInfo: UserCache

    @Inject
    lateinit var httpService: HttpService
    /**
     * Reassigned to UserCache.getInstance() in onRefreshMarket, while the profile sent to the page
     * is still read from userInfo.
     */
    @Inject
    lateinit var userInfoCache: UserCache

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var uploadManager: UploadManager

    /**
     * AgentWeb attaches its WebView to this container with match-parent (-1, -1) layout params.
     */
    @BindView(R.id.ll_back)
    lateinit var ll_back: LinearLayout

    /**
     * Stays null until initWebView runs from initViews; most methods below dereference it with !!,
     * so they must not run before the views are initialized.
     */
    var agentWeb: AgentWeb? = null

    /**
     * Written on the UI thread by locationListener just before the page is reloaded.
     */
    var location: BDLocation? = null

    override fun getLayoutId(): Int {
        return R.layout.frag_hybrid
    }

    /**
     * userStr is filled before initWebView so that the first onPageFinished can pass the profile
     * to the page; if there is no cached user, it keeps its initial value. selectedPhotos must be
     * created here because onActivityResult dereferences it with !!.
     */
    override fun initViews() {
        if (userInfo.user != null) {
            userStr = Gson().toJson(userInfo.user)
        }
        registerEventBus()
        initWebView()
        selectedPhotos = ArrayList()
    }

    /**
     * Creates a new RxPermissions on each call and keeps it in rxPermissions, because
     * checkCameraPermission reuses it later. The loop stops at the first permission that is not
     * granted. When all four are granted, the picker opens at once; otherwise the rationale query
     * decides which prompt comes first.
     */
    private fun checkPermissions() {
        rxPermissions = RxPermissions(this)
        var isGranted = true
        for (permission in PERMISSIONS) {
            if (!rxPermissions!!.isGranted(permission)) {
                isGranted = false
                break
            }
        }
        // if any permission is missing, request
        if (!isGranted) {
            // The rationale query emits a single Boolean that goes to onPermissionResult;
            // bindUntilDestroy ends the subscription if the fragment is destroyed first.
            rxPermissions!!.shouldShowRequestPermissionRationale(activity, *PERMISSIONS).compose(bindUntilDestroy()).subscribe(this::onPermissionResult)
        } else {
            openImagePicker()
        }
    }

    override fun initViewData(view: View?) {

    }

    override fun injectComponent(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    /**
     * Set by the "im" alert before the picker opens; after the upload, its key is passed back as
     * the first argument of app_img.
     */
    var takePhotoBean: WebTakePhotoBean? = null

    /**
     * Builds the WebView with both clients below and loads the market home page; refreshUrl also
     * calls this when agentWeb is still null.
     */
    private fun initWebView() {
        agentWeb = AgentWeb.with(this) //传入AgentWeb 的父控件 。
                .setAgentWebParent(ll_back, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .go("http://h5.shop.example/mall/zhy_shichang?dk=2")
    }

    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Runs after every finished load, so a page reloaded by refreshUrl or onRefreshMarket
        // receives the current userStr, placed inside single quotes in the javascript: call.
        override fun onPageFinished(view: WebView, url: String) {
            // The user's profile goes only to the market's own pages, not to a page a link leads to.
            if (Uri.parse(url).host == "h5.shop.example") agentWeb!!.urlLoader.loadUrl("javascript:App_jz('$userStr')")
            super.onPageFinished(view, url)
        }

    }

    private val webChromeClient = object : WebChromeClient() {

        // The page uses alert() as a message channel: the first two characters name a command and
        // the rest is a JSON payload. Messages of one character or less are only confirmed. The
        // when branches are tried from top to bottom, so a message beginning with Wx, Zf or Ca
        // never reaches the page_hide or page_show checks, which match anywhere in the text.
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            if (message.length > 1) {
                val prefix = message.substring(0, 2)
                when {
                    prefix == "Wx" -> {// 微信支付
                        val shopPayBean = Gson().fromJson(message.substring(2), ShopPayBean::class.java)
                        // The ids are joined with a comma after each one, and then the last
                        // character is cut off. For example, ids 12 and 34 give "12,34," and then
                        // "12,34". The size check makes sure there is a trailing comma to remove.
                        if (shopPayBean != null && shopPayBean.order_id.size > 0) {
                            var order_ids = ""
                            for (s in shopPayBean.order_id) {
                                order_ids += "$s,"
                            }
                            requestWeChatPay(order_ids.substring(0, order_ids.length - 1))
                        }
                    }
                    prefix == "Zf" -> { //支付宝支付
                        val shopPayBean = Gson().fromJson(message.substring(2), ShopPayBean::class.java)
                        if (shopPayBean != null && shopPayBean.order_id.size > 0) {
                            var order_ids = ""
                            for (s in shopPayBean.order_id) {
                                order_ids += "$s,"
                            }
                            requestAliPay(order_ids.substring(0, order_ids.length - 1))
                        }
                    }
                    prefix == "Ca" -> {// 解析 web 提供的 json 数据, 生成与卖家的 IM 会话
                        // userInfo.id is turned into a string by "" + so it can be compared with
                        // the seller's userId from the payload; only a different id goes on to the
                        // chat lookup.
                        marketChatBean = Gson().fromJson(message.substring(2), MarketChatBean::class.java)
                        if (marketChatBean?.userId == "" + userInfo.id) {
                            showToast("不能跟自己聊天")
                        } else {
                            openGroupChat()
                        }
                    }
                    // Both tab-bar branches cast the host to MainActivity, so this fragment must
                    // live inside that activity.
                    message.contains("page_hide") ->
                        (activity as MainActivity).hideTab()
                    message.contains("page_show") ->
                        (activity as MainActivity).showTab()
                    prefix == "Xj" -> {
                        LogUtils.log(message.substring(2))
                        HybridActivity.launchWithTitle(mContext, "http://h5.shop.example/" + message.substring(2) + "2", "")
                    }
                    prefix == "Pe" -> {
                        // Returns the page to the market home and selects tab index 4 of
                        // MainActivity's main_tl; getTabAt gives null when there are fewer tabs,
                        // and ?. then skips the select.
                        agentWeb!!.urlLoader.loadUrl("http://h5.shop.example/mall/zhy_shichang?dk=2")
                        (activity as MainActivity).findViewById<com.google.android.material.tabs.TabLayout>(R.id.main_tl).getTabAt(4)?.select()
                    }
                    prefix == "Se" ->
                        openActivity(SearchMainActivity::class.java)
                    prefix == "Ss" ->
                        // ss表示搜索
                        openActivity(SearchMainActivity::class.java)
                    prefix == "Zh" ->
                        // zh表示重新加载
                        agentWeb!!.urlLoader.loadUrl("http://h5.shop.example/mall/zhy_shichang?dk=2")
                    prefix == "im" -> {// 上传图片
                        takePhotoBean = Gson().fromJson(message.substring(2), WebTakePhotoBean::class.java)
                        // The upload continues asynchronously: permission flow, then the picker,
                        // then onActivityResult, then compressAndUpload.
                        checkPermissions()
                    }
                    prefix == "Sh" -> {
                        val shareBean = Gson().fromJson(message.substring(2), WebShareBean::class.java)
                        // When the share URL has no inviteId query parameter, the current user's
                        // id is appended as one. For example, "/mall/a?id=5" becomes
                        // "/mall/a?id=5&inviteId=42". forward_type then picks the target, and
                        // values other than 1 to 5 do nothing.
                        if (shareBean.url != null) {
                            val uri = Uri.parse(shareBean.url)
                            val inviteId = uri.getQueryParameter("inviteId")
                            if (TextUtils.isEmpty(inviteId)) {
                                val builder = uri.buildUpon()
                                builder.appendQueryParameter("inviteId", UserCache.getInstance().id.toString())
                                shareBean.url = builder.build().toString()
                            }
                        }
                        when (shareBean.forward_type) {
                            1 -> { // 分享到生意圈
                                val circleIntent = Intent(mContext, ShareCircleActivity::class.java)
                                circleIntent.putExtra("id", shareBean.id)
                                // Because the inviteId step leaves a query string on every
                                // non-null url, appending "&dk=2" adds a further parameter. The
                                // relative url is prefixed with the shop host, and type_fx is
                                // passed as a string.
                                circleIntent.putExtra("url", "http://h5.shop.example" + shareBean.url + "&dk=2")
                                circleIntent.putExtra("title", shareBean.title)
                                circleIntent.putExtra("forward_type", "" + shareBean.type_fx)
                                startActivity(circleIntent)
                            }
                            2 -> { // 分享到资讯
                                val postIntent = Intent(mContext, PostForumActivity::class.java)
                                postIntent.putExtra("id", shareBean.id)
                                postIntent.putExtra("title", shareBean.title)
                                postIntent.putExtra("share", "share")
                                postIntent.putExtra("url", "http://h5.shop.example" + shareBean.url + "&dk=2")
                                postIntent.putExtra("forward_type", "" + shareBean.type_fx)
                                mContext.startActivity(postIntent)
                            }
                            3 -> { // 分享到朋友圈
                                // Branches 3 and 4 build the same UMWeb card and differ only in
                                // platform (WEIXIN_CIRCLE or WEIXIN). The card takes its title
                                // from authorId and its thumbnail from aimg. The listener only
                                // logs, except that cancelling shows a toast.
                                val web = UMWeb(shareBean.url)
                                web.title = shareBean.authorId//标题
                                web.setThumb(UMImage(mContext, shareBean.aimg))  //缩略图
                                web.description = shareBean.adescribe//描述
                                ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .setCallback(object : UMShareListener {
                                            override fun onStart(share_media: SHARE_MEDIA) {
                                                Log.e("start", "start")
                                            }

                                            override fun onResult(share_media: SHARE_MEDIA) {
                                                Log.e("result", "result")
                                            }

                                            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                                                Log.e("onError", "onError")
                                            }

                                            override fun onCancel(share_media: SHARE_MEDIA) {
                                                Log.e("onCancel", "onCancel")
                                                ToastUtils.show("取消分享")
                                            }
                                        })
                                        .share()
                            }
                            4 -> { // 分享到好友
                                val web = UMWeb(shareBean.url)
                                web.title = shareBean.authorId//标题
                                web.setThumb(UMImage(mContext, shareBean.aimg))  //缩略图
                                web.description = shareBean.adescribe//描述
                                ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .setCallback(object : UMShareListener {
                                            override fun onStart(share_media: SHARE_MEDIA) {
                                                Log.e("start", "start")
                                            }

                                            override fun onResult(share_media: SHARE_MEDIA) {
                                                Log.e("result", "result")
                                            }

                                            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                                                Log.e("onError", "onError")
                                            }

                                            override fun onCancel(share_media: SHARE_MEDIA) {
                                                Log.e("onCancel", "onCancel")
                                                ToastUtils.show("取消分享")
                                            }
                                        })
                                        .share()
                            }
                            5 -> { // 收藏到文件夹
                                // Maps share fields onto a favourite entry: count goes to
                                // adescribe, title to authorId, and type to both myShareType and
                                // type. The entry is passed as an Intent extra to the folder
                                // picker.
                                val favourContent = FavourContent()
                                favourContent.aid = "" + shareBean.id
                                favourContent.myShareType = shareBean.type
                                favourContent.aimg = shareBean.img
                                favourContent.adescribe = shareBean.count
                                favourContent.authorId = shareBean.title
                                favourContent.type = shareBean.type
                                val favIntent = Intent(mContext, SelectFolderActivity::class.java)
                                favIntent.putExtra("content", favourContent)
                                startActivity(favIntent)
                            }
                        }
                    }
                }
            }
            // confirm() releases the page's blocked alert() call, and returning true tells the
            // WebView that the alert was handled, so no native dialog appears.
            result.confirm()
            return true//不用这个dialog
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

    }

    /**
     * Stores the new location and reloads the market page on the UI thread, since refreshUrl
     * touches the WebView; activity!! throws if the fragment is detached when the callback
     * arrives.
     */
    private var locationListener: BaseLocationListener = object : BaseLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            super.onReceiveLocation(location)

            activity!!.runOnUiThread {
                this@MarketFragment.location = location
                refreshUrl()
            }
        }
    }

    /**
     * Index into compressResults of the image now uploading. uploadFile advances it, and it drives
     * both the next upload and the "n/total" progress text.
     */
    private var currentImgIndex = 0
    private var compressResults: List<CompressResult>? = null
    /**
     * Replaced by each token response and placed before the key that Qiniu returns.
     */
    private var qiniuPrefix: String? = null
    private var progressPopup: PopupProgress? = null
    /**
     * Reset to an empty list for each batch in compressAndUpload; it holds one prefix/key string
     * for each successful upload.
     */
    private var uploadedUrls: MutableList<String>? = null
    var marketChatBean: MarketChatBean? = null
    private var rxPermissions: RxPermissions? = null
    /**
     * Set while a group creation is in progress and cleared on success or error, so a second
     * createChat call during that time returns at once.
     */
    private var isSharing = false
    var groupId: String? = null
    private var selectedPhotos: ArrayList<String>? = null

    /**
     * Does nothing when no photos are selected. Otherwise it compresses them all, then resets
     * uploadedUrls and currentImgIndex and uploads only the first image; uploadFile's completion
     * handler chains the remaining ones.
     */
    fun compressAndUpload() {
        val isOpen = !ListUtils.isEmpty(selectedPhotos)
        if (progressPopup == null) {
            progressPopup = PopupProgress(activity)
        }
        if (isOpen) {
            compressImages(selectedPhotos!!.toTypedArray(), object : CompressCallbacks.CompressCallback() {
                override fun onSuccess(imagePaths: List<CompressResult>) {
                    if (!ListUtils.isEmpty(imagePaths)) {
                        uploadedUrls = ArrayList()
                        compressResults = imagePaths
                        currentImgIndex = 0
                        uploadImage(compressResults!![currentImgIndex].path)
                    }
                }
            })

        }
    }

    // 图片选择
    private fun openImagePicker() {
        // Limits the choice to one still image, with camera capture allowed; the selection comes
        // back through onActivityResult with REQUEST_PICK_IMAGE.
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setMaxCount(1)
                .setSingleType(true)
                .setImageLoader(PickerImageLoader())
                .start(this, REQUEST_PICK_IMAGE)
    }

    fun uploadImage(imagePath: String) {
        // A fresh upload token for the "images" bucket is requested for each image. The response
        // gives the store filename, the token and the URL prefix that uploadFile uses.
        val map = ParamsBuilder.create<String, String>(1).put("bucket", "images").build<String, String>()
        httpService.getQiNiuToken(map).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy()).subscribe(object : MyObserver<BaseResponseBean<QiNiuTokenBean>>(this) {
                    override fun onResponse(bean: BaseResponseBean<QiNiuTokenBean>?) {
                        val data = bean?.data
                        qiniuPrefix = data?.prefix
                        showLoadingDialog()
                        if (!TextUtils.isEmpty(imagePath)) {
                            uploadFile(imagePath, data)
                        }
                    }
                })
    }

    /**
     * Reloads the market home page when the WebView exists and builds it otherwise; the location
     * listener and onRefreshMarket call it.
     */
    fun refreshUrl() {
        agentWeb.let {
            if (it != null)
                it.urlLoader.loadUrl("http://h5.shop.example/mall/zhy_shichang?dk=2")
            else
                initWebView()
        }

    }

    /**
     * upload to qiniu
     *
     * @param filePath   文件路径
     * @param qiNiuToken qiniu token
     */
    private fun uploadFile(filePath: String, qiNiuToken: QiNiuTokenBean?) {
        // The completion handler runs once per image. A success adds prefix + "/" + key, since
        // File.separator is "/" on Android. The index moves on either way, so a failed image is
        // skipped and the rest still upload. For example, with two images where the first fails,
        // the index goes 0 to 1 to 2, and the batch ends with one URL.
        uploadManager.put(filePath, qiNiuToken?.store_filename, qiNiuToken?.token, { key, info, response ->
            dismissDialog()
            if (info.isOK) {
                Log.i("qiniu", "Upload Success")
                uploadedUrls!!.add("" + qiniuPrefix + File.separator + key)
            } else {
                Log.i("qiniu", "Upload Fail")
            }
            Log.i("qiniu", "$key,\r\n $info,\r\n $response")
            currentImgIndex += 1
            if (compressResults!!.size > currentImgIndex) {
                uploadImage(compressResults!![currentImgIndex].path)
            } else {
                // 上传完毕
                progressPopup!!.dismiss()
                // The toast appears only when every image in the batch failed; otherwise the
                // collected URLs go to the page.
                if (uploadedUrls!!.isEmpty()) {
                    showToast("发布失败")
                    return@put
                }
                // The URLs are joined with no separator; the picker allows a single image, so the
                // batch normally holds one URL.
                var imgs = ""
                for (s in uploadedUrls!!) {
                    imgs += s
                }
                // takePhotoBean was set by the "im" alert that started this flow, and its key
                // tells the page's app_img which request the images belong to.
                agentWeb!!.urlLoader.loadUrl("javascript:app_img('" + takePhotoBean!!.key + "','" + imgs + "')")
            }
        }, UploadOptions(null, null, false,
                { key, percent ->
                    Log.i("qiniu", "$key: $percent")
                    // Progress replaces the loading dialog with the popup. percent runs from 0 to
                    // 1, so 0.42 shows as 42, and the tip counts from 1, so index 0 of 2 reads
                    // "1/2".
                    dismissDialog()
                    progressPopup!!.setTips("正在上传第" + (currentImgIndex + 1) + "/" + compressResults!!.size + "张图片")
                    progressPopup!!.setProgress((percent * 100).toInt())
                    if (!progressPopup!!.isShowing) {
                        progressPopup!!.showPopupWindow()
                    }
                }, null))
    }

    /**
     * compress image
     *
     * @param pathAry 原图
     * @param a2       回调
     */
    private fun compressImages(pathAry: Array<String>, a2: CompressCallbacks.CompressCallback?) {
        // Adds one compression task per original path and shows the popup before starting;
        // progressPopup must already exist, which compressAndUpload ensures.
        val b1 = ImageCompressor.with(activity)
        for (s in pathAry) {
            b1.addTask().setPath(s)
        }
        progressPopup!!.showPopupWindow()
        b1.start(object : CompressCallbacks.CompressCallback() {
            override fun onSuccess(imagePath: List<CompressResult>) {
                if (a2 != null) {
                    for (i in imagePath.indices) {
                        // A result with no path falls back to the original at the same index,
                        // which relies on the results keeping the input order.
                        if (imagePath[i].path == null) {
                            imagePath[i].path = pathAry[i]
                        }
                    }
                    a2.onSuccess(imagePath)
                }
                progressPopup!!.dismiss()
            }

            override fun onProgress(l: Long, l1: Long) {
                progressPopup!!.setTips("正在压缩第" + l + "/" + l1 + "张图片")
                // The done count is converted to float before dividing, so 1 of 2 gives 50 rather
                // than 0 from integer division.
                progressPopup!!.setProgress((l.toFloat() / l1 * 100).toInt())
            }

            override fun onError(tag: String) {
                progressPopup!!.dismiss()
                ToastUtils.show(tag)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMarketUrl(load: LoadMarketUrl?) {
        if (agentWeb != null) {
            agentWeb!!.back()
            agentWeb!!.urlLoader.loadUrl(load?.url)
        }
    }

    /**
     * rxPermissions must already be set by checkPermissions. requestEach emits one Permission for
     * each entry in PERMISSIONS, and each one is handled separately by onPermissionGranted.
     */
    fun checkCameraPermission() {
        rxPermissions!!.requestEach(*PERMISSIONS).compose(this.bindUntilDestroy())
                .subscribe(this::onPermissionGranted)
    }

    /**
     * Opens the picker when the permission is granted. After a denial that may be asked again, it
     * shows a toast. After a permanent denial, it offers a dialog that opens the app's settings
     * page.
     */
    private fun onPermissionGranted(permission: Permission) {
        if (permission.granted) {
            openImagePicker()
        } else {
            if (permission.shouldShowRequestPermissionRationale) {
                ToastUtils.show("你拒绝权限干嘛？")
            } else {
                DialogUtils.showGoSettingDialog(obtainFragmentManager(),  { b ->
                    SettingsNavigator.openAppSettings(this)
                }, "请前往应用信息界面打开权限")
            }
        }
    }

    /**
     * When the rationale flag is true, a confirm dialog that cannot be dismissed by tapping
     * outside explains the need, and the request runs only after the user taps 打开. Otherwise the
     * request runs directly.
     */
    private fun onPermissionResult(boolean: Boolean) {
        if (boolean) {
            val a2 = TDialog.TDialogBuilder(obtainFragmentManager())
            a2.setCancelableOutside(false)
            DialogUtils.showConfirmDialog(a2, "打开权限提示",
                    "手机拍照需要打开权限", "取消", { b -> b.dismiss() },
                    "打开", { b -> b.dismiss()
                checkCameraPermission()})
        } else {
            checkCameraPermission()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMarket(event: RefleshMarketEvent?) {
        userInfoCache = UserCache.getInstance()
        userStr = Gson().toJson(userInfo.user)
        refreshUrl()
    }

    /**
     * JSON of the cached user, embedded inside single quotes in the javascript:App_jz call.
     */
    var userStr: String = ""

    /**
     * Builds a two-member group of the logged-in IM user and the seller (account and face from
     * marketChatBean). The group is Private with joinType -1, uses s as its id, and takes the
     * seller's name as both its group and chat names. It returns early while another creation is
     * in progress.
     */
    private fun createChat(s: String) {
        if (isSharing) {
            return
        }
        showLoadingDialog()
        val memberInfos = ArrayList<GroupMemberInfo>()
        val loginUserInfo = GroupMemberInfo() // 自己
        loginUserInfo.account = TIMManager.getInstance().loginUser
        memberInfos.add(loginUserInfo)
        val yourmumemberInfo = GroupMemberInfo() // 对方
        yourmumemberInfo.faceUrl = marketChatBean!!.faceURL
        yourmumemberInfo.account = marketChatBean!!.userId
        memberInfos.add(yourmumemberInfo)
        val groupCreateInfo = GroupCreateInfo()
        groupCreateInfo.members = memberInfos
        groupCreateInfo.groupType = "Private"
        groupCreateInfo.joinType = -1
        groupCreateInfo.groupId = s
        marketChatBean!!.userId
        groupCreateInfo.groupName = marketChatBean!!.name
        groupCreateInfo.chatName = marketChatBean!!.name
        groupCreateInfo.faceUrl = marketChatBean!!.faceURL
        createGroupChat(groupCreateInfo)
    }

    /**
     * On success, data holds the new group's id, which becomes the chat id. The goods id is
     * attached only when groupId contains "Ma". On error, the flag is cleared and a generic toast
     * is shown.
     */
    private fun createGroupChat(b: GroupCreateInfo) {
        isSharing = true
        ChatGroupHelper.createGroup(b, object : CameraCallback {
            override fun onSuccess(data: Any) {
                dismissDialog()
                isSharing = false
                val ids: MutableList<String> = ArrayList()
                ids.add(data.toString())
                TIMGroupManager.getInstance().getGroupInfo(ids, object : TIMValueCallBack<List<TIMGroupDetailInfoResult>> {
                    override fun onSuccess(list: List<TIMGroupDetailInfoResult>?) {
                    }

                    override fun onError(i: Int, s: String) {
                    }
                })
                val chatInfo = ChatInfo()
                if (groupId!!.contains("Ma")) {
                    chatInfo.goodsId = marketChatBean!!.goodid
                }
                chatInfo.type = TIMConversationType.Group
                chatInfo.id = data.toString()
                chatInfo.chatName = b.groupName
                ChatActivity.startChatActivity(mContext, chatInfo)
            }

            override fun onError(module: String, i: Int, errMsg: String) {
                dismissDialog()
                isSharing = false
                showToast("系统异常，请稍后重试！")
            }
        })
    }

    /**
     * The group id is "GROUP" plus the payload's group value; for example, "Ma7" gives "GROUPMa7",
     * which contains "Ma", so the goods id is attached. An existing group, identified by
     * resultCode 0, is opened with the server's group name. An empty result, a non-zero code or a
     * lookup error all lead to createChat with the same id.
     */
    private fun openGroupChat() {
        groupId = "GROUP" + marketChatBean?.group
        val ids: MutableList<String> = ArrayList()
        ids.add(groupId!!)
        TIMGroupManager.getInstance().getGroupInfo(ids, object : TIMValueCallBack<List<TIMGroupDetailInfoResult>?> {
            override fun onSuccess(list: List<TIMGroupDetailInfoResult>?) {
                if (list == null || list.isEmpty()) {
                    var createChatId: String = groupId!!
                    createChat(createChatId)
                    return
                }
                val groupInfo = list[0]
                if (groupInfo.resultCode == 0) {
                    val chatInfo = ChatInfo()
                    if (groupId!!.contains("Ma")) {
                        chatInfo.goodsId = marketChatBean!!.goodid
                    }
                    chatInfo.type = TIMConversationType.Group
                    chatInfo.id = groupId
                    chatInfo.chatName = groupInfo.groupName
                    ChatActivity.startChatActivity(mContext, chatInfo)
                } else {
                    var createChatId: String = groupId!!
                    createChat(createChatId)
                }
            }

            override fun onError(i: Int, desc: String) {
                var createChatId: String = groupId!!
                createChat(createChatId)
            }
        })
    }

    /**
     * Starts the WeChat payment only when the WeChat client is installed; otherwise a toast asks
     * the user to install it.
     */
    private fun payWeChat(bean: WeChatPayBean) {
        // 检测微信是否安装
        if (!AppInfoUtils.isWeChatInstalled(mContext)) {
            showToast("您还未安装微信客户端，请安装后再支付！")
        } else {
            WeChatPayer(mContext).pay(bean)
        }
    }

    /**
     * On success, it shows a toast and moves the page to the purchase-success page; on failure, it
     * only shows a toast, and the page stays as it is.
     */
    private val payListener = object : AlipayPayer.PayCallback {
        override fun onComplete() {
            showToast("支付成功")
            val result = ShopPayResult()
            result.code = 200
            result.mess = "支付成功"
            agentWeb!!.urlLoader.loadUrl("http://h5.shop.example/mall/gm_chenggong?dk=2")
        }

        override fun onFailure() {
            showToast("支付失败")
            val result = ShopPayResult()
            result.code = 200
            result.mess = "支付失败，请重新支付"
        }
    }

    private fun launchAliPay(s: String) {
        // The order string returned by the server is handed unchanged to the Alipay SDK wrapper.
        AlipayPayer(activity, payListener).pay2(s)
    }

    private fun requestAliPay(s: String) {
        // The request carries a=unifiedOrder, the comma-joined order ids, the user id and ty=sc;
        // the response's data, converted with toString(), is the Alipay order string.
        val map = ParamsBuilder.create<String, Any>(3)
                .put("a", "unifiedOrder").put("order_ids", s).put("user_id", userInfo.id).put("ty", "sc").build<String, Any>()
        httpService.ShopAliPay(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<*>>(this) {
                    override fun onResponse(bean: BaseResponseBean<*>?) {
                        val data = bean?.data
                        launchAliPay(data.toString())
                    }
                })
    }

    private fun requestWeChatPay(s: String) {
        val map = ParamsBuilder.create<String, Any>(3)
                .put("a", "unifiedOrder").put("order_ids", s).put("user_id", userInfo.id).put("ty", "sc").build<String, Any>()
        // The same order parameters as for Alipay; the result comes back later through
        // onEvent(PlayEvent).
        httpService.ShopWeChatPay(map).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<*>>(this) {
                    override fun onResponse(bean: BaseResponseBean<*>?) {
                        val data = bean?.data
                        try {
                            // data is serialized back to JSON and parsed as WeChatPayBean, which
                            // converts it from whatever generic type it was parsed into. Any
                            // exception in this step or in starting the payment ends in a toast.
                            val json = gson.toJson(data)
                            val weChatPayBean = gson.fromJson(json,
                                    WeChatPayBean::class.java)
                            payWeChat(weChatPayBean)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                            showToast("支付异常,请稍后再试！")
                        }
                    }
                })
    }

    /**
     * Reports whether the WebView has history to go back to; agentWeb must already be built.
     */
    fun canGoBack(): Boolean {
        return agentWeb!!.webCreator.webView
                .canGoBack()
    }

    fun goBack() {
        agentWeb!!.back()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker returns its paths under "selectItems". They replace the previous selection,
        // and the compress-and-upload chain starts; any other request code or result is ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            val list = data?.getStringArrayListExtra("selectItems")
            selectedPhotos!!.clear()
            selectedPhotos!!.addAll(list!!)
            compressAndUpload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView lifecycle hooks below forward to AgentWeb and depend on initViews having
        // created it.
        agentWeb!!.webLifeCycle.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        agentWeb!!.webLifeCycle.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWeb!!.webLifeCycle.onResume()
    }

    /**
     * 支付回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayEvent) {
        // Only a result of 3 counts as success and loads the purchase-success page; every other
        // value shows the failure toast.
        val result = ShopPayResult()
        result.code = 200
        if (event.result != 3) {
            showToast("支付失败")
            result.mess = "支付失败，请重新支付"
        } else {
            showToast("支付成功")
            result.mess = "支付成功"
            agentWeb!!.urlLoader.loadUrl("http://h5.shop.example/mall/gm_chenggong?dk=2")
        }
    }

    companion object {

        /**
         * The request code that onActivityResult matches for the picker result.
         */
        private const val REQUEST_PICK_IMAGE = 1

        /**
         * All four permissions are checked and requested together before the picker opens.
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        const val PUBLISH_EDIT_PATH = "/publish/edit"
        const val FLAG_SHARE = 0x21
    }

}
