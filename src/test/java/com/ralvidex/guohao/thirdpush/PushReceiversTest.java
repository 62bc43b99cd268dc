/*
 * Checks that each vendor push receiver, given the registration broadcast its SDK sends, hands the
 * token to the IM SDK as the offline-push token of the signed-in user. imTokenAfter resets
 * IMServer, signs user "u1" in to IM and sets the device manufacturer to the vendor's brand. It
 * then calls onReceive directly and reads what PushTokenProbe holds for "u1". A separate test
 * sends the token while nobody is signed in to IM and expects it to reach IM once user "3" signs
 * in and MainActivity is created.
 */
package com.ralvidex.guohao.thirdpush;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.ralvidex.guohao.bean.UserBean;
import com.ralvidex.guohao.ui.MainActivity;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.PushTokenProbe;
import com.tencent.imsdk.TIMManager;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;

/** Each vendor's registration broadcast ends as the IM offline-push token of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    /**
     * Order matters: reset first so no earlier token remains, and sign in before the broadcast so
     * there is a user to attach the token to.
     */
    private static String imTokenAfter(String brand, BroadcastReceiver receiver, Intent intent) {
        IMServer.reset();
        TIMManager.getInstance().login("u1", "sig", null);
        ShadowBuild.setManufacturer(brand);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        return PushTokenProbe.token("u1");
    }

    @Test
    public void xiaomi() {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, MiPushClient.COMMAND_REGISTER)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, new ArrayList<>(Collections.singletonList("mi-1")));
        assertEquals("mi-1", imTokenAfter("Xiaomi", new XiaomiMsgReceiver(), intent));
    }

    @Test
    public void aTokenGotSignedOutGoesToIMWhenHomeOpensAfterSignIn() throws Exception {
        // No IM login happens before this broadcast, so the receiver gets the token while nobody
        // is signed in.
        IMServer.reset();
        ShadowBuild.setManufacturer("Xiaomi");
        new XiaomiMsgReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, MiPushClient.COMMAND_REGISTER)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, new ArrayList<>(Collections.singletonList("mi-2"))));
        // The server is stopped in finally, so a failed assertion does not leave it running.
        ScreenBackend.start();
        try {
            UserBean user = ScreenBackend.login("13800000003");
            // Signs in to IM as user "3" with the signature returned by the backend login.
            TIMManager.getInstance().login("3", user.getInfo().getUser_sig(), null);
            // Creating home is what the test expects to pass the earlier token to IM.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals("mi-2", PushTokenProbe.token("3"));
        } finally {
            ScreenBackend.stop();
        }
    }

    @Test
    public void huawei() {
        // Each vendor carries the token in its own action and extra key; the receiver under test
        // has to read the right one.
        Intent intent = new Intent(PushReceiver.ACTION_TOKEN).putExtra(PushReceiver.EXTRA_TOKEN, "hw-1");
        assertEquals("hw-1", imTokenAfter("HUAWEI", new HUAWEIPushReceiver(), intent));
    }

    @Test
    public void vivo() {
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION).putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "vivo-1");
        assertEquals("vivo-1", imTokenAfter("vivo", new VIVOPushMessageReceiverImpl(), intent));
    }

    @Test
    public void meizu() {
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_REGISTER).putExtra(MzPushMessageReceiver.EXTRA_PUSH_ID, "mz-1");
        assertEquals("mz-1", imTokenAfter("Meizu", new MEIZUPushReceiver(), intent));
    }
}
