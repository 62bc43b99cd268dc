/*
 * Backs a tab pager whose pages are fragments built by reflection from a list of fragment classes,
 * and builds each tab's icon-and-label view. The page count follows the class list, while labels
 * and icons come from fixed five-entry arrays read through titleIndex.
 */
package com.ralvidex.guohao.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvidex.guohao.R
import com.ralvidex.guohao.mvp.fragment.BaseFragment
import uikit.component.UnreadCountTextView

class MainAdapter(manager: FragmentManager,
                  private val fragmentClasses: List<Class<out BaseFragment>>)
    : FragmentPagerAdapter(manager) {
    /**
     * Titles and iconResIds are parallel arrays: entry i of each describes the same tab.
     */
    private val titles = arrayOf("健康信","养生", "问诊", "市场", "我的")
    private val iconResIds = intArrayOf(
            R.drawable.main_tab_msg_selector, R.drawable.main_tab_info_selector
            , R.drawable.main_tab_consult_selector
            , R.drawable.main_tab_market_selector, R.drawable.main_tab_mine_selector)
    private var unreadCountView: UnreadCountTextView? = null
    /**
     * Builds a new page on each call from the class at position, which needs an accessible
     * no-argument constructor; if one of the caught exceptions is thrown, its trace is printed and
     * the !! then throws NullPointerException.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        try {
            fragment = fragmentClasses[position].newInstance()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return fragment!!
    }



    override fun getCount(): Int = fragmentClasses.size
    /** Index into titles/iconResIds: with 3 tabs (IM, Info, Mine) the third is Mine. */
    fun titleIndex(position: Int) = if (fragmentClasses.size == 3 && position == 2) 4 else position

    fun createTabView(context: Context?, index: Int): View {
        val tabView = LayoutInflater.from(context).inflate(
                R.layout.main_tablayout_icon, null)
        val tabText: TextView = tabView.findViewById(R.id.tl_text)
        val tabIcon: ImageView = tabView.findViewById(R.id.tl_icon)
        // With three classes, index 2 resolves to entry 4, giving the fifth title and icon.
        tabText.text = titles[titleIndex(index)]
        tabIcon.setImageResource(iconResIds[titleIndex(index)])
        return tabView
    }


}
