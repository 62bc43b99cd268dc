/*
 * WeChat callback activity that, on a show-message request from WeChat, opens the splash screen
 * with the message's extra data parsed as WxInfo, then closes itself.
 */
package com.ralvidex.guohao.wxapi;

import android.content.Intent;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.ralvidex.guohao.bean.ContentStr;
import com.ralvidex.guohao.bean.WxInfo;
import com.ralvidex.guohao.ui.SplashActivity;

public class WXEntryActivity extends WXCallbackActivity {


    @Override
    public void onReq(BaseReq baseReq) {
        // Other request types are ignored here, since the parent's onReq is not called.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX
                && baseReq instanceof ShowMessageFromWX.Req) {
            // 拿到了微信消息中的内容，数据类型为 WxMediaMessage
            Intent intent = new Intent(WXEntryActivity.this, SplashActivity.class);
            try {
                Gson gson = new Gson();
                // messageExt is parsed as JSON; on a syntax error the splash screen still starts,
                // just without the extra.
                WxInfo wxInfo = gson.fromJson(((ShowMessageFromWX.Req) baseReq).message.messageExt, WxInfo.class);
                intent.putExtra(ContentStr.DATA, (Parcelable) wxInfo);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            startActivity(intent);
            WXEntryActivity.this.finish();
        }
    }
}
