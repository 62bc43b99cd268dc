/*
 * Shows a parcel's tracking number with a copy button, and a timeline list of route events fetched
 * from the server for one order. start puts the tracking number and order id into the Intent, and
 * initData reads them back. The adapter begins on the empty mData list. When the response arrives,
 * the first result's routes are reversed in place and replace the adapter data; an empty response
 * leaves the list empty.
 */
package com.ralvidex.guohao.ui.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.LogisticsBean
import com.ralvidex.guohao.bean.Routes
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder
import java.util.Collections
import javax.inject.Inject

class LogisticsActivity : BaseActivity() {

    /**
     * Backing list handed to the adapter at creation; it stays empty, so no rows show until
     * setNewData swaps in the fetched routes.
     */
    var mData: ArrayList<Routes>? = ArrayList()

    private var mAdapter: BaseQuickAdapter<Routes, BaseViewHolder>? = null

    @Inject
    lateinit var mHttpService: HttpService

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.logistics_order_num).text = intent.getStringExtra("logistics_num")
        findViewById<TextView>(R.id.logistics_copy).setOnClickListener {
            // Copies what the number TextView currently shows, so a missing "logistics_num" extra
            // copies empty text.
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(
                ClipData.newPlainText(null, findViewById<TextView>(R.id.logistics_order_num).text)
            )
            showToast("复制快递单号成功")
        }

        mAdapter = object :
            BaseQuickAdapter<Routes, BaseViewHolder>(R.layout.item_logistics, mData) {

            // Example with three routes: row 0 is green, shows iv_new and keeps v_short_line. Rows
            // 1 and 2 are gray, show iv_old and drop v_short_line. Row 2, being last, also hides
            // both lower lines. With one route, neither marker icon shows.
            override fun convert(helper: BaseViewHolder, item: Routes) {
                val color =
                    if (helper.layoutPosition == 0) resources.getColor(
                        R.color.green
                    ) else resources.getColor(
                        R.color.gray
                    )
                // The newest route is highlighted; line segments are trimmed at the list ends
                helper.setVisible(R.id.iv_new, helper.layoutPosition == 0 && data.size > 1)
                    .setVisible(R.id.iv_old, helper.layoutPosition != 0 && data.size > 1)
                    .setGone(R.id.v_short_line, helper.layoutPosition != 0)
                    .setVisible(R.id.v_long_line, helper.layoutPosition != data.size - 1)
                    .setVisible(R.id.v_bottom_line, helper.layoutPosition != data.size - 1)
                    .setTextColor(R.id.tv_info, color)
                    .setTextColor(R.id.tv_date, color)
                    .setText(R.id.tv_info, item.acceptAddress + ":" + item.remark)
                    .setText(R.id.tv_date, item.acceptTime)
            }
        }

        findViewById<RecyclerView>(R.id.logistics_recycle).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.logistics_recycle).adapter = mAdapter
        findViewById<RecyclerView>(R.id.logistics_recycle).isNestedScrollingEnabled = false
        // A missing "order_id" extra falls back to 0 and is sent as "0".
        mHttpService.getLogistics(intent.getIntExtra("order_id", 0).toString())
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy())
            .subscribe(object : MyObserver<BaseResponseBean<List<LogisticsBean>>>(this) {
                override fun onResponse(data: BaseResponseBean<List<LogisticsBean>>) {
                    // Only the first LogisticsBean is used; any further entries in the response
                    // are ignored.
                    if (data.data.isNotEmpty()) {
                        // Routes arrive oldest first; show the newest on top
                        val list = data.data[0].routes
                        // Reverses the response's own list rather than a copy, so that list must
                        // be mutable.
                        Collections.reverse(list)
                        mAdapter?.setNewData(list)
                    }
                }
            })
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        // If the component is null nothing is injected, and mHttpService stays uninitialized, so
        // its use in initData throws.
        activityComponent?.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_logistics
    }

    companion object {
        /**
         * The extra keys written here must match the ones read in initData.
         */
        fun start(context: Context, logisticsNum: String?, orderId: Int) {
            val intent = Intent(context, LogisticsActivity::class.java)
            intent.putExtra("logistics_num", logisticsNum)
            intent.putExtra("order_id", orderId)
            context.startActivity(intent)
        }
    }

}
