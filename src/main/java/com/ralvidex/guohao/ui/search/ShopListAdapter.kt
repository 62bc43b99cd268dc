/*
 * Binds shop search results into item_market_shop rows with a center-cropped logo, supplier name,
 * address, description, sales count and number of goods.
 */
package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.GobalSearchShop
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide

class ShopListAdapter(data: List<GobalSearchShop.ListBean>) : BaseRecyclerAdapter<GobalSearchShop.ListBean, BaseViewHolder>(R.layout.item_market_shop, data) {
    override fun convert(holder: BaseViewHolder, item: GobalSearchShop.ListBean) {
        Glide.with(mContext).load(item.dp_logo).centerCrop().into(holder.getView<View>(R.id.shop_img) as ImageView)
        holder.setText(R.id.market_title, item.supplier_name.toString())
            .setText(R.id.local_tv,item.pc_address)
            .setText(R.id.major_tv,item.dp_jieshou)
            .setText(R.id.sales_tv,"销量" + item.salenum)
            .setText(R.id.shop_count,"共"+item.goods_numbers+"件商品")
    }
}
