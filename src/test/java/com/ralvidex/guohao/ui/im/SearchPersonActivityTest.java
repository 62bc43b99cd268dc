package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching an account lists the user; "添加" makes them the user's friend on the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchPersonActivityTest {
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
    public void searchAndAddAFriend() throws Exception {
        SearchPersonActivity activity = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("13800000004");
        activity.findViewById(R.id.ll_search).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_user);
        ScreenBackend.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("陈静", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        row.findViewById(R.id.tv_add).performClick();
        ScreenBackend.waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_focus).getVisibility() == View.VISIBLE);
        assertTrue(ScreenBackend.server.rows("friends").stream().anyMatch(f -> "1".equals(String.valueOf(f.get("userid"))) && "4".equals(String.valueOf(f.get("friend")))));
    }
}
