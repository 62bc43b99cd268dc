/*
 * Holds the WeChat Pay app ID and merchant number as constants.
 */
package com.ralvidex.guohao.pay.wechat;

public class WechatConfig {

    // 微信 AppID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 微信支付商户号
    public static final String MCH_ID = "YOUR_WECHAT_MCH_ID";


}
