/*
 * Drives the person-search screen against the test backend, which is started and logged in as one
 * account before each test and stopped after it. One test searches for an account by number, adds
 * that user as a friend, and checks both the row's state and the server's friends table. The other
 * two fake the device contacts through a cursor and a granted read permission, then check how
 * matched users, existing friends and non-users are shown. The contacts helper must run after the
 * activity is set up, since it taps the screen's contacts entry.
 */
package com.ralvidex.guohao.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

/** Searching an account lists the user; "添加" makes them the user's friend on the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchPersonActivityTest {
    @Before
    public void setUp() throws Exception {
        // The backend is started before login because login talks to it, and tearDown stops it, so
        // each test gets its own backend.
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
        // The search reply arrives asynchronously, so the test polls until exactly one row is
        // bound instead of reading the list at once.
        ScreenBackend.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("陈静", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());

        // Moves the main looper's clock on by one second, running any work posted in that span,
        // before the second tap on the screen.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        row.findViewById(R.id.tv_add).performClick();
        // After the add request the same row shows its followed marker, and the test waits for
        // that before reading the server.
        ScreenBackend.waitFor(() -> list.getChildAt(0).findViewById(R.id.tv_focus).getVisibility() == View.VISIBLE);
        // Friend rows are compared as strings, so the check holds whether the backend stores the
        // ids as numbers or as text; the expected pair is user 1 and user 4.
        assertTrue(ScreenBackend.server.rows("friends").stream().anyMatch(f -> "1".equals(String.valueOf(f.get("userid"))) && "4".equals(String.valueOf(f.get("friend")))));
    }

    /** The device's contacts hold the numbers; 通讯录 (contacts allowed) lists what the server matched. */
    private static RecyclerView contacts(SearchPersonActivity activity, String... phones) throws InterruptedException {
        // Granted first, so the screen's contacts path can read the phone provider when the entry
        // is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The fake cursor answers queries on the phone URI. It starts before the first row (i =
        // -1), moveToNext steps to the next number and returns false after the last one, and
        // getString returns the current number whatever column is asked. With three numbers it
        // yields rows 0, 1 and 2 and then false.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            int i = -1;
            public boolean moveToNext() { return ++i < phones.length; }
            public String getString(int column) { return phones[i]; }
            public void close() { }
        });
        ScreenBackend.tap(activity.findViewById(R.id.ll_contact));
        RecyclerView list = activity.findViewById(R.id.rv_user);
        // Every contact gets a row, matched or not, so the test waits for the adapter count to
        // reach the number of phones.
        ScreenBackend.waitFor(() -> list.getAdapter().getItemCount() == phones.length);
        // Lays the list out so its rows exist as views before the tests look them up by position.
        ScreenBackend.layout(list);
        return list;
    }

    @Test
    public void contactsThatAreUsersCanBeAdded() throws Exception {
        SearchPersonActivity activity = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        String[] phones = new String[12];
        // Ten filler numbers, 13900000000 to 13900000009, come first, so the two known users sit
        // at positions 10 and 11.
        for (int i = 0; i < 10; i++) phones[i] = "1390000000" + i;
        // The two known numbers are written with spaces and with dashes, so they only match if the
        // separators are dropped before comparing.
        phones[10] = "138 0000 0004";
        phones[11] = "138-0000-0002";
        RecyclerView list = contacts(activity, phones);
        View chen = list.getLayoutManager().findViewByPosition(10), li = list.getLayoutManager().findViewByPosition(11);
        assertEquals("陈静", ((TextView) chen.findViewById(R.id.tv_username)).getText().toString());
        // The user found by the spaced number is not yet a friend, so its add button shows; the
        // one found by the dashed number is already followed, so its followed marker shows.
        assertEquals(View.VISIBLE, chen.findViewById(R.id.tv_add).getVisibility());
        assertEquals("李明", ((TextView) li.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(View.VISIBLE, li.findViewById(R.id.tv_focus).getVisibility());
    }

    @Test
    public void aContactWhoIsNoUserIsInvitedBySms() throws Exception {
        SearchPersonActivity activity = Robolectric.buildActivity(SearchPersonActivity.class).setup().get();
        View row = contacts(activity, "13912345678").getChildAt(0);
        // A number with no account gets the invite button instead of add or followed.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_advice).getVisibility());
        // Sending the invite needs SMS permission, which is granted here before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        row.findViewById(R.id.tv_advice).performClick();
        // The invite is checked as the started intent: a SENDTO action, an smsto URI with the
        // contact's number, and the invitation text with the inviter's name in sms_body.
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13912345678", sms.getDataString());
        assertEquals("张三邀请您加入安康中医健康平台 https://app.example/invite", sms.getStringExtra("sms_body"));
    }
}
