package com.ralvidex.guohao.ui.im;

import s.g.n_2;

import uikit.base.IUIKitCallBack;

/**
 * @Description: 对方正忙
 */
class BusyCallListener implements IUIKitCallBack {

    final IMCallActivity activity;

    BusyCallListener(IMCallActivity activity) {
        this.activity = activity;
    }

    /**
     * Either outcome finishes the call screen. On error, errMsg goes to n_2.c in place of the busy
     * text.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {
        n_2.c(errMsg);
        activity.finish();
    }

    @Override
    public void onSuccess(Object data) {
        n_2.c("对方正忙");
        activity.finish();
    }
}
