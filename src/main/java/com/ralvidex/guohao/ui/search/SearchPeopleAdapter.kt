/*
 * Binds user search results into item_searchitem rows with an avatar or fallback icon, the name,
 * and one of three button states chosen by the id and friend flag; tv_add and ll_contain are
 * registered for child clicks.
 */
package com.ralvidex.guohao.ui.search

import android.view.View
import android.widget.ImageView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.SearchManBean
import com.ralvidex.guohao.ui.session.UserCache
import com.ralvidex.guohao.utils.ViewUtils
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide

class SearchPeopleAdapter(data: List<SearchManBean>) : BaseRecyclerAdapter<SearchManBean, BaseViewHolder>(R.layout.item_searchitem, data) {

    override fun convert(helper: BaseViewHolder, item: SearchManBean) {
        // With no avatar, any pending Glide request on the reused view is cleared before the
        // fallback icon is set, so a late load from an earlier row cannot overwrite it.
        if (item.avatar != null) {
            Glide.with(mContext).asBitmap().load(item.avatar)
                .placeholder(R.drawable.icon_friend)
                .into(
                    helper.getView<View>(R.id.img_icon) as ImageView
                )

        } else {
            val img_icon = helper.getView<View>(R.id.img_icon) as ImageView
            Glide.with(mContext).clear(img_icon)
            img_icon.setImageResource(R.drawable.icon_my_apply_4)
        }

        helper.setText(R.id.tv_username, item.name)
        // Rows with an id hide tv_advice and pick between add and focus; rows without one show
        // only tv_advice.
        if (item.id != null) {
            ViewUtils.setVisible(false, helper.getView(R.id.tv_advice))

            val myId = UserCache.getInstance().getId()
            // The row for the signed-in user, matched against the cached id, hides the add button
            // and labels tv_focus "自己".
            if (myId == item.id.toInt()) {
                ViewUtils.setVisible(false, helper.getView(R.id.tv_add))
                ViewUtils.setVisible(true, helper.getView(R.id.tv_focus))
                helper.setText(R.id.tv_focus, "自己")
            } else {
                // Exactly one of tv_add and tv_focus is visible: add for non-friends, focus for
                // friends. A reused row may still hold "自己", so the focus text is set again.
                ViewUtils.setVisible(!item.is_friend, helper.getView(R.id.tv_add))
                ViewUtils.setVisible(item.is_friend, helper.getView(R.id.tv_focus))
                helper.setText(R.id.tv_focus, "已添加")
            }
        } else {
            // All three views are set on every path, so a reused row keeps none of an earlier
            // row's state.
            ViewUtils.setVisible(false, helper.getView(R.id.tv_add))
            ViewUtils.setVisible(false, helper.getView(R.id.tv_focus))
            ViewUtils.setVisible(true, helper.getView(R.id.tv_advice))
        }

        helper.addOnClickListener(R.id.tv_add)
            .addOnClickListener(R.id.ll_contain)
    }
}
