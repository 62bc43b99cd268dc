/*
 * Puts one share order straight into the test backend's share_orders table and checks that the
 * share order list shows its creation time in 24-hour form. The table is reached by reflection,
 * through the db field of BackendServer and that field's t(String) method, whose result is used as
 * the table's list of rows. The order is added before the activity is built so that its first load
 * already returns it.
 */
package com.ralvidex.guohao.ui.share;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.shareCenter.ShareOrderActivityBase;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 分享中心 → 分享订单: a commission paid at 14:07 shows 14:07. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ShareOrderTimeTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAfternoonCommissionShowsItsAfternoonTime() throws Exception {
        ScreenBackend.login("13800000001");
        // created_at is in epoch seconds taken in the JVM's default zone, so if the screen formats
        // in that same zone it reads 2024-06-02 14:07:05 wherever the test runs. An hour past noon
        // makes a 12-hour format fail the assertion.
        long at = LocalDateTime.of(2024, 6, 2, 14, 7, 5).atZone(ZoneId.systemDefault()).toEpochSecond();
        // Map.of returns an immutable map, so its ten pairs are copied into a HashMap, which can
        // still be changed after it is added to the table.
        Map<String, Object> order = new HashMap<>(Map.of("id", 1, "userid", 1, "no", "S1", "description", "艾草贴", "total_amount", "10.00",
                "distributor_commission", "1.00", "pay_userid", 2, "user_nickname", "李明", "created_at", at, "updated_at", at));
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        Method table = db.getType().getDeclaredMethod("t", String.class);
        table.setAccessible(true);
        ((List<Map<String, Object>>) table.invoke(db.get(ScreenBackend.server), "share_orders")).add(order);

        ShareOrderActivityBase orders = Robolectric.buildActivity(ShareOrderActivityBase.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_item);
        // Waits on the adapter's data rather than on views, then lays the list out so
        // getChildAt(0) returns the bound row.
        ScreenBackend.waitFor(() -> ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        ScreenBackend.layout(list);
        assertEquals("2024-06-02 14:07:05", ((TextView) list.getChildAt(0).findViewById(R.id.date_tv)).getText().toString());
    }
}
