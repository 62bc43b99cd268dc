/*
 * Handles each value from the version flow. When it is a VersonBean whose version string parses to
 * a number above the installed version code, it stores the download URL on MainActivity and opens
 * the update dialog, which can be cancelled unless update_type is 2. Cast and parse failures are
 * dropped without notice.
 */
package com.ralvidex.guohao.ui

import com.ralvidex.guohao.bean.VersonBean
import com.ralvidex.guohao.utils.AppInfoUtils
import kotlinx.coroutines.flow.FlowCollector

class VersionCheckCollector(private val activity: MainActivity) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // check update
        val versonBean: VersonBean? = value as VersonBean?
        try {
            if (versonBean?.getVersion() != null) {
                if (Integer.parseInt(versonBean.getVersion()) > AppInfoUtils.getVersionCode(
                        activity.hostContext
                    )
                ) {
                    activity.downloadUrl = versonBean.getDownload_url()
                    val isCanCanel = versonBean.getUpdate_type() != 2
                    val x = versonBean.getContent()
                    activity.upUpdateVersionDialog(isCanCanel, x)
                }
            }
        } catch (ignored: Throwable) {
        }
    }
}
