package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.DoctorItemsBean
import com.ralvidex.guohao.view.adapter.base.BaseRecyclerAdapter
import com.ralvidex.guohao.view.adapter.base.BaseViewHolder
import h.a.a.d_2

class DoctorListAdapter(data: List<DoctorItemsBean>?) : BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_doctor, data) {

    /**
     * bean may be null; the row then binds a null avatar, name and introduction instead of being
     * skipped.
     */
    override fun convert(helper: BaseViewHolder, bean: DoctorItemsBean?) {
        d_2.D(mContext)
                .q(bean?.avatar)
                .j1(helper.getView<View>(R.id.img_head) as ImageView)

        helper.setText(R.id.tv_name, bean?.name)
                .setText(R.id.tv_desc, bean?.introduction)
                .addOnClickListener(R.id.btn_ask)
    }

}
