/*
 * Fills each doctor search row in item_doctor with the avatar, name and introduction, and
 * registers btn_ask for child clicks.
 */
package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.DoctorItemsBean
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide

class DoctorListAdapter(data: List<DoctorItemsBean>?) : BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_doctor, data) {

    /**
     * The bean is nullable, so every field is read with a safe call and a null bean passes null to
     * Glide and each setText.
     */
    override fun convert(helper: BaseViewHolder, bean: DoctorItemsBean?) {
        Glide.with(mContext)
                .load(bean?.avatar)
                .into(helper.getView<View>(R.id.img_head) as ImageView)

        helper.setText(R.id.tv_name, bean?.name)
                .setText(R.id.tv_desc, bean?.introduction)
                .addOnClickListener(R.id.btn_ask)
    }

}
