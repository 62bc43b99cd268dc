package com.ralvidex.guohao.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.bean.LoadHtmlData

/**
 * Shows an HTML text from the server (an agreement) under its title.
 */
class LoadHtmlTextActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.act_load_html_text

    override fun preInitView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBar.setCenterTitle(intent.getStringExtra("title"))
        findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(intent.getStringExtra("content") ?: "")
    }

    companion object {
        fun start(context: Context, data: LoadHtmlData) {
            context.startActivity(Intent(context, LoadHtmlTextActivity::class.java)
                .putExtra("title", data.title)
                .putExtra("content", data.content))
        }
    }
}
