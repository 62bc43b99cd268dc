/*
 * Shows one prescription fetched by id and lets the viewer pay for it, order it or rate the
 * doctor. The id comes in through launch and handlerIntent. preInitView prepares the title bar and
 * the medicine list. initData then calls loadRecipeDetail, whose response is stored in data and
 * bound by bindViewAndData. Binding takes one of two branches: an unpaid, non-zero prescription
 * seen by someone other than its doctor gets only a payment panel, and every other case gets the
 * full content with ordering and rating actions. onActivityResult reloads the screen after payment
 * and marks the prescription as ordered after an order.
 */
package com.ralvidex.guohao.ui.im.recipe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.RecipeDetailBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.ui.im.estimate.EstimateActivity
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity
import com.ralvidex.guohao.ui.order.OrderListActivity
import com.ralvidex.guohao.ui.session.UserCache
import com.ralvidex.guohao.utils.ClickUtils
import com.ralvidex.guohao.utils.DateUtils2
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.ServiceType
import com.ralvidex.guohao.utils.ViewUtils
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.ralvidex.guohao.view.tdialog.TDialog

import com.bumptech.glide.Glide

import java.sql.Timestamp

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import uikit.bean.TUI_Prescription_reading_MoreCell

class RecipeDetailActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key written by launch and read back in handlerIntent.
         */
        private const val EXTRA_ID = "id"
        /**
         * Request codes that onActivityResult matches: REQUEST_PAY reloads the screen,
         * REQUEST_ORDER sets the ordered flag.
         */
        const val REQUEST_PAY = 0x100
        const val REQUEST_ORDER = 0x88

        @JvmStatic
        fun launch(context: Context, id: Int) {
            val intent = Intent(context, RecipeDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.estimate_tv)
    @JvmField
    var estimate_tv: TextView? = null


    /**
     * Assigned on each successful response from loadRecipeDetail, and read by binding, click
     * handlers and onActivityResult.
     */
    lateinit var data: RecipeDetailBean


    @Inject
    @JvmField
    var userSession: UserCache? = null

    @BindView(R.id.img_head_icon)
    @JvmField
    var mImgHeadIcon: ImageView? = null

    @BindView(R.id.tv_author)
    @JvmField
    var mTvAuthor: TextView? = null

    @BindView(R.id.tv_time)
    @JvmField
    var mTvTime: TextView? = null

    @BindView(R.id.tv_title)
    @JvmField
    var mTvTitle: TextView? = null

    @BindView(R.id.tv_money)
    @JvmField
    var mTvMoney: TextView? = null

    @BindView(R.id.tv_content)
    @JvmField
    var mTvContent: TextView? = null

    @BindView(R.id.tv_recipe_name)
    @JvmField
    var mTvRecipeName: TextView? = null

    @BindView(R.id.tv_usage)
    @JvmField
    var mTvUsage: TextView? = null

    @BindView(R.id.rv_medicine)
    @JvmField
    var mRvMedicine: RecyclerView? = null

    @BindView(R.id.recycle_img)
    @JvmField
    var recycle_img: RecyclerView? = null

    @BindView(R.id.ll_recipecontent)
    @JvmField
    var mLlRecipecontent: LinearLayout? = null

    @BindView(R.id.btn_pay)
    @JvmField
    var mBtnPay: Button? = null

    @BindView(R.id.label_tv)
    @JvmField
    var label_tv: TextView? = null

    @BindView(R.id.ll_pay)
    @JvmField
    var mLlPay: LinearLayout? = null

    @BindView(R.id.tv_money_2)
    @JvmField
    var mTvMoney2: TextView? = null

    @BindView(R.id.total_tv)
    @JvmField
    var totalTv: TextView? = null

    @Inject
    @JvmField
    var httpService: HttpService? = null

    /**
     * Stays -1 when the launching Intent had no id, and is sent to the request unchanged.
     */
    private var recipeId: Int = 0

    /**
     * Created by initMedicineList during preInitView; bindViewAndData dereferences it with !!.
     */
    private var adapter: BaseRecyclerAdapter<RecipeDetailBean.RxBean.ItemsBean, BaseViewHolder>? = null
    override fun getLayoutId(): Int {
        return R.layout.act_recipedetail
    }


    override fun handlerIntent(intent: Intent) {
        recipeId = intent.getIntExtra(EXTRA_ID, -1)
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadRecipeDetail()
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
        initMedicineList()
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful payment the detail is fetched again so the paid state replaces the
        // payment panel. An event carrying the same id, a fixed title and an empty cover is also
        // posted on the default EventBus.
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK) {
            loadRecipeDetail()
            val recipe = TUI_Prescription_reading_MoreCell()
            recipe.setId(recipeId)
            recipe.setTitle("确认收款")
            recipe.setCover("")
            EventBus.getDefault().post(recipe)
        } else if (requestCode == REQUEST_ORDER && resultCode == Activity.RESULT_OK) {
            // Set locally without a refetch, so the next tap on the buy view shows the
            // repeat-order dialog.
            this.data.isHas_order = true
        }
    }

    @OnClick(R.id.estimate_tv)
    fun onClick() {
        // The tap can arrive before the first response has assigned data, so it is ignored until
        // then.
        if (!this::data.isInitialized) return
        EstimateActivity.start(this, this.data?.userid!!, this.data?.consultation_id!!)

    }

    private fun initMedicineList() {
        mRvMedicine!!.layoutManager = LinearLayoutManager(context)
        mRvMedicine!!.itemAnimator = DefaultItemAnimator()
        adapter = MedicineAdapter()
        // Nested scrolling is off so the list scrolls together with its parent instead of on its
        // own.
        mRvMedicine!!.isNestedScrollingEnabled = false
        mRvMedicine!!.adapter = adapter
    }

    private fun loadRecipeDetail() {
        // The schedulers are applied first, and bindUntilDestroy ties the subscription to this
        // activity's lifetime. Only onResponse is overridden here.
        httpService!!.getRecipeDetail(recipeId, 1)
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy())
            .subscribe(object : MyObserver<BaseResponseBean<RecipeDetailBean>>(this) {

                override fun onResponse(response: BaseResponseBean<RecipeDetailBean>) {
                    data = response.data
                    bindViewAndData()
                }

            })
    }

    private fun bindViewAndData() {

        // The avatar is loaded as a bitmap, circle-cropped, with icon_friend as placeholder.
        data.doctor.let { doctor ->
            Glide.with(context).asBitmap().load(doctor.avatar).transform(CircleCropTransform(context)).placeholder(R.drawable.icon_friend)
                .into(mImgHeadIcon!!)
            mTvAuthor!!.text = doctor.name

        }

        // created_at is treated as seconds and multiplied by 1000L to get milliseconds for
        // Timestamp; a null value leaves the text null.
        mTvTime!!.text = data.created_at?.let {
            DateUtils2.format(
                Timestamp(it * 1000L),
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        mTvTitle!!.text = data.title

        mTvMoney!!.text = String.format("费用：￥%1\$s", data.amount)
        mTvContent!!.text = data.content
        // Falls back to the prescription title when there is no rx.
        mTvRecipeName!!.text = data.rx.let { rx -> if (rx != null) rx.title else data.title }

        // The prescribing doctor viewing their own prescription gets no buy view or its label.
        if (userSession!!.id==data.doctor.id){
            findViewById<TextView>(R.id.bug_service).visibility = View.GONE
            label_tv?.visibility=View.GONE
        }else {
            findViewById<TextView>(R.id.bug_service).visibility = View.VISIBLE
            label_tv?.visibility=View.VISIBLE
        }
        // Runs after the doctor check, so a missing extra_data hides the buy view and label for
        // every viewer, together with the recipedetail_new block.
        if (data.extra_data == null) {
            findViewById<TextView>(R.id.bug_service).visibility = View.GONE
            label_tv?.visibility=View.GONE
            findViewById<LinearLayout>(R.id.recipedetail_new).visibility = View.GONE

        } else {


            // String concatenation turns a null rxNum into the text "null" instead of failing.
            findViewById<TextView>(R.id.remark_tv).setText("共" + data.extra_data?.rxNum + "付" + "，" + "每日" + data.extra_data!!.dayNum + "付" + "，" + "每日" + data.extra_data!!.dailyNum + "次")
            findViewById<TextView>(R.id.detail_user_way).setText(data.extra_data?.rxUse)

            findViewById<TextView>(R.id.detail_taboos).setText(data.extra_data?.rxAvoid )
            findViewById<TextView>(R.id.detail_select_time).setText(data.extra_data?.rxTCU )


        }


        if (data.paid == 0 && !(userSession!!.id==data.doctor.id) && data.amount.toDouble() > 0) {
            ViewUtils.hide(mLlRecipecontent)
            ViewUtils.show(mLlPay)
            mTvMoney2!!.text = String.format("￥%1\$s", data.amount)
            // The tap is dropped when ClickUtils.isFastClick reports a rapid repeat, which avoids
            // opening payment twice.
            mBtnPay!!.setOnClickListener { view ->
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The amount is passed as a string along with the id and the prescription service
                // type; the REQUEST_PAY branch of onActivityResult handles the reload.
                PayForRecipeActivity.start(this, data.amount.toString(), recipeId, ServiceType.PRESCRIPTION.type)
            }
            // Unpaid recipe: only the payment panel is shown
            return
        } else {
            ViewUtils.show(mLlRecipecontent)
            ViewUtils.hide(mLlPay)


            // Only viewers other than the prescribing doctor get the title-bar action to rate the
            // doctor.
            if (userSession!!.id!=data.doctor.id ) {
                titleBar.setRightText("评价医生")
                titleBar.setOnTitleRightTextClickListener {
                    EstimateActivity.start(this, data.userid!!, data.consultation_id!!)
                }
            }
            // If an order already exists, a dialog lets the user either open the order list or
            // order again. Both ordering paths open InputOrderActivity with data under the "Data"
            // extra and REQUEST_ORDER.
            findViewById<TextView>(R.id.bug_service).setOnClickListener { view ->
                if (data.isHas_order) {
                    DialogUtils.showConfirmDialog(TDialog.TDialogBuilder(obtainFragmentManager()),
                        "温馨提示",
                        "该处方已经购买过，是否确认重复下单购买",
                        "查看订单", { tDialog ->
                            tDialog.dismiss()
                            startActivity(Intent(context, OrderListActivity::class.java))
                        }, "确认", { tDialog ->
                            tDialog.dismiss()
                            val intent = Intent(context, InputOrderActivity::class.java)
                            intent.putExtra("Data", data)
                            startActivityForResult(intent, REQUEST_ORDER)
                        })
                } else {
                    val intent = Intent(context, InputOrderActivity::class.java)
                    intent.putExtra("Data", data)
                    startActivityForResult(intent, REQUEST_ORDER)
                }
            }
        }
        // A null rx leaves the medicine list and the total unchanged.
        data.rx?.let { rx ->
            var totalWeight = 0.0
            for (item in rx.items) {
                // Example: weights 10 and 15.5 sum to 25.5, so the total line reports 2 items and
                // 25.5g. The count is taken from the adapter's data after setNewData.
                totalWeight += item.weight.toDouble()
            }
            adapter!!.setNewData(rx.items)
            totalTv?.text = "总计 ${adapter?.data?.size} 味药材，总重 ${totalWeight}g"
        }

        mTvUsage!!.text = data.usage


        // Images appear in a three-column grid; tapping a cell opens the pager at that position.
        if (data.images != null) {
            var imageAdapter = ImageAdapter(data.images)
            recycle_img!!.layoutManager = GridLayoutManager(context, 3)
            imageAdapter.setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener { adapter, view, position ->
                onImageClicked(view, position)
            })
            recycle_img!!.adapter = imageAdapter
            recycle_img!!.isNestedScrollingEnabled = false
        }

    }

    private fun onImageClicked(
        itemView: View,
        position: Int
    ) {
        // The tapped cell's measured size goes to the pager together with a fresh ArrayList copy
        // of the image URLs.
        val imgSize = ImagePagerActivity.ImageSize(itemView.measuredWidth, itemView.measuredHeight)
        val imageUrls = ArrayList<String>()
        for (url in data.images!!) {
            imageUrls.add(url)
        }
        ImagePagerActivity.start(context, imageUrls, position, imgSize)
    }

    /**
     * Each row shows the medicine name and its weight followed by the gram suffix.
     */
    class MedicineAdapter :
        BaseRecyclerAdapter<RecipeDetailBean.RxBean.ItemsBean, BaseViewHolder>(
            R.layout.item_recipe_medicine
        ) {
        override fun convert(helper: BaseViewHolder, item: RecipeDetailBean.RxBean.ItemsBean) {
            helper.setText(R.id.tv_medicine_name, item.name)
            val text = String.format("%1\$s克", item.weight.toString())
            helper.setText(R.id.tv_medicine_num, text)
        }

    }


    /**
     * Each cell loads its URL center-cropped, with im_aio_image_fail_round as placeholder.
     */
    private class ImageAdapter(list: List<String>?) :
        BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_gain_img, list) {

        override fun convert(helper: BaseViewHolder, item: String) {
            Glide.with(helper.itemView).load(item).placeholder(R.drawable.im_aio_image_fail_round).centerCrop()
                .into(helper.getView(R.id.img_icon) as ImageView)
        }
    }


}
