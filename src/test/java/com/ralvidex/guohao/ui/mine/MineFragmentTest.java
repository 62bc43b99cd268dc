/*
 * Tests the mine tab and the earn-money hub. The mine fragment is hosted in a bare
 * FragmentActivity, and its grid must show the signed-in user's name. A second test walks every
 * grid item after item 0 and taps each one. For each it records the title plus either the opened
 * page's last path segment or the started activity's short name, then compares the whole ordered
 * list. The hub test taps rows through DoctorApplyTest.after, once as an ordinary user and once as
 * a doctor, and compares the outcome of each tap.
 */
package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.apply.DoctorApplyTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class MineFragmentTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void theMineTabShowsTheSignedInUser() throws Exception {
        ScreenBackend.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so rv_mine can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.rv_mine);
        // tv_name is missing until the grid has bound it, so the test waits for the view to exist
        // before reading it.
        ScreenBackend.waitFor(() -> grid.findViewById(R.id.tv_name) != null);
        assertEquals("张三", ((TextView) grid.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void eachGridItemOpensItsScreenOrPage() throws Exception {
        ScreenBackend.login("13800000002");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.rv_mine);
        ScreenBackend.waitFor(() -> grid.findViewById(R.id.tv_name) != null);
        List<String> opened = new ArrayList<>();
        // Starts at 1, which leaves item 0 out of the walk.
        for (int i = 1; i < grid.getAdapter().getItemCount(); i++) {
            // Scroll and lay out so that position i has a view holder; items outside the screen
            // have none.
            grid.scrollToPosition(i);
            ScreenBackend.layout(grid);
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView title = item.findViewById(R.id.tv_desc);
            // Untitled items are skipped and add nothing to the list.
            if (title == null || title.getText().length() == 0) continue;
            ScreenBackend.tap(item.findViewById(R.id.item_contain));
            // getNextStartedActivity is null when a tap started nothing. url is then null and the
            // component read below throws, so every titled item must start an activity.
            Intent next = shadowOf(host).getNextStartedActivity();
            String url = next == null ? null : next.getStringExtra("url");
            if (url != null && url.contains("token=")) assertTrue(url, url.startsWith("https://")); // the session token never in clear text
            // For web items the query and everything up to the last slash are removed, so
            // a/b/page.html?k=v is recorded as page.html. Other items record the class name after
            // its last dot.
            opened.add(title.getText() + ">" + (url != null ? url.replaceAll("\\?.*", "").replaceAll(".*/", "") : next.getComponent().getShortClassName().replaceAll(".*\\.", "")));
        }
        // The order must match the grid exactly for this doctor user, and doctor items such as
        // 医师资料 are expected in it.
        assertEquals(Arrays.asList("健康号：100002>ModifyUserInfoActivity", "我的钱包>MyWalletActivity", "医师资料>DoctorInfoActivity",
                "医师数据库>DoctorDataActivity", "分享收益账单>ShareCenterActivity", "中医讲座>CourseListActivity", "健康档案>HealthRecordActivity",
                "健康论坛>MyForumActivity", "会诊医院>HospitalListActivity", "我的收藏>wo_shoucang", "赚钱岗>MakeMoneyWorkActivity",
                "我要开店>no_kd", "市场中心>mallitem", "我的医馆>yiguan_wdyg.html", "医馆管理>yiguan_gl.html", "处方订单>OrderListActivity",
                "地址管理>AddressListActivity", "合伙人>dls", "健康顾问>gw_js", "公众号二维码>code", "栏目介绍>bkjs", "电脑版>yonghu_xieyi",
                "我的设置>SettingActivity"), opened);
    }

    @Test
    public void theEarnMoneyHubOpensByRole() throws Exception {
        ScreenBackend.login("13800000001");
        MakeMoneyWorkActivity hub = Robolectric.buildActivity(MakeMoneyWorkActivity.class).setup().get();
        // As the expected values show, after yields one of three things: a toast text, an
        // activity's short name, or a HybridActivity with its url. One assertion style therefore
        // covers refusals, screens and web pages.
        assertEquals("只有医生和顾问才能申请讲堂", DoctorApplyTest.after(hub, R.id.rl_applyClass));
        assertEquals("DoctorApplyActivity", DoctorApplyTest.after(hub, R.id.rl_applyConsultant));
        assertEquals("HybridActivity http://h5.healthapp.example/consultant/gw_js", DoctorApplyTest.after(hub, R.id.rl_applyHealthConsultant));
        assertEquals("HybridActivity http://h5.healthapp.example/waiting/no_kd", DoctorApplyTest.after(hub, R.id.rl_applyStore));
        assertEquals("HybridActivity http://h5.healthapp.example/jxsys/dls", DoctorApplyTest.after(hub, R.id.rl_applyAgent));
        assertEquals("HybridActivity http://yg.healthapp.example/html/yiguan/yiguan_lb.html", DoctorApplyTest.after(hub, R.id.rl_mingyi));
        assertEquals("ShareCenterActivity", DoctorApplyTest.after(hub, R.id.rl_share));
        ScreenBackend.tap(hub.findViewById(R.id.share_circle));
        // sharePopup is read as a field directly, so the test relies on it being reachable from
        // this package.
        assertTrue(hub.sharePopup.isShowing());

        // Logging in again switches the user. A new hub is built so that its role checks run for
        // the doctor.
        ScreenBackend.login("13800000002");
        MakeMoneyWorkActivity doctorHub = Robolectric.buildActivity(MakeMoneyWorkActivity.class).setup().get();
        assertEquals("PostOnlineCourseActivity", DoctorApplyTest.after(doctorHub, R.id.rl_applyClass));
        assertEquals("您已是注册医师了", DoctorApplyTest.after(doctorHub, R.id.rl_applyConsultant));
    }
}
