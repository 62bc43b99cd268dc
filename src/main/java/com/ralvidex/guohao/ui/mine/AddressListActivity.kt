/*
 * Shows the user's shipping addresses in a paged list where they can add, edit, delete or set a
 * default address, and can hand a tapped address back to the caller. The list base class builds
 * its rows from createListAdapter and fetches data from createRequestObservable. After each change
 * (an OK result from AddAddressActivity, a successful delete or a default switch), the pager is
 * put in refresh mode and loadData fetches the list again. Picking mode depends on the
 * "needCallBack" extra, which start sets for any nonzero request code.
 */
package com.ralvidex.guohao.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.scene.BaseListActivity
import com.ralvidex.guohao.bean.AddressBean
import com.ralvidex.guohao.bean.BaseListBean
import com.ralvidex.guohao.bean.BaseResponseBean
import com.ralvidex.guohao.di.component.ActivityComponent
import com.ralvidex.guohao.support.api.HttpService
import com.ralvidex.guohao.support.observer.MyObserver
import com.ralvidex.guohao.utils.DialogUtils
import com.ralvidex.guohao.utils.RxSchedulers
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.ralvidex.guohao.view.tdialog.TDialog
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

/**地址列表*/
class AddressListActivity : BaseListActivity<AddressBean>() {

    /**
     * Kept as a field so createListAdapter can attach the item click listener to it before
     * returning it.
     */
    var adapter: BaseRecyclerAdapter<AddressBean, BaseViewHolder>? = null
    /**
     * Looked up on first access, so it is only usable once the layout from getLayoutId is in
     * place.
     */
    private val add_address by lazy { findViewById<TextView>(R.id.add_address) }

    /**
     * Lateinit and filled by setupActivityComponent; any request made before injection throws.
     */
    @Inject
    lateinit var mHttpService: HttpService

    override fun getLayoutId(): Int {
        return R.layout.act_address_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        add_address.setOnClickListener {
            // A null bean opens the editor in add mode, and the reload happens in onActivityResult
            // when it returns OK.
            AddAddressActivity.start(this, null, requestCode = ADD_ADDRESS_REQUEST_CODE)
        }
    }

    override fun setupActivityComponent(activityComponent: ActivityComponent?) {
        activityComponent?.inject(this)
    }

    override fun createListAdapter(): BaseRecyclerAdapter<AddressBean, BaseViewHolder> {
        adapter =
            object : BaseRecyclerAdapter<AddressBean, BaseViewHolder>(R.layout.item_address) {
                override fun convert(helper: BaseViewHolder, item: AddressBean) {
                    // The address parts are joined with no separators, so "A" + "B" + "C" + "D"
                    // shows as "ABCD".
                    helper.setText(R.id.receive_name, "收货人：${item.name}")
                        .setText(R.id.phone_tv, item.telephone)
                        .setText(
                            R.id.address_tv,
                            item.province + item.city + item.district + item.address
                        )

                    val defaultView = helper.getView<TextView>(R.id.default_tv)
                    // A flag of 1 marks the default, and any other value shows the "set as
                    // default" label, but only 0 makes the label send a request.
                    if (item.isIs_default() == 1) {
                        defaultView.setText("默认地址")
                        defaultView.setTextColor(Color.parseColor("#FFF7CB72"))
                    } else {
                        defaultView.setText("设为默认地址")
                        defaultView.setTextColor(Color.parseColor("#333333"))
                    }

                    val editView = helper.getView<TextView>(R.id.edit_et)
                    editView.setOnClickListener {
                        AddAddressActivity.start(
                            this@AddressListActivity,
                            item,
                            requestCode = ADD_ADDRESS_REQUEST_CODE
                        )
                    }

                    // Tapping the label on the address that is already the default does nothing.
                    helper.getView<TextView>(R.id.default_tv).setOnClickListener {
                        if (item.isIs_default() == 0) {
                            mHttpService.setDefaultAddress(HashMap<String, String>().apply { put("address_id", item.id) })
                                .compose(RxSchedulers.ioMain())
                                .compose(bindUntilDestroy())
                                .subscribe(object : MyObserver<BaseResponseBean<Any>>(this@AddressListActivity) {
                                    override fun onResponse(data: BaseResponseBean<Any>) {
                                        // Same refresh-then-reload pair used after every change,
                                        // so the list shows the new default from the server.
                                        pager.setModeRefresh()
                                        loadData()
                                    }
                                })
                        }
                    }

                    val deleteView = helper.getView<TextView>(R.id.delete_tv)
                    deleteView.setOnClickListener {
                        var dialogBuilder =
                            TDialog.TDialogBuilder(obtainFragmentManager())
                        // Not cancelable, so only the two buttons close the dialog.
                        dialogBuilder.setCancelable(false)
                        DialogUtils.showConfirmDialog(
                            dialogBuilder,
                            "提示",
                            "是否删除地址信息",
                            "否",
                            {
                                // "No" just closes the dialog without calling the server.
                                it.dismiss()
                            },
                            "是",
                            {
                                // bindUntilDestroy ties the request to the activity's lifecycle,
                                // so a response that arrives after destruction does not reload the
                                // list.
                                mHttpService.deleteAddress(HashMap<String, String>().apply { put("address_id", item.id) })
                                    .compose(RxSchedulers.ioMain())
                                    .compose(bindUntilDestroy())
                                    .subscribe(object : MyObserver<BaseResponseBean<Any>>(this@AddressListActivity) {
                                        override fun onResponse(data: BaseResponseBean<Any>) {
                                            // Reloaded, as after setting a default: deleting the
                                            // default makes another address the default.
                                            pager.setModeRefresh()
                                            loadData()
                                        }
                                    })
                                // The dialog closes right after the request is sent, without
                                // waiting for the response; the list changes only when onResponse
                                // runs.
                                it.dismiss()
                            })
                    }
                }
            }
        // Only acts in picking mode; without the extra, tapping a row does nothing.
        adapter?.setOnItemClickListener {
            baseRecyclerAdapter, view, i ->
            if (intent.getBooleanExtra("needCallBack", false)) {
                // This local shadows the activity's intent property, which the condition above
                // reads.
                var intent = Intent()
                intent.putExtra("mData", baseRecyclerAdapter.data[i] as AddressBean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        return adapter!!
    }

    override fun createRequestObservable(): Observable<BaseResponseBean<BaseListBean<AddressBean>>>? {
        // Always passes 1 to getPageParams, whatever state the pager is in.
        return mHttpService.getAddressList(getPageParams(1).toMap())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled add or edit leaves the current list as it is.
        if (requestCode == ADD_ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            pager.setModeRefresh()
            loadData()
        }
    }

    companion object {

        /**
         * Shared by the add button and each row's edit button, so onActivityResult handles both.
         */
        private const val ADD_ADDRESS_REQUEST_CODE = 0x45

        @JvmStatic
        fun start(context: Activity, requestCode: Int) {
            var intent = Intent(context, AddressListActivity::class.java)
            // A request code of 0 opens the list for browsing only; any other value makes rows
            // selectable and the chosen bean returns under "mData".
            if (requestCode != 0) {
                intent.putExtra("needCallBack", true)
            }
            context.startActivityForResult(intent, requestCode)
        }

    }

}
