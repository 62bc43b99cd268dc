/*
 * Glide bitmap target for forum avatars that drops a result if its row was rebound meanwhile,
 * relying on ForumListAdapter tagging the avatar view with its position before the load starts.
 */
package com.ralvidex.guohao.ui.search

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class ForumAvatarTarget (private val layoutPosition: Int,
                        private val helper: BaseViewHolder,
                        imageView: ImageView) : BitmapImageViewTarget(imageView) {

    override fun onResourceReady(resource: Bitmap, transition : Transition<in Bitmap>?) {
        // skip the bitmap if the view has been reused for another position meanwhile
        val tag = view.getTag(R.id.tag_dynamic_list_thumb) as Int
        if (layoutPosition != tag) {
            return
        }
        // The bitmap is set on img_head_icon via the holder, the same view ForumListAdapter passes
        // in as this target's view.
        val avatar = helper.getView<View>(R.id.img_head_icon) as ImageView
        avatar.setImageBitmap(resource)
    }
}
