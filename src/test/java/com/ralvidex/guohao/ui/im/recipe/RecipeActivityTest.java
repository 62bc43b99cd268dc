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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class RecipeActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        NetworkModule m = new NetworkModule();
        Hawk.put("BaseData", m.provideHttpService(m.provideDefaultRetrofit(m.provideDefaultOkHttpClient(m.provideOkHttpBuilder()))).getDefines().blockingFirst().getData());
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aPrescriptionIsSentAndThePatientSeesIt() throws Exception {
        ScreenBackend.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeActivity.class).putExtra("targetId", 1);
        RecipeActivity doctor = Robolectric.buildActivity(RecipeActivity.class, intent).setup().get();
        type(doctor, R.id.et_sick_title, "脾胃虚弱");
        type(doctor, R.id.et_sick_desc, "食少便溏");
        type(doctor, R.id.et_recipe_title, "四君子汤");
        doctor.findViewById(R.id.tv_add_medicine).performClick();
        Intent picked = new Intent().putExtra("MedicinalData", "[{\"name\":\"党参\",\"code\":\"DS003\",\"price\":\"0.40\",\"weight\":\"10\"},"
                + "{\"name\":\"黄芪\",\"code\":\"HQ001\",\"price\":\"0.30\",\"weight\":\"15\"}]");
        shadowOf(doctor).receiveResult(shadowOf(doctor).getNextStartedActivity(), Activity.RESULT_OK, picked);
        type(doctor, R.id.et_user_way, "水煎服");
        type(doctor, R.id.et_taboos, "忌生冷");
        type(doctor, R.id.et_recipe_desc, "早晚各一次");
        // lets the click debounce of the bound views reset
        shadowOf(Looper.getMainLooper()).idle();
        doctor.findViewById(R.id.tv_right).performClick();
        waitFor(doctor::isFinishing);
        int id = shadowOf(doctor).getResultIntent().getIntExtra("recipeId", 0);
        assertEquals("四君子汤", row("recipes", id).get("rx_title"));

        ScreenBackend.login("13800000001");
        RecipeDetailActivity.launch(RuntimeEnvironment.getApplication(), id);
        RecipeDetailActivity patient = Robolectric.buildActivity(RecipeDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView name = patient.findViewById(R.id.tv_recipe_name);
        waitFor(() -> "四君子汤".contentEquals(name.getText()));
        assertEquals("脾胃虚弱", ((TextView) patient.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, patient.findViewById(R.id.ll_recipecontent).getVisibility());
        assertEquals("总计 2 味药材，总重 25.0g", ((TextView) patient.findViewById(R.id.total_tv)).getText().toString());
    }
}
