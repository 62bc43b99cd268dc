/*
 * Shows orders of a single status as a list and opens an order's details when a row is tapped.
 * newInstance stores the status code under the "type" argument, and createRequestObservable reads
 * it back to filter the list request. The base list class runs that request and fills
 * OrderListAdapter with the result. A RefreshOrderEvent posted on the event bus makes the page
 * reload, but only after onPrepareData has registered it.
 */
package com.ralvidex.guohao.ui.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.scene.BaseListFragment
import com.ralvidex.guohao.bean.BaseListBean
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.Medicinal
import com.ralvidex.guohao.bean.OrderBean
import com.ralvidex.guohao.bean.OrderDetail
import com.ralvidex.guohao.di.component.FragmentComponent
import com.ralvidex.guohao.eventbus.RefreshOrderEvent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.DateUtils
import com.ralvidex.guohao.utils.OrderStatus
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import io.reactivex.Observable
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述:订单列表页
 */
class OrderListFragment : BaseListFragment<OrderBean>() {

    companion object {
        /**
         * The type is stored under the key "type", the same key createRequestObservable reads.
         */
        fun newInstance(type: String?): OrderListFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = OrderListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    class OrderListAdapter : BaseRecyclerAdapter<OrderBean, BaseViewHolder>(R.layout.item_order) {
        /**
         * Binds one order row: doctor name, status label, title, creation time, medicine names and
         * prescription count.
         */
        override fun convert(helper: BaseViewHolder, item: OrderBean) {
            // Each name is added with a trailing comma, and dropLast(1) below removes the last
            // comma. For example, "A" and "B" give "A,B", and an empty medicine list gives empty
            // text.
            var medicinalName = ""
            for (med: Medicinal in item.medicinals) {
                medicinalName += med.itemName + ","
            }
            // Any status other than awaiting dispatch or awaiting signature is labeled finished.
            // created_at is multiplied by 1000, taking seconds to milliseconds. The count is
            // prefixed with "x", so 3 shows as "x3".
            helper.setText(R.id.order_doctor_name_tv, item.doctor.doctor_name).setText(R.id.order_status_tv,
                if (item.status == OrderStatus.ORDER_OUT_STOCK.code) "待出库" else if (item.status == OrderStatus.ORDER_TO_BE_SIGNED.code) "待签收"
                else "已完成").setText(R.id.order_rx_name, item.title).setText(R.id.order_time, DateUtils.formatDate(item.created_at*1000,
                "yyyy-MM-dd HH:mm"))
                .setText(R.id.order_medicinal_name, medicinalName.dropLast(1)).setText(R.id.order_rx_num, "x" + item.extra_data.rxNum)
            // The visibility is set in both branches because row views are reused; the finish mark
            // shows only for ORDER_FINISH.
            val img = helper.getView<ImageView>(R.id.order_finish)
            if (item.status == OrderStatus.ORDER_FINISH.code) {
                img.visibility = View.VISIBLE
            } else {
                img.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_list
    }

    /**
     * Registration lets onRefreshOrderEvent receive RefreshOrderEvent.
     */
    override fun onPrepareData() {
        super.onPrepareData()
        registerEventBus()
    }

    /**
     * A row tap passes the tapped position to openOrderDetail.
     */
    override fun createListAdapter(): BaseRecyclerAdapter<OrderBean, BaseViewHolder> {
        val adapter = OrderListAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            openOrderDetail(adapter, view, position)
        }
        return adapter
    }

    override fun createRequestObservable(): Observable<BaseResponseBean<BaseListBean<OrderBean>>> {
        // Builds the parameters for page 1. A type of "0" adds no status, so the request is
        // unfiltered. Any other type is sent as the status, so a to-be-signed page sends that
        // code.
        val params = getPageParams(1).build<String, String>()
        if (arguments?.getString("type") != "0") {
            params["status"] = arguments?.getString("type")
        }
        return mHttpService.getOrderList(params)
    }

    /**
     * Fetches the full detail of the tapped order by its id, then opens OrderDetailActivity with
     * the response data. The request is tied to the fragment through bindUntilDestroy.
     */
    private fun openOrderDetail(
        adapter: BaseRecyclerAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val orderId = (adapter.data[position] as OrderBean).id
        mHttpService.getOrderDetail(orderId.toString()).compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy())
            .subscribe(object : MyObserver<BaseResponseBean<OrderDetail>>(this@OrderListFragment) {
                override fun onResponse(data: BaseResponseBean<OrderDetail>) {
                    OrderDetailActivity.start(mContext, data.data)
                }
            })
    }

    /**
     * Runs on the main thread because the reload touches the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderEvent(event: RefreshOrderEvent) {
        // Reloads from the first page and replaces the rows, as a pull-down refresh does.
        pager.setModeRefresh()
        loadData()
    }

    /**
     * Filled by injectComponent and used by both the list request and the detail request.
     */
    @Inject
    lateinit var mHttpService: HttpService
    override fun injectComponent(component: FragmentComponent?) {
        component?.inject(this)
    }
}
