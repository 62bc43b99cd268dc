/*
 * Exercises the favourites screens against ScreenBackend with one user logged in. It covers
 * listing and deleting favourites, creating and renaming folders, moving a favourite into a
 * folder, picking a folder for shared content, and reaching the page from the Mine tab. Where it
 * matters, results are checked both on the rows shown and in the backend's "collections" and
 * "folders" tables, read through ScreenBackend.server.rows. pickFolder and inFolder are shared by
 * the two tests that end in folder 241. Dialog buttons are reached through
 * ShadowDialog.getLatestDialog, so each tap acts on the dialog that the previous step opened.
 */
package com.ralvidex.guohao.ui.mine.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.FavourContent;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.mine.MineFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        // The list starts with two rows: row 0 is the "养生资料" folder and row 1 is a favourite. The
        // later tests rely on this same layout.
        ScreenBackend.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("养生资料", ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("李明", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_good_desc)).getText().toString());

        assertTrue(rows.getChildAt(1).performLongClick()); // consumed, so the row's tap does not also open it
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        ScreenBackend.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("养生资料", ((TextView) rows.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        // String.valueOf gives "1.0" for a number held as a double. The pattern "1(\\.0)?" accepts
        // "1" and "1.0" but not "11" or "10", so no collection row with userid 1 may remain.
        assertTrue(ScreenBackend.server.rows("collections").stream().noneMatch(c -> String.valueOf(c.get("userid")).matches("1(\\.0)?")));
    }

    private static boolean inFolder(Object folder) {
        // Builds the pattern from the folder id: 241 gives "241(\\.0)?", which matches a category
        // stored as 241 or 241.0. The result is true if any collection row sits in that folder.
        return ScreenBackend.server.rows("collections").stream().anyMatch(c -> String.valueOf(c.get("category")).matches(folder + "(\\.0)?"));
    }

    /**
     * Requires the picker to list exactly one folder, taps it, and waits until the picker
     * finishes. Only after that are the caller's toast and table checks meaningful.
     */
    private static void pickFolder(SelectFolderActivity select) throws Exception {
        RecyclerView folders = select.findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> folders.getChildCount() == 1);
        assertEquals("养生资料", ((TextView) folders.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        ScreenBackend.tap(folders.getChildAt(0));
        ScreenBackend.waitFor(select::isFinishing);
    }

    @Test
    public void aFolderShowsItsTimeOnA24HourClock() throws Exception {
        // Runs the body under ScreenBackend's Beijing-time setting. The folder's time falls just
        // after midnight, where a 24-hour format gives 00:26 and a 12-hour one would give 12:26.
        ScreenBackend.inBeijingTime(() -> {
            ScreenBackend.login("13800000001");
            RecyclerView folders = Robolectric.buildActivity(SelectFolderActivity.class).setup().get().findViewById(R.id.rv_item);
            ScreenBackend.waitFor(() -> folders.getChildCount() == 1);
            // made at 00:26 Beijing time
            assertEquals("2024-05-30 00:26", ((TextView) folders.getChildAt(0).findViewById(R.id.date_tv)).getText().toString());
        });
    }

    @Test
    public void aSharedPageIsAddedToTheChosenFolder() throws Exception {
        ScreenBackend.login("13800000001");
        FavourContent content = new FavourContent(); // as a page's 收藏 (share type 5) hands it on
        content.setMyShareType("2");
        content.setType("2");
        content.setAuthorId("冬季养生");
        content.setAid("102");
        // No folder is named in the Intent; the folder comes from the tap inside pickFolder.
        pickFolder(Robolectric.buildActivity(SelectFolderActivity.class, new Intent().putExtra("content", content)).setup().get());
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(inFolder(241));
    }

    @Test
    public void aFolderIsCreatedAndRenamed() throws Exception {
        ScreenBackend.login("13800000001");
        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> rows.getChildCount() == 2);
        // tv_add opens an input dialog, and its et_input and tv_confirm are found on the latest
        // dialog.
        ScreenBackend.tap(activity.findViewById(R.id.tv_add));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("药膳");
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ScreenBackend.waitFor(() -> rows.getChildCount() == 3);
        assertTrue(ScreenBackend.server.rows("folders").stream().anyMatch(f -> "药膳".equals(f.get("name"))));

        // Long-pressing the folder row opens its action dialog, and rename then opens a second
        // input dialog. That is why getLatestDialog is called afresh at each step.
        rows.getChildAt(0).performLongClick();
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_rename));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("养生笔记");
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ScreenBackend.waitFor(() -> ScreenBackend.server.rows("folders").stream().anyMatch(f -> "养生笔记".equals(f.get("name"))));
        // There must be two folders: the original, renamed in place, and "药膳". A rename that
        // inserted a row would make three.
        assertEquals(2, ScreenBackend.server.rows("folders").size());
    }

    @Test
    public void aFavouriteIsMovedToAFolderAndTheFolderOpens() throws Exception {
        ScreenBackend.login("13800000001");
        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_item);
        ScreenBackend.waitFor(() -> rows.getChildCount() == 2);
        // Row 1 is the favourite, not the folder, and its long-press dialog offers the move.
        rows.getChildAt(1).performLongClick();
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_move));
        Intent move = shadowOf(activity).getNextStartedActivity();
        pickFolder(Robolectric.buildActivity(SelectFolderActivity.class, move).setup().get());
        assertEquals("成功转移到文件夹", ShadowToast.getTextOfLatestToast());
        assertTrue(inFolder(241));
        // Returns RESULT_OK for the move request. The list then drops to the single folder row
        // because the favourite now sits inside that folder.
        shadowOf(activity).receiveResult(move, Activity.RESULT_OK, new Intent());
        ScreenBackend.waitFor(() -> rows.getChildCount() == 1);
        ScreenBackend.tap(rows.getChildAt(0));
        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyFavoriteSecondActivity.class.getName(), folder.getComponent().getClassName());
        // The folder id reaches the next screen as the string extra "id".
        assertEquals("241", folder.getStringExtra("id"));
    }

    @Test
    public void theMineTabOpensTheFavouritesPage() throws Exception {
        ScreenBackend.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // MineFragment is hosted in a bare FragmentActivity. commitNow adds it synchronously, so
        // its views can be looked up straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.rv_mine);
        ScreenBackend.waitFor(() -> grid.findViewById(R.id.tv_name) != null);
        // Lays out the grid so its cells exist as children before they are searched by text.
        ScreenBackend.layout(grid);
        ArrayList<View> item = new ArrayList<>();
        grid.findViewsWithText(item, "我的收藏", View.FIND_VIEWS_WITH_TEXT);
        // The match is the label TextView, and its parent is the cell that takes the tap.
        ScreenBackend.tap((View) item.get(0).getParent());
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), page.getComponent().getClassName());
        // The page path is checked only as a substring of the extras' string form, since no extra
        // key is named here.
        assertTrue(page.getExtras().toString().contains("centermem/wo_shoucang"));
    }
}
