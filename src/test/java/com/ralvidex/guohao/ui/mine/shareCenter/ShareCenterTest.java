/*
 * Checks the share-earnings screens against ScreenBackend after setUp has made one paid order.
 * setUp logs in as the buyer, creates an order and pays it from the balance through the API, then
 * logs in as the earning account. Every test therefore opens the screens as the earner, with one
 * 50.00 payment that earned 5.00, a tenth. centre opens the share centre and waits for that 5.00
 * to show. open moves to the next screen by tapping an entry and building that screen from the
 * recorded Intent.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 分享收益账单: what 张三 earns when 刘洋, whom he invited, pays a 50.00 consultation from the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ShareCenterTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000006");
        // blockingFirst waits for the RxJava call to emit, so the order id is known before that
        // order is paid.
        int order = ScreenBackend.api().Create_Order(ParamsBuilder.<String, Object>create(2).put("item_type", 2).put("item_id", 2).build()).blockingFirst().getData().getId();
        ScreenBackend.api().OrderPay(ParamsBuilder.<String, Object>create(3).put("id", order).put("pay_type", "balance").put("pay_password", "123456").build()).blockingFirst();
        // This login must come after the payment: the buyer pays, and the earner reads the
        // screens.
        ScreenBackend.login("13800000001");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ShareCenterActivity centre() throws Exception {
        ShareCenterActivity centre = Robolectric.buildActivity(ShareCenterActivity.class).setup().get();
        // Waiting for earnings of 5.00 means every test starts with the centre's data loaded.
        ScreenBackend.waitFor(() -> text(centre, R.id.tv_money).equals("5.00"));
        return centre;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        ScreenBackend.tap(from.findViewById(id));
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theShareCentreShowsEarningsAndBalanceAndSendsWithdrawalsToTheWallet() throws Exception {
        ShareCenterActivity centre = centre();
        assertEquals("500.00", text(centre, R.id.tv_money_cash));
        assertEquals("张三", text(centre, R.id.tv_name));
        ScreenBackend.tap(centre.findViewById(R.id.btn_withdraw));
        // The withdraw button only shows a toast pointing to the wallet; no withdrawal happens
        // here.
        assertEquals("请到钱包提现", ShadowToast.getTextOfLatestToast());
        ScreenBackend.tap(centre.findViewById(R.id.ll_share_bottom_4));
        Intent qr = shadowOf(centre).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), qr.getComponent().getClassName());
    }

    @Test
    public void theShareOrdersListTheCommissionAndTheHeadOpensTheBuyer() throws Exception {
        ShareOrderActivityBase orders = open(centre(), R.id.ll_share_bottom_1, ShareOrderActivityBase.class);
        RecyclerView list = orders.findViewById(R.id.rv_item);
        // Counts the adapter's data rather than child views, then lays the list out so that a view
        // holder exists for position 0.
        ScreenBackend.waitFor(() -> ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        ScreenBackend.layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("￥50.00", ((TextView) row.findViewById(R.id.pay_amount)).getText().toString());
        // The paid amount 50.00 and the commission 5.00 both show with the ￥ prefix.
        assertEquals("￥5.00", ((TextView) row.findViewById(R.id.back_amount)).getText().toString());
        assertEquals("刘洋", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // Tapping the buyer's avatar must start FriendDetailActivity.
        row.findViewById(R.id.head_iv).performClick();
        assertEquals(FriendDetailActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        ((TabLayout) orders.findViewById(R.id.tab_view)).getTabAt(1).select(); // 商城收益
        // The second tab has no earnings in this data, so the list must empty after switching to
        // it.
        ScreenBackend.waitFor(() -> ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void theEarningsStatisticsCountTodayAndThisMonth() throws Exception {
        ShareReckoningActivity stats = open(centre(), R.id.ll_share_bottom_2, ShareReckoningActivity.class);
        ScreenBackend.waitFor(() -> text(stats, R.id.month_deal_tv).equals("￥5.00"));
        // The single payment counts both today and this month, with 5.00 earned in each.
        assertEquals("1", text(stats, R.id.today_pay_tv));
        assertEquals("￥5.00", text(stats, R.id.today_deal_tv));
        assertEquals("1", text(stats, R.id.month_pay_tv));
        assertEquals("500.00", text(stats, R.id.tv_balance));
        ScreenBackend.tap(stats.findViewById(R.id.tv_right)); // 说明
        assertEquals(ShareIntroActivity.class.getName(), shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
    }
}
