/*
 * Displays one order handed over through the launching Intent and lets the user open
 * LogisticsActivity for it or confirm receipt. start stores an OrderDetail under the "Data" extra,
 * and mData unparcels it lazily on first use. preInitView fills the status header, recipient,
 * patient, medicine list, totals and prices from that object and wires the fare and confirm views.
 * Confirming opens a non-cancelable dialog; choosing 是 calls receiveOrder, then updates the header
 * and posts a RefreshOrderEvent on the default EventBus.
 */
package com.ralvidex.guohao.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.Medicinal
import com.ralvidex.guohao.bean.OrderDetail
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.eventbus.RefreshOrderEvent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.DateUtils
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.OrderStatus
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.ralvidex.guohao.view.tdialog.TDialog
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class OrderDetailActivity : BaseActivity() {

    /**
     * Set by the inject call in setupActivityComponent; confirmReceipt reads it, so that call must
     * have run first or the lateinit access throws.
     */
    @Inject
    lateinit var mHttpService: HttpService

    /**
     * Read and cast only on first access; a missing "Data" extra or one that is not an OrderDetail
     * makes that first access throw.
     */
    val mData: OrderDetail by lazy { intent.getParcelableExtra<Parcelable>("Data") as OrderDetail }

    private var mAdapter: BaseRecyclerAdapter<Medicinal, BaseViewHolder>? = null
    /**
     * Each of these getters looks its view up again on every read; nothing is cached.
     */
    private val order_recycle: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.order_recycle)
    private val detail_status: android.widget.TextView get() = findViewById(R.id.detail_status)
    private val order_bottom_rl: View get() = findViewById(R.id.order_bottom_rl)
    private val detail_fare: View get() = findViewById(R.id.detail_fare)
    private val detail_confirm: View get() = findViewById(R.id.detail_confirm)
    private val order_receive_name: android.widget.TextView get() = findViewById(R.id.order_receive_name)
    private val order_phone_tv: android.widget.TextView get() = findViewById(R.id.order_phone_tv)
    private val order_address_tv: android.widget.TextView get() = findViewById(R.id.order_address_tv)
    private val order_patient_name: android.widget.TextView get() = findViewById(R.id.order_patient_name)
    private val order_patient_sex: android.widget.TextView get() = findViewById(R.id.order_patient_sex)
    private val order_total_tv: android.widget.TextView get() = findViewById(R.id.order_total_tv)
    private val order_recipe_time: android.widget.TextView get() = findViewById(R.id.order_recipe_time)
    private val order_yaofang: android.widget.TextView get() = findViewById(R.id.order_yaofang)
    private val order_recipe_count: android.widget.TextView get() = findViewById(R.id.order_recipe_count)
    private val tv_recipe_name: android.widget.TextView get() = findViewById(R.id.tv_recipe_name)
    private val order_medicinal_price: android.widget.TextView get() = findViewById(R.id.order_medicinal_price)
    private val order_fare: android.widget.TextView get() = findViewById(R.id.order_fare)
    private val order_total_price: android.widget.TextView get() = findViewById(R.id.order_total_price)


    override fun getLayoutId(): Int {
        return R.layout.act_order_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        initTitleBar()
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun preInitView(savedInstanceState: Bundle?) {

        order_recycle.layoutManager = LinearLayoutManager(mContext)
        order_recycle.itemAnimator = DefaultItemAnimator()

        // Status codes other than the three below match no branch, leaving detail_status with its
        // layout text and order_bottom_rl visible; a null order throws here.
        val status = mData.order!!.status
        when (status) {
            //待出库
            OrderStatus.ORDER_OUT_STOCK.code -> {
                detail_status.text = "待出库"
                // Only this status hides the bottom bar.
                order_bottom_rl.visibility = View.GONE
            }
            OrderStatus.ORDER_TO_BE_SIGNED.code -> {    //待签收

                detail_status.text = "待签收"
            }
            OrderStatus.ORDER_FINISH.code -> {   //完成
                detail_status.text = "已完成"
            }

        }

        detail_fare.setOnClickListener { onFareClick(it) }
        detail_confirm.setOnClickListener { onConfirmClick(it) }

        val medicinals = mData.order!!.medicinals
        mAdapter = MedicinalAdapter(medicinals)

        order_receive_name.text = mData.order!!.user_address?.name
        order_phone_tv.text = mData.order!!.user_address?.telephone
        // The four address parts are joined with no separator, so province A, city B, district C
        // and address D show as ABCD.
        order_address_tv.text = mData.order!!.user_address?.province.toString() + mData.order!!.user_address?.city + mData.order!!.user_address?.district + mData.order!!.user_address?.address

        order_patient_name.text = mData.order!!.user?.nickname
        // Gender 1 shows 男; any other value, including a missing user, shows 女.
        order_patient_sex.text = if (mData.order!!.user?.gender == 1) "男" else "女"

        order_recycle.isNestedScrollingEnabled = false
        order_recycle.adapter = mAdapter

        // Sums each medicine's weight as a Double; a null list or a null weight throws. E.g.
        // weights 10 and 12.5 give 22.5.
        var totalWeight = 0.00
        mData.order?.medicinals!!.iterator().forEach {
            // 累加药材克数
            totalWeight += it.weight!!.toDouble()
        }

        // The count is the adapter's data size; with the two items above the text reads 总计 2
        // 味药材，总重 22.5g.
        order_total_tv.text = "总计 " + mAdapter?.data?.size + " 味药材，总重 ${totalWeight}g"
        // created_at is multiplied by 1000 before formatting, e.g. 1500 becomes 1500000; a null
        // created_at throws.
        order_recipe_time.text = DateUtils.formatTime((mData.order?.created_at!!).times(1000), "yyyy-MM-dd HH:mm")
        order_yaofang.text = mData.rx?.extra_data?.rxDrugRoom
        order_recipe_count.text = "x" + (mData.rx?.extra_data?.rxNum  ?: null)
        tv_recipe_name.text = "处方名称：" + mData.rx?.title
        order_medicinal_price.text = "￥" + mData.order!!.medicinal_amount.toString()
        order_fare.text = "￥" + mData.order!!.delivery_amount.toString()
        order_total_price.text = "￥" + mData.order!!.amount.toString()


    }

    private fun onFareClick(view: View) {
        LogisticsActivity.start(mContext, mData.order?.sf_no, mData.order!!.id)
    }

    private fun onConfirmClick(view: View) {
        val builder = TDialog.TDialogBuilder(this.obtainFragmentManager()).apply { setCancelable(false) }
        // The 否 button only closes the dialog; 是 runs confirmReceipt with the same dialog.
        DialogUtils.showConfirmDialog(builder, "提示", "是否确认签收", "否", {it: TDialog -> dismissDialog(it)}, "是", {it: TDialog -> confirmReceipt(it)})
    }

    private fun dismissDialog(tDialog: TDialog) {
        tDialog.dismiss()
    }

    private fun confirmReceipt(tDialog: TDialog) {
        // Sends just the order id, as a string under order_id.
        mHttpService.receiveOrder(HashMap<String, String>().apply {
            put("order_id", mData.order!!.id.toString())
        }).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy()).subscribe(object : MyObserver<BaseResponseBean<Any>>(this) {
            // On response the header switches to 已完成 and a RefreshOrderEvent is posted;
            // order_bottom_rl is left as it was.
            override fun onResponse(data: BaseResponseBean<Any>) {
                showToast("签收成功")
                detail_status.text = "已完成"
                EventBus.getDefault().post(RefreshOrderEvent())
            }
        })
        // The dialog closes right after subscribing, before any response arrives.
        tDialog.dismiss()
    }

    companion object {
        /**
         * Stores the order under "Data", the same key mData reads, so both must stay in step.
         */
        fun start(context: Context, data: OrderDetail) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("Data", data)
            context.startActivity(intent)
        }
    }
}
