/*
 * Pays a medicine order from the balance and follows the result screen through to the order
 * detail. The order is created directly through the backend API for prescription 201 and address
 * 211. The pay screen is then built with the order's id, amount and medicine service type. Each
 * started activity is peeked at until it is present, then taken and rebuilt as the next screen.
 */
package com.ralvidex.guohao.ui.im.recipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.OrderDetail;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.order.OrderDetailActivity;
import com.ralvidex.guohao.utils.ParamsBuilder;
import com.ralvidex.guohao.utils.ServiceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A medicine order paid from the balance shows the payment result, which opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aPaidMedicineOrderLeadsToItsDetail() throws Exception {
        // createOrder returns a stream; blockingFirst waits for its reply, and the item id comes
        // back as a string.
        String orderId = ScreenBackend.api().createOrder(ParamsBuilder.<String, String>create(2).put("rx_id", "201").put("address_id", "211").build())
                .blockingFirst().getData().getItem_id();
        // The pay screen takes the order id as an int, so the string id is parsed; a non-numeric
        // id would throw here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayForRecipeActivity.class).putExtra("amount", "30.00")
                .putExtra("id", Integer.parseInt(orderId)).putExtra("serviceType", ServiceType.MEDICINAL.getType());
        PayForRecipeActivity pay = Robolectric.buildActivity(PayForRecipeActivity.class, intent).setup().get();
        ScreenBackend.tap(pay.findViewById(R.id.btn_submit));
        ScreenBackend.enterPayPassword(pay, "123456");
        // Peeking leaves the intent queued, so the next line can take it once it has appeared.
        ScreenBackend.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // After payment, the order's status is read as the string 1.
        assertEquals("1", ScreenBackend.row("medicinal_orders", orderId).get("status"));

        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        ScreenBackend.tap(page.findViewById(R.id.getOrderDetail));
        ScreenBackend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the order as a parcelable under Data, and its id is compared
        // as a string with the created id.
        assertEquals(orderId, String.valueOf(((OrderDetail) detail.getParcelableExtra("Data")).getOrder().getId()));
    }
}
