/*
 * Lets the user add a delivery address or edit the one passed in, then saves it through the
 * address API. The incoming AddressBean, if any, prefills the form and the three region fields. A
 * worker thread reads the bundled province/city/district JSON into three parallel lists, and the
 * region picker opens only after a main-thread post marks them loaded. The title bar's right text
 * checks the four inputs, then sends them; a successful response returns result -1 and closes the
 * screen.
 */
package com.ralvidex.guohao.ui.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.AddressBean
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.CityJsonBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.KeyboardUtils
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.manager.WeakHandler
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import javax.inject.Inject
import org.json.JSONArray
import uikit.component.picker.builder.OptionsPickerBuilder

/**
 * 添加/编辑收货地址
 */
class AddAddressActivity : BaseActivity() {

    @Inject
    lateinit var mHttpService: HttpService

    /**
     * Null means a new address; when set, its id goes into the request so the existing address is
     * the one changed.
     */
    var mData: AddressBean? = null
    private var thread: Thread? = null
    /**
     * The three lists are parallel by index: options2Items[i] holds the city names of province i,
     * and options3Items[i][j] holds the districts of city j in that province.
     */
    private var options1Items: List<CityJsonBean> = ArrayList()
    private val options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private val options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    /**
     * Turns true only after all three lists are filled, and the picker is shown only when it is
     * true.
     */
    private var isLoaded = false

    /**
     * These are the exact values inputData sends; they come from the prefilled address or from the
     * picker.
     */
    var opt1tx = ""  //省份
    var opt2tx = ""  //城市
    var opt3tx = ""  //县/区

    var mWeakHandler: WeakHandler? = null
    private val name_et by lazy { findViewById<EditText>(R.id.name_et) }
    private val et_phone by lazy { findViewById<EditText>(R.id.et_phone) }
    private val et_address by lazy { findViewById<EditText>(R.id.et_address) }
    private val tv_local by lazy { findViewById<TextView>(R.id.tv_local) }

    companion object {
        @JvmStatic
        fun start(context: Activity, data: AddressBean?, requestCode: Int) {
            val intent = Intent(context, AddAddressActivity::class.java)
            intent.putExtra("addressData", data)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private fun showPickerView() {// 弹出选择器
        // The callback gets one index per level; picking province 2, city 0, district 3 reads
        // options2Items[2][0] and options3Items[2][0][3].
        val pvOptions = OptionsPickerBuilder(this) { options1: Int, options2: Int, options3: Int, _: View? ->
            //返回的分别是三个级别的选中位置
            opt1tx = if (options1Items.size > 0) {
                options1Items[options1].pickerViewText
            } else {
                ""
            }
            // An empty city or district list gives "" for that level instead of an index lookup.
            opt2tx = if (options2Items.size > 0 && options2Items[options1].size > 0) {
                options2Items[options1][options2]
            } else {
                ""
            }
            opt3tx = if (options2Items.size > 0 && options3Items[options1].size > 0 && options3Items[options1][options2].size > 0) {
                options3Items[options1][options2][options3]
            } else {
                ""
            }
            // The parts are joined with no separator, so the label is only the three names run
            // together.
            val tx: String = opt1tx + opt2tx + opt3tx
            tv_local.text = tx
        }.setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build()
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    /**
     * Runs on the worker thread started in initData and fills the lists the picker reads.
     */
    private fun initJsonData() { //解析数据
        val data: List<CityJsonBean> = parseData(getJson(this, "province.json"))
        options1Items = data
        for (i in data.indices) { //遍历省份
            val cityList: ArrayList<String> = ArrayList()
            val province: ArrayList<ArrayList<String>> = ArrayList()
            for (j in data[i].cityList.indices) {//遍历城市
                cityList.add(data[i].cityList[j].name)
                val cityAreaList: ArrayList<String> = ArrayList() //该城市的所有地区列表
                for (element in data[i].cityList[j].area) {
                    cityAreaList.add(element)
                }
                province.add(cityAreaList) //该省的所有地区列表
            }
            options2Items.add(cityList) //筛选出来的城市
            options3Items.add(province) //停住的是区、县
        }
        // The flag is set on the main looper, the same thread as the click listener that reads it;
        // mWeakHandler must already exist when this line runs.
        mWeakHandler!!.post {
            isLoaded = true
        }
    }

    private fun inputData() {
        val hashMap = HashMap<String, String>()
        // The id is added only when editing.
        if (mData != null)
            hashMap["id"] = mData?.id!!
        hashMap["name"] = getTrimmedText(name_et)
        hashMap["telephone"] = getTrimmedText(et_phone)
        hashMap["province"] = opt1tx
        hashMap["city"] = opt2tx
        hashMap["district"] = opt3tx
        hashMap["address"] = getTrimmedText(et_address)

        mHttpService.addAddress(hashMap)
            .compose(RxSchedulers.ioToMain())
            .compose(bindUntilDestroy())
            .subscribe(object : MyObserver<BaseResponseBean<Any>>(this) {
                override fun onResponse(data: BaseResponseBean<Any>) {
                    // -1 is the value of Activity.RESULT_OK.
                    setResult(-1)
                    finish()
                }

            })
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_add_address
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If the extra is absent, casting null to AddressBean throws; runCatching swallows this
        // and mData stays null.
        kotlin.runCatching {
            mData = intent.getParcelableExtra<Parcelable>("addressData") as AddressBean
        }
        // Created before the thread starts because initJsonData posts to it when it finishes.
        mWeakHandler = WeakHandler(Looper.getMainLooper())
        if (thread == null) { //如果已创建就不再重新创建子线程了
            thread = Thread { // 开启子线程，用来初始化城市数据
                initJsonData()
            }
            thread?.start()
        }
        mData?.let {
            name_et.setText(it.name)
            et_phone.setText(it.telephone)
            // The display text and the opt fields are both prefilled, so saving without opening
            // the picker keeps the original region.
            tv_local.text = "${it.province}${it.city}${it.district}"
            opt1tx = it.province ?: ""
            opt2tx = it.city ?: ""
            opt3tx = it.district ?: ""
            et_address.setText(it.address)

        }

        tv_local.setOnClickListener {
            // Until loading finishes, a tap only shows a toast.
            if (isLoaded) {
                KeyboardUtils.hideKeyboard(it)
                showPickerView()
            } else {
                showToast("地址信息未加载完毕...")
            }
        }
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBar.setOnTitleRightTextClickListener {
            // Checks run in order and stop at the first empty field; a non-empty region label
            // counts as a chosen region.
            if (TextUtils.isEmpty(getTrimmedText(name_et))) {
                showToast("请输入收货人名称")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText(et_phone))) {
                showToast("请输入收货人电话号码")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText(tv_local))) {
                showToast("请选择所在区域")
                return@setOnTitleRightTextClickListener
            }
            if (TextUtils.isEmpty(getTrimmedText(et_address))) {
                showToast("请输入详细地址")
                return@setOnTitleRightTextClickListener
            }
            inputData()
        }
    }

    /**
     * 通过Json文件的方式获取到省市区的集合，解析并返回
     *
     * @param context
     * 上下文
     * @param fileName
     * Assets文件夹下文件的名字
     * @return 文件内容
     */
    fun getJson(context: Context, fileName: String): String {
        val stringBuilder: StringBuilder = StringBuilder()
        try {
            val assetManager: AssetManager = context.assets
            // The reader is closed by use even if reading fails.
            BufferedReader(InputStreamReader(assetManager.open(fileName))).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    // Lines are appended without line breaks, which does not change the JSON; an
                    // IOException leaves whatever was read so far, possibly "".
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * 解析JSON数据
     *
     * @param result
     * @return ArrayList<CityJsonBean>
     */
    fun parseData(result: String?): ArrayList<CityJsonBean> {
        //用Gson 转成实体
        val detail: ArrayList<CityJsonBean> = ArrayList()
        try {
            // An empty or malformed string makes JSONArray throw; the catch returns an empty list,
            // so the picker then has no items.
            val data = JSONArray(result)
            val gson = Gson()
            var i = 0
            while (i < data.length()) {
                // Each array element is turned back into text and mapped to CityJsonBean; a
                // failure here stops the loop but keeps the entries already added.
                val entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean::class.java)
                detail.add(entity)
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

}
