/*
 * One Robolectric test of the friend profile screen. setUp makes users 1 and 2 friends, with user
 * 1 signed in on the backend and in IM. The test opens the profile of uid 2 and taps the tag row,
 * which starts the H5 note page. It then runs that page in HybridActivity bound to AidlService,
 * stores a remark through the backend API, and fires the JS alert the page sends. After a pause
 * and resume the profile shows the remark. Unlike the chat tests, the class sets no application in
 * @Config.
 */
package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.AidlService;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.friendship.TIMFriendRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The profile's tag page sets the friend's remark; back on the profile the remark shows. */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        IMServer.reset();
        // User 2 logs in first so it exists in IM; user 1 logs in last and stays the current user
        // who adds 2 as a friend.
        TIMManager.getInstance().login("2", "sig", null);
        TIMManager.getInstance().login("1", "sig", null);
        TIMFriendRequest friend = new TIMFriendRequest("2");
        friend.setAddType(2);
        TIMFriendshipManager.getInstance().addFriend(friend, null);
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null if there is
     * none. The loop checks instanceof ViewGroup before each cast, so a plain View ends the search
     * at once.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void theRemarkSetOnTheTagPageShows() throws Exception {
        // The uid is passed as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("uid", 2);
        ActivityController<FriendDetailActivity> controller = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup();
        FriendDetailActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.tv_name), nickname = activity.findViewById(R.id.tv_nickname);
        ScreenBackend.waitFor(() -> "李明".contentEquals(name.getText()));
        // Before any remark is set, the nickname label shows only its prefix.
        assertEquals("昵称：", nickname.getText().toString());

        activity.findViewById(R.id.ll_tag).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").contains("wechat/note?dk=2&id=2"));
        // the H5 screen, bound to the app's AidlService as in the app
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AidlService.class), Robolectric.setupService(AidlService.class).onBind(page));
        // Idling the main looper lets the queued service binding and page setup run before the
        // alert is fired.
        HybridActivity h5 = Robolectric.buildActivity(HybridActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // what the note page does: saves the remark on the server, then tells the app "Ni" + remark
        ScreenBackend.api().postRemark(ParamsBuilder.create(2).put("target_uid", 2).put("name", "老李").build()).blockingFirst();
        WebView web = webView(h5.getWindow().getDecorView());
        // The alert text is "Ni" followed by the remark; the JsResult's callback does nothing.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Ni老李", new JsResult(r -> { }));
        ScreenBackend.waitFor(() -> "修改备注成功".equals(ShadowToast.getTextOfLatestToast()));

        // Pausing and resuming makes the profile load again, now showing the stored remark.
        controller.pause().resume();
        ScreenBackend.waitFor(() -> "昵称：老李".contentEquals(nickname.getText()));
    }
}
