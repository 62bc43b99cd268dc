package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.wallet.MyWalletActivity;
import com.ralvidex.guohao.ui.mine.wallet.WithdrawActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class WalletTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void theWalletShowsTheBalanceAndAWithdrawalReachesTheBackend() throws Exception {
        ScreenBackend.login("13800000001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_money_1);
        ScreenBackend.waitFor(() -> balance.getText().toString().equals("500.00"));
        ScreenBackend.tap(wallet.findViewById(R.id.fl_withdraw));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        ((EditText) withdraw.findViewById(R.id.et_zfb_name)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_zfb_account)).setText("zhangsan@alipay.example");
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100");
        ScreenBackend.tap(withdraw.findViewById(R.id.btn_zfb_withdraw));
        View dialog = withdraw.getSupportFragmentManager().findFragmentByTag("TDialog").requireView();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("123456");
        ScreenBackend.tap(dialog.findViewById(R.id.dialog_right));
        ScreenBackend.waitFor(withdraw::isFinishing);
        assertEquals(400.0, ((Number) ScreenBackend.row("users", 1).get("balance")).doubleValue(), 0.001);
    }
}
