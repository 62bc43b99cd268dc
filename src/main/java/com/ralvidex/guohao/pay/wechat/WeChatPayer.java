/*
 * Turns a server-issued WeChat Pay order into a PayReq and hands it to the WeChat app through the
 * open SDK.
 */
package com.ralvidex.guohao.pay.wechat;

import android.content.Context;

import com.ralvidex.guohao.bean.WeChatPayBean;
import com.ralvidex.guohao.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a prepaid order to WeChat; WXPayEntryActivity gets the result.
 */
public class WeChatPayer {
    private final IWXAPI api;

    public WeChatPayer(Context context) {
        api = WXAPIFactory.createWXAPI(context, WechatConfig.APP_ID);
    }

    public void pay(WeChatPayBean bean) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // Registers with the appId taken from the order before sending. When sendReq returns
        // false, only a toast is shown.
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            ToastUtils.show("微信支付未能发起");
        }
    }
}
