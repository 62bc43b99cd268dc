/*
 * Binds medicine rows that show a name and a weight with its unit, plus a remove icon. Each bind
 * subscribes to clicks on that icon. A click deletes the row from the adapter and then reports the
 * removed item to the RemoveCallback, if one was registered with setListener. The unit falls back
 * to the 克 suffix when the item has none.
 */
package com.ralvidex.guohao.ui.mine.doctorData

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.MedicalListBean
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import java.util.concurrent.TimeUnit

/**
 * CheckResult is suppressed because the Disposable returned by subscribe in convert is never kept.
 */
@SuppressLint("CheckResult")
class MedicalListAdapter(
    layoutResId: Int,
    medicalData: List<MedicalListBean>
) :
    BaseRecyclerAdapter<MedicalListBean, BaseViewHolder>(layoutResId, medicalData) {

    /**
     * Stays null until setListener is called; rows are still removed without it, but nobody is
     * told.
     */
    private var listener: RemoveCallback? = null
    override fun convert(helper: BaseViewHolder, item: MedicalListBean?) {
        // Count text example: weight 10 with unit "g" gives "10g  修改"; with a null or empty unit
        // it gives "10克  修改".
        helper.setText(R.id.name_tv, item?.name)
            .setText(
                R.id.count_tv, if (!TextUtils.isEmpty(item?.unit))
                    "${item?.weight}${item?.unit}  修改"
                else
                    "${item?.weight}克  修改"
            )
        // A click stream is subscribed every time a row is bound; throttleFirst keeps only the
        // first tap in each 500 ms window, so a quick double tap removes one row.
        RxView.clicks(helper.getView<View>(R.id.remove_iv))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                try {
                    // remove takes the adapter position and skips the header row itself. Any
                    // exception from the removal or the callback is discarded.
                    remove(helper.layoutPosition)
                    // Runs after the row is gone and passes the item captured when this row was
                    // bound.
                    listener?.onRemoved(item)
                } catch (e: Throwable) {
                }
            }
    }

    fun setListener(listener: RemoveCallback) {
        this.listener = listener
    }

    interface RemoveCallback {
        fun onRemoved(item: MedicalListBean?)
    }
}
