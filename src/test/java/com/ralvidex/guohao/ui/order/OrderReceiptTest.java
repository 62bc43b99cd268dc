/*
 * Checks the order screens against ScreenBackend. It covers signing for an order from the list,
 * what each tab lists, how an order without medicinals shows, and shipment tracking with its
 * number copied. Orders are located on screen by title with find, which walks the shown view tree.
 * Tab contents are read by titles from the adapter of each OrderListFragment, matched by the
 * fragment's "type" argument. Edits made with ScreenBackend.row are applied before the list is
 * built, so its first load already sees them.
 */
package com.ralvidex.guohao.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.OrderBean;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.view.tdialog.TDialog;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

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
        // Waits until an Intent has been recorded, so that getNextStartedActivity below is not
        // null.
        ScreenBackend.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent next = shadowOf(list).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertEquals("待签收", ((TextView) detail.findViewById(R.id.detail_status)).getText().toString());
        detail.findViewById(R.id.detail_confirm).performClick();
        // Both the TDialog fragment and its view must exist before its right button can be reached
        // through requireView.
        ScreenBackend.waitFor(() -> dialog(detail) != null && dialog(detail).getView() != null);
        dialog(detail).requireView().findViewById(R.id.dialog_right).performClick();
        ScreenBackend.waitFor(() -> "已完成".contentEquals(((TextView) detail.findViewById(R.id.detail_status)).getText()));
        // The stored status of the signed order becomes "3".
        assertEquals("3", ScreenBackend.server.rows("medicinal_orders").stream()
                .filter(o -> "六君子汤".equals(o.get("title"))).findFirst().get().get("status"));
        // After signing, the order shows in the "3" list, is still in the "0" list, and is gone
        // from the "2" list.
        ScreenBackend.waitFor(() -> titles(list, "3").contains("六君子汤"));
        assertEquals(List.of("六君子汤"), titles(list, "0"));
        assertEquals(List.of(), titles(list, "2"));
    }

    /** Each tab lists its orders; an order made at 14:07 shows 14:07. */
    @Test
    public void eachTabListsItsOrders() throws Exception {
        ScreenBackend.login("13800000001");
        // Stores epoch seconds for 14:07 in the system default zone, so the expected "14:07"
        // depends on the list formatting in that same zone.
        ScreenBackend.row("medicinal_orders", 221).put("created_at", LocalDateTime.of(2024, 6, 2, 14, 7).atZone(ZoneId.systemDefault()).toEpochSecond());
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.order_view_pager);
        // Moves to page 2 so that its fragment exists for titles to read.
        pager.setCurrentItem(2);
        ScreenBackend.waitFor(() -> titles(list, "2").contains("六君子汤"));
        assertTrue(find(pager, "2024-06-02 14:07") != null);
        assertEquals(List.of("六君子汤"), titles(list, "0"));
    }

    /** An order that holds no medicinals is listed with an empty medicinal line. */
    @Test
    public void anOrderWithoutMedicinalsIsListed() throws Exception {
        ScreenBackend.login("13800000001");
        ScreenBackend.row("medicinal_orders", 221).put("medicinals", List.of());
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        View root = list.findViewById(R.id.order_view_pager);
        ScreenBackend.waitFor(() -> find(root, "六君子汤") != null);
        View row = find(root, "六君子汤");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // An empty medicinals list must leave the medicinal line as empty text.
        assertEquals("", ((TextView) row.findViewById(R.id.order_medicinal_name)).getText().toString());
    }

    @Test
    public void theShipmentIsTrackedNewestFirst() throws Exception {
        ScreenBackend.login("13800000001");
        // Builds the detail screen directly from the API's detail for order 221, passed as the
        // "Data" extra, without going through the list.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("Data", ScreenBackend.api().getOrderDetail("221").blockingFirst().getData())).setup().get();
        detail.findViewById(R.id.detail_fare).performClick();
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView steps = logistics.findViewById(R.id.logistics_recycle);
        // There must be two tracking steps, and the first child shown must be the "派送中" step.
        ScreenBackend.waitFor(() -> steps.getAdapter().getItemCount() == 2);
        ScreenBackend.layout(steps);
        assertEquals("北京市朝阳区:派送中", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());
        logistics.findViewById(R.id.logistics_copy).performClick();
        ClipboardManager clip = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the tracking number on the clipboard as the first item of the
        // primary clip.
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(OrderListActivity list, String type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && type.equals(f.requireArguments().getString("type"))) {
                RecyclerView rows = f.requireView().findViewById(R.id.rv_item);
                return ((BaseRecyclerAdapter<OrderBean, ?>) rows.getAdapter()).getData().stream().map(OrderBean::getTitle).collect(Collectors.toList());
            }
        }
        return null;
    }

    private static TDialog dialog(OrderDetailActivity activity) {
        // Returns the first TDialog among the fragments, or null when none has been added.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof TDialog) return (TDialog) f;
        return null;
    }

    private static View find(View view, String text) {
        // Matches only shown TextViews, so a hidden view with the same text is skipped. The search
        // is depth-first and returns the first match.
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
