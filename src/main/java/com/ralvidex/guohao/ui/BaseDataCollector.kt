package com.ralvidex.guohao.ui

import com.ralvidex.guohao.bean.DefineBean
import h.e.a.h_2
import kotlinx.coroutines.flow.FlowCollector

class BaseDataCollector : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val bean: DefineBean = value as DefineBean
        if (bean.getDoctor_special() != null) {
            h_2.k("BaseData", bean)
        }
    }
}
