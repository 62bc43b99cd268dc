/*
 * Binds forum search posts into rows with an avatar, author, time, title, reply count, an HTML
 * body with emoji and a nested image grid, and opens the post detail screen when the body is
 * tapped.
 */
package com.ralvidex.guohao.ui.search

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.ForumItemBean
import com.ralvidex.guohao.ui.info.ForumHealthDetailActivity
import com.ralvidex.guohao.ui.info.healthcircle.CircleCropTransform
import com.ralvidex.guohao.utils.ClickUtils
import com.ralvidex.guohao.utils.DateFormatUtils
import com.ralvidex.guohao.utils.HtmlImageGetter
import com.ralvidex.guohao.view.emojiUtils.EmojiUtils
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import java.util.Date

class ForumListAdapter (data: List<ForumItemBean>) : BaseRecyclerAdapter<ForumItemBean, BaseViewHolder>(R.layout.item_forumhealth_txtandimg, data) {

    override fun convert(helper: BaseViewHolder, item: ForumItemBean) {
        val pos = helper.layoutPosition

        // The tag must be written before the Glide request below, because ForumAvatarTarget reads
        // it when the bitmap arrives and ignores results whose position differs.
        helper.getView<View>(R.id.img_head_icon).setTag(R.id.tag_dynamic_list_thumb, pos)
        val recyclerView = helper.getView<RecyclerView>(R.id.recycle_img)

        //目标对象
        Glide.with(mContext)
                .asBitmap()
                .load(item.avatar)
                .transform(CircleCropTransform(mContext))
                .error(R.drawable.default_user_icon)
                .into(
                        ForumAvatarTarget(pos, helper, helper.getView(R.id.img_head_icon))
                )

        helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_time, DateFormatUtils.format(Date(item.created_at*1000L)))
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_comment, item.reply_count.toString()+"")

        //这个是帖子内容
        val textView = helper.getView<EditText>(R.id.tv_desc)

        // Taps go through openForumDetail, which returns early when ClickUtils.isFastClick reports
        // a repeated click.
        textView.setOnClickListener {
            openForumDetail(item, it)
        }

        // The content is parsed as HTML with HtmlImageGetter supplying inline images, and
        // EmojiUtils.addEmoji then runs over the whole resulting text, from 0 to its length.
        textView.setText(Html.fromHtml(item.content.toString(), HtmlImageGetter(textView, mContext),null))

        EmojiUtils.addEmoji(mContext,textView.text, 0, textView.text.toString().length)

        // Each bind sets a new ForumImageAdapter and a three-column grid; nested scrolling is
        // turned off so the inner grid leaves scrolling to the outer list.
        if (item.images != null) {
            recyclerView.setVisibility(View.VISIBLE)
            val  b = ForumImageAdapter(item.images)
            recyclerView.setLayoutManager(GridLayoutManager(mContext, 3))
            recyclerView.setAdapter(b)
            recyclerView.setNestedScrollingEnabled(false)
        } else {
            recyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * 打开帖子详情
     */
    private fun openForumDetail(item: ForumItemBean, view: View?) {

        if (ClickUtils.isFastClick()) return
        val intent = Intent(mContext, ForumHealthDetailActivity::class.java)
        // Only the post id is passed on, under the extra key "id".
        intent.putExtra("id", item.id)
        mContext.startActivity(intent)
    }
}
