/*
 * Forwards each tab selection to MainActivity.switchTab by position, and ignores unselect and
 * reselect; attached when the grounding status request fails.
 */
package com.ralvidex.guohao.ui

import com.google.android.material.tabs.TabLayout

class ErrorTabListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.switchTab(tab.getPosition())
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
