package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.names;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class FindDoctorActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }


    @Test
    public void doctorListLoadsAndPagesFromTheBackend() throws Exception {
        FindDoctorActivityBase activity = Robolectric.buildActivity(FindDoctorActivityBase.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        waitFor(() -> names(list).size() == 3);

        // two to a page: pulling down reloads the first page, pulling up appends the next one
        activity.getPager().setPageSize(2);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        assertTrue(refresh.autoRefresh());
        waitFor(() -> names(list).size() == 2);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> names(list).size() == 3);
        assertEquals(List.of("李明", "王芳", "赵强"), names(list));
    }
}
