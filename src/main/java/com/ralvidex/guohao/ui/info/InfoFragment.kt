/*
 * Shows a paged forum list with a side drawer of specialty filters, and handles actions on each
 * post. Pull-to-refresh, load-more, filter clicks, retry and an EventBus event all set the shared
 * view model's refreshControl mode first, then call getForumData. getForumData passes the selected
 * filter ids, joined with commas, to the view model. The resulting forumListState is collected in
 * initViews and handed to refreshControl.dispatch, which fills listAdapter. Per-post actions call
 * HttpService directly and patch the adapter rows in place: thumb-up, delete, share, collect and
 * opening details. Drawer open state is kept in step with the view model's drawableState in both
 * directions.
 */
package com.ralvidex.guohao.ui.info

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ralvidex.guohao.R
import com.ralvidex.guohao.mvp.fragment.BaseUiFragment
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.ConsultantFilterBean
import com.ralvidex.guohao.bean.FavourContent
import com.ralvidex.guohao.bean.ForumItemBean
import com.ralvidex.guohao.di.component.FragmentComponent
import com.ralvidex.guohao.eventbus.InfoRefreshEvent
import com.ralvidex.guohao.support.ExceptionHandle
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.support.observer.NormalObserver
import com.ralvidex.guohao.ui.MainViewModel
import com.ralvidex.guohao.ui.hybrid.HybridActivity
import com.ralvidex.guohao.ui.info.adapter.ForumHealthAdapter
import com.ralvidex.guohao.ui.session.UserCache
import com.ralvidex.guohao.utils.ClickUtils
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.popup.ForumItemPop
import com.ralvidex.guohao.view.popup.SharePopup
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.ralvidex.guohao.view.status.OnRetryListener
import com.ralvidex.guohao.view.status.StatusLayoutManager
import com.orhanobut.hawk.Hawk
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class InfoFragment : BaseUiFragment() {
    /**
     * Assigned again on every delete click, so it only ever holds the most recent confirmation
     * dialog.
     */
    lateinit var builder: AlertDialog.Builder

    /**
     * Filter rows from the view model's defineState; the click handler flips isSelected on these
     * same objects.
     */
    var doctorList: List<ConsultantFilterBean>? = null
    /**
     * The most recently opened per-post menu; each of its three actions dismisses it after
     * running.
     */
    var forumItemPop: ForumItemPop? = null

    @BindView(R.id.rv_filter)
    lateinit var mRvFilter: RecyclerView

    @BindView(R.id.rv_item)
    lateinit var mRecycleForum: RecyclerView

    @BindView(R.id.refreshlayout)
    lateinit var mRefreshLayout: SmartRefreshLayout

    var sharePopup: SharePopup? = null
    var listAdapter: ForumHealthAdapter? = null

    @Inject
    lateinit var mHttpService: HttpService

    // Loads the topic's current state, then toggles its thumb-up and updates the list item
    private fun toggleThumbUp(i: Int) {
        val bean = listAdapter!!.data[i] as ForumItemBean

        // The detail request sends the id as a string, while the thumbUp call below sends the raw
        // id in an Any map.
        val map = ParamsBuilder
            .create<String, String>(1)
            .put("topic_id", bean.id.toString())
            .build<String, String>()
        // Only shows anything while refreshControl.mode is 1, because of the override of
        // showLoadingDialog further down.
        showLoadingDialog()
        mHttpService.getForumDetail(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy<BaseResponseBean<ForumItemBean>>())
            .subscribe(object :
                NormalObserver<BaseResponseBean<ForumItemBean>>(this) {
                // The toggle is sent only after the detail succeeds, so the new count is worked
                // out from the server's state and not from the possibly stale row.
                override fun onResponse(beanData: BaseResponseBean<ForumItemBean>) {
                    val map = ParamsBuilder
                        .create<Any, Any>(1)
                        .put("topic_id", bean.id)
                        .build<Any, Any>()
                    mHttpService.thumbUp(map)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindUntilDestroy<BaseResponseBean<Any>>())
                        .subscribe(object : NormalObserver<BaseResponseBean<Any>>(this@InfoFragment) {
                            // Only this inner error path closes the loading dialog here; on
                            // success onResponse closes it.
                            override fun onError(responeThrowable: ExceptionHandle.ResponeException) {
                                super.onError(responeThrowable)
                                dismissDialog()
                            }

                            override fun onResponse(bean: BaseResponseBean<Any>) {
                                dismissDialog()
                                // Example: the detail says 5 thumbs with isUp true, so the row
                                // becomes 4 and not up; with isUp false it becomes 6 and up.
                                var count: Int = beanData.data.thumb_up_count
                                val isUp: Boolean = beanData.data.isIs_thumb_up
                                if (isUp) {
                                    count--
                                } else {
                                    count++
                                }
                                (listAdapter!!.data[i] as ForumItemBean).thumb_up_count = count
                                (listAdapter!!.data[i] as ForumItemBean).isIs_thumb_up = !isUp
                                // Redraws the whole list rather than only row i.
                                listAdapter!!.notifyDataSetChanged()
                            }
                        })
                }
            })
    }

    /**
     * Compared with a post's userid to decide whether the menu offers delete.
     */
    @Inject
    @JvmField
    var userInfo: UserCache? = null

    /**
     * The row is removed only after the server reports success, found again by the topic id, so
     * a list that shifted meanwhile still loses the right row.
     */
    private fun deleteItem(id: Int) {
        val map = ParamsBuilder.create<Any, Any>(0).put("topic_id", id).build<Any, Any>()
        mHttpService.DeleteForumList(map)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy<BaseResponseBean<Any>>())
            .subscribe(object :
                MyObserver<BaseResponseBean<Any>>() {
                override fun onResponse(baseResponseBean: BaseResponseBean<Any>) {
                    // Example: a row at index 4 moves to 3 if a row above it is removed before the
                    // reply arrives, and indexOfFirst still finds it; -1 leaves the list
                    // untouched.
                    val index = listAdapter!!.data.indexOfFirst { it.id == id }
                    if (index >= 0) listAdapter!!.remove(index)
                }
            })
    }

    override fun getLayoutId(): Int = R.layout.frag_info

    @BindView(R.id.dl_contain)
    lateinit var mDlContain: DrawerLayout

    /**
     * Runs on the view lifecycle scope, so the load is cancelled with the view; with no filter
     * selected listToString gives null.
     */
    private fun getForumData() {
        viewLifecycleOwner.lifecycleScope.launch { homeViewModel.loadForumData(listToString(mFields, ',')) }
    }

    private fun initFilterItem() {
        mRvFilter.layoutManager = LinearLayoutManager(mContext)
        // A new adapter is built on each non-empty defineState emission, over the current
        // doctorList.
        val adapter = object :
            BaseRecyclerAdapter<ConsultantFilterBean, BaseViewHolder>(R.layout.item_doctor_field, doctorList) {
            override fun convert(helper: BaseViewHolder, item: ConsultantFilterBean) {
                helper.setText(R.id.tv_name, item.name)
                val checkBox: CheckBox = helper.getView<View>(R.id.cb_sel) as CheckBox
                checkBox.isChecked = item.isSelected
            }
        }
        // The row's isSelected flag and the checkbox are flipped together, the id string is added to
        // or removed from mFields to match, and the list reloads with them.
        adapter.setOnItemClickListener { adapter, view, i: Int ->
            val isSelect = doctorList!![i].isSelected
            val checkBox: CheckBox = view.findViewById<View>(R.id.cb_sel) as CheckBox
            checkBox.isChecked = !isSelect
            doctorList!![i].isSelected = !isSelect
            if (checkBox.isChecked) {
                // Appending "" leaves the text unchanged, so the string added here equals the one
                // removed in the else branch.
                mFields.add((adapter.data[i] as ConsultantFilterBean).id.toString() + "")
            } else {
                mFields.remove((adapter.data[i] as ConsultantFilterBean).id.toString())
            }
            // Selecting a filter reloads in refresh mode rather than paging.
            homeViewModel.refreshControl.setModeRefresh()
            getForumData()
        }
        mRvFilter.adapter = adapter
    }

    /**
     * Delivered on the main thread once registerEventBus in initViewData has run; reloads the list
     * in refresh mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoRefreshEvent(event: InfoRefreshEvent?) {
        homeViewModel.refreshControl.setModeRefresh()
        getForumData()
    }

    /**
     * Outside mode 1 the base dismissal is skipped, so refresh and paging loads never touch the
     * status layout.
     */
    override fun dismissProgressDialog() {
        if (homeViewModel.refreshControl.mode == 1) {
            super.dismissProgressDialog()
        }
    }

    /**
     * Load-more is re-enabled first. Then mode 1 defers to the base progress display. Mode 2 ends
     * the pull-to-refresh as failed, and any other mode ends load-more as failed; both of those
     * show the string as a toast.
     */
    override fun showProgress(string: String?) {
        mRefreshLayout.setEnableLoadMore(true)
        when (homeViewModel.refreshControl.mode) {
            1 -> super.showProgress(string)
            2 -> {
                mRefreshLayout.finishRefresh(false)
                showToast(string)
            }
            else -> {
                mRefreshLayout.finishLoadMore(false)
                showToast(string)
            }
        }
    }

    /**
     * The status layout wraps the refresh layout; retry switches to first-load mode and fetches
     * again.
     */
    override fun createProgressDialog(): StatusLayoutManager? {
        return StatusLayoutManager.Builder(mRefreshLayout)
            .setOnRetryListener(object :
                OnRetryListener {
                override fun onRetry(view: View) {
                    homeViewModel.refreshControl.setModeFirst()
                    getForumData()
                }
            })
            .build()
    }

    override fun initViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects for the view's lifetime; a state without items only stops both refresh
            // indicators, leaving the list as it was.
            homeViewModel.forumListState.collect { items ->
                if (items.items != null) {
                    // dispatch receives the has-next flag so it can decide whether more pages can
                    // be loaded.
                    homeViewModel.refreshControl.dispatch(
                        items.items,
                        items.paginator.isHas_next,
                        mRefreshLayout,
                        listAdapter
                    )
                } else {
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.defineState.collect { items ->
                if (items.doctor_special != null && !items.doctor_special.isEmpty()) {
                    doctorList = items.doctor_special
                    initFilterItem()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The drawer listener in initViewData writes opens and closes back to the view model,
            // so both sides stay in step.
            homeViewModel.drawableState.collect { state ->
                if (state) {
                    mDlContain.openDrawer(GravityCompat.END)
                } else {
                    mDlContain.closeDrawer(GravityCompat.END)
                }
            }
        }
        // Starts a refresh on the layout, which drives the first fetch through its refresh
        // listener.
        mRefreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The detail screen returns the new counts under "commonReply" and "lickCount". They are
        // written into the row whose index was sent as "position", and a missing position falls
        // back to row 0.
        if (requestCode == REQUEST_FORUM_DETAIL && resultCode == Activity.RESULT_OK) {
            (listAdapter!!.data[data!!.getIntExtra("position", 0)] as ForumItemBean).reply_count =
                data.getIntExtra("commonReply", 0)
            (listAdapter!!.data[data.getIntExtra("position", 0)] as ForumItemBean).thumb_up_count =
                data.getIntExtra("lickCount", 0)
            listAdapter?.notifyDataSetChanged()
        }
    }

    @OnClick(R.id.add_topic, R.id.img_chiness_medicine, R.id.my_topic, R.id.img_healthy)
    fun onClick(view: View) {
        // Repeated taps within ClickUtils' fast-click window are dropped.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.add_topic -> startActivity(Intent(mContext, PostForumActivity::class.java))
            R.id.img_chiness_medicine -> openActivity(ChinessMedicineClassActivity::class.java)
            R.id.img_healthy -> openActivity(HealthyActivityBase::class.java)
            R.id.my_topic -> openActivity(MyTopicActivityBase::class.java)
            else -> {}
        }
    }

    /**
     * Ids of the selected filters, as strings in click order; listToString joins them for each
     * request.
     */
    private val mFields: MutableList<String> = ArrayList<String>()

    override fun initViewData(rootView: View) {
        registerEventBus()
        homeViewModel.refreshControl.setModeFirst()
        // A Hawk-stored boolean, false when absent; when true the entry image is hidden.
        val bCheckCordovaApp: Boolean = Hawk.get("grounding", false)
        if (bCheckCordovaApp) {
            rootView.findViewById<ImageView>(R.id.img_chiness_medicine)?.visibility = View.GONE
        }
        // Locked closed, so a swipe cannot open the drawer; it opens only through drawableState.
        mDlContain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        mDlContain.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                homeViewModel.setDrawableShow(true)
            }

            override fun onDrawerClosed(drawerView: View) {
                homeViewModel.setDrawableShow(false)
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        listAdapter = ForumHealthAdapter()
        listAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, mRefreshLayout)
        // A tap opens the detail for a result; the comment listener below opens the same screen
        // with "common" set to true.
        listAdapter?.setOnItemClickListener { adapter, view, i: Int ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            val intent = Intent(mContext, ForumHealthDetailActivity::class.java)
            intent.putExtra("position", i)
            intent.putExtra("id", (adapter.data[i] as ForumItemBean).id)
            startActivityForResult(intent, REQUEST_FORUM_DETAIL)
        }
        listAdapter?.setCommentListener { view, i: Int ->
            val intent = Intent(mContext, ForumHealthDetailActivity::class.java)
            intent.putExtra("id", (listAdapter!!.data[i] as ForumItemBean).id)
            intent.putExtra("position", i)
            intent.putExtra("common", true)
            startActivityForResult(intent, REQUEST_FORUM_DETAIL)
        }
        //onClick favorite
        listAdapter?.setFavorListener { view, i: Int ->
            toggleThumbUp(
                i
            )
        }
        listAdapter?.setMoreListener({ view, i ->
            val bean = listAdapter!!.data[i] as ForumItemBean
            // isMine tells the popup whether the delete action is offered.
            val isMine: Boolean = bean.userid == userInfo!!.id
            val deleteListener =
                View.OnClickListener {
                    // Deletion runs only from the positive button; the negative button just closes
                    // the dialog.
                    builder = AlertDialog.Builder(mContext)
                    builder.setMessage("确定删除吗？")
                    builder.setPositiveButton("确定") { dialog, which ->
                        dialog.dismiss()
                        deleteItem(bean.id)
                    }
                    builder.setNegativeButton("取消") { dialog, which ->
                        dialog.dismiss()
                    }
                    builder.show()
                    // The menu closes as soon as the confirmation is shown, and its listeners keep
                    // the captured bean.
                    forumItemPop!!.dismiss(true)
                }
            val shareListener =
                View.OnClickListener {
                    // The share link is the topic id appended to a fixed page address.
                    val url = "http://h5.tcm-forum.example/tribune/post?id=" + bean.id
                    val content = FavourContent()
                    content.setAuthorId(bean.title)
                    content.setAid(bean.id.toString())
                    // Only the first image is used, and only when the list is non-empty.
                    if (bean.images != null && bean.images.size > 0) {
                        content.setAimg(bean.images[0] as String)
                    }
                    content.setMyShareType("TUI_Forum_MoreCell")
                    content.setType("TUI_Forum_MoreCell")
                    sharePopup = SharePopup(requireActivity(), bean.title, url, content, true)
                    sharePopup!!.showPopupWindow()
                    forumItemPop!!.dismiss(true)
                }
            val collectListener =
                View.OnClickListener {
                    val content = FavourContent()
                    content.setAuthorId(bean.title)
                    content.setAid(bean.id.toString())
                    if (bean.images != null && bean.images.size > 0) {
                        content.setAimg(bean.images[0] as String)
                    }
                    content.setMyShareType("TUI_Forum_MoreCell")
                    content.setType("TUI_Forum_MoreCell")
                    // Opens a hybrid page with the content serialized by Gson as the JSON
                    // argument.
                    HybridActivity.launchWithJson(
                        mContext,
                        "http://h5.tcm-forum.example/centermem/wo_shoucang?fx=1&dk=2",
                        "",
                        Gson().toJson(content)
                    )
                    forumItemPop!!.dismiss(true)
                }
            // A new popup is built on every tap, replacing the earlier reference.
            forumItemPop =
                ForumItemPop(mContext, isMine, deleteListener, shareListener, collectListener)
            forumItemPop!!.showPopupWindow(view)
        })
        mRecycleForum.adapter = listAdapter
        mRecycleForum.layoutManager = LinearLayoutManager(mContext)
        // The control state is switched before each fetch so that its mode already reflects the
        // request when progress and data callbacks run.
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                homeViewModel.refreshControl.setModePaging()
                getForumData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                homeViewModel.refreshControl.setModeRefresh()
                getForumData()
            }
        })
    }

    /**
     * In other modes no dialog appears, so thumb-up requests made then show no loading dialog.
     */
    override fun showLoadingDialog() {
        if (homeViewModel.refreshControl.mode == 1) {
            super.showLoadingDialog()
        }
    }

    /**
     * Fills mHttpService and userInfo; both are used only after this injection.
     */
    override fun injectComponent(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    /**
     * Returns null for an empty list. Example: ["3","7"] with ',' builds "3,7," and the final
     * substring drops the trailing separator, giving "3,7".
     */
    fun listToString(list: List<*>, separator: Char): String? {
        if (list.isEmpty()) {
            return null
        }
        val sb = StringBuilder()
        for (i in list.indices) {
            sb.append(list[i])
            sb.append(separator)
        }
        return sb.substring(0, sb.toString().length - 1)
    }

    /**
     * Scoped to the host activity, so refreshControl and the state flows are shared with the
     * activity and anything else using the same model.
     */
    private val homeViewModel: MainViewModel by activityViewModels()

    /**
     * Reads the drawer directly rather than the view model's drawableState.
     */
    val isMenuOpen: Boolean
        get() = mDlContain.isDrawerOpen(GravityCompat.END)

    companion object {
        // Tags detail requests so onActivityResult applies only those results to the list.
        const val REQUEST_FORUM_DETAIL = 6
    }
}
