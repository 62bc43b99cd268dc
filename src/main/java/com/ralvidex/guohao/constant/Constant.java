/*
 * Holds fixed identifiers as interface constants: the TRTC_SDKAPPID number, the payment type
 * strings in Pay and the group type codes in GroupType.
 */
package com.ralvidex.guohao.constant;

public interface Constant {
    int TRTC_SDKAPPID = 1400210571;

    interface Pay {
        String PAY_TYPE_YUE = "balance";
        String PAY_TYPE_ALIPAY = "alipay";
        String PAY_TYPE_WX = "wx";
    }
    interface GroupType {
        // Ma 药店
        // Hz 会诊
        // Ro 房间
        // Ad 海报
        String AD = "Ad";
        String RO = "Ro";
        String HZ = "Hz";
        String YG = "Yg";
        String MA = "Ma";
    }
}
