/*
 * Shows one forum post's image URLs as item_gain_img cells; ForumListAdapter creates one for each
 * bound post.
 */
package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide

class ForumImageAdapter (data: MutableList<String>) : BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_gain_img, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        //这里绑定数据
        Glide.with(mContext)
                .load(item)
                .placeholder(R.drawable.im_aio_image_fail_round)
                .into(helper.getView<View>(R.id.img_icon) as ImageView)

    }
}
