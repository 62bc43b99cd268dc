/*
 * Checks that a herb search on the doctor-data screen, run as the second test account, makes the
 * result list visible with a row that names the herb. The shows helper walks the laid-out list
 * looking for that text.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class SearchDoctorDataActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000002");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /**
     * Searches the view tree depth first. A TextView matches when its text contains the string, a
     * ViewGroup matches when any child does, and any other view matches nothing. The instanceof
     * test sits in the loop condition, so non-group views skip the loop.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void searchingAHerbListsIt() throws Exception {
        SearchDoctorDataActivity activity = Robolectric.buildActivity(SearchDoctorDataActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("黄芪");
        activity.findViewById(R.id.tv_search).performClick();
        View results = activity.findViewById(R.id.recycle_list);
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        // Measures and lays out the list at a fixed 1080 by 1920 so its rows are created as child
        // views before the tree is searched.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        assertTrue(shows(results, "黄芪"));
    }
}
