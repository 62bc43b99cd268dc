/*
 * Fills each consultation search result into an item_healthy_ill_case row with the poster's avatar
 * and name, an optional picture, the time and the title, and registers btn_ask for child clicks.
 */
package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.ConsultationItemsBean
import com.ralvidex.guohao.utils.DateUtils
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide

class ConsultationListAdapter(data: List<ConsultationItemsBean>) :
    BaseRecyclerAdapter<ConsultationItemsBean, BaseViewHolder>(R.layout.item_healthy_ill_case, data) {

    override fun convert(holder: BaseViewHolder, item: ConsultationItemsBean) {
        Glide.with(mContext).load(item.user.avatar).into(holder.getView<View>(R.id.head_iv) as ImageView)
        // Only the first image is loaded, and only when the list has at least one entry; otherwise
        // the slot is set to GONE so a reused row drops any earlier picture.
        if (item.images != null && item.images.size > 0) {
            holder.getView<View>(R.id.pic_iv).visibility = View.VISIBLE
            Glide.with(mContext).load(item.images[0]).centerCrop().into(holder.getView<View>(R.id.pic_iv) as ImageView)
        } else {
            holder.getView<View>(R.id.pic_iv).visibility = View.GONE
        }
        // created_at is treated as seconds and scaled to milliseconds, e.g. 5 becomes 5000, before
        // formatting.
        holder.setText(R.id.tv_time, DateUtils.formatDate(item.created_at * 1000L, "yyyy-MM-dd HH:mm"))
            .setText(R.id.tv_title, item.title)
            .setText(R.id.doctor_name, item.user.name)
            .addOnClickListener(R.id.btn_ask)
    }
}
