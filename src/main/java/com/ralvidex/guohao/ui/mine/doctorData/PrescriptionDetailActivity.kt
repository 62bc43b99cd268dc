/*
 * Lets the user create or edit a prescription. A header row holds a category picker and a name
 * field, and the list below it holds medicinal items with their weights. A non-empty "title" extra
 * puts the screen in edit mode: preInitView loads the existing prescription by "id", and submit
 * sends that id back. Otherwise the screen starts empty. The item list goes to
 * MedicinalListActivity as JSON and comes back through onActivityResult. Each item's weight is
 * edited in AddMedicineDialog. Tapping the right title-bar text sends everything through
 * createUpdatePrescription and finishes with RESULT_OK.
 */
package com.ralvidex.guohao.ui.mine.doctorData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.MedicalListBean
import com.ralvidex.guohao.bean.PrescriptionCategoryBean
import com.ralvidex.guohao.bean.PrescriptionDetailBean
import com.ralvidex.guohao.bean.PrescriptionRequestBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.popup.ChooseCategoryPopup
import com.ralvidex.guohao.view.tdialog.AddMedicineDialog
import javax.inject.Inject

class PrescriptionDetailActivity : BaseActivity() {

    @Inject
    lateinit var mHttpService: HttpService
    /**
     * Filled from the "listData" extra in initData. choosePop reads it lazily, so the popup must
     * not be created before that assignment.
     */
    private lateinit var listCategoryData: ArrayList<PrescriptionCategoryBean>
    private val choosePop by lazy { ChooseCategoryPopup(context, listCategoryData) }
    /**
     * Starts as a default bean and is replaced wholesale by the server's bean in edit mode. Submit
     * reads its source from here.
     */
    var mData = PrescriptionDetailBean()
    /**
     * Built once from mData.items on first access. Later loads push items through setNewData
     * instead of rebuilding the adapter.
     */
    val adapter by lazy { MedicalListAdapter(R.layout.item_medicinal, mData.items) }
    /**
     * Holds the category's id, not its list position. It is seeded from the "position" extra and
     * changed by the popup.
     */
    private var selectCategoryId = 0

    /**
     * Both header widgets are assigned in createHeaderView. Submit reads headEditText2, so it
     * depends on the header having been built.
     */
    private lateinit var headEditText1: TextView
    private lateinit var headEditText2: EditText
    /**
     * Kept in a field so the dialog's own listener can dismiss it after saving.
     */
    private var addMedicineDialog: AddMedicineDialog? = null

    companion object {
        const val REQUEST_CODE_MEDICINAL = 0x88

        /**
         * The bundle's extras are copied first, so the "title" and "id" set here win over
         * same-named keys in it. initData and createHeaderView read "listData" and "position" from
         * this intent.
         */
        fun start(context: Activity, bundle: Bundle, title: String?, id: Int?, requestCode: Int) {
            val intent = Intent(context, PrescriptionDetailActivity::class.java)
            intent.putExtras(bundle)
            intent.putExtra("title", title)
            intent.putExtra("id", id)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.act_prescription_detail

    override fun preInitView(savedInstanceState: Bundle?) {
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            // A missing "id" extra is sent as "0".
            mHttpService.getPrescriptionDetail(
                ParamsBuilder.newBuilder<String, String>(2).put(
                    "id",
                    intent.getIntExtra("id", 0).toString()
                ).build()
            )
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<PrescriptionDetailBean>>(this) {
                    override fun onResponse(data: BaseResponseBean<PrescriptionDetailBean>) {
                        mData = data.data
                        adapter.setNewData(mData.items)
                        // Only the first item decides the mode. With an empty list or a first item
                        // that has a code, the add button and right text are shown. A first item
                        // without a code hides the button and clears the text.
                        if (mData.items.size == 0) {
                            findViewById<TextView>(R.id.add_medicine).visibility = View.VISIBLE
                            titleBar.setRightText("提交")
                        } else {
                            if (TextUtils.isEmpty(mData.items[0].code)) {
                                findViewById<TextView>(R.id.add_medicine).visibility =
                                    View.GONE
                                titleBar.setRightText("")
                            } else {
                                findViewById<TextView>(R.id.add_medicine).visibility =
                                    View.VISIBLE
                                titleBar.setRightText("提交")
                            }
                        }
                    }
                })
        } else {
            // New prescription: the add button and the submit text are always available.
            findViewById<TextView>(R.id.add_medicine).visibility = View.VISIBLE
            titleBar.setRightText("提交")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initTitleBar()

        // The !! throws if the launcher did not pass "listData".
        listCategoryData =
            intent.getParcelableArrayListExtra<PrescriptionCategoryBean>("listData")!!

        adapter.addHeaderView(createHeaderView())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // Validation runs in order: the name must be non-blank, then at least one item must exist.
        // Each failure shows a toast and stops.
        titleBar.setOnTitleRightTextClickListener {
            if (TextUtils.isEmpty(headEditText2.text.toString().trim())) {
                showToast("请输入处方名字");
                return@setOnTitleRightTextClickListener
            }
            if (adapter.getData().size == 0) {
                showToast("请添加药材");
                return@setOnTitleRightTextClickListener
            }
            val bean = PrescriptionRequestBean()
            bean.items = adapter.getData()
            bean.category = selectCategoryId
            // A new prescription is sent with this fixed source; an edit keeps the loaded one.
            bean.source = mData.source ?: "红日"
            bean.title = headEditText2.text.toString().trim()
            // The id is attached only in edit mode, so the same endpoint serves both creating and
            // updating.
            if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
                bean.id = intent.getIntExtra("id", 0).toString()
            }
            mHttpService.createUpdatePrescription(bean)
                .compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                .subscribe(object : MyObserver<BaseResponseBean<Any?>>(this@PrescriptionDetailActivity) {
                    override fun onResponse(data: BaseResponseBean<Any?>) {
                        // The launching intent is returned as the result data.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                })
        }

        // The lambda's adapter parameter shadows the field. runCatching silently drops any
        // failure, such as a bad position or cast.
        adapter.setOnItemClickListener { adapter: BaseRecyclerAdapter<*, *>, view: View, position: Int ->
            runCatching {
                val item: MedicalListBean = adapter.getData()[position] as MedicalListBean

                addMedicineDialog = AddMedicineDialog.newInstance(item.name, item.weight, item.unit)
                addMedicineDialog?.setListener {
                    // Clears focus from the name field and toggles the soft keyboard before the
                    // new weight is stored.
                    headEditText2.clearFocus()
                    val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.toggleSoftInput(1, 0)

                    (adapter.getData()[position] as MedicalListBean).weight = it
                    adapter.notifyDataSetChanged()
                    addMedicineDialog?.dismiss()
                }
                addMedicineDialog?.show(obtainFragmentManager())
            }
        }
        findViewById<TextView>(R.id.add_medicine).setOnClickListener {
            val intent = Intent(context, MedicinalListActivity::class.java)
            // The current items are forwarded only when there are some, so the picker opens
            // without data for an empty list.
            if (adapter.getData().size > 0) {
                intent.putExtra("MedicinalData", Gson().toJson(adapter.getData()))
            }
            startActivityForResult(intent, REQUEST_CODE_MEDICINAL)
        }
    }

    //创建hearderView
    private fun createHeaderView(): View {
        val view = LayoutInflater.from(context)
            .inflate(com.ralvidex.guohao.R.layout.act_prescription_detail_header, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        headEditText1 = view.findViewById<TextView>(R.id.et_prescription_1)!!
        headEditText2 = view.findViewById<EditText>(R.id.et_prescription_2)!!
        // "position" defaults to 0. An index outside listCategoryData throws here and on the next
        // line.
        headEditText1.text = listCategoryData[intent.getIntExtra("position", 0)].name
        selectCategoryId = listCategoryData[intent.getIntExtra("position", 0)].id
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            headEditText2.setText(intent.getStringExtra("title"))
            // Puts the cursor at the end of the prefilled name.
            headEditText2.setSelection(intent.getStringExtra("title")!!.length)
        }
        headEditText2.clearFocus()
        headEditText1.setOnClickListener {
            choosePop.showPopupWindow()
        }
        // The popup reports an index into listCategoryData, which is mapped to both the shown name
        // and selectCategoryId.
        choosePop.setOnCategorySelectListener {
            headEditText1.text = listCategoryData[it].name
            selectCategoryId = listCategoryData[it].id
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is replaced only for this request code, an OK result and non-empty JSON. A
        // cancelled picker leaves the current items untouched.
        if (requestCode == REQUEST_CODE_MEDICINAL) {
            if (resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(data?.getStringExtra("MedicinalData"))) {
                    val token = object : TypeToken<ArrayList<MedicalListBean>>() {}
                    val list = Gson().fromJson<ArrayList<MedicalListBean>>(
                        data?.getStringExtra("MedicinalData"),
                        token.type
                    )
                    adapter.replaceData(list)
                }
            }
        }
    }

}
