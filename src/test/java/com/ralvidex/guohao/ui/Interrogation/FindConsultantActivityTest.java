/*
 * Robolectric tests for the consultant finder screen against the ScreenBackend server. They cover
 * the consultant list, the filter drawer that narrows it, the row contents, and the entry buttons.
 * What the register button leads to depends on which account is logged in. The helper next taps an
 * entry and reports where it led, as the started class name and url extra joined by a space.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.names;
import static com.ralvidex.guohao.ui.ScreenBackend.clickRow;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.search.SearchMainActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class FindConsultantActivityTest {
    /**
     * Each test gets a freshly started backend and leaves it stopped.
     */
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }


    @Test
    public void filterByConsultantTypeNarrowsTheList() throws Exception {
        FindConsultantActivityBase activity = Robolectric.buildActivity(FindConsultantActivityBase.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        RecyclerView filters = activity.findViewById(R.id.rv_filter);
        // Interaction waits until both the 2 consultants and the 7 filter rows are loaded, because
        // the filter taps below need the filter adapter filled.
        waitFor(() -> names(list).size() == 2 && filters.getAdapter().getItemCount() == 7);

        tap(activity.findViewById(R.id.ll_find));
        // open the first group (顾问类别) and pick 心理咨询
        clickRow(filters, 0);
        // Clicking group row 0 shows its tags at adapter position 1. Laying out makes that view
        // holder exist.
        ScreenBackend.layout(filters);
        TagFlowLayout tags = filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_flowlayout);
        // Child 1 is the second tag in the flow layout.
        tags.getChildAt(1).performClick();
        // btn_sure applies the chosen tag, and the list goes from 2 rows to 1.
        tap(activity.findViewById(R.id.btn_sure));
        waitFor(() -> names(list).size() == 1);
        assertEquals(List.of("赵强"), names(list));
    }

    /**
     * Consumes the next started intent. A missing url extra prints as "null" through string
     * concatenation, giving a result such as the register activity's class name followed by "
     * null".
     */
    private static String next(FindConsultantActivityBase activity, int id) {
        tap(activity.findViewById(id));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    @Test
    public void theListShowsConsultantsAndItsEntries() throws Exception {
        ScreenBackend.login("13800000006");
        ScreenBackend.defines();
        FindConsultantActivityBase activity = Robolectric.buildActivity(FindConsultantActivityBase.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        waitFor(() -> names(list).size() == 2);
        assertEquals("陈静", DoctorDetailActivityTest.rowText(list, 0, R.id.tv_name));
        assertEquals("现职:健康管理师", DoctorDetailActivityTest.rowText(list, 0, R.id.tv_work));
        // rowText is reused on the nested tag list inside row 0 to read its second tag.
        assertEquals("康复指导", DoctorDetailActivityTest.rowText(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycle_tag), 1, R.id.name_tv));
        assertEquals("注册顾问", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(ConsultantRegisterActivity.class.getName() + " null", next(activity, R.id.ll_register));
        assertEquals(SearchMainActivity.class.getName() + " null", next(activity, R.id.img_home_find));

        // Logging in a second account changes the register entry's label and makes it open a
        // hybrid page with a url, where it opened a screen with no url before.
        ScreenBackend.login("13800000004");
        FindConsultantActivityBase own = Robolectric.buildActivity(FindConsultantActivityBase.class).setup().get();
        assertEquals("顾问中心", ((TextView) own.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("com.ralvidex.guohao.ui.hybrid.HybridActivity http://h5.app.example/consultant/gw_js?dk=2", next(own, R.id.ll_register));
    }
}
