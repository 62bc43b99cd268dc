/*
 * Exercises the address list, the address editor and paging, each test with its own backend and
 * its own phone login. Editing goes through a request for a result. The test builds the editor
 * from the recorded request, saves, and then returns RESULT_OK to the list with receiveResult,
 * after which the list shows the change. pagesByTen runs the same paging checks on the address
 * list and on the paper list fragment.
 */
package com.ralvidex.guohao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.google.gson.Gson;
import com.ralvidex.guohao.ui.im.paper.PaperListFragment;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class AddressTest {
    @Before
    public void startBackend() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void stopBackend() {
        ScreenBackend.stop();
    }

    @Test
    public void anAddressIsAddedAndListed() throws Exception {
        ScreenBackend.login("13800000004");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        ScreenBackend.tap(list.findViewById(R.id.add_address));
        // The recorded request is used twice, once to build the editor and once to return its
        // result to the list.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;

        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        ((EditText) add.findViewById(R.id.name_et)).setText("陈静");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000004");
        ((EditText) add.findViewById(R.id.et_address)).setText("科技园1号");
        // The click is retried inside waitFor until a region dialog exists.
        ScreenBackend.waitFor(() -> add.findViewById(R.id.tv_local).performClick() && ShadowAlertDialog.getLatestAlertDialog() != null);
        // Each click picks a row in the newest dialog, province then city then district, which
        // gives the 广东省深圳市南山区 prefix checked below.
        for (int item : new int[]{2, 1, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        ScreenBackend.tap(add.findViewById(R.id.tv_right));
        ScreenBackend.waitFor(add::isFinishing);

        // Returning RESULT_OK to the list is what makes it show the new address.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.rv_item);
        // The wait needs address_tv to be bound as well, not just a child row to exist.
        ScreenBackend.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.address_tv) != null);
        // The row shows province, city, district and street joined with no separators.
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) rows.getChildAt(0).findViewById(R.id.address_tv)).getText().toString());
    }

    private static String rowText(RecyclerView rows, int i, int id) {
        // Layout runs first, so that getChildAt reflects the current adapter data.
        ScreenBackend.layout(rows);
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void anAddressIsEditedMadeDefaultAndDeleted() throws Exception {
        ScreenBackend.login("13800000001");
        // One address is added through the API before the list opens, and together with the
        // address this user already has on the server, that makes two rows.
        ScreenBackend.api().addAddress(Map.of("name", "张三", "telephone", "13800000001", "province", "上海市", "city", "上海市", "district", "静安区", "address", "南京西路2号")).blockingFirst();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.edit_et) != null);

        ScreenBackend.tap(rows.getChildAt(1).findViewById(R.id.edit_et)); // the older, default one (newest first)
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        ((EditText) edit.findViewById(R.id.et_address)).setText("建国路8号");
        ScreenBackend.tap(edit.findViewById(R.id.tv_right));
        ScreenBackend.waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        // The edited row keeps 北京市北京市朝阳区 from the stored address and shows only the street as
        // changed.
        ScreenBackend.waitFor(() -> rowText(rows, 1, R.id.address_tv).equals("北京市北京市朝阳区建国路8号"));

        // Making row 0 the default moves the "默认地址" label to it, and row 1 then offers "设为默认地址"
        // again.
        ScreenBackend.tap(rows.getChildAt(0).findViewById(R.id.default_tv));
        ScreenBackend.waitFor(() -> rowText(rows, 0, R.id.default_tv).equals("默认地址"));
        assertEquals("设为默认地址", rowText(rows, 1, R.id.default_tv));

        ScreenBackend.tap(rows.getChildAt(0).findViewById(R.id.delete_tv));
        // The delete is confirmed through the pay-password prompt, which is given an empty
        // password.
        ScreenBackend.enterPayPassword(list, "");
        ScreenBackend.waitFor(() -> rows.getChildCount() == 1 && rowText(rows, 0, R.id.address_tv).startsWith("北京"));
        // With the default row deleted, the remaining address shows as the default.
        assertEquals("默认地址", rowText(rows, 0, R.id.default_tv));
    }

    /** 10 rows; a refresh keeps 10; loading more gives all 13 once and the end; a refresh gives 10 again. */
    private static void pagesByTen(Activity screen) throws Exception {
        // shown reads the adapter's data rather than the laid-out children, so it also counts rows
        // scrolled off screen.
        Supplier<List<?>> shown = () -> ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_item)).getAdapter()).getData();
        ScreenBackend.waitFor(() -> screen.findViewById(R.id.rv_item) != null && shown.get().size() == 10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshlayout);
        // A refresh reloads only the first page of 10.
        refresh.autoRefresh();
        ScreenBackend.waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, shown.get().size());
        refresh.autoLoadMore();
        // isNoMoreData turning true marks that the last page has arrived.
        ScreenBackend.waitFor(refresh::isNoMoreData);
        // 13 distinct JSON forms show that load-more appended the remaining three rows and
        // repeated none of page one.
        assertEquals(13, shown.get().stream().map(new Gson()::toJson).distinct().count());
        assertEquals(13, shown.get().size());
        refresh.autoRefresh();
        ScreenBackend.waitFor(() -> !refresh.isRefreshing());
        // A second refresh drops the list back to the first page.
        assertEquals(10, shown.get().size());
    }

    @Test
    public void longListsComeTenAtATime() throws Exception {
        ScreenBackend.login("13800000005");
        // 13 addresses and 13 published papers are created, three more than one page of 10.
        for (int i = 1; i <= 13; i++) {
            ScreenBackend.api().addAddress(Map.of("name", "王五", "telephone", "13800000005", "province", "北京市", "city", "北京市", "district", "东城区", "address", i + "号")).blockingFirst();
            ScreenBackend.api().postPaper(Map.of("title", "论文" + i, "publish", 1)).blockingFirst();
        }
        pagesByTen(Robolectric.buildActivity(AddressListActivity.class).setup().get());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PaperListFragment papers = new PaperListFragment();
        // publishOrNot is set before the fragment is attached, matching the publish value 1 given
        // to the posted papers.
        papers.setPublishOrNot(true);
        // commitNow attaches the fragment at once, so that rv_item exists in host before
        // pagesByTen looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, papers).commitNow();
        pagesByTen(host);
    }
}
