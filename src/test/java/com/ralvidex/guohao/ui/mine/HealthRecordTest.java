/*
 * Drives the health-record screen's tabs, as well as the consultation list reached from the
 * hospital hub. Before each test the backend starts and the same user logs in. The tab helper taps
 * a child of group_button by position. It then finds the attached fragment of the wanted class and
 * waits until that fragment's list holds enough rows. The rows and text helpers read the adapter's
 * data and the laid-out row views. The tests check shown text, the intents each tap starts, and
 * the backend rows left after a save.
 */
package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.Interrogation.ConsultationDetailActivity;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.mr.MedicalRecordActivitiy;
import com.ralvidex.guohao.ui.im.recipe.RecipeDetailActivity;
import com.ralvidex.guohao.ui.mine.hospital.HospitalListActivity;
import com.ralvidex.guohao.ui.mine.hospital.MyConsultationActivityBase;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.ui.mine.healthrecord.CaseHistoryFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.DoctorPrescriptionListFragment;
import com.ralvidex.guohao.ui.mine.healthrecord.HealthRecordActivity;
import com.ralvidex.guohao.ui.mine.healthrecord.PersonalDiaryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 健康档案: records, diary and doctors' prescriptions of the signed-in member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class HealthRecordTest {
    /**
     * Every test here runs as this one logged-in user, so the login belongs in setup rather than
     * in each test.
     */
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    /** Opens 健康档案 on the tab at position and waits for its list's rows. */
    private static RecyclerView tab(ActivityController<HealthRecordActivity> record, int position, Class<?> page, int rows) throws Exception {
        // The tab buttons are group_button's children in order: 0 is the case history, 1 the diary
        // and 2 the doctors' prescriptions, as the tests use them.
        ViewGroup buttons = record.get().findViewById(R.id.group_button);
        ScreenBackend.tap(buttons.getChildAt(position));
        // The fragment is looked up by class among all attached fragments. get() throws if none of
        // that class is attached, and requireView() throws if it has no view, so a wrong tab fails
        // here.
        View view = record.get().getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().requireView();
        // The list view can be absent until the fragment has built it, so it is null-checked
        // before counting. The wait ends at rows or more, not at exactly rows.
        ScreenBackend.waitFor(() -> view.findViewById(R.id.rv_item) != null && rows(view.findViewById(R.id.rv_item)) >= rows);
        return view.findViewById(R.id.rv_item);
    }

    /**
     * Counts the adapter's data items rather than laid-out children, so rows outside the screen
     * count too. The cast requires every list here to use a BaseRecyclerAdapter.
     */
    private static int rows(RecyclerView list) {
        return ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Layout first so that a holder exists for the row. findViewHolderForAdapterPosition gives
        // null for a row that is not laid out, and the chained call would then throw.
        ScreenBackend.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theDiaryListsEachEntryOnceAlsoOnReturn() throws Exception {
        ActivityController<HealthRecordActivity> record = Robolectric.buildActivity(HealthRecordActivity.class).setup();
        RecyclerView diary = tab(record, 1, PersonalDiaryFragment.class, 1);
        assertEquals(1, rows(diary));
        // Runs the full leave-and-return lifecycle. If returning loaded the entry again, it would
        // be listed twice, so the count must still be 1.
        record.pause().stop().restart().start().resume();
        ScreenBackend.waitFor(() -> true);
        assertEquals(1, rows(diary));
        assertEquals("早晨血压 120/80。", text(diary, 0, R.id.content_tv));
    }

    @Test
    public void myMedicalRecordsListAndOneOpensWithItsDetails() throws Exception {
        ActivityController<HealthRecordActivity> record = Robolectric.buildActivity(HealthRecordActivity.class).setup();
        RecyclerView records = tab(record, 0, CaseHistoryFragment.class, 1);
        assertEquals("发给李明的病历", text(records, 0, R.id.tv_title));
        // The detail screen is built from the intent that the row click started, so it receives
        // whatever extras the list passed.
        ScreenBackend.clickRow(records, 0);
        Intent intent = shadowOf(record.get()).getNextStartedActivity();
        MedicalRecordActivitiy shown = Robolectric.buildActivity(MedicalRecordActivitiy.class, intent).setup().get();
        // The name label fills only after a load, so the test waits on it before reading the job
        // label.
        ScreenBackend.waitFor(() -> ((TextView) shown.findViewById(R.id.tv_name)).getText().toString().equals("姓名：张三"));
        assertEquals("职业：教师", ((TextView) shown.findViewById(R.id.tv_job)).getText().toString());
    }

    @Test
    public void aWrittenDiaryEntryIsSavedAndListedOnce() throws Exception {
        ActivityController<HealthRecordActivity> record = Robolectric.buildActivity(HealthRecordActivity.class).setup();
        RecyclerView diary = tab(record, 1, PersonalDiaryFragment.class, 1);
        // ll_record starts the diary editor, which is built from the started intent on the next
        // line.
        ScreenBackend.tap(record.get().findViewById(R.id.ll_record));
        HealthyPostRecordActivity post = Robolectric.buildActivity(HealthyPostRecordActivity.class, shadowOf(record.get()).getNextStartedActivity()).setup().get();
        // Saving with an empty title must be refused with this toast. The toast is read straight
        // after the tap, with no wait.
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        assertEquals("标题不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_title)).setText("晚间血压");
        ((EditText) post.findViewById(R.id.et_desc)).setText("晚上血压 118/78。");
        ScreenBackend.tap(post.findViewById(R.id.tv_right));
        ScreenBackend.waitFor(post::isFinishing);
        // Returning to the record screen must list the new entry. The count must reach 2 and stay
        // there, and the backend must hold exactly 2 diary rows, so both a double save and a
        // double listing fail.
        record.pause().stop().restart().start().resume();
        ScreenBackend.waitFor(() -> rows(diary) >= 2);
        // The pause leaves time for a late second load to land before the final count.
        Thread.sleep(500);
        ScreenBackend.waitFor(() -> true);
        assertEquals(2, rows(diary));
        assertEquals(2, ScreenBackend.server.rows("diary").size());
    }

    @Test
    public void theDoctorsPrescriptionsListAndOneOpens() throws Exception {
        ActivityController<HealthRecordActivity> record = Robolectric.buildActivity(HealthRecordActivity.class).setup();
        // The wait is for two prescriptions, and row 0's name label is checked.
        RecyclerView rx = tab(record, 2, DoctorPrescriptionListFragment.class, 2);
        assertEquals("李明", text(rx, 0, R.id.tv_name));
        ScreenBackend.clickRow(rx, 0);
        Intent intent = shadowOf(record.get()).getNextStartedActivity();
        // Only the target class of the started intent is checked; the detail screen itself is not
        // built.
        assertEquals(RecipeDetailActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void myConsultationsListByStatusAndOneOpens() throws Exception {
        // The consultation list is reached from the hospital hub's ll_mine button and built from
        // the intent that the tap started.
        HospitalListActivity hub = Robolectric.buildActivity(HospitalListActivity.class).setup().get();
        ScreenBackend.tap(hub.findViewById(R.id.ll_mine));
        MyConsultationActivityBase mine = Robolectric.buildActivity(MyConsultationActivityBase.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_item);
        // The first tab lists one consultation, the tab at index 2 lists none, and index 1 lists
        // it again, so the list follows the selected status tab.
        ScreenBackend.waitFor(() -> rows(list) == 1);
        assertEquals("长期胃痛求会诊", text(list, 0, R.id.title_tv));
        assertEquals("会诊中", text(list, 0, R.id.tv_status));
        TabLayout tabs = mine.findViewById(R.id.tab_view);
        tabs.getTabAt(2).select();
        ScreenBackend.waitFor(() -> rows(list) == 0);
        tabs.getTabAt(1).select();
        ScreenBackend.waitFor(() -> rows(list) == 1);
        ScreenBackend.clickRow(list, 0);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(ConsultationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row's consultation id must travel under the "id" extra. 0 is only the default
        // returned when the extra is missing.
        assertEquals(161, intent.getIntExtra("id", 0));
    }
}
