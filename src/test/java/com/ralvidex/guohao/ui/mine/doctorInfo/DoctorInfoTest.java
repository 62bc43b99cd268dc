package com.ralvidex.guohao.ui.mine.doctorInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.mine.doctorInfo.malady.MaladyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class DoctorInfoTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void theDoctorsInquiriesInProgressAreListed() throws Exception {
        ScreenBackend.login("13800000002");
        DoctorInfoActivity info = Robolectric.buildActivity(DoctorInfoActivity.class).setup().get();
        ScreenBackend.tap(info.findViewById(R.id.ll_malady));
        MaladyActivity malady = Robolectric.buildActivity(MaladyActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        TabLayout tabs = malady.findViewById(R.id.tab_view);
        assertEquals(2, tabs.getTabCount());
        ScreenBackend.waitFor(() -> firstRow(malady).equals("长期胃痛求会诊"));
    }

    /** The title in the first row of the page shown (the in-progress tab). */
    private static String firstRow(MaladyActivity activity) {
        View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView();
        RecyclerView rows = page == null ? null : page.findViewById(R.id.rv_item);
        TextView title = rows == null || rows.getChildCount() == 0 ? null : rows.getChildAt(0).findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }
}
