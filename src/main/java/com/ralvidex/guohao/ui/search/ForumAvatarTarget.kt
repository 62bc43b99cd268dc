package com.ralvidex.guohao.ui.search

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.view.adapter.base.BaseViewHolder
import h.a.a.u.l.c_2
import h.a.a.u.m.f_2

/**
 * Sets the loaded bitmap only if the view still belongs to the position it was requested for.
 */
class ForumAvatarTarget (private val layoutPosition: Int,
                        private val helper: BaseViewHolder,
                        imageView: ImageView) : c_2(imageView) {

    override fun b(resource: Bitmap, transition : f_2<in Bitmap>?) {
        // skip the bitmap if the view has been reused for another position meanwhile
        val tag = b.getTag(R.id.tag_dynamic_list_thumb) as Int
        if (layoutPosition != tag) {
            return
        }
        val avatar = helper.getView<View>(R.id.img_head_icon) as ImageView
        avatar.setImageBitmap(resource)
    }
}
