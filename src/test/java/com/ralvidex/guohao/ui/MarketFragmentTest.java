/*
 * Drives the fourth tab of the home screen, whose MarketFragment hosts a web page, by building
 * MainActivity against a BackendServer signed in as user 1 and then handing messages straight to
 * the page's WebChromeClient.onJsAlert, the channel the page uses to ask things of the app. A
 * message is a short prefix (page_hide, Pe, Se, Xj, Sh, Zf, Wx, Ca, im), most followed by a path
 * or JSON argument. Each test checks the effect: tab visibility or selection, the next started
 * activity and its extras, a toast, rows the server recorded, or a javascript: URL loaded back
 * into the page. setUp must finish first, since bridge and next work on the WebView and
 * application it prepares.
 */
package com.ralvidex.guohao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.info.PostForumActivity;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.ralvidex.guohao.ui.share.ShareCircleActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import uikit.modules.chat.base.ChatInfo;

/** The 市场 tab: the shop page in the home screen and what its bridge (JS alerts) asks of the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class MarketFragmentTest {
    /**
     * The home screen built in setUp; tests read its tab strip and pager from it.
     */
    private MainActivity main;
    /**
     * Found among the fragments after the tab switch; the picture test hands the picker result to
     * it directly.
     */
    private MarketFragment market;
    /**
     * The fragment's AgentWeb WebView; its shadow records loaded URLs and holds the clients that
     * bridge calls.
     */
    private WebView web;

    @Before
    public void setUp() throws Exception {
        // The server must be up, with NetworkModule pointed at it, before login below sends its
        // request.
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
        // setup() runs the activity to resumed, but the tabs fill in later, so the five-tab wait
        // comes before selecting one.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tl);
        ScreenBackend.waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(3).select();
        // The loop keeps the last MarketFragment among the manager's fragments; if none is
        // attached, market stays null and the wait below fails with a NullPointerException.
        MarketFragment market = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MarketFragment) market = (MarketFragment) f;
        this.market = market;
        // A second local copy is needed because the lambda cannot capture market, which is
        // reassigned in the loop.
        MarketFragment page = market;
        // The AgentWeb is not there as soon as the fragment is, so its WebView is read only after
        // this wait.
        ScreenBackend.waitFor(() -> page.getAgentWeb() != null);
        web = page.getAgentWeb().getWebCreator().getWebView();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /**
     * Delivers a message as if the page had called alert(message); the URL is empty and the
     * JsResult callback does nothing, so the alert is never confirmed or cancelled.
     */
    private void bridge(String message) {
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", message, new JsResult(r -> { }));
    }

    /**
     * Waits for any start through the application context, then pops it, so each call consumes one
     * intent; a second call for the same start times out.
     */
    private Intent next() throws InterruptedException {
        ScreenBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theTabShowsTheShopPageWithTheUser() {
        // On the market tab the home title view is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.title).getVisibility());
        assertEquals("http://h5.shop.example/mall/zhy_shichang?dk=2", shadowOf(web).getLastLoadedUrl());
        // Once the shop page finishes, the fragment calls App_jz with the user's JSON, whose id 1
        // is the user signed in during setUp.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://h5.shop.example/mall/zhy_shichang?dk=2");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:App_jz('{"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"id\":1"));
        web.loadUrl("http://elsewhere.example/ad"); // a link away from the shop: that page gets no profile
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://elsewhere.example/ad");
        // The last URL is still the other page, meaning no App_jz call followed its finish.
        assertEquals("http://elsewhere.example/ad", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageActionsMoveTheHomeScreen() throws Exception {
        TabLayout tabs = main.findViewById(R.id.main_tl);
        // page_hide and page_show toggle the home tab strip between gone and visible.
        bridge("page_hide");
        assertEquals(View.GONE, tabs.getVisibility());
        bridge("page_show");
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Pe selects the last tab, index 4, and the pager follows.
        bridge("Pe");
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        // Selecting tab 3 by hand moves the pager back, showing tabs and pager stay in step.
        tabs.getTabAt(3).select();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        bridge("Se");
        assertEquals(SearchMainActivity.class.getName(), next().getComponent().getClassName());
        // Xj carries a path: the opened HybridActivity gets it prefixed with the shop host, and
        // the trailing empty dk= becomes dk=2.
        bridge("Xjmall/goods?id=5&dk=");
        Intent page = next();
        assertEquals(HybridActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.shop.example/mall/goods?id=5&dk=2", page.getStringExtra("url"));
    }

    @Test
    public void aMarketItemIsSharedWithAWellFormedLink() throws Exception {
        // Sh carries a share item as JSON; forward_type 1 opens the circle share screen.
        bridge("Sh{\"id\":12,\"url\":\"/goods/12\",\"title\":\"艾草贴\",\"forward_type\":1,\"type_fx\":3}");
        Intent circle = next();
        assertEquals(ShareCircleActivity.class.getName(), circle.getComponent().getClassName());
        // The relative url /goods/12 becomes an absolute shop link with inviteId 1, the signed-in
        // user, and dk=2.
        assertEquals("http://h5.shop.example/goods/12?inviteId=1&dk=2", circle.getStringExtra("url"));
        // forward_type 2 sends the same item to the forum post screen instead.
        bridge("Sh{\"id\":12,\"url\":\"/goods/12\",\"title\":\"艾草贴\",\"forward_type\":2,\"type_fx\":3}");
        Intent forum = next();
        assertEquals(PostForumActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("http://h5.shop.example/goods/12?inviteId=1&dk=2", forum.getStringExtra("url"));
        // Stores the defines under BaseData before the post screen is built from the captured
        // intent, as the app's start would.
        ScreenBackend.defines();
        PostForumActivity post = Robolectric.buildActivity(PostForumActivity.class, forum).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("好物推荐");
        ((EditText) post.findViewById(R.id.et_content)).setText("艾草贴很好用。");
        ((RecyclerView) post.findViewById(R.id.rl_categories)).getChildAt(1).performClick();
        // Choosing the second category row and tapping tv_right submits; the toast wait below
        // covers the request.
        post.findViewById(R.id.tv_right).performClick();
        ScreenBackend.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first forum row is read, so the forum table must hold no earlier topic for this
        // to be the new one.
        Map<String, Object> topic = ScreenBackend.server.rows("forum").get(0);
        assertEquals("好物推荐", topic.get("title"));
        // The shared item sits under attach.originBean, its id as aid and the full link as url.
        Map<?, ?> item = (Map<?, ?>) ((Map<?, ?>) topic.get("attach")).get("originBean");
        assertEquals("12 http://h5.shop.example/goods/12?inviteId=1&dk=2", item.get("aid") + " " + item.get("url"));
    }

    @Test
    public void alipayOrdersArePreparedAndComeBackUnpaid() throws Exception {
        // Zf asks to pay orders 31 and 32 through Alipay; the prepay the server records joins the
        // ids as 31,32, and the page's request ends with the 支付失败 toast.
        bridge("Zf{\"order_id\":[31,32]}");
        ScreenBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ScreenBackend.server.rows("prepays").stream().anyMatch(p -> "alipay".equals(p.get("channel")) && "31,32".equals(p.get("ref"))));
    }

    @Test
    public void weChatPayAsksForWeChat() throws Exception {
        // Wx does the same through WeChat; the prepay for order 31 is still recorded while the app
        // reports that WeChat is not installed.
        bridge("Wx{\"order_id\":[31]}");
        ScreenBackend.waitFor(() -> "您还未安装微信客户端，请安装后再支付！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ScreenBackend.server.rows("prepays").stream().anyMatch(p -> "wx".equals(p.get("channel")) && "31".equals(p.get("ref"))));
    }

    @Test
    public void aSellerIsChattedWithInAGroup() throws Exception {
        // Resets the IM SDK's server state and logs in ids 3 and then 1.
        IMServer.reset();
        for (String id : new String[]{"3", "1"}) TIMManager.getInstance().login(id, "sig", null);
        // Ca naming user 1, the signed-in user, is refused with a toast and opens no chat.
        bridge("Ca{\"userId\":\"1\",\"name\":\"杏林小店\",\"group\":\"Ma3_9\",\"goodid\":\"9\"}");
        assertEquals("不能跟自己聊天", ShadowToast.getTextOfLatestToast());
        // With seller 3 a ChatActivity opens; its ChatInfo id is the group name prefixed with
        // GROUP, and goodid 9 is kept as the goods id.
        bridge("Ca{\"userId\":\"3\",\"name\":\"杏林小店\",\"group\":\"Ma3_9\",\"goodid\":\"9\"}");
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra(ChatActivity.CHAT_INFO_KEY);
        assertEquals("GROUPMa3_9", info.getId());
        assertEquals("9", info.getGoodsId());
    }

    @Test
    public void aPictureIsUploadedForThePage() throws Exception {
        // Granted before the im message so the picture request does not depend on a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // im asks for a picture to be filed under the key logo.
        bridge("im{\"key\":\"logo\"}");
        // The picker's answer, one new JPEG under selectItems, goes to the fragment with request
        // code 1.
        market.onActivityResult(1, Activity.RESULT_OK, ScreenBackend.picked(main, "logo"));
        // After the upload the page gets app_img called with the key first and the image argument
        // after it.
        ScreenBackend.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:app_img('logo','"));
    }
}
