package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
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
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    /** Opens 健康档案 on the tab at position and waits for its list's rows. */
    private static RecyclerView tab(ActivityController<HealthRecordActivity> record, int position, int rows) throws Exception {
        ScreenBackend.login("13800000001");
        ViewGroup buttons = record.get().findViewById(R.id.group_button);
        ScreenBackend.tap(buttons.getChildAt(position));
        RecyclerView list = record.get().getSupportFragmentManager().getFragments().get(position).requireView().findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() >= rows);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        ScreenBackend.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theDiaryListsEachEntryOnceAlsoOnReturn() throws Exception {
        ActivityController<HealthRecordActivity> record = Robolectric.buildActivity(HealthRecordActivity.class).setup();
        RecyclerView diary = tab(record, 1, 1);
        assertEquals(1, diary.getAdapter().getItemCount());
        record.pause().stop().restart().start().resume();
        ScreenBackend.waitFor(() -> true);
        assertEquals(1, diary.getAdapter().getItemCount());
        assertEquals("早晨血压 120/80。", text(diary, 0, R.id.content_tv));
    }
}
