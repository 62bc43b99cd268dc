/*
 * Wraps one DefineBean fixed at construction, read through getData, with no setter.
 */
package com.ralvidex.guohao.eventbus;

import com.ralvidex.guohao.bean.DefineBean;

public class BaseDataLoadEvent {
    DefineBean data;
    public BaseDataLoadEvent(DefineBean data) {
        this.data = data;
    }

    public DefineBean getData() {
        return data;
    }
}
