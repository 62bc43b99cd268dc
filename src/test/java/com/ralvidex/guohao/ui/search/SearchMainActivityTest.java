/*
 * Drives the search screens under Robolectric against the test backend that ScreenBackend starts
 * before each test and stops after it. Each test signs in with a phone-number account first. A
 * test types into et_search, taps search_btn or a history row, then waits until the result list
 * shows a given text or holds given adapter data. The history tests share state through the Hawk
 * key SearchHistory, which a test either seeds itself or leaves for an earlier activity to write.
 * The user-search tests reach SearchActivity only through the intent the main screen starts from
 * its tv9_click shortcut, built by userSearch.
 */
package com.ralvidex.guohao.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.bean.SearchManBean;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowToast;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class SearchMainActivityTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    @Test
    public void globalSearchShowsTheBackendsResults() throws Exception {
        ScreenBackend.login("13800000001");
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("枸杞");
        activity.findViewById(R.id.search_btn).performClick();
        View results = activity.findViewById(R.id.search_result);
        // The wait needs both the visible result list and the product name, so the check below
        // cannot run before the results arrive. shows only matches views that are shown, so a
        // hidden list never satisfies it.
        ScreenBackend.waitFor(() -> results.getVisibility() == View.VISIBLE && shows(results, "宁夏枸杞 500g"));
        assertTrue(shows(results, "宝贝"));
    }

    @Test
    public void historyIsKeptSearchedAgainAndCleared() throws Exception {
        ScreenBackend.login("13800000001");
        SearchMainActivity first = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_search)).setText("枸杞");
        ScreenBackend.tap(first.findViewById(R.id.search_btn));
        ScreenBackend.waitFor(() -> shows(first.findViewById(R.id.search_result), "宁夏枸杞 500g"));

        // A second activity starts with the history the first search saved, so row 0 holds 枸杞.
        // Tapping that row both fills the field and runs the search.
        SearchMainActivity again = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        ScreenBackend.clickRow(again.findViewById(R.id.search_history), 0);
        assertEquals("枸杞", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        ScreenBackend.waitFor(() -> shows(again.findViewById(R.id.search_result), "宁夏枸杞 500g"));
        // Clearing must empty both the list on screen and the stored value: after tv_clear, Hawk
        // returns null for SearchHistory, not an empty list.
        ScreenBackend.tap(again.findViewById(R.id.tv_clear));
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.search_history)).getAdapter().getItemCount());
        assertNull(Hawk.get("SearchHistory"));
    }

    /** A tapped history keyword is what the search records, not the text the field held before. */
    @Test
    public void aTappedHistoryKeywordIsRecordedInsteadOfTheTypedText() throws Exception {
        ScreenBackend.login("13800000001");
        // The history is seeded before the activity starts so row 0 shows 枸杞. The field is then
        // given a different keyword, 人参, before the row is tapped.
        Hawk.put("SearchHistory", new ArrayList<>(List.of("枸杞")));
        SearchMainActivity main = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_search)).setText("人参");
        ScreenBackend.clickRow(main.findViewById(R.id.search_history), 0);
        ScreenBackend.waitFor(() -> shows(main.findViewById(R.id.search_result), "宁夏枸杞 500g"));
        // The stored list still equals exactly [枸杞]: 人参 was not added, and 枸杞 was not stored a
        // second time.
        assertEquals(List.of("枸杞"), Hawk.get("SearchHistory"));
    }

    /** 用户 shortcut: its own title and hint; a new keyword replaces the rows of the last one. */
    @Test
    public void oneTypeSearchShowsOnlyTheNewKeywordsRows() throws Exception {
        SearchActivity search = userSearch();
        assertTrue(shows(search.getWindow().getDecorView(), "用户搜索"));
        assertEquals("请输入用户名字", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        // Tapping search with the field empty must show this toast instead of running a search.
        ScreenBackend.tap(search.findViewById(R.id.search_btn));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Two searches in a row. The 张 rows must be gone after the 李 search, leaving only 李明 in
        // the adapter's data.
        searchFor(search, "张");
        searchFor(search, "李");
        assertEquals(List.of("李明"), users(search).stream().map(SearchManBean::getName).collect(Collectors.toList()));
    }

    @Test
    public void aUserRowOpensTheProfile() throws Exception {
        SearchActivity search = userSearch();
        searchFor(search, "王芳");
        // The list is laid out so that row 0 has a view holder; findViewHolderForAdapterPosition
        // returns null for rows that were never laid out.
        ScreenBackend.layout(search.findViewById(R.id.search_result));
        ((RecyclerView) search.findViewById(R.id.search_result)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_contain).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), next.getComponent().getClassName());
        // The 王芳 row belongs to user 3 on the test backend, and that id must reach the profile
        // screen in the uid extra.
        assertEquals(3, next.getIntExtra("uid", 0));
    }

    @Test
    public void aUserIsAddedFromTheResults() throws Exception {
        SearchActivity search = userSearch();
        RecyclerView list = search.findViewById(R.id.search_result);
        searchFor(search, "张三"); // the signed-in user's own row (自己) first
        ScreenBackend.layout(list);
        // own keeps the holder bound during the 张三 search, so the same view can be rebound later
        // after the list data changes.
        RecyclerView.ViewHolder own = list.findViewHolderForAdapterPosition(0);
        searchFor(search, "王芳");
        ScreenBackend.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        // Adding a user updates the adapter's item in place; the wait ends when row 0's is_friend
        // becomes true.
        ScreenBackend.waitFor(() -> users(search).get(0).getIs_friend());
        // The backend's friends table must now hold a row from user 1 to user 3. Both ids are
        // compared as strings, whatever type the backend stored.
        assertTrue(ScreenBackend.server.rows("friends").stream().anyMatch(f -> "1".equals(String.valueOf(f.get("userid"))) && "3".equals(String.valueOf(f.get("friend")))));
        ScreenBackend.layout(list);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus).isShown());
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(own, 0); // the list reuses the 自己 row
        assertEquals("已添加", ((TextView) own.itemView.findViewById(R.id.tv_focus)).getText().toString());
    }

    /**
     * Signs in, opens the main search screen and taps the tv9_click shortcut. It then builds
     * SearchActivity from the exact intent the main screen started, so every extra that intent
     * carries reaches the activity.
     */
    private static SearchActivity userSearch() {
        ScreenBackend.login("13800000001");
        SearchMainActivity main = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
        ScreenBackend.tap(main.findViewById(R.id.tv9_click));
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Types the keyword, taps search and waits until some adapter row's name contains it. The wait
     * alone does not prove older rows are gone, so callers check the data afterwards.
     */
    private static void searchFor(SearchActivity search, String keyword) throws InterruptedException {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        ScreenBackend.tap(search.findViewById(R.id.search_btn));
        ScreenBackend.waitFor(() -> users(search).stream().anyMatch(u -> u.getName().contains(keyword)));
    }

    /**
     * Reads rows straight from the adapter's data list rather than from views, so it also sees
     * rows that are not laid out. The cast holds only while search_result uses a
     * BaseRecyclerAdapter of SearchManBean.
     */
    @SuppressWarnings("unchecked")
    private static List<SearchManBean> users(SearchActivity search) {
        return ((BaseRecyclerAdapter<SearchManBean, ?>) ((RecyclerView) search.findViewById(R.id.search_result)).getAdapter()).getData();
    }

    /**
     * Walks the view tree depth-first and returns true at the first TextView whose text equals the
     * given string exactly and that is shown. isShown requires the view and every ancestor to be
     * visible and attached to a window.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
