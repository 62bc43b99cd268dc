/*
 * Binds one doctor row in the search results. Consultant-type ids become a horizontal list of name
 * tags in a nested RecyclerView, the avatar loads circle-cropped, and the name, introduction, star
 * rating and current job are filled in. Both lookup tables are read once from Hawk under
 * "BaseData" when the adapter is built. If no entry is stored they are empty lists, which leaves
 * the tags empty and the job line hidden.
 */
package com.ralvidex.guohao.ui.search

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.ConsultantFilterBean
import com.ralvidex.guohao.bean.DefineBean
import com.ralvidex.guohao.bean.DoctorItemsBean
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform
import com.ralvidex.guohao.utils.ViewUtils
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.ralvidex.guohao.view.star.StarBarView
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

class DoctorAdapter(data: List<DoctorItemsBean>) :
    BaseRecyclerAdapter<DoctorItemsBean, BaseViewHolder>(R.layout.item_consultant, data) {
    /**
     * Consultant-type id-to-name table used to build the tag list.
     */
    var consultantTypes: List<ConsultantFilterBean>
    /**
     * Job id-to-name table used only for the tv_work line.
     */
    var JOBS: List<ConsultantFilterBean>

    override fun convert(holder: BaseViewHolder, item: DoctorItemsBean) {
        val rvTag = holder.getView<RecyclerView>(R.id.recycle_tag)
        val tags: MutableList<String> = ArrayList()
        // Map the doctor's consultant type ids to their display names
        run {
            var i = 0
            val len = item.consultant_type.size
            while (i < len) {
                var j = 0
                val jlen = consultantTypes.size
                while (j < jlen) {
                    val kind = consultantTypes[j]
                    if (kind.id == item.consultant_type[i].toInt()) {
                        tags.add(kind.name)
                        break
                    }
                    j++
                }
                i++
            }
        }
        // A new adapter and horizontal layout manager are set on every bind, replacing whatever
        // the nested list of a recycled row held before.
        val adapter = DoctorTagAdapter(tags)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvTag.layoutManager = layoutManager
        rvTag.adapter = adapter
        val imageLoader = Glide.with(mContext)
            .load(item.avatar)
            .transform(CircleCropTransform(mContext))
        imageLoader.into(holder.getView<View>(R.id.img_head) as ImageView)
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_desc, item.introduction)
        val starBarView = holder.getView<StarBarView>(R.id.sbv_starbar)
        // An unrated doctor is shown with full stars
        starBarView.setStarRating(if (item.star == 0f) 5f else item.star)

        //职位
        val job = item.job
        if (!TextUtils.isEmpty(job)) {
            // The line is hidden first so that a recycled row which showed a job earlier does not
            // keep it. Only a matching JOBS entry shows it again.
            ViewUtils.hide(holder.getView<View>(R.id.tv_work))
            var i = 0
            val len = JOBS.size
            while (i < len) {
                // job must parse as an int. If no entry matches, tv_work stays hidden.
                if (JOBS[i].id == job.toInt()) {
                    ViewUtils.show(holder.getView<View>(R.id.tv_work))
                    // The %1$s placeholder takes the matched job name.
                    holder.setText(R.id.tv_work, String.format("现职:%1\$s", JOBS[i].name))
                    break
                }
                i++
            }
        } else {
            ViewUtils.hide(holder.getView<View>(R.id.tv_work))
        }
    }

    /**
     * Nested adapter that writes each tag string into name_tv of its own item view.
     */
    internal class DoctorTagAdapter(private val tags: List<String>) :
        BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.item_doctor_class_tag, tags) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.name_tv, item)
        }

    }

    /**
     * Runs once per adapter, so later changes to the stored "BaseData" are not seen by this
     * instance.
     */
    init {
        val defineBean = Hawk.get<DefineBean>("BaseData") as DefineBean?
        consultantTypes = if (defineBean == null) ArrayList() else defineBean.consultant_type
        JOBS = if (defineBean == null) ArrayList() else defineBean.job
    }
}
