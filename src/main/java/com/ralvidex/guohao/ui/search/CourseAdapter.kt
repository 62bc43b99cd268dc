/*
 * Binds one course row in the search results. It builds a tag line from the course's category ids
 * and its type, loads the cover image center-cropped, and fills in the title, date, teacher, read
 * count and price. The category-name table is read once from Hawk under "BaseData" when the
 * adapter is built, so each convert call does only in-memory lookups.
 */
package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.ConsultantFilterBean
import com.ralvidex.guohao.bean.CourseBean
import com.ralvidex.guohao.bean.DefineBean
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

class CourseAdapter(data: List<CourseBean.ItemsBean>) :
    BaseRecyclerAdapter<CourseBean.ItemsBean, BaseViewHolder>(R.layout.item_course, data) {

    /**
     * Category id-to-name table. It is empty when no "BaseData" entry is stored, and then the tag
     * shows only the type label.
     */
    var doctorSpecials: List<ConsultantFilterBean>

    override fun convert(holder: BaseViewHolder, item: CourseBean.ItemsBean) {
        val categories = item.categories
        var type = ""
        // Collect the names of the course's categories
        var i = 0
        val len = categories.size
        // For each category string, the first doctorSpecials entry with a matching id adds its
        // name plus a trailing space, and ids with no match add nothing. For example, categories
        // ["3","7"] with entries 3→A and 7→B and type 2 give "A B " followed by the type-2 label.
        while (i < len) {
            var j = 0
            val jlen = doctorSpecials.size
            while (j < jlen) {
                if (doctorSpecials[j].id == categories[i].toInt()) {
                    type += doctorSpecials[j].name + " "
                    break
                }
                j++
            }
            i++
        }
        // Types other than 1, 2 and 3 add no label, so the tag may hold only category names or be
        // empty.
        when (item.type) {
            1 -> type += "直播"
            2 -> type += "视频"
            3 -> type += "文字"
            else -> {
            }
        }
        val string = ""
        var imageLoader = Glide.with(mContext).load(item.cover)
        imageLoader = imageLoader.centerCrop()
        imageLoader.into(holder.getView<View>(R.id.img_head) as ImageView)
        holder.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_date, item.created_at)
            .setText(R.id.tv_teacher, "讲课医生：" + item.user.name)
            .setText(R.id.tv_see, "" + item.read_num)
            .setText(R.id.tv_price, item.amount ?: "免费")
            .setText(R.id.tv_tag, type + string)
    }

    init {
        val defineBean = Hawk.get<DefineBean>("BaseData") as DefineBean?
        doctorSpecials = if (defineBean == null) ArrayList() else defineBean.doctor_special
    }
}
