package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class AddressTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void anAddressIsAddedAndListed() throws Exception {
        ScreenBackend.login("13800000004");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        ScreenBackend.tap(list.findViewById(R.id.add_address));
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        ((EditText) add.findViewById(R.id.name_et)).setText("陈静");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000004");
        ((EditText) add.findViewById(R.id.et_address)).setText("科技园1号");
        ScreenBackend.waitFor(() -> add.findViewById(R.id.tv_local).performClick() && ShadowAlertDialog.getLatestAlertDialog() != null);
        for (int item : new int[]{2, 1, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        ScreenBackend.tap(add.findViewById(R.id.tv_right));
        ScreenBackend.waitFor(add::isFinishing);

        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.address_tv) != null);
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) rows.getChildAt(0).findViewById(R.id.address_tv)).getText().toString());
    }
}
