package com.ralvidex.guohao.ui.mine.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class MyFavoriteTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void theFavouritesShowAndOneIsRemoved() throws Exception {
        ScreenBackend.login("13800000001");
        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("养生资料", ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("李明", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_good_desc)).getText().toString());

        rows.getChildAt(1).performLongClick();
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        ScreenBackend.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("养生资料", ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertTrue(ScreenBackend.server.rows("collections").stream().noneMatch(c -> String.valueOf(c.get("userid")).matches("1(\\.0)?")));
    }
}
