/*
 * Tests the prescription flow: a doctor writes and sends a prescription, and a patient views it,
 * pays its fee from the balance, and orders the herbs to a chosen address. setUp starts the
 * backend and stores its define data in Hawk under BaseData, and each test then logs in as the
 * account it acts for. Screens started for a result are rebuilt from the intent they queued. Their
 * results are delivered back with receiveResult, so start, finish and hand-back happen in the same
 * order as in the app.
 */
package com.ralvidex.guohao.ui.im.recipe;

import static com.ralvidex.guohao.ui.ScreenBackend.row;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.di.NetworkModule;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.AddressListActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class RecipeActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        NetworkModule m = new NetworkModule();
        // Builds the HTTP service through the network module's provider chain, fetches the define
        // data once with blockingFirst, and stores it before any screen is built.
        Hawk.put("BaseData", m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder()))).getDefines().blockingFirst().getData());
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /**
     * Sets the text of the EditText with the given id; any other view type fails the cast.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aPrescriptionIsSentAndThePatientSeesIt() throws Exception {
        ScreenBackend.login("13800000002");
        // Here the target is passed as an int extra, with user 1 as the patient.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeActivity.class).putExtra("targetId", 1);
        RecipeActivity doctor = Robolectric.buildActivity(RecipeActivity.class, intent).setup().get();
        type(doctor, R.id.et_sick_title, "脾胃虚弱");
        type(doctor, R.id.et_sick_desc, "食少便溏");
        type(doctor, R.id.et_recipe_title, "四君子汤");
        // Tapping add starts the medicine picker. Instead of running it, the test answers that
        // start with a picked list, as JSON, in MedicinalData.
        doctor.findViewById(R.id.tv_add_medicine).performClick();
        // Two herbs are picked, weighing 10 and 15, so the detail later shows 2 herbs totalling
        // 25.0g (10 + 15).
        Intent picked = new Intent().putExtra("MedicinalData", "[{\"name\":\"党参\",\"code\":\"DS003\",\"price\":\"0.40\",\"weight\":\"10\"},"
                + "{\"name\":\"黄芪\",\"code\":\"HQ001\",\"price\":\"0.30\",\"weight\":\"15\"}]");
        shadowOf(doctor).receiveResult(shadowOf(doctor).getNextStartedActivity(), Activity.RESULT_OK, picked);
        type(doctor, R.id.et_user_way, "水煎服");
        type(doctor, R.id.et_taboos, "忌生冷");
        type(doctor, R.id.et_recipe_desc, "早晚各一次");
        // lets the click debounce of the bound views reset
        shadowOf(Looper.getMainLooper()).idle();
        // The top-right action sends the prescription, and the new id comes back as recipeId in
        // the result intent.
        doctor.findViewById(R.id.tv_right).performClick();
        waitFor(doctor::isFinishing);
        int id = shadowOf(doctor).getResultIntent().getIntExtra("recipeId", 0);
        assertEquals("四君子汤", row("recipes", id).get("rx_title"));

        ScreenBackend.login("13800000001");
        // launch starts the detail from the application context, so its intent is taken from the
        // application's shadow and used to build the screen.
        RecipeDetailActivity.launch(RuntimeEnvironment.getApplication(), id);
        RecipeDetailActivity patient = Robolectric.buildActivity(RecipeDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = patient.findViewById(R.id.tv_recipe_name);
        waitFor(() -> "四君子汤".contentEquals(name.getText()));
        assertEquals("脾胃虚弱", ((TextView) patient.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, patient.findViewById(R.id.ll_recipecontent).getVisibility());
        // The total line counts 2 herbs and sums their weights: 10 + 15 = 25.0g.
        assertEquals("总计 2 味药材，总重 25.0g", ((TextView) patient.findViewById(R.id.total_tv)).getText().toString());
    }

    /**
     * Opens the given prescription as the logged-in user and waits until either the pay panel or
     * the content panel is shown. Which one appears depends on whether the prescription is paid:
     * unpaid shows pay, paid shows content.
     */
    private static RecipeDetailActivity detail(int id) throws Exception {
        RecipeDetailActivity.launch(RuntimeEnvironment.getApplication(), id);
        RecipeDetailActivity patient = Robolectric.buildActivity(RecipeDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> patient.findViewById(R.id.ll_pay).isShown() || patient.findViewById(R.id.ll_recipecontent).isShown());
        return patient;
    }

    @Test
    public void theFeeIsPaidFromTheBalance() throws Exception {
        ScreenBackend.login("13800000001");
        RecipeDetailActivity patient = detail(201);
        // Prescription 201 starts unpaid here, so its fee of 50.00 is shown with the currency
        // sign.
        assertEquals("￥50.00", ((TextView) patient.findViewById(R.id.tv_money_2)).getText().toString());
        ScreenBackend.tap(patient.findViewById(R.id.btn_pay));
        // The pay screen is started for a result, and its intent is kept so the result can later
        // be handed back against the same request.
        Intent toPay = shadowOf(patient).getNextStartedActivityForResult().intent;
        PayForRecipeActivity pay = Robolectric.buildActivity(PayForRecipeActivity.class, toPay).setup().get();
        assertEquals("50.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        ScreenBackend.tap(pay.findViewById(R.id.btn_submit));
        // A wrong password comes first: the test waits for the error toast while the screen stays
        // open, then taps submit again with the right password.
        ScreenBackend.enterPayPassword(pay, "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ScreenBackend.tap(pay.findViewById(R.id.btn_submit));
        ScreenBackend.enterPayPassword(pay, "123456");
        waitFor(pay::isFinishing);
        // The balance is read as a string and parsed, so number and text values both work; 450.0
        // is 50 below the balance before payment.
        assertEquals(450.0, Double.parseDouble(String.valueOf(row("users", 1).get("balance"))), 0.001);
        // Hands the pay screen's result back to the detail, which then shows the content panel
        // instead of the pay panel.
        shadowOf(patient).receiveResult(toPay, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        waitFor(() -> patient.findViewById(R.id.ll_recipecontent).isShown());
        assertEquals("总计 2 味药材，总重 25.0g", ((TextView) patient.findViewById(R.id.total_tv)).getText().toString());
    }

    @Test
    public void theHerbsAreOrderedToAPickedAddress() throws Exception {
        ScreenBackend.login("13800000001");
        // Marks prescription 201 as paid directly in the server row, so the detail opens on its
        // content and the buy action can be tapped.
        row("recipes", 201).put("paid", 1);
        RecipeDetailActivity patient = detail(201);
        ScreenBackend.tap(patient.findViewById(R.id.bug_service));
        InputOrderActivity form = Robolectric.buildActivity(InputOrderActivity.class, shadowOf(patient).getNextStartedActivityForResult().intent).setup().get();
        // Before an address is chosen, the fare reads +￥8.00.
        waitFor(() -> "+￥8.00".contentEquals(((TextView) form.findViewById(R.id.input_fare)).getText()));
        // A second address is added through the API while the form is open, so the picker lists at
        // least two entries.
        ScreenBackend.api().addAddress(Map.of("name", "李四", "telephone", "13900000000", "province", "上海市", "city", "上海市",
                "district", "浦东新区", "address", "世纪大道2号")).blockingFirst();
        ScreenBackend.tap(form.findViewById(R.id.input_address_rl));
        Intent toPick = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressListActivity picker = Robolectric.buildActivity(AddressListActivity.class, toPick).setup().get();
        RecyclerView addresses = picker.findViewById(R.id.rv_item);
        waitFor(() -> addresses.getAdapter().getItemCount() >= 2);
        // Row 0 is expected to be the address just added, since its name later appears as the
        // receiver.
        ScreenBackend.clickRow(addresses, 0);
        // The picker's result code and intent are handed back to the form as if the picker had
        // finished.
        shadowOf(form).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The new address changes the fare to 15.00. With herbs at 59.50, the total is 59.50 +
        // 15.00 = 74.5, shown without the trailing zero.
        waitFor(() -> "+￥15.00".contentEquals(((TextView) form.findViewById(R.id.input_fare)).getText()));
        assertEquals("李四", ((TextView) form.findViewById(R.id.input_receive_name)).getText().toString());
        assertEquals("￥59.50", ((TextView) form.findViewById(R.id.input_medicinal_price)).getText().toString());
        assertEquals("￥74.5", ((TextView) form.findViewById(R.id.input_total_price_all)).getText().toString());
        ScreenBackend.tap(form.findViewById(R.id.input_create_order));
        // the detail screen's own start is still on the list until the order is made
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(PayForRecipeActivity.class.getName()));
        // The created order is found by prescription id 201. user_address is stored as a nested
        // map, and amount as the two-decimal string 74.50, while the screens show 74.5.
        Map<String, Object> order = ScreenBackend.server.rows("medicinal_orders").stream().filter(o -> "201".equals(String.valueOf(o.get("rx_id")))).findFirst().get();
        assertEquals("李四", ((Map<?, ?>) order.get("user_address")).get("name"));
        assertEquals("74.50", order.get("amount"));
        // The peek above left the pay start queued; this takes it to build the pay screen.
        PayForRecipeActivity pay = Robolectric.buildActivity(PayForRecipeActivity.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("74.5", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
    }
}
