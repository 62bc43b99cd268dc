/*
 * Hosts the interrogation fragment in a plain FragmentActivity and checks that each of its 5 entry
 * views starts the matching screen.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class InterrogationFragmentTest {
    @Test
    public void theTabOpensItsScreens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InterrogationFragment()).commitNow();
        // The two arrays are paired by index. Each tap consumes one started intent, so the next
        // check sees only the next tap's target.
        int[] entries = {R.id.tv_find_doctor, R.id.tv_find_consultant, R.id.tv_hospital, R.id.tv_near_doctor, R.id.tv_near_consultant};
        Class<?>[] screens = {FindDoctorActivityBase.class, FindConsultantActivityBase.class, HospitalActivityBase.class, DoctorNearActivity.class, ConsultantNearActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(host.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
