/*
 * Opens HospitalActivityBase, the case list, against ScreenBackend, with its defines loaded before
 * each test. The tests check the list order and the hidden description, filtering by the first
 * specialty, the "+" popup items, search, and the match mode chosen by an intent extra. Because
 * the list fills after backend calls, open() waits for the expected row count, and later changes
 * are awaited on the adapter's data.
 */
package com.ralvidex.guohao.ui.Interrogation;

import static com.ralvidex.guohao.ui.Interrogation.DoctorDetailActivityTest.rowText;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.ConsultationItemsBean;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** 会诊医院: the case list, its specialty filter, its "+" menu and search, and the 匹配病症 mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class CaseListTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
        ScreenBackend.defines();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        // Reads titles from the adapter's data rather than from views, so no layout pass is
        // needed; the unchecked cast expects a BaseRecyclerAdapter of ConsultationItemsBean.
        return ((BaseRecyclerAdapter<ConsultationItemsBean, ?>) list.getAdapter()).getData().stream().map(ConsultationItemsBean::getTitle).collect(Collectors.toList());
    }

    /**
     * A null intent gives the activity's plain launch; the number of rows is the count that marks
     * the first load as finished.
     */
    private static HospitalActivityBase open(Intent intent, int rows) throws InterruptedException {
        HospitalActivityBase activity = Robolectric.buildActivity(HospitalActivityBase.class, intent).setup().get();
        waitFor(() -> titles(activity.findViewById(R.id.rv_item)).size() == rows);
        return activity;
    }

    @Test
    public void casesNewestFirstFilteredBySpecialty() throws Exception {
        ScreenBackend.login("13800000006");
        HospitalActivityBase activity = open(null, 2);
        RecyclerView list = activity.findViewById(R.id.rv_item);
        assertEquals(List.of("孩子反复咳嗽", "长期胃痛求会诊"), titles(list));
        assertEquals("咳嗽两周未愈。", rowText(list, 0, R.id.tv_content));
        // For this login the second case's description is replaced by the placeholder, while the
        // first shows its text.
        assertEquals("病症描述仅医师和本人可查阅", rowText(list, 1, R.id.tv_content));
        // The first specialty is 内科; choosing it reloads the list asynchronously, hence the wait
        // for the exact titles.
        ScreenBackend.clickRow(activity.findViewById(R.id.rv_fields), 0); // 内科
        waitFor(() -> titles(list).equals(List.of("长期胃痛求会诊")));
        ScreenBackend.clickRow(list, 0);
        // A row tap starts the case's detail screen with the case id, 161 for 长期胃痛求会诊, as the int
        // extra "id".
        assertEquals(161, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void thePlusMenuAndSearchOpenTheirScreens() throws Exception {
        ScreenBackend.login("13800000001");
        HospitalActivityBase activity = open(null, 2);
        String[] screens = {".StartGroupChatActivity", ".SearchPersonActivity", ".FeedBackActivity", ".HybridActivity"};
        // The loop runs one pass past the array. The last pass clicks item 4, which opens the 分享医馆
        // dialog instead of an activity, so it breaks before reading a started activity.
        for (int i = 0; i <= screens.length; i++) {
            tap(activity.findViewById(R.id.img_home_add));
            ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.conversation_pop_list);
            items.performItemClick(null, i, i);
            if (i == screens.length) break;
            String started = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
            assertTrue(started, started.endsWith(screens[i]));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 分享医馆
        // The dialog is dismissed before the search icon is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        tap(activity.findViewById(R.id.img_home_find));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith(".SearchMainActivity"));
    }

    @Test
    public void matchModeShowsTheCasesOfMyIllnesses() throws Exception {
        ScreenBackend.login("13800000002");
        // The "match" extra is the string "1"; with it the title becomes 匹配病症 and only one case,
        // the one matching this user's illnesses, is listed.
        HospitalActivityBase activity = open(new Intent(RuntimeEnvironment.getApplication(), HospitalActivityBase.class).putExtra("match", "1"), 1);
        assertEquals("匹配病症", ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals(List.of("长期胃痛求会诊"), titles(activity.findViewById(R.id.rv_item)));
    }
}
