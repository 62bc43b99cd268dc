/*
 * Lets a user file a new hospital application or edit an existing one, collecting text fields,
 * promotional images, a business license image, a medical institution license image, treatment
 * subjects and a location into a HospitalBean. The location comes from the Baidu location listener
 * once permissions are granted, or from MapLocalActivity. Subjects and picked images come back
 * through onActivityResult. On submit the form is validated, compressPhoto splits remote paths
 * from local files, and the local files are compressed and uploaded. uploadData then merges the
 * returned URLs with the already-remote paths and calls applyHospital or updateHospital.
 * imagePaths keeps an empty placeholder at index 0, which the grid renders as the add button.
 */
package com.ralvidex.guohao.ui.hospital

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.location.BDLocation
import com.lcw.library.imagepicker.ImagePicker
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.HospitalBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.eventbus.UpdateHeadEvent
import com.ralvidex.guohao.location.BaseLocationListener
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.ui.Interrogation.MapLocalActivity
import com.ralvidex.guohao.ui.mine.modifyuserinfo.ModifyGoodAtActivity
import com.ralvidex.guohao.ui.session.UserCache
import com.ralvidex.guohao.utils.AppConfigManager
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.ImageUploader
import com.ralvidex.guohao.utils.KeyboardUtils
import com.ralvidex.guohao.utils.ListUtils
import com.ralvidex.guohao.utils.LocationHelper
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.SettingsNavigator
import com.ralvidex.guohao.utils.ToastUtils
import com.ralvidex.guohao.utils.imageloader.PickerImageLoader
import com.ralvidex.guohao.utils.manager.compress.CompressResult
import com.ralvidex.guohao.utils.manager.compress.ImageCompressor
import com.ralvidex.guohao.utils.manager.compress.CompressCallbacks
import com.ralvidex.guohao.view.popup.PopupProgress
import com.ralvidex.guohao.view.recyclerview.adapter.BaseQuickAdapter
import com.ralvidex.guohao.view.recyclerview.adapter.BaseViewHolder
import com.ralvidex.guohao.view.tdialog.TDialog
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ApplyHospitalActivity : BaseActivity() {

    @Inject
    lateinit var countDownUtils: AppConfigManager

    @Inject
    lateinit var httpService: HttpService

    /**
     * Created in initData and again in startLoc; requestPermission dereferences it, so it must be
     * set before any permission flow runs.
     */
    private var mRxPermissions: RxPermissions? = null

    //权限
    private val mPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    //宣传图
    private var mPicAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Backing list of the promotional image grid. Index 0 is always the empty placeholder; real
     * entries are local file paths or remote paths containing "http".
     */
    private val imagePaths = ArrayList<String>()
    /**
     * Filled by compressPhoto with the promotional entries that are already remote, so uploadData
     * can put them back without uploading them again.
     */
    private val httpImagePaths = ArrayList<String>()
    /**
     * Set by compressPhoto only when the license image is already remote; an empty value tells
     * uploadData to take the license URL from the uploaded list instead.
     */
    private var licenseHttpPath: String = ""
    /**
     * Same role as licenseHttpPath, for the medical institution license image.
     */
    private var qualificationHttpPath: String = ""
    /**
     * Current license selection, either a local file path from the picker or a remote path from
     * the edited bean; empty means nothing chosen, and submit is blocked.
     */
    private var licensePath: String = ""
    private var qualificationPath: String = ""

    //定位获取的数据
    var hospitalBean: HospitalBean? = null
    /**
     * True only when editing an existing bean and the "isUpdate" extra is not false; it selects
     * updateHospital over applyHospital.
     */
    var isUpdate = false
    /**
     * Display names of the chosen subjects, copied into hospitalBean.subject when
     * ModifyGoodAtActivity returns.
     */
    var goodList: ArrayList<String>? = ArrayList()
    /**
     * Selected subject items returned by ModifyGoodAtActivity and passed back to it as the current
     * selection when it is opened again.
     */
    var selectGoodList: ArrayList<String>? = ArrayList()

    @Inject
    lateinit var mLocationService: LocationHelper

    private var mPopupProgress: PopupProgress? = null
    /**
     * Each of these getters calls findViewById on every access, so no view reference is cached.
     */
    private val img_recycle: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.img_recycle)
    private val tv_good_at: TextView get() = findViewById(R.id.tv_good_at)
    private val tv_local: TextView get() = findViewById(R.id.tv_local)
    private val et_name: EditText get() = findViewById(R.id.et_name)
    private val et_phone: EditText get() = findViewById(R.id.et_phone)
    private val et_hospital_name: EditText get() = findViewById(R.id.et_hospital_name)
    private val et_hospital_phone: EditText get() = findViewById(R.id.et_hospital_phone)
    private val et_intro: EditText get() = findViewById(R.id.et_intro)
    private val hospital_et_code: EditText get() = findViewById(R.id.hospital_et_code)
    private val hospital_get_code: TextView get() = findViewById(R.id.hospital_get_code)
    /**
     * Its visibility decides at submit time whether the manager phone is read from et_phone or
     * from UserCache.
     */
    private val hospital_phone_ll: View get() = findViewById(R.id.hospital_phone_ll)
    private val hospital_code_ll: View get() = findViewById(R.id.hospital_code_ll)

    override fun getLayoutId(): Int {
        return R.layout.act_apply_hospital
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
        // A bean passed as the "data" extra means an existing hospital is being edited; initData
        // replaces null with an empty bean.
        hospitalBean = intent.getSerializableExtra("data") as HospitalBean?
    }

    override fun initData(savedInstanceState: Bundle?) {
        //申请权限
        mRxPermissions = RxPermissions(this)
        // The listener is registered before startLoc so that a fix arriving after permission is
        // granted fills hospitalBean and tv_local.
        mLocationService.registerListener(locationListener)
        mLocationService.setLocationOption(mLocationService.getDefaultOption())

        startLoc()     //定位权限

        // When the session already has a phone number, the phone and code rows are hidden; the
        // submit handler then takes the manager phone from UserCache and skips the code check.
        if (!TextUtils.isEmpty(UserCache.getInstance().getTelephone())) {
            findViewById<LinearLayout>(R.id.hospital_phone_ll).isVisible = false
            findViewById<View>(R.id.hospital_code_view).isVisible = false
            findViewById<View>(R.id.hospital_phone_view).isVisible = false
            findViewById<LinearLayout>(R.id.hospital_code_ll).isVisible = false
        }
        //宣传图
        mPicAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_input_detail_imgs,
            imagePaths
        ) {
            // Position 0 is the add button; every other position shows a picked image with a
            // delete button.
            override fun convert(helper: BaseViewHolder, item: String) {
                val addImg = helper.getView<ImageView>(R.id.add_img)
                if (helper.layoutPosition == 0) {
                    addImg.setOnClickListener {
                        val list = ArrayList<String>()
                        list.addAll(imagePaths)
                        // Drops the placeholder so only real entries are passed to the picker as
                        // already selected.
                        list.removeAt(0)

                        ImagePicker.getInstance().setTitle("图片")
                            .showCamera(true)  // 显示拍照按钮
                            .showImage(true)
                            .showVideo(false)
                            .setMaxCount(4)
                            .setSingleType(true)
                            .setImagePaths(list)//已选中的照片地址
                            .setImageLoader(PickerImageLoader())//自定义图片加载器
                            .start(this@ApplyHospitalActivity, 144) // 打开图片选择器

                    }
                    addImg.isVisible = true
                    helper.getView<RelativeLayout>(R.id.normal_iv).isVisible = false
                } else {
                    helper.getView<RelativeLayout>(R.id.normal_iv).isVisible = true
                    addImg.isVisible = false
                    // Entries containing "http" are loaded as remote images; anything else is
                    // treated as a local file path.
                    if (item.contains("http")) {
                        Glide
                            .with(mContext)
                            .load(item)
                            .centerCrop()
                            .into(helper.getView<View>(R.id.goods_img) as ImageView)
                    } else {
                        Glide
                            .with(mContext)
                            .load(Uri.fromFile(File(item)))
                            .centerCrop()
                            .into(helper.getView<View>(R.id.goods_img) as ImageView)
                    }


                    val img = helper.getView<ImageView>(R.id.delete_iv)
                    img.setOnClickListener { view: View? ->
                        imagePaths.removeAt(helper.layoutPosition)
                        mPicAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // Four columns, so the add button and up to three images fill the first row.
        img_recycle.layoutManager = GridLayoutManager(context, 4)
        img_recycle.isNestedScrollingEnabled = false
        // Added before the adapter is attached and before edit-mode images are appended, which
        // keeps the placeholder at index 0.
        imagePaths.add("")
        img_recycle.adapter = mPicAdapter

        tv_good_at.setOnClickListener {
            val intent = Intent(context, ModifyGoodAtActivity::class.java).putExtra("apply", "apply")
                .putStringArrayListExtra("data", selectGoodList)
            // Request code 19 is handled in onActivityResult, where the returned subject names and
            // items replace the current ones.
            startActivityForResult(intent, 19)
        }

        // A missing "data" extra means a new application with an empty bean. A present one
        // switches the screen to edit mode; unless the "isUpdate" extra says false, updateHospital is used.
        if (hospitalBean == null) {
            hospitalBean = HospitalBean()
        } else {
            titleBar.setCenterTitle("医馆资料")
            isUpdate = intent.getBooleanExtra("isUpdate", true)

            et_name.setText(hospitalBean?.manager_name)

            et_phone.setText(hospitalBean?.manager_phone)

            et_hospital_name.setText(hospitalBean?.name)

            et_hospital_phone.setText(hospitalBean?.phone)

            var goodAt = ""
            // Joins the subjects with a trailing comma, e.g. ["a","b"] gives "a,b,", and the next
            // line cuts the last character to show "a,b".
            hospitalBean!!.subject.forEach { item ->
                goodAt = "$goodAt$item,"
            }

            tv_good_at.text = goodAt.subSequence(0, goodAt.length - 1)

            et_intro.setText(hospitalBean?.introduction)

            tv_local.text =
                hospitalBean?.location_province + hospitalBean?.location_city + hospitalBean?.location_district + hospitalBean?.location_address


            // Remote promotional images from the bean are appended after the placeholder;
            // compressPhoto later recognises them by "http" and does not upload them again.
            imagePaths.addAll(hospitalBean!!.images)
            mPicAdapter?.notifyDataSetChanged()

            // Only a remote license path is copied into licensePath, so submit treats an existing
            // remote license as already present.
            if (hospitalBean!!.license_image.contains("http")) {
                licensePath = hospitalBean!!.license_image
                Glide
                    .with(context)
                    .load(hospitalBean!!.license_image)
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.img_1))
            } else {
                Glide
                    .with(context)
                    .load(Uri.fromFile(File(hospitalBean!!.license_image)))
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.img_1))
            }

            // Same handling as the license image: only a remote path is stored in
            // qualificationPath.
            if (hospitalBean!!.qualification_image.contains("http")) {
                qualificationPath = hospitalBean!!.qualification_image
                Glide
                    .with(context)
                    .load(hospitalBean!!.qualification_image)
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.img_2))
            } else {
                Glide
                    .with(context)
                    .load(Uri.fromFile(File(hospitalBean!!.qualification_image)))
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.img_2))
            }



        }

        //医馆营业证照片
        findViewById<ImageView>(R.id.img_1).setOnClickListener {
            val list = ArrayList<String>()
            // Only a local path is handed to the picker as pre-selected; remote paths are left
            // out.
            if (licensePath != "" && !licensePath.contains("http")) {
                list.add(licensePath)
            }
            ImagePicker.getInstance().setTitle("图片")
                .showCamera(true)  // 显示拍照按钮
                .showImage(true)
                .showVideo(false)
                .setMaxCount(1)
                .setSingleType(true)
                .setImagePaths(list)//已选中的照片地址
                .setImageLoader(PickerImageLoader())//自定义图片加载器
                .start(this, 136) // 打开图片选择器
        }

        //医馆医疗机构
        findViewById<ImageView>(R.id.img_2).setOnClickListener {
            val list = ArrayList<String>()
            if (qualificationPath != "" && !qualificationPath.contains("http")) {
                list.add(qualificationPath)
            }

            ImagePicker.getInstance().setTitle("图片")
                .showCamera(true)  // 显示拍照按钮
                .showImage(true)
                .showVideo(false)
                .setMaxCount(1)
                .setSingleType(true)
                .setImagePaths(list)//已选中的照片地址
                .setImageLoader(PickerImageLoader())//自定义图片加载器
                .start(this, 137) // 打开图片选择器

        }

        //发送验证码
        findViewById<TextView>(R.id.hospital_get_code).setOnClickListener {

            // Sends the number typed in et_phone, whether or not the phone row is visible.
            val params = ParamsBuilder.create<String, Any>(2)
                .put("telephone", et_phone.text.toString())
                .put("scene", 8)
                .build<String, Any>()

            httpService.sendSms(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<*>>(this) {
                    override fun onResponse(userBean: BaseResponseBean<*>) {
                        ToastUtils.show("发送成功")
                        // The countdown starts only after the server confirms the SMS was sent.
                        countDownUtils.startCountDown(hospital_get_code)
                    }
                })
        }

        //定位
        findViewById<TextView>(R.id.tv_local).setOnClickListener {
            // Request code 18 brings back coordinates and address parts that overwrite anything
            // the location listener set.
            startActivityForResult(
                Intent(context, MapLocalActivity::class.java),
                18
            )
        }


        findViewById<TextView>(R.id.finish_tv).setOnClickListener {
            //验证
            if (imagePaths.size <= 1) {
                showToast("请上传宣传图")
                return@setOnClickListener
            }

            // Checks run in the order of the form; the first failing field shows its toast and
            // stops the submit, and fields already checked have been copied into hospitalBean.
            if (et_hospital_name.text.toString() == "") {
                showToast("请输入医馆名")
                return@setOnClickListener
            } else {
                hospitalBean?.name = et_hospital_name.text.toString()
            }

            if (tv_good_at.text.toString() == "") {
                showToast("请选择诊疗科目")
                return@setOnClickListener
            }

            if (tv_local.text.toString() == "") {
                showToast("请选择地址")
                return@setOnClickListener
            }


            if (et_hospital_phone.text.toString() == "") {
                showToast("请输入医馆电话")
                return@setOnClickListener
            } else {
                hospitalBean?.phone = et_hospital_phone.text.toString()
            }


            if (licensePath == "") {
                showToast("请上传医馆营业执照")
                return@setOnClickListener
            }

            if (qualificationPath == "") {
                showToast("请上传医疗机构执业许可证")
                return@setOnClickListener
            }

            if (et_name.text.toString() == "") {
                showToast("请输入负责人名字")
                return@setOnClickListener
            } else {
                hospitalBean?.manager_name = et_name.text.toString()
            }

            // A visible phone row requires typed input; a hidden row means initData found a cached
            // phone number, which is used instead.
            if (hospital_phone_ll.isVisible && et_phone.text.toString() == "") {
                showToast("请输入负责人电话")
                return@setOnClickListener
            } else if (hospital_phone_ll.isVisible) {
                hospitalBean?.manager_phone = et_phone.text.toString()
            } else {
                hospitalBean?.manager_phone = UserCache.getInstance().getTelephone()
            }

            if (hospital_code_ll.isVisible && hospital_et_code.text.toString() == "") {
                showToast("请输入验证码")
                return@setOnClickListener
            } else {
                // Written even when the code row is hidden, in which case it is whatever the
                // hidden field holds.
                hospitalBean?.code = hospital_et_code.text.toString()
            }

            if (et_intro.text.toString() == "") {
                showToast("请输入医馆介绍")
                return@setOnClickListener
            } else {
                hospitalBean?.introduction = et_intro.text.toString()
            }

            // All checks passed; compression and upload run asynchronously and end in uploadData.
            compressPhoto()
        }

    }

    /**
     * Receives the uploaded URLs in the order compressPhoto queued them: local promotional images
     * first, then the license, then the qualification, each only if it was local. The
     * qualification is taken from the end of the list first and the license second, which reverses
     * that queuing order. For example, with both licenses local and [p1, L, Q] returned, the
     * qualification becomes Q, the license becomes L, and the images become the remote ones plus
     * p1.
     */
    fun uploadData(list: ArrayList<String>?) {

        // An empty qualificationHttpPath means the qualification was uploaded, so its URL is the
        // last entry.
        if (qualificationHttpPath == "") {
            hospitalBean?.qualification_image = list?.get(list.size - 1)
            list?.removeAt(list.size - 1)
        } else {
            hospitalBean?.qualification_image = qualificationHttpPath
        }

        if (licenseHttpPath == "") {
            hospitalBean?.license_image = list?.get(list.size - 1)
            list?.removeAt(list.size - 1)
        } else {
            hospitalBean?.license_image = licenseHttpPath
        }

        // Images are rebuilt from scratch: previously remote ones first, then newly uploaded ones,
        // which is why the popped license entries must be removed before this point.
        hospitalBean?.images?.clear()

        if (httpImagePaths.size > 0) {
            hospitalBean?.images?.addAll(httpImagePaths)
        }

        hospitalBean?.images?.addAll(list!!)

        // Reads the code field again right before sending, so the request carries the field's
        // current text.
        hospitalBean?.code = findViewById<EditText>(R.id.hospital_et_code).text.toString()

        // Both branches finish the screen on success; only a new application also marks the user
        // as owning a hospital and posts UpdateHeadEvent.
        if (isUpdate) {
            httpService.updateHospital(hospitalBean)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<*>>(this) {
                    override fun onResponse(userBean: BaseResponseBean<*>?) {
                        showToast("修改成功")
                        finish()
                    }
                })
        } else {
            httpService.applyHospital(hospitalBean)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<*>>(this) {
                    override fun onResponse(userBean: BaseResponseBean<*>?) {
                        showToast("申请成功")
                        UserCache.getInstance().setHasHospital(true)
                        EventBus.getDefault().post(UpdateHeadEvent())
                        finish()
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // When data is null the list stays empty, so the image branches below do nothing.
        var listData: ArrayList<String>? = ArrayList()
        if (data != null) {
            listData = data.getStringArrayListExtra("selectItems")
        }

        // The picker returns the full selection, so the list is rebuilt as placeholder plus
        // selection rather than appended to.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            if (listData != null && listData.size > 0) {
                imagePaths.clear()
                imagePaths.add("")
                imagePaths.addAll(listData)
                mPicAdapter?.notifyDataSetChanged()
            }

        } else if (requestCode == 136 && resultCode == Activity.RESULT_OK) {
            if (listData != null && listData.size > 0) {
                // A newly picked license is always a local file, so the preview loads it through a
                // file Uri.
                licensePath = listData[0]
                Glide
                    .with(context)
                    .load(Uri.fromFile(File(licensePath)))
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.img_1))

            }
        } else if (requestCode == 137 && resultCode == Activity.RESULT_OK) {
            if (listData != null && listData.size > 0) {
                qualificationPath = listData[0]
                Glide
                    .with(context)
                    .load(Uri.fromFile(File(qualificationPath)))
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.img_2))

            }
        } else if (requestCode == 19 && resultCode == Activity.RESULT_OK) {

            // The visible text comes from "name", while the bean's subject list comes from
            // "listDataName".
            tv_good_at.text = data?.getStringExtra("name")
            goodList = data?.getStringArrayListExtra("listDataName")
            selectGoodList = data?.getStringArrayListExtra("listData")
            hospitalBean?.subject = goodList
        } else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {

            // Stored as [longitude, latitude], the same order the location listener uses; a
            // missing extra becomes 0.0.
            hospitalBean?.location_gps = mutableListOf(
                data!!.getDoubleExtra("log", 0.0),
                data.getDoubleExtra("lat", 0.0)
            )
            findViewById<TextView>(R.id.tv_local).text =
                data!!.getStringExtra("address")

            hospitalBean?.location_province = data.getStringExtra("province")
            hospitalBean?.location_city = data.getStringExtra("city")
            hospitalBean?.location_district = data.getStringExtra("district")
            hospitalBean?.location_address = data.getStringExtra("street")
        }
    }

    /**
     * Location starts only when both location permissions are granted. If either is missing,
     * RxPermissions reports whether a rationale should be shown. If so, a non-cancelable dialog
     * either gives up and marks the title as a failed location, or requests the permissions.
     * Otherwise they are requested directly.
     */
    private fun startLoc() {
        mRxPermissions = RxPermissions(this)
        // 检查处于拒绝状态的权限，请求获取该权限
        var hasAllPermission = true
        // Stops at the first missing permission; one is enough to need the request flow.
        for (permission in mPermissions) {
            if (!mRxPermissions!!.isGranted(permission)) {
                hasAllPermission = false
                break
            }
        }

        if (!hasAllPermission) {
            mRxPermissions!!.shouldShowRequestPermissionRationale(this, *mPermissions)
                .compose(bindUntilDestroy())
                .subscribe { shouldShowRationale: Boolean ->
                    if (shouldShowRationale) {
                        val dialogBuilder = TDialog.TDialogBuilder(obtainFragmentManager())
                        dialogBuilder.setCancelable(false)

                        DialogUtils.showConfirmDialog(
                            dialogBuilder,
                            "打开权限提示",
                            "需要进行系统定位，请依次打开权限[位置信息][存储卡]",
                            "取消",
                            { tDialog ->
                                titleBar.setCenterTitle("信息填写(定位失败)")
                                tDialog.dismiss()
                            },
                            "打开",
                            { tDialog ->
                                tDialog.dismiss()
                                requestPermission()
                            }
                        )
                    } else {
                        requestPermission()
                    }
                }
        } else {
            // 所有的权限都已经授予过
            loc()
        }
    }

    /**
     * Starts the location service; fixes arrive in locationListener.
     */
    fun loc() {
        mLocationService.start()
    }

    fun requestPermission() {
        // requestEach emits one result per permission, so each granted permission triggers its own
        // loc() call. A denial that may still show a rationale only shows a toast; a permanent
        // denial offers a dialog that opens the app settings.
        mRxPermissions!!.requestEach(*mPermissions)
            .compose(bindUntilDestroy())
            .subscribe { permission: Permission ->
                if (permission.granted) {
                    loc()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastUtils.show("你拒绝权限干嘛？")
                } else {
                    DialogUtils.showGoSettingDialog(
                        obtainFragmentManager(),
                        { SettingsNavigator.openAppSettings(this) },
                        "请前往应用信息界面打开权限"
                    )
                }
            }
    }

    /**
     * Splits the form's images into remote paths, which are kept as they are, and local files,
     * which are compressed and uploaded. Example: imagePaths ["", R1, "/b.jpg"], a local license
     * "/l.jpg" and a remote qualification R2. This gives httpImagePaths [R1], upload list
     * ["/b.jpg", "/l.jpg"] and qualificationHttpPath R2. When nothing is local, uploadData is
     * called at once with an empty list.
     */
    private fun compressPhoto() {
        val uploadPaths = ArrayList<String>()
        httpImagePaths.clear()

        for (path in imagePaths) {
            if (path.contains("http")) {
                httpImagePaths.add(path)
            } else {
                uploadPaths.add(path)
            }
        }
        // The placeholder "" has no "http", so it always lands at index 0 of the local list and is
        // removed here.
        uploadPaths.removeAt(0)

        if (licensePath.contains("http")) {
            licenseHttpPath = licensePath
        } else {
            // The license is appended after the promotional images and the qualification after it;
            // uploadData pops them from the end in reverse order.
            uploadPaths.add(licensePath)
        }

        if (qualificationPath.contains("http")) {
            qualificationHttpPath = qualificationPath
        } else {
            uploadPaths.add(qualificationPath)
        }
        if (uploadPaths.isEmpty()) {
            uploadData(ArrayList())
            return
        }

        // Created lazily and reused; doCompress and CompressCallback dereference it, so it must
        // exist before doCompress runs.
        if (mPopupProgress == null) {
            mPopupProgress = PopupProgress(this)
        }

        doCompress(uploadPaths.toTypedArray(), object : CompressCallbacks.CompressCallback() {
            override fun onSuccess(imagePaths: List<CompressResult>) {
                // The upload starts only when compression returns results; its success path calls
                // uploadData with the URLs.
                if (!ListUtils.isEmpty(imagePaths)) {
                    val uploadPaths = ArrayList<String>()
                    for (result in imagePaths) {
                        uploadPaths.add(result.path)
                    }
                    ImageUploader.with(this@ApplyHospitalActivity)
                        .upload(uploadPaths, httpService, UploadCallback(this@ApplyHospitalActivity))
                }

            }
        })
    }

    /**
     * 执行压缩
     */
    private fun doCompress(uploadPaths: Array<String>, listener: CompressCallbacks.CompressCallback?) {

        // Queues one compression task per path in input order; CompressCallback relies on results
        // lining up with these indices.
        val compressor = ImageCompressor.with(this)
        for (path in uploadPaths) {
            compressor.addTask().setPath(path)
        }

        // The progress popup stays up until CompressCallback reports success or an error.
        mPopupProgress!!.showPopupWindow()

        compressor.start(CompressCallback(listener, uploadPaths, this))
    }

    class UploadCallback(private val activity: ApplyHospitalActivity) : ImageUploader.UploadCallbackListener {
        override fun onFailure(code: Int) {
            // On failure only a toast is shown and uploadData is not called, so the form stays
            // open for another attempt.
            activity.showToast("上传图片失败")
        }

        override fun onSuccess(imgUrl: ArrayList<String>?) {
            activity.uploadData(imgUrl)
        }
    }

    /**
     * Adapts compressor events to the progress popup and forwards results to the listener given by
     * compressPhoto.
     */
    class CompressCallback(
        private val listener: CompressCallbacks.CompressCallback?,
        private val uploadPaths: Array<String>,
        private val activity: ApplyHospitalActivity
    ) : CompressCallbacks.CompressCallback() {


        override fun onSuccess(imagePath: List<CompressResult>) {
            if (listener != null) {
                for (i in imagePath.indices) {
                    // A result without a path falls back to the original input at the same index,
                    // so every queued image still reaches the upload.
                    if (imagePath[i].path == null) {
                        imagePath[i].path = uploadPaths[i]
                    }
                }
                listener.onSuccess(imagePath)
            }
            activity.mPopupProgress!!.dismiss()
        }

        override fun onProgress(finish: Long, total: Long) {
            // Example: finish 1 and total 4 show "1/4" and set the progress to 1/4*100 = 25.
            activity.mPopupProgress!!.setTips("正在压缩第" + finish + "/" + total + "张图片")
            activity.mPopupProgress!!.setProgress((finish.toFloat() / total * 100).toInt())
        }

        override fun onError(e: String) {
            // An error dismisses the popup and shows the message; nothing is uploaded.
            activity.mPopupProgress!!.dismiss()
            KeyboardUtils.showMessage(e)
        }
    }

    private val locationListener = object : BaseLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            super.onReceiveLocation(location)
            // A fix without an address string is ignored, so hospitalBean and tv_local keep their
            // previous values.
            if (location.addrStr == null) return

            // The callback may arrive off the main thread, so the bean and the TextView are
            // updated on the UI thread.
            runOnUiThread {
                val gps = mutableListOf<Double>()
                // Longitude first, then latitude, the same order as the map picker result.
                gps.add(location.longitude)
                gps.add(location.latitude)
                hospitalBean?.location_gps = gps
                hospitalBean?.location_province = location.province
                hospitalBean?.location_city = location.city
                hospitalBean?.location_district = location.district
                hospitalBean?.location_address = location.street
                // Shows the address string with its first two characters removed, while the bean
                // keeps the separate province, city, district and street parts.
                findViewById<TextView>(R.id.tv_local).text =
                    location.addrStr.substring(2)
            }
        }
    }

}
