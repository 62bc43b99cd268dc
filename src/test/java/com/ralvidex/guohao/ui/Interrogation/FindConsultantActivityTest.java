package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.names;
import static com.ralvidex.guohao.ui.ScreenBackend.clickRow;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.zhy.view.flowlayout.TagFlowLayout;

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
public class FindConsultantActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }


    @Test
    public void filterByConsultantTypeNarrowsTheList() throws Exception {
        FindConsultantActivityBase activity = Robolectric.buildActivity(FindConsultantActivityBase.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        RecyclerView filters = activity.findViewById(R.id.rv_filter);
        waitFor(() -> names(list).size() == 2 && filters.getAdapter().getItemCount() == 7);

        tap(activity.findViewById(R.id.ll_find));
        // open the first group (顾问类别) and pick 心理咨询
        clickRow(filters, 0);
        ScreenBackend.layout(filters);
        TagFlowLayout tags = filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_flowlayout);
        tags.getChildAt(1).performClick();
        tap(activity.findViewById(R.id.btn_sure));
        waitFor(() -> names(list).size() == 1);
        assertEquals(List.of("赵强"), names(list));
    }
}
