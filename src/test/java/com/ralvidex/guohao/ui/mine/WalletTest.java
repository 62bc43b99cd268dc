/*
 * Tests the wallet: the balance, Alipay and WeChat withdrawals, top-ups, the record list with its
 * type filter and paging, a record's detail, and the consultation balance. The wallet helper logs
 * in and waits until the shown balance equals an expected string, so the next steps start from
 * loaded data. The wechatWithdraw helpers open the withdraw screen and switch to the WeChat tab.
 * They return the visible fragment view that holds the WeChat withdraw button. The tests check
 * what each action stored by reading the users and prepays rows in the backend.
 */
package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.PlayEvent;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.wallet.ConsultationBalanceActivityBase;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletDetailActivity;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletRecordActivity;
import com.ralvidex.guohao.ui.mine.wallet.WithdrawActivity;
import com.ralvidex.guohao.bean.WalletRecordItemsBean;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.view.tdialog.TDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class WalletTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    /** 我的钱包 of a seeded user, its balance loaded. */
    private static MyWalletActivity wallet(String phone, String balance) throws Exception {
        ScreenBackend.login(phone);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView shown = wallet.findViewById(R.id.tv_money_1);
        // The balance is compared as formatted text with two decimals, for example "500.00".
        ScreenBackend.waitFor(() -> shown.getText().toString().equals(balance));
        return wallet;
    }

    /** 提现 → 微信提现 from the wallet. */
    private static View wechatWithdraw(MyWalletActivity wallet) throws Exception {
        ScreenBackend.tap(wallet.findViewById(R.id.fl_withdraw));
        // The withdraw screen is built from the intent that the wallet tap started.
        return wechatWithdraw(Robolectric.buildActivity(WithdrawActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get());
    }

    private static View wechatWithdraw(WithdrawActivity withdraw) throws Exception {
        ScreenBackend.tap(withdraw.findViewById(R.id.tv_tab_wechat));
        // Several fragments can be attached; the visible one holding btn_wechat_withdraw is the
        // WeChat page. get() throws if none matches.
        View page = withdraw.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible() && f.getView().findViewById(R.id.btn_wechat_withdraw) != null).findFirst().get().getView();
        Thread.sleep(500); // the bind status query
        ScreenBackend.waitFor(() -> true);
        return page;
    }

    @Test
    public void theWalletShowsTheBalanceAndAWithdrawalReachesTheBackend() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        ScreenBackend.tap(wallet.findViewById(R.id.fl_withdraw));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_zfb_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_zfb_account)).setText("zhangsan@alipay.example");
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100");
        // The Alipay withdrawal asks for the pay password in a dialog fragment tagged "TDialog",
        // whose right button confirms it.
        ScreenBackend.tap(withdraw.findViewById(R.id.btn_zfb_withdraw));
        View dialog = withdraw.getSupportFragmentManager().findFragmentByTag("TDialog").requireView();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("123456");
        ScreenBackend.tap(dialog.findViewById(R.id.dialog_right));
        ScreenBackend.waitFor(withdraw::isFinishing);
        // 500 minus the 100 withdrawn leaves 400. The stored balance is compared as a double with
        // a small tolerance.
        assertEquals(400.0, ((Number) ScreenBackend.row("users", 1).get("balance")).doubleValue(), 0.001);
    }

    @Test
    public void anAlipayTopUpKeepsTwoDecimalsAndTheUnpaidOrderFails() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        ScreenBackend.tap(wallet.findViewById(R.id.fl_full));
        EditText amount = wallet.findViewById(R.id.et_money);
        // A zero amount counts as no amount and is refused.
        amount.setText("0");
        ScreenBackend.tap(wallet.findViewById(R.id.btn_confirm_deposit));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // Typing 12.345 shows ￥12.34 in the preview, with two decimals.
        amount.setText("12.345");
        assertEquals("￥12.34", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        ScreenBackend.tap(wallet.findViewById(R.id.btn_confirm_deposit));
        // The order is recorded in prepays with 12.34 in ref. It is never paid, so the screen
        // reports failure and the balance stays at 500.00.
        ScreenBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ScreenBackend.server.rows("prepays").stream().anyMatch(p -> "alipay".equals(p.get("channel")) && "12.34".equals(p.get("ref"))));
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.tv_money_1)).getText().toString());
    }

    @Test
    public void aWeChatTopUpAsksForWeChatAndItsAnswerIsShown() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        ScreenBackend.tap(wallet.findViewById(R.id.fl_full));
        // ll_wechat selects WeChat as the channel before the amount is typed.
        ScreenBackend.tap(wallet.findViewById(R.id.ll_wechat));
        ((EditText) wallet.findViewById(R.id.et_money)).setText("20");
        ScreenBackend.tap(wallet.findViewById(R.id.btn_confirm_deposit));
        ScreenBackend.waitFor(() -> "您还未安装微信客户端，请安装后再支付！".equals(ShadowToast.getTextOfLatestToast()));
        // The prepay row is written even though WeChat cannot be opened, with the amount stored as
        // 20.00.
        assertTrue(ScreenBackend.server.rows("prepays").stream().anyMatch(p -> "wx".equals(p.get("channel")) && "20.00".equals(p.get("ref"))));
        EventBus.getDefault().post(new PlayEvent(2)); // WXPayEntryActivity on cancel
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new PlayEvent(3)); // and on success
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // After success the deposit panel is hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_deposit).getVisibility());
    }

    @Test
    public void theRecordsListTheMonthAndFilterByType() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        ScreenBackend.tap(wallet.findViewById(R.id.tv_detail_1));
        // create() alone builds the views without starting the screen, so the list can be hidden
        // before the first load binds rows.
        ActivityController<MyWalletRecordActivity> screen = Robolectric.buildActivity(MyWalletRecordActivity.class, shadowOf(wallet).getNextStartedActivity()).create();
        MyWalletRecordActivity records = screen.get();
        RecyclerView list = records.findViewById(R.id.rv_item);
        list.setVisibility(View.GONE); // its rows can't be drawn: the type icon array is hidden (blank)
        // The rest of the lifecycle is driven by hand, in the same order setup() uses: start,
        // postCreate, resume, visible.
        screen.start().postCreate(null).resume().visible();
        // The adapter's count still works while the list is hidden, because it counts data, not
        // views.
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The summary label shows two amounts, 0.00 and 500.00, joined in one string with no
        // separator.
        assertEquals("0.00500.00", ((TextView) records.findViewById(R.id.pay_of_tv)).getText().toString());
        ScreenBackend.tap(records.findViewById(R.id.tv_right));
        // The type choices are the children of choose_list in the latest dialog. Index 2 is the
        // withdrawal type, and this month holds no withdrawals, so the list must become empty.
        ViewGroup types = ShadowDialog.getLatestDialog().findViewById(R.id.choose_list);
        ScreenBackend.tap(types.getChildAt(2)); // 提现
        ScreenBackend.waitFor(() -> ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void moreRecordsComeWithTheNextPage() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        // Ten withdrawals of 1 each go straight through the API, and blockingFirst waits for each
        // one. Together with the one record seen in the month test, that makes eleven records.
        for (int i = 0; i < 10; i++) {
            ScreenBackend.api().alipayWithdraw(ParamsBuilder.create(3).put("total_amount", "1").put("pay_password", "123456")
                    .put("alipay_account", "zhangsan@example.com").build()).blockingFirst();
        }
        ScreenBackend.tap(wallet.findViewById(R.id.tv_detail_1));
        ActivityController<MyWalletRecordActivity> screen = Robolectric.buildActivity(MyWalletRecordActivity.class, shadowOf(wallet).getNextStartedActivity()).create();
        RecyclerView list = screen.get().findViewById(R.id.rv_item);
        list.setVisibility(View.GONE); // as above: its rows can't be drawn
        screen.start().postCreate(null).resume().visible();
        // The first page must stop at ten of the eleven records.
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // autoLoadMore must report that it started a load, and the next page must add exactly the
        // eleventh record.
        assertTrue(((SmartRefreshLayout) screen.get().findViewById(R.id.refreshlayout)).autoLoadMore());
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The distinct ids must also count 11, so the second page repeats no record from the
        // first.
        assertEquals(11, ((BaseRecyclerAdapter<WalletRecordItemsBean, ?>) list.getAdapter()).getData().stream().map(WalletRecordItemsBean::getId).distinct().count());
    }

    @Test
    public void aPayPasswordDialogThatTheSystemRecreatesClosesInsteadOfShowingDeadButtons() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        ScreenBackend.tap(wallet.findViewById(R.id.fl_withdraw));
        // The controller is kept so the screen can be recreated later.
        ActivityController<WithdrawActivity> screen = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        View page = wechatWithdraw(screen.get());
        ((EditText) page.findViewById(R.id.et_money)).setText("50");
        ScreenBackend.tap(page.findViewById(R.id.btn_wechat_withdraw));
        // The pay-password prompt counts as shown once a TDialog fragment is attached.
        ScreenBackend.waitFor(() -> screen.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TDialog));
        screen.recreate(); // e.g. the screen turns
        // After recreation no TDialog may remain attached.
        ScreenBackend.waitFor(() -> screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof TDialog));
    }

    @Test
    public void aRecordsDetailShowsItsTypeAmountUserChannelAndNumber() throws Exception {
        ScreenBackend.login("13800000001");
        // The records list hands the id on under a hidden (blank) key; the detail reads "id".
        MyWalletDetailActivity detail = Robolectric.buildActivity(MyWalletDetailActivity.class, new Intent().putExtra("id", "251")).setup().get();
        TextView number = detail.findViewById(R.id.order_num_tv);
        // The wait ends when the detail load has filled the order number.
        ScreenBackend.waitFor(() -> number.getText().toString().equals("W0001"));
        assertEquals("充值", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        // The price is shown with the currency sign and two decimals. pay_way holds the user's
        // name and pay_type the channel label.
        assertEquals("￥500.00", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.pay_way)).getText().toString());
        assertEquals("支付宝支付", ((TextView) detail.findViewById(R.id.pay_type)).getText().toString());
    }

    @Test
    public void theConsultationBalanceListsMyCasesWithPaidAndLeftAmounts() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        ScreenBackend.tap(wallet.findViewById(R.id.tv_detail_2));
        ConsultationBalanceActivityBase balance = Robolectric.buildActivity(ConsultationBalanceActivityBase.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView list = balance.findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ScreenBackend.layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("胃痛三年，饭后加重。", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The paid and left amounts are shown with two decimals.
        assertEquals("100.00", ((TextView) row.findViewById(R.id.tv_money_push)).getText().toString());
        assertEquals("0.00", ((TextView) row.findViewById(R.id.tv_money_surplus)).getText().toString());
    }

    @Test
    public void aWeChatWithdrawalWithThePayPasswordReducesTheBalance() throws Exception {
        MyWalletActivity wallet = wallet("13800000001", "500.00");
        View page = wechatWithdraw(wallet);
        // This tip text shows that the seeded user is already bound to WeChat.
        assertEquals("您已经绑定微信,可提现", ((TextView) page.findViewById(R.id.tv_wechat_bind_tips)).getText().toString());
        ((EditText) page.findViewById(R.id.et_money)).setText("50");
        ScreenBackend.tap(page.findViewById(R.id.btn_wechat_withdraw));
        ScreenBackend.enterPayPassword((WithdrawActivity) page.getContext(), "123456");
        // Taking 50 from 500 must leave 450; the wait polls the row until it shows that value.
        ScreenBackend.waitFor(() -> ((Number) ScreenBackend.row("users", 1).get("balance")).doubleValue() == 450.0);
    }

    @Test
    public void bindingWeChatAsksWeChatAndAnUnboundWithdrawalIsRefused() throws Exception {
        // The flag is cleared before login, so the wallet loads this user as unbound.
        ScreenBackend.row("users", 6).put("has_bind_wx", false);
        MyWalletActivity wallet = wallet("13800000006", "100.00");
        View page = wechatWithdraw(wallet);
        ScreenBackend.tap(page.findViewById(R.id.ll_bindwx)); // WeChat sign-in: the stand-in reports WeChat not installed
        assertEquals(false, ScreenBackend.row("users", 6).get("has_bind_wx"));
        // An unbound user sees an empty tip instead of the bound text.
        assertEquals("", ((TextView) page.findViewById(R.id.tv_wechat_bind_tips)).getText().toString());
        ((EditText) page.findViewById(R.id.et_money)).setText("50");
        ScreenBackend.tap(page.findViewById(R.id.btn_wechat_withdraw));
        ScreenBackend.enterPayPassword((WithdrawActivity) page.getContext(), "123456");
        // The withdrawal must be refused with this toast, and the balance must stay at 100.
        ScreenBackend.waitFor(() -> "请先绑定微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100.0, ((Number) ScreenBackend.row("users", 6).get("balance")).doubleValue(), 0.001);
    }
}
