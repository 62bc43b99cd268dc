package com.ralvidex.guohao.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.view.tdialog.TDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class OrderReceiptTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void anOrderFromTheListIsSignedFor() throws Exception {
        ScreenBackend.login("13800000001");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View root = list.findViewById(R.id.order_view_pager);
        ScreenBackend.waitFor(() -> find(root, "六君子汤") != null);
        View row = find(root, "六君子汤");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ScreenBackend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent next = shadowOf(list).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertEquals("待签收", ((TextView) detail.findViewById(R.id.detail_status)).getText().toString());
        detail.findViewById(R.id.detail_confirm).performClick();
        ScreenBackend.waitFor(() -> dialog(detail) != null && dialog(detail).getView() != null);
        dialog(detail).requireView().findViewById(R.id.dialog_right).performClick();
        ScreenBackend.waitFor(() -> "已完成".contentEquals(((TextView) detail.findViewById(R.id.detail_status)).getText()));
        assertEquals("3", ScreenBackend.server.rows("medicinal_orders").stream()
                .filter(o -> "六君子汤".equals(o.get("title"))).findFirst().get().get("status"));
    }

    private static TDialog dialog(OrderDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof TDialog) return (TDialog) f;
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
