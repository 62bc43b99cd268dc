package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.view.adapter.base.BaseRecyclerAdapter
import com.ralvidex.guohao.view.adapter.base.BaseViewHolder
import h.a.a.d_2

/**
 * One grid cell per image URL string in the list, each loaded into img_icon.
 */
class ForumImageAdapter (data: MutableList<String>) : BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_gain_img, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        //这里绑定数据
        d_2.D(mContext)
                .q(item)
                .x0(R.drawable.im_aio_image_fail_round)
                .j1(helper.getView<View>(R.id.img_icon) as ImageView)

    }
}
