/*
 * Feeds a location to the map picker through guohao.location.* system properties. It waits for the
 * resolved address, confirms with tv_right, and checks the result intent the screen returns.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class MapLocalActivityTest {
    @After
    public void clearLocation() {
        // Clears the coordinates so a later test in the same JVM doesn't pick them up.
        System.clearProperty("guohao.location.lat");
        System.clearProperty("guohao.location.lng");
    }

    @Test
    public void returnsTheLocatedPlace() throws Exception {
        System.setProperty("guohao.location.lat", "31.23");
        System.setProperty("guohao.location.lng", "121.47");
        System.setProperty("guohao.location.province", "上海市");
        System.setProperty("guohao.location.city", "上海市");
        System.setProperty("guohao.location.district", "黄浦区");
        MapLocalActivity activity = Robolectric.buildActivity(MapLocalActivity.class).setup().get();
        TextView address = activity.findViewById(R.id.tv_address);
        // Waits until the address shows before confirming, so the result carries the located
        // place.
        waitFor(() -> address.getText().toString().startsWith("上海市"));
        tap(activity.findViewById(R.id.tv_right));

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The longitude comes back under the "log" key and the latitude under "lat".
        assertEquals(121.47, result.getDoubleExtra("log", 0), 1e-9);
        assertEquals(31.23, result.getDoubleExtra("lat", 0), 1e-9);
        // The address is province, city and district joined with no separator: 上海市 + 上海市 + 黄浦区.
        assertEquals("上海市上海市黄浦区", result.getStringExtra("address"));
        assertEquals("黄浦区", result.getStringExtra("district"));
    }
}
