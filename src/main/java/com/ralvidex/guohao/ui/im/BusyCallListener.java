package com.ralvidex.guohao.ui.im;

import com.ralvidex.guohao.utils.ToastUtils;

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
     * Either outcome finishes the call screen. On error, errMsg is shown in place of the busy
     * text.
     */
    @Override
    public void onError(String module, int errCode, String errMsg) {
        ToastUtils.show(errMsg);
        activity.finish();
    }

    @Override
    public void onSuccess(Object data) {
        ToastUtils.show("对方正忙");
        activity.finish();
    }
}
