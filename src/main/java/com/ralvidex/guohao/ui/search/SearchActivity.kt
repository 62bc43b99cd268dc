/*
 * Runs a keyword search for one content category, chosen by the "type" extra, and shows the paged
 * results in a RecyclerView with pull-to-refresh and load-more. initData reads the extras,
 * initRecyclerView creates only the adapter for that type, and each trigger (launch, search
 * button, refresh, load more) sets a mode on the shared PagingState before reading layoutData,
 * which builds the request parameters and calls one of three HttpService endpoints. Product and
 * store searches use their own endpoints and work out from page, size and count whether more pages
 * exist. All other types go to the global search, whose response is sent to the adapter for the
 * current type, and the layout-switch overrides read the same PagingState mode.
 */
package com.ralvidex.guohao.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.GlobalSearchBean
import com.ralvidex.guohao.bean.GobalSearchGoods
import com.ralvidex.guohao.bean.GobalSearchShop
import com.ralvidex.guohao.paging.PagingState
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

class SearchActivity : BaseActivity() {
    /**
     * Filled by activityComponent.inject(this) in setupActivityComponent; the request methods
     * dereference it with !!, so injection has to happen before any search is sent.
     */
    @JvmField
    @Inject
    var mHttpService: HttpService? = null
    /**
     * Holds "-1" only until initData replaces it with the "type" extra; after that it never
     * changes, so every branch below that compares it against a SearchType code takes the same
     * path for the whole life of the activity.
     */
    private var searchType = "-1"

    @JvmField
    @BindView(R.id.search_result)
    var recyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.refreshlayout)
    var refreshlayout: SmartRefreshLayout? = null
    /**
     * Shared by every request path and by the layout-switch overrides: its mode is set just before
     * each read of layoutData and is read again when the response or failure arrives, and its page
     * counters supply the page and size parameters.
     */
    private val mRefreshControl = PagingState()
    /**
     * Only the adapter whose SearchType matches searchType is ever created; the others stay null,
     * and each response path passes only the adapter for its own type to dispatch.
     */
    var doctorAdapter: DoctorListAdapter? = null
    var newsAdapter: NewsListAdapter? = null
    var illnessAdapter: ConsultationListAdapter? = null
    var forumAdapter: ForumListAdapter? = null
    var coursesAdapter: CourseAdapter? = null
    var shopsAdapter: ShopListAdapter? = null
    var goodsAdapter: GoodsListAdapter? = null
    var consultantsAdapter: DoctorAdapter? = null
    var usersAdapter: SearchPeopleAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.act_search
    }

    /**
     * The order matters: the mode is set before the first request, and initRecyclerView runs
     * before layoutData so that the adapter exists when the response is dispatched to it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mRefreshControl.setModeFirst()
        // Both start and startWithText always put this extra; an Intent without it throws here
        // because of the !!.
        searchType = intent.getStringExtra("type")!!
        val v = findViewById<EditText>(R.id.et_search)
        // Starts as an empty string so that a launch through start, which sends no "text" extra,
        // leaves the field empty, and the initial layoutData read then returns without a request.
        var text: String? = ""
        if (intent.getStringExtra("text") != null) {
            text = intent.getStringExtra("text")
        }
        v.setText(text)
        initRecyclerView()
        initSmartLayout()
        // Reading this property is what sends the request; for a launch with prefilled text it
        // loads the first page right away.
        layoutData
        findViewById<TextView>(R.id.search_btn).setOnClickListener {
            // This check repeats the one at the top of layoutData so the user gets a toast, not
            // silence; a non-empty query switches to refresh mode and searches again from page
            // one.
            if (findViewById<EditText>(R.id.et_search).text.toString().isEmpty()) {
                showToast("请输入搜索内容")
            } else {
                mRefreshControl.setModeRefresh()
                layoutData
            }
        }
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    /**
     * For each known type it sets the input hint, the title and a new empty adapter with an empty
     * view, then wires item actions through SearchAdapterBinder. A type code that matches none of
     * the branches leaves the list with no adapter.
     */
    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        if (searchType == SearchType.DOCTOR.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入医生名字"
            titleBar.setCenterTitle("医生搜索")
            doctorAdapter = DoctorListAdapter(ArrayList())
            // The empty view is attached to the RecyclerView's parent, which has to be a ViewGroup
            // for this cast to succeed.
            doctorAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindDoctorActionAdapter(doctorAdapter, WeakReference(context))
            recyclerView?.adapter = doctorAdapter
        } else if (searchType == SearchType.FORUM.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入帖子标题"
            titleBar.setCenterTitle("帖子搜索")
            forumAdapter = ForumListAdapter(ArrayList())
            forumAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindForumAdapter(forumAdapter, WeakReference(context))
            recyclerView?.adapter = forumAdapter
        } else if (searchType == SearchType.ILLNESS.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入病症会诊标题"
            titleBar.setCenterTitle("病症会诊搜索")
            illnessAdapter = ConsultationListAdapter(ArrayList())
            illnessAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindConsultationAdapter(illnessAdapter, WeakReference(context))
            recyclerView?.adapter = illnessAdapter
        } else if (searchType == SearchType.COURSE.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入课堂标题"
            titleBar.setCenterTitle("课堂搜索")
            coursesAdapter = CourseAdapter(ArrayList())
            coursesAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindCourseAdapter(coursesAdapter, WeakReference(context))
            recyclerView?.adapter = coursesAdapter
        } else if (searchType == SearchType.PRODUCT.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入宝贝标题"
            titleBar.setCenterTitle("宝贝搜索")
            goodsAdapter = GoodsListAdapter(ArrayList())
            goodsAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindGoodsAdapter(goodsAdapter, WeakReference(context))
            recyclerView?.adapter = goodsAdapter
        } else if (searchType == SearchType.STORE.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入店铺名称"
            titleBar.setCenterTitle("店铺搜索")
            shopsAdapter = ShopListAdapter(ArrayList())
            shopsAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindShopAdapter(shopsAdapter, WeakReference(context))
            recyclerView?.adapter = shopsAdapter
        } else if (searchType == SearchType.CONSULTANT.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入顾问名字"
            titleBar.setCenterTitle("顾问搜索")
            consultantsAdapter = DoctorAdapter(ArrayList())
            consultantsAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindDoctorAdapter(consultantsAdapter, WeakReference(context))
            recyclerView?.adapter = consultantsAdapter
        } else if (searchType == SearchType.NEWS.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入新闻内容"
            titleBar.setCenterTitle("新闻搜索")
            newsAdapter = NewsListAdapter(ArrayList())
            newsAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            SearchAdapterBinder.bindNewsAdapter(newsAdapter, WeakReference(context))
            recyclerView?.adapter = newsAdapter
        } else if (searchType == SearchType.USER.code) {
            findViewById<EditText>(R.id.et_search).hint = "请输入用户名字"
            titleBar.setCenterTitle("用户搜索")
            usersAdapter = SearchPeopleAdapter(ArrayList())
            usersAdapter?.setEmptyView(R.layout.layout_status_layout_manager_empty, recyclerView?.parent as ViewGroup)
            // Unlike the other branches, which wrap context, this binder receives the activity
            // itself in the WeakReference.
            SearchAdapterBinder.bindSearchManAdapter(usersAdapter, WeakReference(this))
            recyclerView?.adapter = usersAdapter
        }
    }

    private fun initSmartLayout() {
        // recyclerView and refreshlayout are bound views; the !! here needs both ids to exist in
        // act_search.
        recyclerView!!.isNestedScrollingEnabled = false
        refreshlayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // mRefreshControl.setModeRefresh() is called here before the request, so the following
                // request runs in that mode.
                mRefreshControl.setModeRefresh()
                layoutData
            }

            // Paging mode is set before the read so that layoutData keeps the current page
            // counter.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mRefreshControl.setModePaging()
                layoutData
            }
        })
    }

    // 按当前搜索类型发起搜索请求
    private val layoutData: Unit
        get() {
            // With an empty query no request is sent and the mode set by the caller is left as it
            // is.
            if (findViewById<EditText>(R.id.et_search).text.toString().isEmpty()) return
            // For every mode except 3 the page counter goes back to the start and load-more is
            // turned off while the request runs, so the list starts from the first page again; in
            // mode 3 the counter is kept.
            if (mRefreshControl.getMode() != 3) {
                mRefreshControl.resetPage()
                refreshlayout!!.setEnableLoadMore(false)
            }
            // Product and store searches send "keyword" and "size", while the global search below
            // sends "content" and "page_size"; the query is trimmed in every case.
            if (searchType == SearchType.PRODUCT.code) {
                val params = ParamsBuilder.newBuilder<String, String>(4)
                        .put("type", searchType)
                        .put("keyword", findViewById<EditText>(R.id.et_search).text.toString().trim())
                        .put("page", mRefreshControl.getPageText())
                        .put("size", mRefreshControl.getPageSizeText())
                        .build<String, String>()
                searchGoods(params)
            } else if (searchType == SearchType.STORE.code) {
                val params = ParamsBuilder.newBuilder<String, String>(4)
                        .put("type", searchType)
                        .put("keyword", findViewById<EditText>(R.id.et_search).text.toString().trim())
                        .put("page", mRefreshControl.getPageText())
                        .put("size", mRefreshControl.getPageSizeText())
                        .build<String, String>()
                searchShops(params)
            } else {
                val params = ParamsBuilder.newBuilder<String, String>(3)
                        .put("type", searchType)
                        .put("content", findViewById<EditText>(R.id.et_search).text.toString().trim())
                        .put("page", mRefreshControl.getPageText())
                        .put("page_size", mRefreshControl.getPageSizeText())
                        .build<String, String>()
                globalSearch(params)
            }
        }

    /**
     * Sends a global search and, on response, hands the items and the paginator's isHas_next flag
     * for the current type to mRefreshControl.dispatch together with the refresh layout and that
     * type's adapter. PRODUCT and STORE have no branch here because layoutData never sends them to
     * this endpoint.
     */
    private fun globalSearch(params: Map<String, String>) {
        mHttpService!!.GobalSearch(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<GlobalSearchBean>>(this) {
                    override fun onResponse(bean: BaseResponseBean<GlobalSearchBean>) {
                        val type = searchType
                        if (type == SearchType.DOCTOR.code) {
                            mRefreshControl.dispatch(bean.data.doctors.items,
                                    bean.data.doctors.paginator.isHas_next,
                                    refreshlayout, doctorAdapter)
                        } else if (type == SearchType.CONSULTANT.code) {
                            mRefreshControl.dispatch(bean.data.consultants.items,
                                    bean.data.consultants.paginator.isHas_next,
                                    refreshlayout, consultantsAdapter)
                        } else if (type == SearchType.COURSE.code) {
                            mRefreshControl.dispatch(bean.data.courses.items,
                                    bean.data.courses.paginator.isHas_next,
                                    refreshlayout, coursesAdapter)
                        } else if (type == SearchType.USER.code) {
                            mRefreshControl.dispatch(bean.data.users.items,
                                    bean.data.users.paginator.isHas_next,
                                    refreshlayout, usersAdapter)
                        } else if (type == SearchType.NEWS.code) {
                            mRefreshControl.dispatch(bean.data.news.items,
                                    bean.data.news.paginator.isHas_next,
                                    refreshlayout, newsAdapter)
                        } else if (type == SearchType.ILLNESS.code) {
                            mRefreshControl.dispatch(bean.data.illness.items,
                                    bean.data.illness.paginator.isHas_next,
                                    refreshlayout, illnessAdapter)
                        } else if (type == SearchType.FORUM.code) {
                            mRefreshControl.dispatch(bean.data.forums.items,
                                    bean.data.forums.paginator.isHas_next,
                                    refreshlayout, forumAdapter)
                        }
                    }
                })
    }

    /**
     * Load-more is turned back on first, so a failed request never leaves it off. Mode 1 shows the
     * base class's failure layout; mode 2 ends the refresh animation as failed; any other mode
     * ends load-more as failed, and both of those show the error as a toast.
     */
    override fun switchToFailedLayout(errMsg: String) {
        refreshlayout!!.setEnableLoadMore(true)
        if (mRefreshControl.getMode() == 1) {
            super.switchToFailedLayout(errMsg)
        } else if (mRefreshControl.getMode() == 2) {
            refreshlayout!!.finishRefresh(false)
            showToast(errMsg)
        } else {
            refreshlayout!!.finishLoadMore(false)
            showToast(errMsg)
        }
    }

    override fun switchToContentLayout() {
        // Only mode 1 passes through to the base class; in the other modes the content stays on
        // screen and only the refresh layout shows progress.
        if (mRefreshControl.getMode() == 1) {
            super.switchToContentLayout()
        }
    }

    override fun switchToLoadingLayout() {
        // As with the content layout, the base loading layout is shown only in mode 1, so a
        // refresh or load-more does not replace the current list.
        if (mRefreshControl.getMode() == 1) {
            super.switchToLoadingLayout()
        }
    }

    /**
     * Sends a product search to the goods endpoint; the response carries a list together with
     * page, size and count, not a paginator.
     */
    private fun searchGoods(params: Map<String, String>) {
        mHttpService!!.GobalSearchGoods(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<GobalSearchGoods>>(this) {
                    override fun onResponse(bean: BaseResponseBean<GobalSearchGoods>) {
                        // More pages exist while the items covered so far fall short of the total:
                        // with page 2, size 10 and count 25, 20 < 25 is true, so more can load;
                        // with page 3, 30 < 25 is false.
                        mRefreshControl.dispatch(bean.data.list,
                                bean.data.page * bean.data.size < bean.data.count,
                                refreshlayout, goodsAdapter)
                    }
                })
    }

    private fun searchShops(params: Map<String, String>) {
        mHttpService!!.GobalSearchShop(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<GobalSearchShop>>(this) {
                    override fun onResponse(bean: BaseResponseBean<GobalSearchShop>) {
                        // Uses the same rule as searchGoods: page 1, size 20 and count 20 gives 20
                        // < 20, which is false, so no further page is offered.
                        mRefreshControl.dispatch(bean.data.list,
                                bean.data.page * bean.data.size < bean.data.count,
                                refreshlayout, shopsAdapter)
                    }
                })
    }

    /**
     * Both launchers build an explicit Intent for this activity and always put the "type" extra
     * that initData requires.
     */
    companion object {
        // 启动该Activity
        @JvmStatic
        fun start(mContext: Context, type: String) {
            val intent = Intent(mContext, SearchActivity::class.java)
            intent.putExtra("type", type)
            mContext.startActivity(intent)
        }

        /**
         * Also passes "text", which initData puts into the search box and then searches for
         * straight away.
         */
        @JvmStatic
        fun startWithText(mContext: Context, type: String, text: String) {
            val intent = Intent(mContext, SearchActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("text", text)
            mContext.startActivity(intent)
        }
    }
}
