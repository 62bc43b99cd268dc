/*
 * Holds the main screen's state in lazily created MutableStateFlows that collectors observe: the
 * forum list, the shared defines, the app version and the drawer flag. Constructing the model
 * starts a fetch of the defines. The version and the forum list are fetched only when
 * getAppVersion or loadForumData is called. Every request runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared. loadForumData reads its page from refreshControl when
 * the coroutine runs.
 */
package com.ralvidex.guohao.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralvidex.guohao.bean.BaseListBean
import com.ralvidex.guohao.bean.DefineBean
import com.ralvidex.guohao.bean.ForumItemBean
import com.ralvidex.guohao.bean.VersonBean
import com.ralvidex.guohao.paging.PagingState
import com.ralvidex.guohao.support.GhClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {
    //论坛列表
    val forumListState: MutableStateFlow<BaseListBean<ForumItemBean>> by lazy {
        MutableStateFlow(BaseListBean())
    }

    // 公用参数
    val defineState: MutableStateFlow<DefineBean> by lazy {
        MutableStateFlow(DefineBean())
    }

    //分页逻辑
    val refreshControl: PagingState by lazy {
        PagingState().apply {
            // Five items per page, which is the size sent with every forum list request.
            setPageSize(5)
        }
    }

    //App版本
    val versionState: MutableStateFlow<VersonBean> by lazy {
        MutableStateFlow(VersonBean())
    }

    //侧滑标识
    val drawableState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }

    init {
        // 公用参数
        viewModelScope.launch {
            try {
                // On any failure the empty catch leaves defineState at its default DefineBean.
                val response = GhClient.client.getDefines()
                defineState.value = response.data
            } catch (e: Throwable) {

            }
        }
    }

    //获取APP版本
    fun getAppVersion() {
        viewModelScope.launch {
            try {
                val response = GhClient.client.getVersion("Andorid")
                versionState.value = response.data
            } catch (e: Throwable) {

            }
        }
    }


    //获取论坛列表 (categories: the ticked specialty ids joined by commas, or null)
    fun loadForumData(categories: String? = null) {
        viewModelScope.launch {
            // Any mode other than 3 resets paging before the request; with mode 3 the current
            // page is requested as is.
            if (refreshControl.mode != 3) {
                refreshControl.resetPage()
            }
            try {
                // The page and size go out as text from refreshControl, and categories passes
                // through unchanged, null included.
                val response = GhClient.client.getForumList(refreshControl.pageText, refreshControl.pageSizeText, categories)
                forumListState.value = response.data
            } catch (e: Throwable) {
                Log.e("loadForumData Error", e.message)
                // A failed load replaces the list with an empty BaseListBean instead of keeping
                // the previous items.
                forumListState.value = BaseListBean()
            }
        }
    }

    //设置侧滑状态
    fun setDrawableShow(d: Boolean) {
        viewModelScope.launch {
            // MutableStateFlow gives collectors no new emission when d equals the current value.
            drawableState.value = d
        }
    }

}
