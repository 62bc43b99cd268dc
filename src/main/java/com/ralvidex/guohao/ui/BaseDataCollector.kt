/*
 * Casts each emitted value to DefineBean and caches it in Hawk as "BaseData" only when
 * getDoctor_special() is non-null.
 */
package com.ralvidex.guohao.ui

import com.ralvidex.guohao.bean.DefineBean
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.flow.FlowCollector

class BaseDataCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val bean: DefineBean = value as DefineBean
        if (bean.getDoctor_special() != null) {
            Hawk.put("BaseData", bean)
        }
    }
}
