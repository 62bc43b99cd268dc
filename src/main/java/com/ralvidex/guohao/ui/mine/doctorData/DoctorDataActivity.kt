/*
 * Shows the doctor's prescription categories in a list and lets the user add, rename and delete
 * them. Each change goes through an HttpService call, and the list on screen is updated only after
 * the server responds. mData backs the adapter: refreshData refills it from the server, while
 * rename and delete change single rows. A row tap opens PrescriptionListActivity. When the screen
 * was started through startForImport, a RESULT_OK from that screen is passed back to the caller
 * and this screen closes.
 */
package com.ralvidex.guohao.ui.mine.doctorData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.PrescriptionCategoryBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.utils.ToastUtils
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.ralvidex.guohao.view.tdialog.AddCategoryDialog
import com.ralvidex.guohao.view.tdialog.TDialog
import javax.inject.Inject

class DoctorDataActivity : BaseActivity() {
    @JvmField
    @BindView(R.id.recycle_list)
    var recycleList: RecyclerView? = null

    var adapter: BaseRecyclerAdapter<PrescriptionCategoryBean, BaseViewHolder>? = null

    @Inject
    @JvmField
    var mHttpService: HttpService? = null

    /**
     * refreshData clears and refills this list in place, then notifies the adapter, which received
     * this list when it was built.
     */
    var mData: ArrayList<PrescriptionCategoryBean> = ArrayList()
    /**
     * Holds the dialog that was opened last; the rename and new-category buttons both overwrite
     * it.
     */
    var addCategoryDialog: AddCategoryDialog? = null


    override fun getLayoutId(): Int {
        return R.layout.act_doctor_data
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        refreshData()
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
        adapter = object : BaseRecyclerAdapter<PrescriptionCategoryBean, BaseViewHolder>(R.layout.item_prescription_category, mData) {
            override fun convert(
                holder: BaseViewHolder?,
                bean: PrescriptionCategoryBean?
            ) {
                // The count text is rx_count's string form with the suffix added, so a count of 3
                // shows as "3份处方".
                holder?.setText(R.id.title_tv, bean?.name)
                    ?.setText(R.id.count_tv, bean?.rx_count.toString() + "份处方")
                val tvDelete: TextView? = holder?.getView(R.id.tv_delete) as TextView?
                val tvModify: TextView? = holder?.getView(R.id.tv_modify) as TextView?
                // The category with id 0 gets no delete or modify buttons
                if (bean?.id != 0) {
                    tvDelete?.visibility = View.VISIBLE
                    tvModify?.visibility = View.VISIBLE
                } else {
                    tvDelete?.visibility = View.GONE
                    tvModify?.visibility = View.GONE
                }

                // Deleting asks for confirmation first. The row is read from holder.layoutPosition
                // when the button is tapped, not from the position it was bound at, so the id sent
                // matches the row's current place.
                tvDelete?.setOnClickListener {
                    DialogUtils.showConfirmDialog(TDialog.TDialogBuilder(obtainFragmentManager()), "提示", "删除处方分类将删除处方分类下的所有处方", "取消",
                        { dialog ->
                            dialog.dismiss()
                        }
                        , "确认",
                        { dialog ->
                            mHttpService!!
                                .deleteCategory(hashMapOf("id" to mData[holder!!.layoutPosition].id.toString()))
                                .compose(RxSchedulers.applySchedulers())
                                .compose(bindUntilDestroy())
                                .subscribe(object : MyObserver<BaseResponseBean<*>>(this@DoctorDataActivity) {
                                    override fun onResponse(item: BaseResponseBean<*>) {
                                        // layoutPosition is read again here, when the response
                                        // arrives, and the row is removed only after the server
                                        // accepts the delete.
                                        adapter?.remove(holder.layoutPosition)
                                    }
                                });

                            // The confirm dialog closes right after the request is sent, without
                            // waiting for the response.
                            dialog.dismiss()
                        })
                }
                tvModify?.setOnClickListener {
                    // The dialog opens with the category's current name already filled in.
                    addCategoryDialog = AddCategoryDialog.newInstance(mData[holder!!.layoutPosition].name)
                    addCategoryDialog?.setListener {
                        // Names longer than 15 characters and empty names are rejected with a
                        // toast and no request is sent. For example, a 16-character name shows
                        // "处方分类名称过长".
                        if (it.length > 15) {
                            ToastUtils.show("处方分类名称过长")
                        } else if (TextUtils.isEmpty(it)) {
                            ToastUtils.show("请输入处方分类名称")
                        } else {
                            // The category object is taken before the request. When the response
                            // comes, it is renamed and its index is looked up again, because the
                            // list may have changed in the meantime. If the object is no longer in
                            // the list, indexOf returns -1 and no row is redrawn.
                            val category = mData[holder.layoutPosition]
                            mHttpService!!
                                .updateCategory(hashMapOf("id" to category.id.toString(), "name" to it))
                                .compose(RxSchedulers.applySchedulers())
                                .compose(bindUntilDestroy())
                                .subscribe(object : MyObserver<BaseResponseBean<*>>(this@DoctorDataActivity) {
                                    override fun onResponse(item: BaseResponseBean<*>) {
                                        category.name = it
                                        val index = mData.indexOf(category)
                                        if (index >= 0) adapter?.notifyItemChanged(index)
                                    }
                                })
                        }
                    }
                    addCategoryDialog?.show(obtainFragmentManager())
                }
            }
        }
        recycleList?.layoutManager = LinearLayoutManager(context)
        recycleList?.adapter = adapter
        // Keeps a reference to the activity for the observer and bindUntilDestroy inside the click
        // lambda.
        val activity = this
        val newPrescription = findViewById<TextView>(R.id.new_prescription)
        newPrescription.setOnClickListener {
            addCategoryDialog = AddCategoryDialog.newInstance(null)
            addCategoryDialog?.setListener {
                if (it.length > 15) {
                    ToastUtils.show("处方分类名称过长")
                } else if (TextUtils.isEmpty(it)) {
                    ToastUtils.show("请输入处方分类名称")
                } else {
                    // A new category uses the same updateCategory call, but with only a name and
                    // no id. On success the whole list is reloaded instead of inserting the new
                    // row locally.
                    mHttpService!!
                        .updateCategory(hashMapOf("name" to it))
                        .compose(RxSchedulers.applySchedulers())
                        .compose(activity.bindUntilDestroy())
                        .subscribe(object : MyObserver<BaseResponseBean<*>>(activity) {

                            override fun onResponse(item: BaseResponseBean<*>) {
                                refreshData()
                            }
                        })
                }
            }
            addCategoryDialog?.show(obtainFragmentManager())
        }

        // The tap sends the row position and the whole list. The "import" extra sets both the flag
        // passed on and the request code, so onActivityResult can tell the two flows apart.
        adapter?.setOnItemClickListener { adapter, view, position ->
            PrescriptionListActivity.start(
                this@DoctorDataActivity,
                position,
                adapter.data as ArrayList<PrescriptionCategoryBean>,
                intent.getBooleanExtra("import", false),
                if (intent.getBooleanExtra("import", false)) REQUEST_CODE_IMPORT else REQUEST_CODE_PRESCRIPTION_LIST
            )
        }
    }

    private fun refreshData() {
        mHttpService!!.prescriptionCategoryList
            .compose(RxSchedulers.applySchedulers())
            .compose(bindUntilDestroy())
            .subscribe(object : MyObserver<BaseResponseBean<List<PrescriptionCategoryBean>>>(this@DoctorDataActivity) {
                override fun onResponse(item: BaseResponseBean<List<PrescriptionCategoryBean>>) {
                    // The list is cleared and refilled rather than replaced, so it stays the same
                    // list object the adapter was given.
                    mData.clear()
                    mData.addAll(item.data as Collection<PrescriptionCategoryBean>)
                    // The adapter may still be null, so it is only notified when it exists.
                    if (adapter != null) adapter!!.notifyDataSetChanged()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the prescription list screen returns RESULT_OK, the categories are loaded again.
        // In import mode, the result Intent is passed on to this screen's caller unchanged and
        // this screen closes.
        if (requestCode == REQUEST_CODE_PRESCRIPTION_LIST && resultCode == Activity.RESULT_OK) {
            refreshData()
        } else if (requestCode == REQUEST_CODE_IMPORT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0x88
        const val REQUEST_CODE_PRESCRIPTION_LIST = 0x89
        private val REQUEST_CODE_IMPORT = 0x90
        /**
         * Starts this screen with import set to true, using the request code from requestCode,
         * which is REQUEST_CODE_IMPORT. Because of this, row taps lead to the import flow in
         * onActivityResult.
         */
        fun startForImport(mContext: Activity) {
            val goDoctorSource = Intent(mContext, DoctorDataActivity::class.java)
            goDoctorSource.putExtra("import", true)
            mContext.startActivityForResult(goDoctorSource, requestCode)
        }

        @JvmStatic
        val requestCode: Int
            get() = REQUEST_CODE_IMPORT
    }
}
