/*
 * Fills a medical-record form page by page as the first account for target 2, submits it, and
 * checks the saved row. It then opens the record screen and checks its sections. The pager's
 * current item is moved before each field is touched, because findViewById only reaches pages the
 * pager has built.
 */
package com.ralvidex.guohao.ui.im.mr;

import static com.ralvidex.guohao.ui.ScreenBackend.row;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.MedicalRecordItemBean;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class FillInMrActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void aFilledRecordIsSavedAndShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillInMrActivity.class).putExtra("targetId", "2");
        FillInMrActivity activity = Robolectric.buildActivity(FillInMrActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp);
        // With the default offscreen limit of one, the pager keeps only pages next to the current
        // one, so page 2's fields exist only after moving there.
        pager.setCurrentItem(2);
        ((EditText) activity.findViewById(R.id.et_hick)).setText("头痛");
        pager.setCurrentItem(4);
        ((ViewGroup) activity.findViewById(R.id.flowlayout_mouth)).getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.et_mouth)).setText("早起明显");
        // The last page holds the submit button, which may be built after the move, so the test
        // waits until it can be found.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor(() -> activity.findViewById(R.id.btn_submit) != null);
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new record's id comes back in the result intent's mrid extra; if it is missing, the
        // default of 0 is used and the row lookup fails.
        int id = shadowOf(activity).getResultIntent().getIntExtra("mrid", 0);
        // The typed complaint is saved as the record's title, and the mouth text as
        // oral_odor_desc.
        Map<String, Object> saved = row("medical_records", id);
        assertEquals("头痛", saved.get("title"));
        assertEquals("早起明显", saved.get("oral_odor_desc"));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MedicalRecordActivitiy.class).putExtra("id", id);
        MedicalRecordActivitiy record = Robolectric.buildActivity(MedicalRecordActivitiy.class, open).setup().get();
        TextView title = record.findViewById(R.id.tv_sick_title);
        // The record loads asynchronously, so the test waits for the title text before reading the
        // sections list.
        waitFor(() -> "头痛".contentEquals(title.getText()));
        RecyclerView sections = record.findViewById(R.id.rv_mr);
        // The adapter's data is scanned for the mouth-odor section, which must carry the tag
        // picked at index 1 and the typed description.
        assertTrue(((BaseRecyclerAdapter<MedicalRecordItemBean, ?>) sections.getAdapter()).getData().stream()
                .anyMatch(s -> s.getTitle().equals("口中异味") && s.getTags().contains("口干") && "早起明显".equals(s.getDesc())));
    }
}
