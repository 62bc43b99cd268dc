/*
 * Adapter that fills one item_recipe_medicine row per Medicinal with its name, price and weight.
 */
package com.ralvidex.guohao.ui.order

import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.Medicinal
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder

class MedicinalAdapter(list: List<Medicinal>?) : BaseRecyclerAdapter<Medicinal, BaseViewHolder>(R.layout.item_recipe_medicine, list) {
    override fun convert(helper: BaseViewHolder, item: Medicinal) {
        helper.setText(R.id.tv_medicine_name, item.name)
        // Price and weight share one TextView, so price 0.5 and weight 10 render as "0.5/克",
        // spaces, then "10克".
        helper.setText(R.id.tv_medicine_num, item.price.toString() + "/克        " + item.weight + "克")
    }
}
