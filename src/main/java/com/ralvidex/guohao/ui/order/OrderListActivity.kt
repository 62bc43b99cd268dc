/*
 * Shows the order screen as four swipeable pages, one per order status, under a row of tabs.
 * Titles in titleType and fragments in fragmentsAllOrder are matched by index, and pagerAdapter
 * hands the fragments to the ViewPager. preInitView builds the tab strip, sets the pager adapter
 * and links strip and pager in both directions: a tab click changes the page, and a swipe moves
 * the indicator and recolors the titles.
 */
package com.ralvidex.guohao.ui.order

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ralvidex.guohao.R
import com.ralvidex.guohao.base.act.BaseActivity
import com.ralvidex.guohao.utils.OrderStatus
import com.ralvidex.guohao.view.ScaleTransitionPagerTitleView
import com.ralvidex.guohao.view.FragmentListAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 描述:订单主界面
 */
class OrderListActivity: BaseActivity() {

    /**
     * Created in preInitView and null until then.
     */
    var commonNavigator: CommonNavigator? = null

    /**
     * Tab labels for all, awaiting dispatch, awaiting signature and finished orders. Position i
     * must name the page at position i of fragmentsAllOrder, and the list size sets the tab count.
     */
    val titleType: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add("全部")
            add("待出库")
            add("待签收")
            add("已完成")
        }
    }

    /**
     * One list page per status, kept in the same order as titleType; each page gets its status
     * code as its type argument.
     */
    private val fragmentsAllOrder: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>().apply {
            add(OrderListFragment.newInstance(OrderStatus.ORDER_ALL.code))
            add(OrderListFragment.newInstance(OrderStatus.ORDER_OUT_STOCK.code))
            add(OrderListFragment.newInstance(OrderStatus.ORDER_TO_BE_SIGNED.code))
            add(OrderListFragment.newInstance(OrderStatus.ORDER_FINISH.code))

        }
    }

    /**
     * Lazy, so the fragments and adapter are first built when preInitView assigns the adapter.
     */
    private val pagerAdapter: FragmentListAdapter by lazy {
        FragmentListAdapter(supportFragmentManager, fragmentsAllOrder)
    }

    /**
     * Views are looked up by id, so the layout from getLayoutId must already be set when this
     * runs.
     */
    override fun preInitView(savedInstanceState: Bundle?) {
        findViewById<ViewPager>(R.id.order_view_pager).adapter = pagerAdapter
        commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting the
        // strip scroll.
        commonNavigator!!.isAdjustMode = true
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleType.size
            }

            // Draws one line under the selected tab. MODE_EXACTLY keeps the line at lineWidth,
            // giving 10 dp by 3 dp with 6 dp rounding. The accelerate and decelerate interpolators
            // make the line's two ends move at different rates while it slides between tabs.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(mContext)
                indicator.setColors(Color.parseColor("#F7C000"))
                indicator!!.mode = LinePagerIndicator.MODE_EXACTLY
                indicator!!.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator!!.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator!!.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator!!.startInterpolator = AccelerateInterpolator()
                indicator!!.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = titleType[position]
                // Unselected titles use the translucent white and the selected title plain white;
                // the title view shifts between the two colors as the page scrolls.
                simplePagerTitleView.normalColor = resources.getColor(R.color.transparent_white)
                simplePagerTitleView.textSize = 16F
                simplePagerTitleView.selectedColor = resources.getColor(R.color.white)
                // position is captured per title, so tapping the third tab opens page index 2.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.order_view_pager).currentItem = position
                }
                return simplePagerTitleView
            }

        }
        findViewById<MagicIndicator>(R.id.order_magic_indicator).navigator = commonNavigator
        // There are four pages, so a limit of 4 keeps every list fragment alive, and switching
        // tabs does not destroy them.
        findViewById<ViewPager>(R.id.order_view_pager).offscreenPageLimit = fragmentsAllOrder.size
        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colors follow swipes as well as clicks.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.order_magic_indicator), findViewById<ViewPager>(R.id.order_view_pager))
    }

    /**
     * Only sets up the title bar; each page loads its own orders.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initTitleBar()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_order_main
    }


}
