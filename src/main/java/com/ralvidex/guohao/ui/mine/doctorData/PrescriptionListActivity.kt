/*
 * Lists the prescriptions of one category picked from a parcelable category list passed in the
 * intent, and searches them by the text typed in the search box. The base list screen drives
 * loading through createRequestObservable, which sends the category id and search key. The
 * "import" extra switches between two modes. In normal mode, rows can be deleted or opened, and
 * new prescriptions added, through the detail screen under request code 0x88; an OK result from
 * that screen reloads the list. In import mode, importable rows fetch their detail and return its
 * items as JSON to the caller, then the screen closes.
 */
package com.ralvidex.guohao.ui.mine.doctorData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.scene.BaseListActivity
import com.ralvidex.guohao.bean.BaseListBean
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.bean.PrescriptionBean
import com.ralvidex.guohao.bean.PrescriptionCategoryBean
import com.ralvidex.guohao.bean.PrescriptionDetailBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.DateUtils
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.KvStore
import com.ralvidex.guohao.utils.ParamsBuilder
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.ralvidex.guohao.view.tdialog.TDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PrescriptionListActivity : BaseListActivity<PrescriptionBean>() {
    override fun getLayoutId(): Int {
        return R.layout.act_prescription_list
    }

    override fun preInitView(savedInstanceState: Bundle?) {
        super.preInitView(savedInstanceState)
        // Requires the "listData" and "position" extras that start puts in; the title is the name
        // of the category at that index.
        titleBar.setCenterTitle(
            intent.getParcelableArrayListExtra<PrescriptionCategoryBean>(
                "listData"
            )!!.get(intent.getIntExtra("position", 0)).name
        )
        // In import mode the add button is hidden, though its click listener is still attached
        // below.
        if (intent.getBooleanExtra("import", false))
            findViewById<TextView>(R.id.add_prescription).visibility = View.GONE
        findViewById<TextView>(R.id.add_prescription).setOnClickListener { onAddClick(it) }
        // Reload the list once typing in the search box pauses
        RxTextView.textChangeEvents(findViewById<EditText>(R.id.et_search))
            .debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroy())
            .subscribe(object : Observer<TextViewTextChangeEvent> {
                override fun onSubscribe(d: Disposable) {
                }

                // Each paused edit refreshes the pager and reloads the list, the same pair of
                // steps used after an OK result from the detail screen.
                override fun onNext(t: TextViewTextChangeEvent) {
                    pager.setModeRefresh()
                    loadData()
                }

                // Errors are ignored, and an error ends the search stream for this screen.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The "ImportMedicinal" entry is cleared whenever this screen initializes its data.
        KvStore.createDefault().remove("ImportMedicinal")
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        // Injection fills mHttpService, which the delete and list requests dereference.
        activityComponent?.inject(this)
    }

    override fun createListAdapter(): BaseRecyclerAdapter<PrescriptionBean, BaseViewHolder> {
        // Also stored in the adapter field, which the delete response handler and onItemClick
        // read.
        adapter = object : BaseRecyclerAdapter<PrescriptionBean, BaseViewHolder>(
            R.layout.item_prescription
        ) {
            override fun convert(helper: BaseViewHolder, item: PrescriptionBean?) {
                helper.setText(R.id.title_tv, item?.title)
                    .setText(R.id.count_tv, DateUtils.formatDate(item?.created_at!! * 1000L, "yyyy-MM-dd"))
                val tvdelete = helper.getView<TextView>(R.id.tv_delete)
                val tvimport = helper.getView<TextView>(R.id.tv_import)
                // Both views are set on every bind because row views are reused; import appears
                // only in import mode and for items whose isCan_import is true.
                if (intent.getBooleanExtra("import", false) && item.isCan_import) {
                    tvimport.visibility = View.VISIBLE
                    tvdelete.visibility = View.GONE
                } else {
                    tvimport.visibility = View.GONE
                    tvdelete.visibility = View.VISIBLE
                }
                tvdelete.setOnClickListener {
                    onDeleteClick(helper, it)
                }
                tvimport.setOnClickListener { onImportClick(item, it) }
            }

            private fun onDeleteClick(helper: BaseViewHolder, view: View) {
                // Cancel only closes the dialog; confirm runs confirmDelete with the same holder.
                DialogUtils.showConfirmDialog(
                    TDialog.TDialogBuilder(supportFragmentManager), "提示", "是否确认删除该处方",
                    "取消", this::dismissDialog, "确认", { dialog ->
                        confirmDelete(helper, dialog)
                    })
            }

            private fun dismissDialog(dialog: TDialog) {
                dialog.dismiss()
            }

            private fun confirmDelete(helper: BaseViewHolder, dialog: TDialog) {
                // The bean is read by the holder's current position when the user confirms, before
                // the request is sent.
                val bean = data[helper.layoutPosition]
                mHttpService!!.deletePrescription(
                    HashMap<String, String>().apply {
                        put("id", bean.id.toString())
                    }
                ).compose(RxSchedulers.applySchedulers()).compose(bindUntilDestroy())
                    .subscribe(object : MyObserver<BaseResponseBean<*>>(this@PrescriptionListActivity) {
                        override fun onResponse(item: BaseResponseBean<*>) {
                            // The row is looked up again by id, because positions may change while
                            // the request runs; if no row matches, nothing is removed.
                            val index = adapter.data.indexOfFirst { it.id == bean.id }
                            if (index >= 0) adapter.remove(index)
                        }
                    })
                // The dialog closes right away, without waiting for the server's reply.
                dialog.dismiss()
            }

            private fun onImportClick(item: PrescriptionBean, view: View) {
                // If mHttpService is null, the safe calls skip the request and nothing happens.
                mHttpService?.getPrescriptionDetail(ParamsBuilder.newBuilder<String, String>(2).put("id", item.id.toString()).build())
                    ?.compose(RxSchedulers.applySchedulers())?.compose(bindUntilDestroy())
                    ?.subscribe(object :
                        MyObserver<BaseResponseBean<PrescriptionDetailBean>>(this@PrescriptionListActivity) {
                        override fun onResponse(response: BaseResponseBean<PrescriptionDetailBean>) {
                            // The caller receives the detail's items as a Gson JSON string under
                            // "MedicinalData", and this screen finishes.
                            setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra(
                                    "MedicinalData",
                                    Gson().toJson(response.data.items)
                                )
                            })
                            finish()
                        }
                    })
            }
        }
        // Opening a row's detail is wired only in normal mode; import mode reacts only to the
        // import button.
        if (!intent.getBooleanExtra("import", false)) {
            adapter.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
        return adapter
    }

    override fun createRequestObservable(): Observable<BaseResponseBean<BaseListBean<PrescriptionBean>>>? {
        // Besides the page parameters, each request sends the selected category's id and the
        // current search text as "key".
        return mHttpService?.getPrescriptionList(
            getPageParams(1)
                .put(
                    "category",
                    intent.getParcelableArrayListExtra<PrescriptionCategoryBean>("listData")
                        ?.get(intent.getIntExtra("position", 0))!!.id.toString()
                )
                .put("key", findViewById<EditText>(R.id.et_search).text.toString())
                .build()
        )
    }

    private fun onItemClick(adapter: BaseRecyclerAdapter<*, *>, view: View, position: Int) {
        // Forwards this screen's own extras so the detail screen knows the category context, plus
        // the row's title and id, under request code 0x88.
        PrescriptionDetailActivity.start(
            this,
            intent.extras!!,
            (adapter.data[position] as PrescriptionBean).title,
            (adapter.data[position] as PrescriptionBean).id,
            0x88
        )
    }

    private fun onAddClick(view: View) {
        // A null title and id open the detail screen for a new prescription.
        PrescriptionDetailActivity.start(
            this,
            intent.extras!!,
            null,
            null,
            0x88
        )
    }

    @Inject
    @JvmField
    var mHttpService: HttpService? = null

    /**
     * Assigned in createListAdapter, which runs before any row is bound or clicked.
     */
    lateinit var adapter: BaseRecyclerAdapter<PrescriptionBean, BaseViewHolder>


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x88 is the code used by both detail launches; an OK result refreshes the pager and
        // reloads the list.
        if (requestCode == 0x88 && resultCode == Activity.RESULT_OK) {
            pager.setModeRefresh()
            loadData()
        }
    }


    override fun onBackPressed() {
        // In normal mode, leaving with Back always returns RESULT_OK; import mode sets a result
        // only after a successful import.
        if (!intent.getBooleanExtra("import", false))
            setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        /**
         * requestCode is chosen by the caller and comes back to its onActivityResult; position
         * indexes data to pick the category shown.
         */
        fun start(
            mContext: Activity,
            position: Int,
            data: ArrayList<PrescriptionCategoryBean>,
            isImport: Boolean,
            requestCode: Int
        ) {
            val intent = Intent(mContext, PrescriptionListActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("import", isImport)
            intent.putExtra("listData", data)
            mContext.startActivityForResult(intent, requestCode)
        }
    }
}
