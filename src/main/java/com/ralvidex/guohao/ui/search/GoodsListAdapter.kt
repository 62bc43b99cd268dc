/*
 * Binds goods search results into item_market_goods rows with a center-cropped product image, the
 * goods name and the shop price.
 */
package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.GobalSearchGoods
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide

class GoodsListAdapter(data: List<GobalSearchGoods.ListBean>) : BaseRecyclerAdapter<GobalSearchGoods.ListBean, BaseViewHolder>(R.layout.item_market_goods, data) {


    override fun convert(holder: BaseViewHolder, item: GobalSearchGoods.ListBean) {
        Glide.with(mContext).load(item.goods_img).centerCrop().into(holder.getView<View>(R.id.goods_img) as ImageView)
        // shop_price is shown as it arrives, with no formatting added.
        holder.setText(R.id.good_name, item.goods_name)
                .setText(R.id.price_tv, item.shop_price)
    }
}
