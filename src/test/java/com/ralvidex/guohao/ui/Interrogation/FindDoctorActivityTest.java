/*
 * Robolectric tests for the doctor finder screen, with its list, paging, specialty filter and
 * price sort. The same tests cover a row opening the doctor page, the ask button opening a chat,
 * and the signed-doctor directory. The open helper calls defines and waits for all 3 doctors
 * before a test touches the screen. Several checks reuse DoctorDetailActivityTest.open and
 * rowText.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.ScreenBackend.names;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
public class FindDoctorActivityTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }


    @Test
    public void doctorListLoadsAndPagesFromTheBackend() throws Exception {
        FindDoctorActivityBase activity = Robolectric.buildActivity(FindDoctorActivityBase.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        // With the default page size, all 3 doctors fit on the first page.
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

    /**
     * Calls defines before building the screen, then waits for the full list of 3.
     */
    private static FindDoctorActivityBase open() throws InterruptedException {
        ScreenBackend.defines();
        FindDoctorActivityBase activity = Robolectric.buildActivity(FindDoctorActivityBase.class).setup().get();
        waitFor(() -> names(activity.findViewById(R.id.rv_item)).size() == 3);
        return activity;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void specialtiesFilterTheDoctors() throws Exception {
        FindDoctorActivityBase activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_item), fields = activity.findViewById(R.id.rv_fields);
        ScreenBackend.clickRow(fields, 0); // 内科
        waitFor(() -> names(list).equals(List.of("李明")));
        // Clicking the same specialty again clears the filter, so all 3 doctors come back.
        ScreenBackend.clickRow(fields, 0);
        waitFor(() -> names(list).size() == 3);
    }

    @Test
    public void thePriceTabSortsBothWays() throws Exception {
        FindDoctorActivityBase activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        TabLayout tabs = activity.findViewById(R.id.tab_view);
        // Tab 3 is the price tab. The first selection sorts by descending price and relabels the
        // tab.
        tabs.getTabAt(3).select();
        waitFor(() -> names(list).equals(List.of("王芳", "李明", "赵强")));
        assertEquals("价格降序", tabs.getTabAt(3).getText());
        // This selects a tab that is already selected, yet the order flips to ascending and the
        // label changes with it.
        tabs.getTabAt(3).select();
        waitFor(() -> names(list).equals(List.of("赵强", "李明", "王芳")));
        assertEquals("价格升序", tabs.getTabAt(3).getText());
    }

    @Test
    public void aRowOpensTheDoctorsPage() throws Exception {
        ScreenBackend.login("13800000001");
        FindDoctorActivityBase activity = open();
        ScreenBackend.clickRow(activity.findViewById(R.id.rv_item), 0);
        // The row's started intent is handed to the detail helper, which waits for the expected
        // name.
        DoctorDetailActivity page = DoctorDetailActivityTest.open(shadowOf(activity).getNextStartedActivity(), "李明");
        assertEquals("主任医师", text(page, R.id.job_title));
        assertEquals("北京市北京市", text(page, R.id.address_tv));
        assertEquals("￥50.00", text(page, R.id.price_tv));
        assertEquals("5.0分", text(page, R.id.start_tv)); // its one review
        assertEquals("已关注", text(page, R.id.focus_status));
        // The four counts are joined with spaces in the order class, chapter, result, success.
        assertEquals("2 1 1 2", text(page, R.id.tv_class) + " " + text(page, R.id.tv_chapter) + " " + text(page, R.id.tv_result) + " " + text(page, R.id.tv_success));
        assertEquals("妇科", DoctorDetailActivityTest.rowText(page.findViewById(R.id.tag_list), 1, R.id.name_tv));
    }

    @Test
    public void askOpensAChatWithTheDoctorAndItsFee() throws Exception {
        ScreenBackend.login("13800000001");
        FindDoctorActivityBase activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_item);
        // Lays out the list so row 0's ask button exists.
        ScreenBackend.layout(list);
        ScreenBackend.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_ask));
        // The chat starts after an async step. peek waits without consuming the intent, and the
        // next line then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen shows the fee without the currency sign that the detail page uses.
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        assertEquals("李明", text(screen, R.id.tv_doctorname));
        assertEquals("50.00", text(screen, R.id.tv_doctor_money));
    }

    @Test
    public void theDirectoryListsMySignedDoctors() throws Exception {
        ScreenBackend.login("13800000001");
        DoctorListActivity activity = Robolectric.buildActivity(DoctorListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // In this directory, the tvCity view holds the doctor's name.
        assertEquals("李明", DoctorDetailActivityTest.rowText(list, 0, R.id.tvCity));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        // Clicking the row's content view starts the doctor page with int id 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }
}
