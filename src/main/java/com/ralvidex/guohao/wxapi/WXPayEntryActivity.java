/*
 * Activity that receives WeChat payment results: it passes each incoming intent to the API with
 * itself as handler, reports the outcome with a toast and an EventBus PlayEvent, then closes.
 */
package com.ralvidex.guohao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
    	
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current when the activity is reused for a later result.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        // Only payment responses are handled; other types leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes map as follows: -1 shows a failure and posts 1, -2 shows a cancel and posts 2,
            // and 0 shows success and posts 3.
            if (resp.errCode == -1) {
                ToastUtils.showError("支付失败");
                EventBus.getDefault().post(new PlayEvent(1));
            }
            if (resp.errCode == -2) {
                ToastUtils.showError("取消支付");
                EventBus.getDefault().post(new PlayEvent(2));
            }
            if (resp.errCode == 0) {
                ToastUtils.showSuccess("支付成功");
                EventBus.getDefault().post(new PlayEvent(3));
            }
            // Any other code gets no toast or event, but the activity still finishes.
            finish();
        }
	}
}
