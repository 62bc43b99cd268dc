/*
 * Lets a doctor fill in a prescription for a patient, attach photos, and submit it to the server;
 * on success the new recipe id is returned to the caller. start() stores the patient, hospital and
 * consultation ids in the intent. preInitView and initData then load the fee hint, the default
 * pharmacy and prescription type, and the reward text, and wire the submit button. Submitting
 * checks the fields, then runs compressImage, upLoadPic and sendRecipe in that order, or goes
 * straight to sendRecipe when there are no photos. totalWeight and totalPrice are running totals
 * that must move with the adapter's list: a returned list rebuilds them, while weight edits and
 * removals adjust them.
 */
package com.ralvidex.guohao.ui.im.recipe

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.lcw.library.imagepicker.ImagePicker
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.DefineBean
import com.ralvidex.guohao.bean.MedicalListBean
import com.ralvidex.guohao.bean.RecipeBean
import com.ralvidex.guohao.bean.UserDetail
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.helper.ActivityHelper
import com.ralvidex.guohao.helper.CameraHelper
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.ui.mine.doctorData.DoctorDataActivity
import com.ralvidex.guohao.ui.mine.doctorData.MedicalListAdapter
import com.ralvidex.guohao.ui.mine.doctorData.MedicinalListActivity
import com.ralvidex.guohao.ui.info.healthcircle.ImagePagerActivity
import com.ralvidex.guohao.utils.DateUtils
import com.ralvidex.guohao.utils.ImageUploader
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks
import com.ralvidex.guohao.utils.manager.compress.CompressResult
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor
import com.ralvidex.guohao.view.NumberButton
import com.ralvidex.guohao.view.imageview.PreviewImageView
import com.ralvidex.guohao.view.popup.ChooseListStringPopup
import com.ralvidex.guohao.view.popup.PopupProgress
import com.ralvidex.guohao.view.popup.SelectPhotoMenuPopup
import com.ralvidex.guohao.view.tdialog.AddMedicineDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.ArrayList
import javax.inject.Inject
import uikit.bean.IdBean
import uikit.base.CameraCallback
import uikit.component.picker.builder.TimePickerBuilder

/**
 *
 * 处方开单
 */
@SuppressLint("CheckResult")
class RecipeActivity : BaseActivity() {
    /**
     * Rebuilt as a fresh list on each submit that has photos, so paths from an earlier attempt are
     * not sent again. It holds one path per compression result.
     */
    private var uploadedPaths: ArrayList<String>? = null

    /**
     * Created on first use. compressImage shows it, and both upLoadPic callbacks dismiss it.
     */
    private val mPopupProgress by lazy { PopupProgress(context) }

    private var yaoFangPop: ChooseListStringPopup? = null
    private var medicinalTypePop: ChooseListStringPopup? = null
    /**
     * totalWeight sums every item's weight, and totalPrice sums price × weight over items with a
     * non-null price. For example, 10g at 0.5 plus 20g with no price gives 30g and 5.0.
     */
    private var totalWeight = 0.0
    private var totalPrice = 0.0
    /**
     * Kept so the dialog's confirm listener can dismiss the dialog it belongs to.
     */
    private var addMedicineDialog: AddMedicineDialog? = null
    /**
     * Defaults to 0 when the intent has no patient id; sendRecipe sends it as target_userid.
     */
    private var mTargetId: Int = 0
    // Read when the screen is made: preInitView fills the pharmacy and type defaults before initData.
    var baseData: DefineBean? = Hawk.get<DefineBean>("BaseData")

    @BindView(R.id.et_sick_title)
    @JvmField
    var mEtSickTitle: EditText? = null

    @BindView(R.id.et_sick_desc)
    @JvmField
    var mEtSickDesc: EditText? = null

    @BindView(R.id.et_recipe_title)
    @JvmField
    var mEtRecipeTitle: EditText? = null

    @BindView(R.id.et_recipe_desc)
    @JvmField
    var mEtRecipeDesc: EditText? = null

    @BindView(R.id.rv_medicine)
    lateinit var mRvMedicine: RecyclerView

    @BindView(R.id.tv_reference_price)
    @JvmField
    var mTvReferencePrice: TextView? = null

    /**
     * Its datas list holds the local photo paths. compressImage reads it, and the album picker
     * receives it as the current selection.
     */
    @BindView(R.id.preview_image_content)
    lateinit var mPreviewImageContent: PreviewImageView<String>

    //金额
    @BindView(R.id.et_money)
    @JvmField
    var mEtMoney: EditText? = null

    /*
    *  药材列表
    * */
    var mData: ArrayList<MedicalListBean> = ArrayList()
    //药材列表适配器
    val adapter by lazy { MedicalListAdapter(R.layout.item_medicinal, mData) }

    /**
     * Injected by setupActivityComponent. preInitView and sendRecipe dereference it with !!, so
     * injection has to be done before they run.
     */
    @Inject
    @JvmField
    var mHttpService: HttpService? = null

    /**
     * Created lazily on the first camera shot and passed to CameraHelper for the permission
     * request.
     */
    private val mRxPermissions by lazy { RxPermissions(this) }

    override fun handlerIntent(intent: Intent) {
        mTargetId = intent.getIntExtra(TARGET_ID, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_recipe
    }

    /**
     * If the cached config is null or either list is empty, runCatching swallows the error and the
     * two labels keep their layout text. Submit then rejects the form until the user picks values
     * from the popups.
     */
    override fun preInitView(savedInstanceState: Bundle?) {
        // Fetches the doctor's own profile to show the consultation reference fee; a null
        // inquiry_fee is shown as 0.
        mHttpService!!.GetUserDetail().compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<UserDetail>>(this) {
                    override fun onResponse(t: BaseResponseBean<UserDetail>) {
                        mTvReferencePrice!!.text = "提示：您填写的问诊参考价为：${t.data.inquiry_fee ?: 0}元"
                    }
                })
        //开方中药配置
        runCatching {
            (findViewById<View>(R.id.recipe_yaofang) as TextView).text = baseData!!.yaofang[0]
            (findViewById<View>(R.id.recipe_kaifang) as TextView).text = baseData!!.kaifang[0]
        }

        // Only the picker's callback writes this label. sendRecipe later reads it as the revisit
        // date.
        findViewById<TextView>(R.id.recipe_select_time).setOnClickListener { mDatePicker.show() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initTitleBar()
        ActivityHelper.init(this)
        // Re-reads the cached config. If nothing is cached, both popups receive null lists.
        baseData = Hawk.get<DefineBean>("BaseData")
        yaoFangPop = ChooseListStringPopup(context, baseData?.yaofang)
        medicinalTypePop = ChooseListStringPopup(context, baseData?.kaifang)
        // Scans the config on an io thread and posts the text on the main thread. It uses the
        // first entry keyed hongri_fenyong and multiplies its value by 100 to get a percent, so
        // "0.1" shows 10.0%. A missing config or a non-numeric value leaves the text empty.
        Observable.just(baseData).subscribeOn(Schedulers.io()).compose(bindUntilDestroy())
                .map {
                    var doctorSallyText = ""
                    runCatching {
                        val list = baseData?.config!!
                        for (bean in list) {
                            if (bean.key.equals("hongri_fenyong")) {
                                val r = bean.value
                                doctorSallyText = "患者若选择平台购药服务,订单完成后,平台将奖励开方药师-药材总价的${r.toDouble() * 100}%,奖励自动结算汇入医师账号"
                                break
                            }
                        }
                    }
                    doctorSallyText
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { findViewById<TextView>(R.id.doctor_charges).text = it }
        setupPreviewImageView()
        // Checks the fields in a fixed order and stops at the first empty one with a toast. The
        // medicine list must hold at least one item. The upload and send chain starts only when
        // every check passes.
        titleBar.setOnTitleRightTextClickListener {
            if (TextUtils.isEmpty(getTrimmedText(mEtSickTitle))) {
                showToast("请输入诊断病症")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText(mEtSickDesc))) {
                showToast("请输入诊断内容")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText(mEtRecipeTitle))) {
                showToast("请输入处方名字")
                return@setOnTitleRightTextClickListener
            }
            if (adapter.data.size == 0) {
                showToast("请添加药材")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText((findViewById<View>(R.id.et_user_way) as EditText)))) {
                showToast("请输入用药方法")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText((findViewById<View>(R.id.et_taboos) as EditText)))) {
                showToast("请输入服药忌口")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText(mEtRecipeDesc))) {
                showToast("请输入医师嘱咐")
                return@setOnTitleRightTextClickListener
            }
            // These two labels hold either the defaults or the values chosen in the popups. They
            // are empty only if the defaults failed and nothing was chosen.
            if (TextUtils.isEmpty(getTrimmedText(findViewById<View>(R.id.recipe_yaofang) as TextView))) {
                showToast("药房数据不能为空")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText(findViewById<View>(R.id.recipe_kaifang) as TextView))) {
                showToast("开方类型不能为空")
                return@setOnTitleRightTextClickListener
            }
            compressImage()
        }
        // The chosen string is written straight into the label, and sendRecipe reads the label
        // back rather than any stored selection.
        yaoFangPop?.setOnItemSelectedListener { _, v -> (findViewById<View>(R.id.recipe_yaofang) as TextView).text = v }
        medicinalTypePop?.setOnItemSelectedListener { _, v -> (findViewById<View>(R.id.recipe_kaifang) as TextView).text = v }
        configRecyclerView()
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    /**
     * The grid starts empty. Tapping a photo opens the pager at that position, and the add button
     * offers album or camera.
     */
    private fun setupPreviewImageView() {
        mPreviewImageContent.setData(ArrayList()) { _, data, imageView ->
            PickerImageLoader().loadImage(imageView, data)
        }
        mPreviewImageContent.setOnPhotoClickListener { position, _, _ ->
            ImagePagerActivity.start(context, mPreviewImageContent.datas, position, ImagePagerActivity.ImageSize(0, 0))
        }
        mPreviewImageContent.setOnAddPhotoClickListener {
            SelectPhotoMenuPopup(this).setListener(object : SelectPhotoMenuPopup.OnPhotoMenuListener {
                override fun onAlbum() {
                    // Allows up to 9 images and preselects the current paths. The result returns
                    // in onActivityResult under REQUEST_PICK_IMAGE and replaces the whole grid.
                    ImagePicker.getInstance()
                            .setTitle("图片")
                            .showImage(true)
                            .showVideo(false)
                            .setMaxCount(9)
                            .setSingleType(true)
                            .setImagePaths(findViewById<PreviewImageView<String>>(R.id.preview_image_content).datas as ArrayList<String>)
                            .setImageLoader(PickerImageLoader())
                            .start(this@RecipeActivity, REQUEST_PICK_IMAGE)
                }

                override fun onShoot() {
                    CameraHelper.takePhoto(WeakReference(this@RecipeActivity), mRxPermissions, object : CameraCallback {
                        override fun onError(module: String, errCode: Int, errMsg: String) {
                            showToast(errMsg)
                        }

                        // A camera shot is appended to the grid, unlike an album pick, which
                        // replaces it.
                        override fun onSuccess(data: Any) {
                            val path = data as String
                            val urls = ArrayList<String>()
                            urls.add(path)
                            mPreviewImageContent.addData(urls)
                        }
                    })
                }

            }).showPopupWindow()
        }
    }


    //药材列表配置
    private fun configRecyclerView() {
        mRvMedicine.layoutManager = LinearLayoutManager(context)
        mRvMedicine.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off so the list scrolls with its parent. Change animations
        // are turned off so notifyItemChanged after a weight edit redraws the row without a
        // cross-fade.
        mRvMedicine.isNestedScrollingEnabled = false
        (mRvMedicine.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mRvMedicine.adapter = adapter
        // Subtracts the removed item's price and weight from the totals. Any exception inside
        // runCatching is swallowed, and in that case the labels are not refreshed.
        adapter.setListener(object : MedicalListAdapter.RemoveCallback {
            override fun onRemoved(bean: MedicalListBean?) {
                runCatching {

                    if (bean?.price != null) {
                        totalPrice -= bean.price.toDouble() * bean.weight.toDouble()
                    }
                    totalWeight -= bean?.weight!!.toDouble()
                    // The adapter has already dropped the item here, so the count reflects the
                    // list after removal.
                    findViewById<TextView>(R.id.tv_recipe_count).text = "总计 ${adapter.data.size} 味药材，总重 ${totalWeight}g"
                    findViewById<TextView>(R.id.tv_recipe_medicinal_price).text = "${format.format(totalPrice)}元/贴"

                }

            }

        })
        findViewById<TextView>(R.id.recipe_yaofang).setOnClickListener {
        }

        findViewById<TextView>(R.id.recipe_kaifang).setOnClickListener {
        }


        // orgWeight is captured before the dialog opens so the confirm listener can apply only the
        // change. For example, 10g changed to 15g at price 0.4 adds 5 to the weight and 2.0 to the
        // price.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val adapterData = baseAdapter.data[position] as MedicalListBean
            val orgWeight = adapterData.weight
            addMedicineDialog = AddMedicineDialog.newInstance(adapterData.name, adapterData.weight, adapterData.unit)
            addMedicineDialog?.setListener { newWeight ->
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(1, 0)
                (baseAdapter.data[position] as MedicalListBean).weight = newWeight
                //重量变化量
                val weightChange = newWeight.toDouble() - orgWeight.toDouble()
                totalWeight += weightChange
                if (adapterData.price != null) {
                    totalPrice += adapterData.price.toDouble() * weightChange
                }
                // Refreshes only the edited row; the two summary labels are rewritten from the
                // updated totals.
                baseAdapter.notifyItemChanged(position)
                findViewById<TextView>(R.id.tv_recipe_count).text = "总计 ${baseAdapter.data.size} 味药材，总重 ${totalWeight}g"
                findViewById<TextView>(R.id.tv_recipe_medicinal_price).text = "${format.format(totalPrice)}元/贴"
                addMedicineDialog?.dismiss()
            }
            addMedicineDialog?.show(supportFragmentManager)
        }
    }

    /**
     * Builds the request entirely from the current views and adapter. imagePaths holds the
     * uploaded results, or is null when there were no photos.
     */
    private fun sendRecipe(imagePaths: ArrayList<String>?) {
        val recipeBean = RecipeBean().apply {
            target_userid = mTargetId
        }
        val extra_data = RecipeBean.extraData()
        //金额
        val money = getTrimmedText(mEtMoney)
        // An empty fee field is sent as "0" rather than as an empty string.
        if (TextUtils.isEmpty(money)) {
            recipeBean.amount = "0"
        } else {
            recipeBean.amount = money
        }
        //诊断病症
        recipeBean.title = getTrimmedText(mEtSickTitle)
        //诊断内容
        recipeBean.content = getTrimmedText(mEtSickDesc)
        //处方名字
        recipeBean.rx_title = getTrimmedText(mEtRecipeTitle)
        //医师嘱咐
        recipeBean.usage = getTrimmedText(mEtRecipeDesc)
        //药方列表
        recipeBean.rx_items = adapter.data
        //副数
        val number_count1: NumberButton = findViewById(R.id.number_count1)
        //天数
        val number_count2: NumberButton = findViewById(R.id.number_count2)
        //日剂量
        val number_count3: NumberButton = findViewById(R.id.number_count3)
        // The three counters are sent as strings in extra_data, not as numbers.
        extra_data.setRxNum(number_count1.number.toString())
        extra_data.setDayNum(number_count2.number.toString())
        extra_data.setDailyNum(number_count3.number.toString())
        //开方类型
        val doctor = findViewById<TextView>(R.id.recipe_kaifang)
        extra_data.setRxType(getTrimmedText(doctor))
        //药房
        val yaofang = findViewById<TextView>(R.id.recipe_yaofang)
        extra_data.setRxDrugRoom(getTrimmedText(yaofang))
        //用法
        val ed_use = findViewById<EditText>(R.id.et_user_way)
        extra_data.setRxUse(getTrimmedText(ed_use))
        //忌口
        val et_taboos = findViewById<EditText>(R.id.et_taboos)
        extra_data.setRxAvoid(getTrimmedText(et_taboos))
        //复诊时间
        val recipe_select_time: TextView = findViewById(R.id.recipe_select_time)
        extra_data.setRxTCU(getTrimmedText(recipe_select_time))

        recipeBean.extra_data = extra_data
        // With null, the images field keeps whatever default RecipeBean has.
        if (imagePaths != null) {
            recipeBean.images = imagePaths
        }
        // The hospital and consultation ids are set only when their extras are non-empty. The
        // consultation id goes through toInt, which throws on text that is not a number.
        if (!TextUtils.isEmpty(intent.getStringExtra(HOSPITAL_ID))) {
            recipeBean.hospital_id = intent.getStringExtra(HOSPITAL_ID)
        }
        if (!TextUtils.isEmpty(intent.getStringExtra(HUIZ_ID))) {
            recipeBean.consultation_id = intent.getStringExtra(HUIZ_ID)!!.toInt()
        }
        mHttpService!!.sendRecipe(recipeBean).compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<IdBean>>(this) {

                    // Returns the new id under "recipeId", the same key as RECIPE_ID, with
                    // RESULT_OK and closes the screen.
                    override fun onResponse(t: BaseResponseBean<IdBean>) {
                        val result = t.data;
                        var intent = Intent();
                        intent.putExtra("recipeId", result.id);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                })
    }

    /**
     * Both callbacks dismiss the progress popup. On failure the screen stays open, so submitting
     * again restarts compression and upload.
     */
    private fun upLoadPic(imagePaths: ArrayList<String>?) {
        ImageUploader.with(this).upload(imagePaths, mHttpService, object : ImageUploader.UploadCallbackListener {
            override fun onFailure(code: Int) {
                mPopupProgress.dismiss()
                showToast("上传图片失败：$code")
            }

            override fun onSuccess(images: ArrayList<String>?) {
                mPopupProgress.dismiss()
                sendRecipe(images)
            }

        })
    }

    /**
     * 上传图片 先压缩 再上传
     */
    private fun compressImage() {
        // With photos, the flow is compress, upload, then send. With none, sendRecipe runs at once
        // without the progress popup.
        if (mPreviewImageContent.datas.size > 0) {
            mPopupProgress.setTips("正在压缩图片")
            mPopupProgress.showPopupWindow()
            uploadedPaths = ArrayList()
            val compressor = ImageCompressor.with(this)
            mPreviewImageContent.datas.forEach { compressor.addTask().setPath(it) }
            compressor.start(object : CompressCallbacks.CompressCallback() {
                // A failed compression uploads the original path instead, so one bad image does
                // not stall the upload.
                override fun onSuccess(results: List<CompressResult>) {
                    // Each result is paired with datas by index, so this relies on results coming
                    // back in the order the tasks were added.
                    results.forEachIndexed { i, r -> uploadedPaths?.add(r.path ?: mPreviewImageContent.datas[i]) }
                    upLoadPic(uploadedPaths)
                }

                override fun onError(msg: String) {
                    upLoadPic(ArrayList(mPreviewImageContent.datas))
                }
            })
        } else {
            sendRecipe(null)
        }
    }

    /**
     * Handles two returns: album picks, which replace the photo grid, and the medicine list
     * screen, which replaces the whole medicine list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            var selectedPaths = ArrayList<String>()
            // If a successful pick returns no data, the empty list clears the grid.
            if (data != null) {
                selectedPaths = data.getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES)!!
            }
            mPreviewImageContent.clearData()
            mPreviewImageContent.addData(selectedPaths)
        } else if (requestCode == DoctorDataActivity.requestCode && resultCode == Activity.RESULT_OK) {
            // The add-medicine screen is started with this request code in onClick. Its result is
            // a JSON array of MedicalListBean under "MedicinalData".
            if (!TextUtils.isEmpty(data?.getStringExtra("MedicinalData"))) {
                val listType = object : TypeToken<ArrayList<MedicalListBean>>() {}.type
                val list: ArrayList<MedicalListBean> = Gson().fromJson(data?.getStringExtra("MedicinalData") ?: null, listType)
                // The totals are rebuilt from zero instead of adjusted. For example, 10g at 0.5
                // plus 6g with no price gives 16.0g and a price shown as "5元/贴".
                totalPrice = 0.0
                totalWeight = 0.0
                for (bean in list) {
                    if (bean.price != null) {
                        totalPrice += bean.price.toDouble() * bean.weight.toDouble()
                    }
                    totalWeight += bean.weight.toDouble()
                }
                // The new list replaces the adapter data, so items no longer in it drop out
                // together with their share of the totals.
                adapter.setNewData(list)
                findViewById<TextView>(R.id.tv_recipe_count).text = "总计 ${adapter.data.size} 味药材，总重 ${totalWeight}g"
                findViewById<TextView>(R.id.tv_recipe_medicinal_price).text = "${format.format(totalPrice)}元/贴"
            }
        }
    }

    /**
     * Import opens the doctor's saved data. Add medicine sends the current list as JSON, so the
     * picker starts from what is already chosen, and its result returns through onActivityResult.
     */
    @OnClick(R.id.tv_import_recipe, R.id.tv_add_medicine)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_import_recipe -> {
                DoctorDataActivity.startForImport(this)

            }
            R.id.tv_add_medicine -> {
                val intent1 = Intent(context, MedicinalListActivity::class.java)
                if (adapter.data.size > 0) {
                    intent1.putExtra("MedicinalData", Gson().toJson(adapter.data))
                }

                startActivityForResult(intent1, DoctorDataActivity.requestCode)
            }
        }
    }

    /**
     * Built on first use. The type array enables year, month and day only, and the chosen date is
     * written as yyyy-MM-dd.
     */
    private val mDatePicker by lazy {
        TimePickerBuilder(context) { date, _ ->
            findViewById<TextView>(R.id.recipe_select_time).text = DateUtils.formatDate(date.time, "yyyy-MM-dd")

        }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
    }
    /**
     * Turns off grouping and keeps at most two decimals, so 1234.567 shows as "1234.57" and 5.0 as
     * "5".
     */
    val format by lazy {
        NumberFormat.getInstance().apply {
            isGroupingUsed = false
            maximumFractionDigits = 2
        }
    }

    companion object {

        /**
         * Matches album results in onActivityResult against other request codes.
         */
        private const val REQUEST_PICK_IMAGE = 0x87
        private const val HUIZ_ID = "huizId"
        private const val HOSPITAL_ID = "hospitalId"
        private const val TARGET_ID = "targetId"
        /**
         * Equals the literal key that sendRecipe puts on the result intent, so callers can read
         * the id with this constant.
         */
        const val RECIPE_ID: String = "recipeId"

        /**
         * 开处方
         *
         * @param fragment
         * @param targetId  患者的
         * @param hospitalId 医院id
         * @param huizId     会诊id
         */
        @JvmStatic
        fun start(fragment: Fragment, targetId: Int, hospitalId: String?, huizId: String?) {
            // Null hospital or consultation ids are stored as null extras, which the empty checks
            // in sendRecipe skip. The result goes to the fragment's onActivityResult under request
            // code 257.
            val intent = Intent(fragment.context, RecipeActivity::class.java)
            intent.putExtra(TARGET_ID, targetId)
            intent.putExtra(HOSPITAL_ID, hospitalId)
            intent.putExtra(HUIZ_ID, huizId)
            fragment.startActivityForResult(intent, 257)
        }

    }
}
