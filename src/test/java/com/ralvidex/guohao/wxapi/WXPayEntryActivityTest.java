/*
 * Checks that WXPayEntryActivity turns each WeChat pay result into a PlayEvent on the default
 * EventBus. The test registers itself as a subscriber, builds the activity once per error code
 * from an intent shaped like the WeChat app's reply, and collects each event's result in order. It
 * unregisters before asserting, so later tests do not receive events here.
 */
package com.ralvidex.guohao.wxapi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.utils.AppContext;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private final List<Integer> results = new ArrayList<>();

    @Subscribe
    public void onEvent(PlayEvent event) {
        results.add(event.getResult());
    }

    @Test
    public void payResponsePostsPlayEvent() {
        AppContext.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        for (int errCode : new int[]{0, -1, -2}) { // success, failure, cancel
            Robolectric.buildActivity(WXPayEntryActivity.class, payResponse(errCode)).setup();
        }
        EventBus.getDefault().unregister(this);
        // Error codes 0, -1 and -2 must arrive as results 3, 1 and 2, in that order.
        assertEquals(Arrays.asList(3, 1, 2), results);
    }

    /** The intent the WeChat app sends back after a payment, with the SDK's own checksum. */
    private static Intent payResponse(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras, and the activity reads them back from
        // the intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdkVersion = 0x27000d00;
        // The _mmessage_checksum value is derived from the same content, sdkVersion and pkg values
        // that go into the other _mmessage_ extras, so all four must change together.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, pkg));
    }
}
