/*
 * Binds news search results into item_healthy_news rows with just the title and creation time.
 */
package com.ralvidex.guohao.ui.search

import com.ralvidex.guohao.R
import com.ralvidex.guohao.bean.NewsBean
import com.ralvidex.guohao.utils.DateUtils
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter
import com.ralvidex.guohao.view.recycler.adapter.BaseViewHolder

class NewsListAdapter(data: List<NewsBean>) : BaseRecyclerAdapter<NewsBean, BaseViewHolder>(R.layout.item_healthy_news, data) {
    override fun convert(holder: BaseViewHolder, item: NewsBean) {
        holder.setText(R.id.tv_title,item.title)
            .setText(R.id.news_time,DateUtils.formatDate(item.created_at * 1000,"yyyy-MM-dd HH:mm"))
    }

}
