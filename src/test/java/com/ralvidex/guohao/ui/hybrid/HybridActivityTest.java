package com.ralvidex.guohao.ui.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.IMyAidlInterface;
import com.ralvidex.guohao.eventbus.BaseAidlEvent;
import com.ralvidex.guohao.ui.session.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class HybridActivityTest {
    private int boundPid;

    @Test
    public void loadsItsPageAndAnswersTheUserIdBridgeCall() {
        UserCache.getInstance().setId(7);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), "com.ralvidex.guohao.ui.AidlService"),
                new IMyAidlInterface.Stub() {
                    public void setCount(int count) { boundPid = count; }
                    public void postEvent(BaseAidlEvent event) { }
                    public void sendMessage(String identify, String reMarkName) { }
                });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)
                .putExtra("url", "http://h5.clinic.example/mall/index").putExtra("title", "商城");
        HybridActivity activity = Robolectric.buildActivity(HybridActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        assertEquals("http://h5.clinic.example/mall/index", shadowOf(webView).getLastLoadedUrl());
        assertEquals(android.os.Process.myPid(), boundPid);

        shadowOf(webView).getWebChromeClient().onJsAlert(webView, "", "getUserId", new JsResult(r -> { }));
        assertEquals("javascript:App_UserId('7')", shadowOf(webView).getLastLoadedUrl());
    }

    /** Sign-out ends the pid the H5 screen reported: that is the web process, not the app's own. */
    @Test
    public void theH5ScreenRunsOutsideTheAppsProcess() throws Exception {
        String process = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), HybridActivity.class), 0).processName;
        assertNotEquals(RuntimeEnvironment.getApplication().getApplicationInfo().processName, process);
    }
}
