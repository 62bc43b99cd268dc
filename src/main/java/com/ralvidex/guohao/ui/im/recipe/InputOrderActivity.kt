/*
 * Shows an order-confirmation screen for a recipe passed in through the launching intent, lists
 * its medicines and lets the user choose a delivery address before creating an order. The activity
 * first fills the screen from the recipe bean and user cache, then asks the server for the first
 * address and keeps it only if it is the default. Choosing an address, either from that request or
 * from the address list screen's result, stores it in addressBean and triggers a fare request that
 * recomputes the totals. The order button needs that address; after a stock check it calls
 * createOrder, whose response opens the payment screen with the amount read back from the
 * displayed grand total.
 */
package com.ralvidex.guohao.ui.im.recipe

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.AddressBean
import com.ralvidex.guohao.bean.BaseListBean
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.FarePriceBean
import com.ralvidex.guohao.bean.RecipeDetailBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.ui.mine.AddressListActivity
import com.ralvidex.guohao.ui.session.UserCache
import com.ralvidex.guohao.utils.DateUtils
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.ServiceType
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder
import com.ralvidex.guohao.view.tdialog.TDialog
import java.math.BigDecimal
import java.util.HashMap
import javax.inject.Inject

class InputOrderActivity : BaseActivity() {
    @Inject
    lateinit var mHttpService: HttpService

    /**
     * Set once in initData and backed by the recipe's item list, so the count shown in the summary
     * line comes from this adapter's data.
     */
    private var mAdapter: BaseQuickAdapter<RecipeDetailBean.RxBean.ItemsBean, BaseViewHolder>? = null
    /**
     * The launching intent must carry a RecipeDetailBean under the key "Data"; the cast runs on
     * first access, inside initData.
     */
    val mBean: RecipeDetailBean by lazy {
        intent.getParcelableExtra<Parcelable>("Data") as RecipeDetailBean
    }
    /**
     * Stays null until the default address request or the address list result sets it; createOrder
     * runs only after the click handler has checked it is non-null.
     */
    private var addressBean: AddressBean? = null
    /**
     * Each of these getters calls findViewById on every access instead of holding the view.
     */
    private val tips_tv: TextView get() = findViewById(R.id.tips_tv)
    private val input_recycle: RecyclerView get() = findViewById(R.id.input_recycle)
    private val input_add_address: View get() = findViewById(R.id.input_add_address)
    private val input_address_rl: View get() = findViewById(R.id.input_address_rl)
    private val input_patient_name: TextView get() = findViewById(R.id.input_patient_name)
    private val input_patient_sex: TextView get() = findViewById(R.id.input_patient_sex)
    private val input_total_tv: TextView get() = findViewById(R.id.input_total_tv)
    private val input_recipe_time: TextView get() = findViewById(R.id.input_recipe_time)
    private val input_recipe_count: TextView get() = findViewById(R.id.input_recipe_count)
    private val input_yaofang: TextView get() = findViewById(R.id.input_yaofang)
    private val tv_recipe_name: TextView get() = findViewById(R.id.tv_recipe_name)
    private val input_medicinal_price: TextView get() = findViewById(R.id.input_medicinal_price)
    private val input_fare: TextView get() = findViewById(R.id.input_fare)
    private val input_total_price: TextView get() = findViewById(R.id.input_total_price)
    private val input_total_price_all: TextView get() = findViewById(R.id.input_total_price_all)
    private val input_create_order: View get() = findViewById(R.id.input_create_order)
    private val input_receive_name: TextView get() = findViewById(R.id.input_receive_name)
    private val input_phone_tv: TextView get() = findViewById(R.id.input_phone_tv)
    private val input_address_tv: TextView get() = findViewById(R.id.input_address_tv)

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_input_order
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Returning false leaves the long click unconsumed; the handler only puts a fixed
        // plain-text string on the system clipboard and shows a toast.
        tips_tv.setOnLongClickListener(View.OnLongClickListener {
            //获取剪贴板管理器：
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText(null, "examplewechatsupport")
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            showToast("复制示例微信客服成功")
            false
        })


        input_recycle.layoutManager = LinearLayoutManager(context)
        input_recycle.itemAnimator = DefaultItemAnimator()

        // Both the empty-address prompt and the filled address block open the same picker, and its
        // result comes back through onActivityResult under ADDRESS_REQUEST_CODE.
        input_add_address.setOnClickListener {
            AddressListActivity.start(this@InputOrderActivity, ADDRESS_REQUEST_CODE)
        }
        input_address_rl.setOnClickListener {
            AddressListActivity.start(this@InputOrderActivity, ADDRESS_REQUEST_CODE)
        }


        // Must be created before the summary line below, which reads its data size.
        mAdapter = MedicineAdapter(mBean.rx.items)

        input_patient_name.text = UserCache.getInstance().name
        input_patient_sex.text = if (UserCache.getInstance().gender == 1) "男" else "女"
        input_recycle.isNestedScrollingEnabled = false
        input_recycle.adapter = mAdapter

        // Sums item weights as doubles, e.g. weights 10 and 15.5 give "总重 25.5g".
        var totalWeight = 0.0
        mBean.rx.items.forEach { item ->
            totalWeight += item.weight.toDouble()
        }
        input_total_tv.text = "总计 ${mAdapter?.data?.size} 味药材，总重 ${totalWeight}g"
        // created_at is in seconds and is multiplied by 1000 for the formatter's milliseconds.
        input_recipe_time.text = DateUtils.formatDate(mBean.created_at * 1000L, "yyyy-MM-dd HH:mm")
        input_recipe_count.text = "x${mBean.extra_data.rxNum}"
        input_yaofang.text = mBean.extra_data.rxDrugRoom
        tv_recipe_name.text = if (mBean.rx != null) "处方名称：${mBean.rx.title}" else "处方名称：${mBean.title}"
        input_medicinal_price.text = "￥${mBean.total_amount}"
        // The fare and both totals start at the bare recipe amount and are replaced by getFare
        // once an address is known.
        input_fare.text = "0"
        input_total_price.text = "￥${mBean.total_amount}"
        input_total_price_all.text = "￥${mBean.total_amount}"

        // Runs asynchronously; the screen stays usable and the order button keeps refusing until
        // an address arrives.
        getDefaultAddress()

        input_create_order.setOnClickListener {
            if (addressBean == null) {
                showToast("请选择地址")
                return@setOnClickListener
            }
            var insufficientText = ""
            // Any exception while reading the items ends the click with a "format" toast and no
            // order.
            try {
                mBean.rx.items.forEach {
                    if (!it.isIs_enough_stock)
                        // Each out-of-stock name is followed by a comma, e.g. "A,B,".
                        insufficientText += "${it.name},"
                }
            } catch (throwable: Throwable) {
                showToast("药品格式有误")
                return@setOnClickListener
            }
            // When anything is missing, the trailing comma is cut, giving "A,B", and the order
            // proceeds only after the user confirms; the dialog cannot be dismissed by back press.
            if (!TextUtils.isEmpty(insufficientText)) {
                val builder = TDialog.TDialogBuilder(obtainFragmentManager())
                builder.setCancelable(false)
                DialogUtils.showConfirmDialog(builder, "缺药提醒",
                        insufficientText.substring(0, insufficientText.length - 1) + " 缺货中，是否继续购买有库存的药品",
                        "取消", { it.dismiss() }, "确定", {
                    it.dismiss()
                    createOrder()
                })
            } else {
                createOrder()
            }
        }
    }

    override fun preInitView(savedInstanceState: Bundle?) {

        initTitleBar()
    }


    @SuppressLint("CheckResult")
    private fun createOrder() {
        // The request sends the recipe id and the chosen address id as strings.
        mHttpService.createOrder(HashMap<String, String>().apply {
            put("rx_id", mBean.id.toString())
            put("address_id", addressBean?.id!!)
        })
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<FarePriceBean>>(this) {
                    override fun onResponse(data: BaseResponseBean<FarePriceBean>) {
                        // Reads the displayed grand total and drops its first character, the
                        // currency sign, e.g. "￥25.5" becomes "25.5", so the payment amount
                        // includes the fare only if getFare has already updated the text.
                        val price = getTrimmedText(input_total_price_all)
                        PayForRecipeActivity.start(this@InputOrderActivity, price.subSequence(1, price.length).toString(),
                                data.data.item_id!!.toInt(), ServiceType.MEDICINAL.type)
                    }
                })
    }

    companion object {
        /**
         * Ties the address picker launch to its result handling in onActivityResult.
         */
        private const val ADDRESS_REQUEST_CODE = 102
    }

    /**
     * Requests page 1 with page size 1, so only the first address is seen; it is used only when
     * its default flag equals 1, otherwise the add-address prompt stays visible.
     */
    private fun getDefaultAddress() {
        mHttpService.getAddressList(
                ParamsBuilder.create<String, String>(2)
                        .put("page", "1")
                        .put("page_size", "1").build())
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<BaseListBean<AddressBean>>>(this) {
                    override fun onResponse(data: BaseResponseBean<BaseListBean<AddressBean>>) {
                        if (data.data.items.size > 0 && data.data.items[0].isIs_default() == 1) {
                            addressBean = data.data.items[0]
                            input_add_address.visibility = View.GONE
                            input_address_rl.visibility = View.VISIBLE
                            input_receive_name.text = addressBean?.name
                            input_phone_tv.text = addressBean?.telephone
                            input_address_tv.text = "${addressBean?.province}${addressBean?.city}${addressBean?.district}${addressBean?.address}"
                            getFare()
                        }
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun getFare() {
        // Called after each address change; a later response overwrites the fare and totals of an
        // earlier one.
        mHttpService.getFarePrice(addressBean?.id)
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<FarePriceBean>>(this) {
                    override fun onResponse(data: BaseResponseBean<FarePriceBean>) {
                        input_fare.text = "+￥${data.data.fee}"
                        // Both amounts go through their string forms into BigDecimal so the sum
                        // avoids binary double rounding, e.g. 10.1 plus 5.2 gives 15.3, before it
                        // is converted back to a double for display.
                        val total = BigDecimal(mBean.total_amount.toString()).add(BigDecimal(data.data.fee!!.toString())).toDouble()
                        input_total_price.text = "￥$total"
                        input_total_price_all.text = "￥$total"
                    }
                })
    }

    /**
     * Handles two results: the address picker, keyed by ADDRESS_REQUEST_CODE, and request code
     * 256, which passes RESULT_OK on to this screen's caller and closes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen address under "mData"; a missing extra leaves the
            // current address unchanged.
            val bean = data?.getParcelableExtra<AddressBean>("mData")
            if (bean != null) {
                addressBean = bean
                input_add_address.visibility = View.GONE
                input_address_rl.visibility = View.VISIBLE
                input_receive_name.text = addressBean?.name
                input_phone_tv.text = addressBean?.telephone
                input_address_tv.text = "${addressBean?.province}${addressBean?.city}${addressBean?.district}${addressBean?.address}"
                getFare()
            }
        } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Binds each recipe item to a row of item_recipe_medicine.
     */
    class MedicineAdapter(items: MutableList<RecipeDetailBean.RxBean.ItemsBean>?) : BaseQuickAdapter<RecipeDetailBean.RxBean.ItemsBean, BaseViewHolder>(R.layout.item_recipe_medicine, items) {
        override fun convert(helper: BaseViewHolder, item: RecipeDetailBean.RxBean.ItemsBean) {
            // Items without enough stock get a "(缺少)" suffix, the same flag the order button
            // checks.
            helper.setText(R.id.tv_medicine_name, if (item.isIs_enough_stock) item.name else "${item.name}(缺少)")
            // Shows the per-gram price and the weight, e.g. "2.5/克        10克".
            helper.setText(R.id.tv_medicine_num, "${item.price}/克        ${item.weight}克")
        }

    }
}
