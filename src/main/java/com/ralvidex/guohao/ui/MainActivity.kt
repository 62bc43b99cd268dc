/*
 * Runs the home screen, where a SuperViewPager of fragment pages is tied to a TabLayout and the
 * title bar's icons change with the page. initData builds the pages once from a server status,
 * giving five pages or three. Every tab change then goes through switchTab, which sends signed-out
 * users to phone login. preInitView collects two MainViewModel flows whose collectors cache base
 * data or call upUpdateVersionDialog, and downloadApk then fetches, checks and installs the
 * package. A WxInfo extra in the launching intent is routed to a detail screen after a short
 * delay.
 */
package com.ralvidex.guohao.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.tabs.TabLayout
import com.ralvidex.guohao.R
import com.ralvidex.guohao.R.id as Id
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.mvp.fragment.BaseFragment
import com.ralvidex.guohao.bean.ContentStr
import com.ralvidex.guohao.bean.GroundingStatusBean
import com.ralvidex.guohao.bean.WxInfo
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.eventbus.OnUserLoginEvent
import com.ralvidex.guohao.eventbus.onUserLogOutEvent
import com.ralvidex.guohao.support.ExceptionHandle
import com.ralvidex.guohao.thirdpush.OfflinePushTokenManager
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.BDMapObserver
import com.ralvidex.guohao.ui.Interrogation.ConsultantDetailActivity
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity
import com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivity
import com.ralvidex.guohao.ui.Interrogation.FindDoctorActivityBase
import com.ralvidex.guohao.ui.Interrogation.HospitalActivityBase
import com.ralvidex.guohao.ui.Interrogation.InterrogationFragment
import com.ralvidex.guohao.ui.act.PhoneLoginActivity
import com.ralvidex.guohao.ui.hybrid.HybridActivity
import com.ralvidex.guohao.ui.im.IMFragment
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity
import com.ralvidex.guohao.ui.info.ChinessMedicineClassActivity
import com.ralvidex.guohao.ui.info.ClassDetailActivity
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity
import com.ralvidex.guohao.ui.info.InfoFragment
import com.ralvidex.guohao.ui.menu.ApplyPopupMenu as Menu
import com.ralvidex.guohao.ui.mine.AboutActivity
import com.ralvidex.guohao.ui.mine.MineFragment
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity
import com.ralvidex.guohao.ui.search.SearchMainActivity
import com.ralvidex.guohao.ui.session.UserCache
import com.ralvidex.guohao.utils.ApkInstaller
import com.ralvidex.guohao.utils.AppInfoUtils
import com.ralvidex.guohao.utils.AppConfig
import com.ralvidex.guohao.utils.ClickUtils
import com.ralvidex.guohao.utils.PermissionTipDialog
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.download.DownloadCallback
import com.ralvidex.guohao.utils.download.DownloadManager
import com.ralvidex.guohao.view.BadgeHelper
import com.ralvidex.guohao.view.viewpager.SuperViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lint's unused-Disposable check is muted because every subscription here ends through
 * bindUntilDestroy rather than a kept Disposable.
 */
@SuppressLint("CheckResult")
class MainActivity : BaseActivity() {

    override fun setupActivityComponent(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    /**
     * Every back press is handed to this object, so the back behaviour itself is decided there and
     * not in this class.
     */
    @Inject
    lateinit var mBackPressedUtil: AppConfig
    @Inject
    lateinit var mUserInfo: UserCache
    /**
     * Nullable so that the injector can write it as a plain Java field; initViewpager dereferences
     * it with !!, so it must be injected by then.
     */
    @Inject
    @JvmField
    var mHttpService: HttpService? = null
    @BindView(R.id.title)
    lateinit var title: RelativeLayout
    /**
     * These three views belong to the latest update dialog. upUpdateVersionDialog replaces them on
     * each call, and downloadApk's callbacks dereference them with !!, so they must not be used
     * before a dialog has been built.
     */
    var beta_confirm_button: TextView? = null
    var beta_cancel_button: TextView? = null
    var progressBar: ProgressBar? = null
    /**
     * Created lazily by updateCount; while it is null getUnReadCount reports 0.
     */
    var badgeHelperF: BadgeHelper? = null
    /**
     * Stays null until initData, and the null check there makes initViewpager run only once per
     * activity instance; the order of the classes is both the page order and the tab order.
     */
    private var listFragment: MutableList<Class<out BaseFragment>>? = null
    /**
     * -1 means no page has been chosen yet, so the first switchTab(0) is never taken as a repeat
     * and skipped.
     */
    private var mCurrentPosition: Int = -1
    private var adapter: MainAdapter? = null
    private var mMenu: Menu? = null
    private var count = 0
    /**
     * Created on first access and kept in the activity's ViewModelStore, so the same MainViewModel
     * outlives a configuration change.
     */
    private val homeViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this), DefaultFactoryProvider(this)
    )

    /**
     * Exposes mContext so that VersionCheckCollector can read the installed version code.
     */
    internal val hostContext: Context
        get() = mContext

    override fun getLayoutId(): Int {
        return R.layout.act_main
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        // collect suspends while the flow runs, so each flow gets its own launch to be collected
        // at the same time; lifecycleScope cancels both when the activity is destroyed.
        lifecycleScope.launch { homeViewModel.defineState.collect(BaseDataCollector()) }

        lifecycleScope.launch { homeViewModel.versionState.collect(VersionCheckCollector(this@MainActivity)) }

        // The payload is acted on only for a signed-in user; otherwise it is dropped without
        // notice.
        val data: WxInfo? = intent.getParcelableExtra(ContentStr.DATA)
        if (data != null && mUserInfo.isLoggedIn()) {
            showLoadingDialog()
            // The 500 ms timer fires on the main thread. bindUntilDestroy drops it if the activity
            // dies first, and then the loading dialog shown above is never dismissed by
            // handleData.
            Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy())
                .subscribe({
                    handleData()
                })
        }
    }

    /**
     * Reads the count back from the badge, not from a separate counter.
     */
    fun getUnReadCount(): Int {
        return if (badgeHelperF != null) {
            badgeHelperF!!.getBadgeNumber()
        } else 0
    }

    /**
     * The first call binds a badge to the custom view of tab 0, and later calls only change its
     * number. If the tabs are not built yet, the badge is bound to a null view and stays bound to
     * it. For example, updateCount(3) creates the badge and shows 3, and the sign-out handler's
     * updateCount(0) resets it.
     */
    fun updateCount(count: Int) {
        if (badgeHelperF == null) {
            val tab = findViewById<TabLayout>(Id.main_tl)!!.getTabAt(0)
            val tabView: View?
            if (tab != null) {
                tabView = tab.getCustomView()
            } else {
                tabView = null
            }

            badgeHelperF = BadgeHelper(this).setBadgeType(1).setBadgeMargins(0, 0, 5, 10).setBadgeOverlap(true)
            badgeHelperF?.bindToTargetView(tabView)
        }
        badgeHelperF!!.setBadgeNumber(count)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Needed before either @Subscribe handler below can receive sign-in or sign-out events.
        registerEventBus()
        // A vendor push token got before sign-in goes to IM once home opens signed in.
        OfflinePushTokenManager.getInstance().reportOfflinePushToken()

        if (listFragment == null) {
            listFragment = ArrayList()
            // Tabs and pages exist only after the status request answers; until then the pager has
            // no adapter.
            initViewpager()
        }

        // mMenu is used with !! in onClick, so the popup must be created here before the add icon
        // can be tapped.
        initMenu()

        StartupDialogManager.show(this)
    }

    private fun initMenu() {
        mMenu = Menu(this, findViewById<ImageView>(Id.img_home_add), 1)
    }

    private fun initViewpager() {
        // The "8.4" argument is passed through as it stands. Both outcomes build the pager inside
        // the callbacks, on the thread chosen by applySchedulers.
        mHttpService!!.getGroundingStatus("8.4")
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy())
            .subscribe(object : BDMapObserver<GroundingStatusBean>() {
                override fun onResponse(result: GroundingStatusBean) {
                    // Stores true only for 1. Both 0 and any other value store false; for example,
                    // data 2 stores false and still takes the three-page branch below.
                    Hawk.put("grounding", result.getData() == 1)

                    // Status 0 is the only value that gets the five-page layout: IM, Info,
                    // Interrogation, Market, Mine.
                    if (result.getData() == 0) {
                        listFragment?.add(IMFragment::class.java)
                        listFragment?.add(InfoFragment::class.java)
                        listFragment?.add(InterrogationFragment::class.java)
                        listFragment?.add(MarketFragment::class.java)
                        listFragment?.add(MineFragment::class.java)

                        adapter = MainAdapter(supportFragmentManager, listFragment!!)

                        findViewById<SuperViewPager>(Id.main_vp)!!.setAdapter(adapter)
                        // With five pages, a limit of 4 keeps every other page alive, so switching
                        // tabs never recreates a fragment; the three-page branches use 2 for the
                        // same effect.
                        findViewById<SuperViewPager>(Id.main_vp)!!.setOffscreenPageLimit(4)

                        // This loop adds one tab per page and gives each the adapter's custom
                        // view. With five pages size is 4, and the body runs for index 0 to 4:
                        // after the pass with 4, index++ yields 4, which equals size, and the loop
                        // stops.
                        var index = 0
                        val size = listFragment!!.size - 1
                        if (index <= size) {
                            do {
                                findViewById<TabLayout>(Id.main_tl).addTab(findViewById<TabLayout>(Id.main_tl).newTab())
                                findViewById<TabLayout>(Id.main_tl).getTabAt(index)!!.setCustomView(
                                    adapter!!.createTabView(
                                        mContext,
                                        index
                                    )
                                )
                            } while (index++ != size)
                        }

                        // The listener is attached only after the tabs exist, so TabLayout's
                        // automatic selection of the first added tab never reaches switchTab; the
                        // select or switchTab(0) below sets the page instead.
                        findViewById<TabLayout>(Id.main_tl)
                            .addOnTabSelectedListener(LoginTabListener(this@MainActivity))

                        // Selecting tab 2 (Interrogation) fires LoginTabListener, which calls
                        // switchTab(2); a signed-out user is sent straight to page 0.
                        if (mUserInfo.isLoggedIn()) {
                            findViewById<TabLayout>(Id.main_tl).getTabAt(2)?.select()
                        } else {
                            switchTab(0)
                        }
                    } else {
                        // Any non-zero status gives three pages: IM, Info, Mine.
                        listFragment?.add(IMFragment::class.java)
                        listFragment?.add(InfoFragment::class.java)
                        listFragment?.add(MineFragment::class.java)

                        findViewById<SuperViewPager>(Id.main_vp)!!.setOffscreenPageLimit(2)

                        adapter = MainAdapter(supportFragmentManager, listFragment!!)

                        findViewById<SuperViewPager>(Id.main_vp)!!.setAdapter(adapter)
                        // Here the listener is attached before the tabs, so the first addTab,
                        // which selects tab 0 of an empty TabLayout, already calls switchTab(0).
                        // The later switchTab(0) then returns early as a repeat.
                        findViewById<TabLayout>(Id.main_tl)
                            .addOnTabSelectedListener(GuestTabListener(this@MainActivity))

                        var index = 0
                        val size = listFragment!!.size - 1
                        if (index <= size) {
                            do {
                                findViewById<TabLayout>(Id.main_tl).addTab(findViewById<TabLayout>(Id.main_tl).newTab())
                                findViewById<TabLayout>(Id.main_tl).getTabAt(index)!!
                                    .setCustomView(adapter!!.createTabView(mContext, index))
                            } while (index++ != size)
                        }

                        // In the three-page layout, index 1 is the Info page.
                        if (mUserInfo.isLoggedIn()) {
                            findViewById<TabLayout>(Id.main_tl).getTabAt(1)?.select()
                        } else {
                            switchTab(0)
                        }
                    }
                }

                // On failure the same three-page layout is built so the screen still works;
                // "grounding" is not written here, so Hawk keeps any earlier value.
                override fun onError(e: ExceptionHandle.ResponeException?) {
                    listFragment?.add(IMFragment::class.java)
                    listFragment?.add(InfoFragment::class.java)
                    listFragment?.add(MineFragment::class.java)

                    findViewById<SuperViewPager>(Id.main_vp)!!.setOffscreenPageLimit(2)

                    adapter = MainAdapter(supportFragmentManager, listFragment!!)

                    findViewById<SuperViewPager>(Id.main_vp)!!.setAdapter(adapter)
                    findViewById<TabLayout>(Id.main_tl).addOnTabSelectedListener(ErrorTabListener(this@MainActivity))
                    var index = 0
                    val size = listFragment!!.size - 1
                    if (index <= size) {
                        do {
                            findViewById<TabLayout>(Id.main_tl).addTab(findViewById<TabLayout>(Id.main_tl).newTab())
                            findViewById<TabLayout>(Id.main_tl).getTabAt(index)!!
                                .setCustomView(adapter!!.createTabView(mContext, index))
                        } while (index++ != size)
                    }

                    if (mUserInfo.isLoggedIn()) {
                        findViewById<TabLayout>(Id.main_tl).getTabAt(1)?.select()
                    } else {
                        switchTab(0)
                    }
                    // The base observer gets the error only after the fallback layout is in place.
                    super.onError(e)
                }
            })
    }


    /**
     * Index 2 is Interrogation in the five-page layout and Mine in the three-page ones, and ?.
     * skips the select if that tab is absent. The view model's forum data is reloaded in both
     * cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEventBus(event: OnUserLoginEvent) {
        if (event.isChangeSelectTab()) {
            findViewById<TabLayout>(Id.main_tl).getTabAt(2)?.select()
        }
        homeViewModel.refreshControl.setModeFirst()
        homeViewModel.loadForumData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEventBus(event: onUserLogOutEvent?) {
        findViewById<TabLayout>(Id.main_tl)!!.getTabAt(0)!!.select()
        updateCount(0)
    }

    /**
     * Changes only the tab bar's visibility; the current page stays as it is.
     */
    fun showTab() {
        findViewById<TabLayout>(Id.main_tl)?.setVisibility(View.VISIBLE)
    }

    fun switchTab(position: Int) {
        // A repeated position returns here, so reselecting the previous tab after a blocked switch
        // does not loop back into this method.
        if (position == mCurrentPosition) {
            return
        }

        // every tab except the first one needs a logged-in user
        if (position != 0 && !mUserInfo.isLoggedIn()) {
            openActivity(PhoneLoginActivity::class.java)
            // Puts the highlight back on the page still shown. For example, a signed-out user on
            // page 0 taps tab 2: login opens, tab 0 is selected again, and the listener's
            // switchTab(0) stops at the repeat check.
            findViewById<TabLayout>(Id.main_tl)!!.getTabAt(mCurrentPosition)!!.select()
            return
        }
        findViewById<SuperViewPager>(Id.main_vp)!!.setCurrentItem(position)
        mCurrentPosition = position

        // In the five-page layout, position 3 is the Market page, which hides the whole title bar.
        if (position == 3) {
            title.setVisibility(View.GONE)
        } else {
            title.setVisibility(View.VISIBLE)
            // The adapter turns the page position into an index into tabTitles, because the same
            // position holds a different page in the five-page and three-page layouts.
            findViewById<TextView>(Id.tv_home_title).setText(MainActivity.Companion.tabTitles[adapter!!.titleIndex(position)])
        }
        // Only page 1 shows the drawer icon. INVISIBLE, unlike GONE, keeps the add icon's space,
        // so the find icon does not shift.
        if (position == 1) {
            findViewById<ImageView>(Id.img_menu).visibility = View.VISIBLE
            findViewById<ImageView>(Id.img_home_find).visibility = View.VISIBLE
            findViewById<ImageView>(Id.img_home_add).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(Id.img_menu).visibility = View.GONE
            findViewById<ImageView>(Id.img_home_find).visibility = View.VISIBLE
            findViewById<ImageView>(Id.img_home_add).visibility = View.VISIBLE
        }
    }

    fun hideTab() {
        findViewById<TabLayout>(Id.main_tl)?.setVisibility(View.GONE)
    }

    @OnClick(R.id.img_home_add, R.id.img_home_find, R.id.img_menu)
    fun onClick(view: View) {
        // Taps that come too quickly after the previous one are ignored, so a double tap does not
        // open two search screens or toggle the popup twice.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (view.getId()) {
            R.id.img_home_find -> {
                openActivity(SearchMainActivity::class.java)
            }
            R.id.img_home_add ->
                if (mMenu!!.isShowing()) {
                    mMenu!!.dismiss()
                } else {
                    mMenu!!.show()
                }
            R.id.img_menu -> {
                // Flips the drawer flag held by the view model; onKeyDown reads the same flag to
                // close the drawer on back.
                homeViewModel.setDrawableShow(!homeViewModel.drawableState.value)
            }
            else -> {
            }
        }
    }

    /**
     * 用户消息处理
     */

    private fun handleData() {
        // Closes the loading dialog that preInitView opened, before any branch runs.
        dismissDialog()
        try {
            // The extra is read again rather than passed in. An id that is not numeric makes
            // Integer.parseInt throw; the catch below logs it and the activity carries on, and a
            // type that matches no branch does nothing.
            val data = intent.getParcelableExtra<Parcelable>(ContentStr.DATA) as WxInfo
            val type = data.getType()
            if (type == ContentStr.RECOMMEND) {
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://h5.app.example/mall/tebietuijian?dk=2",
                    ""
                )
            } else if (type == ContentStr.PAPER) {
                PaperDetailActivity.start(mContext, Integer.parseInt(data.getId()))
            } else if (type == ContentStr.FORUM) {
                val intent1 = Intent(mContext, ForumHealthDetailActivity::class.java)
                intent1.putExtra("id", Integer.parseInt(data.getId()))
                mContext.startActivity(intent1)
            } else if (type == ContentStr.CONSULTATION_LIST) {
                openActivity(HospitalActivityBase::class.java)
            } else if (type == ContentStr.RX) {
                RecipeDetailActivity.launch(mContext, Integer.parseInt(data.getId()))
            } else if (type == ContentStr.COURSE) {
                val intent2 = Intent(mContext, ClassDetailActivity::class.java)
                // Unlike the other detail screens, the course id is passed as the raw string.
                intent2.putExtra("id", data.getId())
                mContext.startActivity(intent2)
            } else if (type == ContentStr.ACHIEVEMENT) {
                GainDetailActivity.start(mContext, Integer.parseInt(data.getId()))
            } else if (type == ContentStr.ARTICLE) {
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://h5.app.example/indexcenter/gh_xinwen?type=healthy&dk=2&id=" + data.getId() + "#liuyang",
                    ""
                )
            } else if (type == ContentStr.NEAR_SHOP) {
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://h5.app.example/mall/fujing_dp?dk=2",
                    ""
                )
            } else if (type == ContentStr.SHOP_INDEX) {
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://h5.app.example/mall/store_detail?dk=2&id=" + data.getId(),
                    ""
                )
            } else if (type == ContentStr.PRODUCT_DETAIL) {
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://h5.app.example/mall/wholesale?dk=2&id=" + data.getId(),
                    ""
                )
            } else if (type == ContentStr.HEALTHY_LIST) {
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://h5.app.example/indexCenter/gh_xiaoxi?conversationId=C2Cadmin_writing",
                    ""
                )
            } else if (type == ContentStr.CONSULTATION_DETAIL) {
                val intent3 = Intent(mContext, ConsultationDetailActivity::class.java)
                intent3.putExtra("id", Integer.parseInt(data.getId()))
                startActivity(intent3)
            } else if (type == ContentStr.NEAR_DOCTOR) {
                openActivity(FindDoctorActivityBase::class.java)
            } else if (type == ContentStr.DOCTOR) {
                DoctorDetailActivity.start(mContext, Integer.parseInt(data.getId()))
            } else if (type == ContentStr.CONSULTANT) {
                ConsultantDetailActivity.launch(mContext, "", "", data.getId())
            } else if (type == ContentStr.CLASS_LIST) {
                val intent4 = Intent(mContext, ChinessMedicineClassActivity::class.java)
                mContext.startActivity(intent4)
            } else if (type == ContentStr.PARTNER_SHARE) {
                HybridActivity.launchWithTitle(mContext, "http://h5.app.example/jxsys/dls?dk=2", "")
            } else if (type == ContentStr.HOSPITAL) {
                // This is the only branch that adds the signed-in user's token and id to the page
                // address.
                HybridActivity.launchWithTitle(
                    mContext,
                    "http://yg.app.example/html/yiguan/yiguan_xq.html?id=" + data.getId() + "&token=" + mUserInfo.getToken() + "&user_id=" + mUserInfo.getId(),
                    ""
                )
            }
        } catch (throwable: Throwable) {
            Log.e("handleData Error", throwable.message)
        }

    }

    // updateInfo
    private var dialog: AlertDialog? = null
    /**
     * onActivityResult checks this code to restart the download after an install-related result.
     */
    private val REQUEST_CODE_APP_INSTALL = 104
    /**
     * Set by VersionCheckCollector before the dialog opens, read by downloadApk, and cleared once
     * the install is handed off.
     */
    internal var downloadUrl: String = ""

    /**
     * Every call inflates a new view and overwrites dialog and the button fields. can_cancel sets
     * both whether back or an outside tap can dismiss the dialog and whether the cancel button
     * shows.
     */
    internal fun upUpdateVersionDialog(can_cancel: Boolean, desc: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.carpool_dialog, null, false)
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(can_cancel)
        builder.setView(view)
        dialog = builder.create()

        val title = view.findViewById<TextView>(R.id.beta_title)
        val content = view.findViewById<TextView>(R.id.beta_upgrade_info)
        beta_cancel_button = view.findViewById(R.id.beta_cancel_button)
        beta_confirm_button = view.findViewById(R.id.beta_confirm_button)
        progressBar = view.findViewById(R.id.download_progress)
        content.setText(desc)
        if (can_cancel) {
            beta_cancel_button?.visibility = View.VISIBLE
        } else {
            beta_cancel_button?.visibility = View.GONE
        }
        title.setText("新版本更新提示")

        beta_cancel_button?.setOnClickListener { dialog?.dismiss() }

        // Each confirm tap goes through RxPermissions.ensure, which requests storage permission
        // and emits whether it was granted. After a grant the cancel button is hidden while the
        // download runs; after a refusal a tip about the permission is shown instead.
        RxView.clicks(beta_confirm_button!!).compose(bindUntilDestroy())
            .compose(RxPermissions(this).ensure<Any>(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .subscribe { granted ->
                if (granted) {
                    downloadApk()
                    beta_cancel_button?.visibility = View.GONE
                } else {
                    val permissionTipDialog = PermissionTipDialog()
                    permissionTipDialog.showPermissionTip(
                        supportFragmentManager,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }

        // -2 is the platform's WRAP_CONTENT, so the dialog window sizes itself to the inflated
        // view.
        dialog?.window?.setLayout(-2, -2)
        dialog?.show()
    }

    private fun downloadApk() {
        // The button stays disabled for the whole download so repeated taps cannot start parallel
        // downloads; it is enabled again on failure or on a signature mismatch.
        beta_confirm_button!!.setEnabled(false)
        // Every download writes to the same path in the app's own external downloads directory.
        val path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath + "/example.apk"
        val downLoadUrl = downloadUrl
        DownloadManager.getInstance().download("http://h5.app.example", downLoadUrl, path, object :
            DownloadCallback {
            override fun onSuccess(file: File) {
                // As in AboutActivity: only a package of this app with its signatures is installed.
                if (!AboutActivity.matchesAppSignature(mContext, file)) {
                    // The rejected file is deleted so it cannot be installed later, and the button
                    // is relabelled for a retry.
                    file.delete()
                    beta_confirm_button!!.setEnabled(true)
                    beta_confirm_button!!.setText("重新下载")
                    showToast("安装包校验失败，请重新下载")
                    return
                }
                ApkInstaller.install(mContext, file)
                downloadUrl = ""
                // dialog!! assumes the dialog from upUpdateVersionDialog still exists.
                dialog!!.dismiss()
            }

            override fun onFailure(errMsg: String) {
                beta_confirm_button!!.setEnabled(true)
                beta_confirm_button!!.setText("重新下载")
                showToast("下载失败请重新下载：$errMsg")
            }

            override fun onProgress(progress: Int) {
                // The value is used as a percentage, shown both on the bar and in the button
                // label.
                progressBar!!.progress = progress
                beta_confirm_button!!.text = "已下载：$progress%"
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for the select-home request returns to tab 0; a successful install
        // result runs downloadApk again with the current downloadUrl.
        if (requestCode == MainActivity.Companion.REQUEST_CODE_SELECT_HOME && resultCode == Activity.RESULT_OK) {
            findViewById<TabLayout>(Id.main_tl)!!.getTabAt(0)!!.select()
        } else if (requestCode == REQUEST_CODE_APP_INSTALL && resultCode == Activity.RESULT_OK) {
            downloadApk()
        }
    }

    override fun onBackPressed() {
        mBackPressedUtil.onBackPressed(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed only on the Market and Info pages, and only when the matching
        // fragment is found; otherwise it falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //表示按返回键
            if (mCurrentPosition == 3) {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is MarketFragment) {
                        // On the Market page, back first steps through the fragment's own history
                        // and leaves the screen only when there is none.
                        if (fragment.canGoBack()) {
                            fragment.goBack()
                        } else {
                            onBackPressed()
                        }
                        return true
                    }
                }
            } else if (mCurrentPosition == 1) {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is InfoFragment) {
                        // On the Info page, an open drawer is closed first, and the next back
                        // leaves the screen.
                        if (homeViewModel.drawableState.value) {
                            homeViewModel.setDrawableShow(false)
                        } else {
                            onBackPressed()
                        }
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // clear the app icon badge on Huawei launchers
        if (AppInfoUtils.isHuawei()) {
            try {
                val bundle = Bundle()
                // Sends this app's package, its launcher class and a count of zero to the
                // launcher's badge provider on every resume.
                bundle.putString("package", "com.ralvidex.guohao")
                bundle.putString("class", "com.ralvidex.guohao.ui.SplashActivity")
                bundle.putInt("badgenumber", 0)
                applicationContext.contentResolver
                    .call(
                        Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, bundle
                    )
            } catch (e: Throwable) {
                // the badge reset is best effort only
            }

        }
    }

    companion object {
        /**
         * Five titles, one per page of the five-page layout, read only through adapter.titleIndex
         * in switchTab.
         */
        private val tabTitles = arrayOf("示例", "健康论坛", "问诊", "市场", "个人中心")
        /**
         * Compared in onActivityResult to return to tab 0.
         */
        private val REQUEST_CODE_SELECT_HOME = 389
    }
}
