package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class MineFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void theMineTabShowsTheSignedInUser() throws Exception {
        ScreenBackend.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.rv_mine);
        ScreenBackend.waitFor(() -> grid.findViewById(R.id.tv_name) != null);
        assertEquals("张三", ((TextView) grid.findViewById(R.id.tv_name)).getText().toString());
    }
}
