/*
 * Drives the health-circle screens under Robolectric against the ScreenBackend server, which is
 * started and signed in to before each test and stopped after it. Robolectric never launches the
 * activities that a screen starts, so each test takes the recorded intent from
 * shadowOf(...).getNextStartedActivity() and builds the next screen from it. That chains flows
 * such as timeline to publish, or profile to album to details. Asynchronous loads are awaited with
 * waitFor conditions, and results are checked both in the views and in server tables such as
 * timeline, timeline_ratings and users. popupItem reaches popup entries through the window
 * manager's list of root views.
 */
package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.tap;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.bean.CircleBean;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.FriendDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.AlbumCoverActivity;
import com.ralvidex.guohao.ui.info.healthcircle.CircleFriendDetailActivity;
import com.ralvidex.guohao.bean.CircleItem;
import uikit.component.video.CameraActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthUnReadCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthyCircleDetailActivity;
import com.ralvidex.guohao.ui.info.healthcircle.MineHealthCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.VideoViewActivity;
import com.ralvidex.guohao.ui.info.healthcircle.HealthCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PublishActivity;
import com.ralvidex.guohao.view.recycler.adapter.BaseRecyclerAdapter;
import com.ralvidex.guohao.ui.im.transmit.TransmitCircleActivity;
import com.ralvidex.guohao.view.popup.HealthyCircleMenuPopup;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uikit.modules.message.MessageInfoUtil;

/** The health circle: publishing and liking in the timeline, a friend's album, a post's likes and comments, unread comments, a video post, the album cover. */
@RunWith(RobolectricTestRunner.class)
public class HealthCircleTest {
    @Before
    public void signIn() throws Exception {
        // The backend must be running before login can reach it, and the After method stops it, so
        // every test runs its own start, login and stop cycle.
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void stop() {
        ScreenBackend.stop();
    }

    @Test
    public void aPostIsPublishedAndLiked() throws Exception {
        // setup() takes the activity through create, start and resume, which starts the first page
        // load.
        HealthCircleActivity circle = Robolectric.buildActivity(HealthCircleActivity.class).setup().get();
        // a loading view stands in for the list until the first page is in
        waitFor(() -> circle.findViewById(R.id.recyclerView) != null);
        // The list can only be fetched once the wait above has passed, because findViewById
        // returns null while the loading view is in place.
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        // The count includes the header row at position 0, as unreadCommentsListTheirPosts shows,
        // and it grows to four once the new post is in.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // the album hands its pick to the publish screen
        File photo = new File(circle.getCacheDir(), "photo.png");
        // A real 40×30 PNG is written to the cache dir so that the publish screen has a decodable
        // image file to send.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // start5 only records the start intent on circle, and the publish screen is then built
        // from that intent.
        PublishActivity.start5(circle, PublishActivity.MODE_IMAGES, new ArrayList<>(List.of(photo.getPath())));
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.publish_input)).setText("今日药膳：山药粥");
        // tv_right is the publish action, and the screen finishing is the signal that the server
        // call has returned.
        publish.findViewById(R.id.tv_right).performClick();
        waitFor(publish::isFinishing);
        // Row 0 of the timeline table is taken as the post just published, and its content is a
        // nested map holding the text and the image list.
        Map<String, Object> post = server.rows("timeline").get(0);
        assertEquals("今日药膳：山药粥", ((Map<?, ?>) post.get("content")).get("content"));
        // One image matches the single photo path handed to start5.
        assertEquals(1, ((List<?>) ((Map<?, ?>) post.get("content")).get("images")).size());

        ((SmartRefreshLayout) circle.findViewById(R.id.refreshlayout)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The new post is expected at position 1, right after the header. Scrolling makes the
        // RecyclerView bind a view there before it is inspected.
        list.scrollToPosition(1);
        waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        View row = list.getLayoutManager().findViewByPosition(1);
        // An ImageView as the first child of the image grid shows that the uploaded picture is
        // rendered in the row.
        assertTrue(((ViewGroup) row.findViewById(R.id.multiImagView)).getChildAt(0) instanceof ImageView);
        // snsBtn opens the action popup, and popupItem then picks the "赞" entry from that popup's
        // window.
        row.findViewById(R.id.snsBtn).performClick();
        popupItem("赞").performClick();
        // stars holds the ids of the users who liked the post, and after the like it contains 1,
        // the signed-in user's id.
        waitFor(() -> ((List<?>) server.rows("timeline").get(0).get("stars")).contains(1));
        // The row is looked up again inside the lambda rather than reusing row, because rebinding
        // after the like can hand position 1 a different view.
        waitFor(() -> ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.praiseListView)).getText().toString().contains("张三"));
    }

    /** The circle's action popup (a window of its own) and its item with the text. */
    private static View popupItem(String text) throws ClassNotFoundException {
        // WindowManagerGlobal is a hidden platform class, so its singleton and its mViews list of
        // window root views are reached by reflection.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        ArrayList<View> found = new ArrayList<>();
        // The last window is taken to be the popup, which holds only while the popup is the window
        // added most recently.
        windows.get(windows.size() - 1).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws IndexOutOfBoundsException when no view carries the text, so a missing
        // entry fails the test at this lookup.
        return found.get(0);
    }

    @Test
    public void aFriendsAlbumAndDetailsShow() throws Exception {
        // A plain Activity serves only as a launcher, so that the intent built by
        // FriendDetailActivity.start can be captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 2 is the friend's user id, and the profile fills tv_name asynchronously, hence the wait
        // below.
        FriendDetailActivity.start(host, 2);
        FriendDetailActivity profile = Robolectric.buildActivity(FriendDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> "李明".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));
        // The photo row opens the friend's album, MineHealthCircleActivity.
        tap(profile.findViewById(R.id.ll_photo));
        MineHealthCircleActivity album = Robolectric.buildActivity(MineHealthCircleActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor(() -> album.findViewById(R.id.recyclerView) != null);
        BaseRecyclerAdapter<?, ?> posts = (BaseRecyclerAdapter<?, ?>) ((RecyclerView) album.findViewById(R.id.recyclerView)).getAdapter();
        // The album is expected to hold exactly one post by this friend.
        waitFor(() -> posts.getData().size() == 1);
        assertEquals("今天门诊结束，分享一张药材照片。", ((CircleBean.ItemsBean) posts.getData().get(0)).getContent().getContent());
        ScreenBackend.layout(album.findViewById(R.id.recyclerView));
        // On a friend's album rather than one's own, mine_layout is expected to stay GONE.
        assertEquals(View.GONE, album.findViewById(R.id.mine_layout).getVisibility());

        // ll_more on the same profile opens the detail page, built from the next intent that
        // profile starts.
        tap(profile.findViewById(R.id.ll_more));
        CircleFriendDetailActivity details = Robolectric.buildActivity(CircleFriendDetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("李明", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("男", ((TextView) details.findViewById(R.id.tv_gender)).getText().toString());
        // The phone shown is the friend's number, not the 13800000001 used to sign in.
        assertEquals("13800000002", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aCirclePostIsUnlikedAndCommented() throws Exception {
        // Post 131 already exists on the server and is liked by the signed-in user, so its name
        // shows in praiseListView before anything is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthyCircleDetailActivity.class).putExtra("id", 131);
        HealthyCircleDetailActivity post = Robolectric.buildActivity(HealthyCircleDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) post.findViewById(R.id.praiseListView)).getText().toString().contains("张三"));
        post.findViewById(R.id.snsBtn).performClick();
        // "取消" is the popup entry offered while the post is liked, and choosing it removes the
        // like.
        popupItem("取消").performClick();
        waitFor(() -> ((List<?>) ScreenBackend.row("timeline", 131).get("stars")).isEmpty());
        // isShown turns false once praiseListView or one of its parents is hidden, which happens
        // once no likes remain.
        waitFor(() -> !post.findViewById(R.id.praiseListView).isShown());

        post.findViewById(R.id.snsBtn).performClick();
        // "评论" opens the comment input bar editTextBodyLl.
        popupItem("评论").performClick();
        assertEquals(View.VISIBLE, post.findViewById(R.id.editTextBodyLl).getVisibility());
        // Sending with the input still empty only shows a toast and stores nothing, which the
        // count of one comment at the end confirms.
        post.findViewById(R.id.sendIv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        ((EditText) post.findViewById(R.id.circleEt)).setText("药材很新鲜");
        post.findViewById(R.id.sendIv).performClick();
        // One child in commentList is the comment just sent.
        waitFor(() -> ((ViewGroup) post.findViewById(R.id.commentList)).getChildCount() == 1);
        // The input bar hides again after a successful send.
        assertEquals(View.GONE, post.findViewById(R.id.editTextBodyLl).getVisibility());
        // timeline_ratings keys comments by timeline_id, and exactly one for post 131 shows that
        // the empty send added no row.
        assertEquals(1, server.rows("timeline_ratings").stream().filter(r -> 131 == ((Number) r.get("timeline_id")).intValue()).count());
    }

    @Test
    public void unreadCommentsListTheirPosts() throws Exception {
        HealthCircleActivity circle = Robolectric.buildActivity(HealthCircleActivity.class).setup().get();
        waitFor(() -> circle.findViewById(R.id.recyclerView) != null);
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Laying out binds the rows, so that findViewHolderForAdapterPosition returns a holder
        // instead of null.
        ScreenBackend.layout(list);
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 is the header, whose counter shows the server's one unread comment for the
        // signed-in user.
        assertEquals("1个未读消息", ((TextView) header.findViewById(R.id.unRead_tv)).getText().toString());
        header.findViewById(R.id.ll_unRead).performClick();
        HealthUnReadCircleActivity unread = Robolectric.buildActivity(HealthUnReadCircleActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        RecyclerView posts = unread.findViewById(R.id.rv_item);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        // Clicking the only unread entry starts the post detail, whose id extra is 132, the post
        // that the unread comment belongs to.
        ScreenBackend.clickRow(posts, 0);
        assertEquals(132, shadowOf(unread).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void aVideoIsPublishedAndPlayed() throws Exception {
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        File clip = new File(album.getCacheDir(), "clip.mp4");
        // Only a few bytes are written, because the test later compares bytes and never plays the
        // file.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The same path fills both path arguments.
        PublishActivity.startWithVideo(album, clip.getPath(), clip.getPath()); // as the album hands on a picked .mp4
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.publish_input)).setText("八段锦跟练");
        publish.findViewById(R.id.tv_right).performClick();
        waitFor(publish::isFinishing);
        // Row 0 of the timeline table is taken as the new video post.
        Map<String, Object> post = server.rows("timeline").get(0);
        assertEquals("八段锦跟练", ((Map<?, ?>) post.get("content")).get("content"));

        // The post's server id opens its detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthyCircleDetailActivity.class).putExtra("id", ((Number) post.get("id")).intValue());
        HealthyCircleDetailActivity detail = Robolectric.buildActivity(HealthyCircleDetailActivity.class, intent).setup().get();
        // videoBody becomes visible only after the loaded post is shown as a video post.
        waitFor(() -> detail.findViewById(R.id.videoBody).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.videoBody).performClick();
        // Clicking the video body starts VideoViewActivity, which is built from the recorded
        // intent.
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        VideoView video = player.findViewById(R.id.video_play_view);
        // The player sets its URI asynchronously, hence the wait.
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        // Comparing bytes rather than paths lets the player point at any local file, as long as
        // its content matches the clip written above.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(Uri.parse(shadowOf(video).getVideoURIString()).getPath()).toPath()));
    }

    @Test
    public void theAlbumCoverIsShotOrPickedAndShown() throws Exception {
        // The first part sets the cover from a camera shot, the second from the system album, and
        // the third checks the timeline header.
        AlbumCoverActivity shoot = Robolectric.buildActivity(AlbumCoverActivity.class).setup().get();
        tap(shoot.findViewById(R.id.tv_takephoto));
        // Only the camera_type extra of the camera intent is checked, and the camera screen itself
        // is never built.
        assertEquals(257, shadowOf(shoot).getNextStartedActivity().getIntExtra("camera_type", 0));
        // The shot's path is handed straight to the static CameraActivity.callback, as the camera
        // screen would hand it on success.
        CameraActivity.callback.onSuccess(ScreenBackend.picked(shoot, "shot").getStringArrayListExtra("selectItems").get(0));
        waitFor(shoot::isFinishing);
        String shot = (String) ScreenBackend.row("users", 1).get("background");
        // The cover stored in users row 1, the signed-in user, becomes a .jpg path.
        assertTrue(shot.endsWith(".jpg"));

        AlbumCoverActivity album = Robolectric.buildActivity(AlbumCoverActivity.class).setup().get();
        // tv_system opens the system picker, whose answer is fed in below with
        // callOnActivityResult.
        tap(album.findViewById(R.id.tv_system));
        shadowOf(album).callOnActivityResult(82, Activity.RESULT_OK, ScreenBackend.picked(album, "album")); // as the album picker answers
        waitFor(album::isFinishing);
        // The screen finishes with RESULT_OK and shows the "修改成功" toast.
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String picked = (String) ScreenBackend.row("users", 1).get("background");
        // A background different from the shot shows that the album pick replaced it.
        assertTrue(!picked.equals(shot));

        HealthCircleActivity circle = Robolectric.buildActivity(HealthCircleActivity.class).setup().get();
        waitFor(() -> circle.findViewById(R.id.recyclerView) != null);
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Data item 0 of the timeline list is the header CircleItem, whose background must equal
        // the users row value.
        assertEquals(picked, ((CircleItem) ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().get(0)).getBackground());
    }

    /** User 1, signed in to IM, has one chat (with user 2), which the forward picker lists. */
    static void aChatWithUser2() {
        // IMServer.reset clears the IM state. Logging in as 2 and then as 1 leaves user 1 as the
        // current IM user.
        IMServer.reset();
        TIMManager.getInstance().login("2", "sig", null);
        TIMManager.getInstance().login("1", "sig", null);
        TIMMessage hello = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("你好");
        hello.addElement(text);
        // One text message to 2 creates the C2C conversation that the forward picker lists, and
        // the null callback ignores the send result.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2").sendMessage(hello, null);
    }

    @Test
    public void aPostIsForwardedToAChat() throws Exception {
        aChatWithUser2();
        HealthCircleActivity circle = Robolectric.buildActivity(HealthCircleActivity.class).setup().get();
        waitFor(() -> circle.findViewById(R.id.recyclerView) != null);
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ScreenBackend.layout(list);
        // A long press on row 1, the first post after the header, opens the menu popup. The test
        // reads that popup from the activity's private menuPopup field.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        HealthyCircleMenuPopup menu = ReflectionHelpers.getField(circle, "menuPopup");
        // transmit starts TransmitCircleActivity, which is built from the intent circle recorded.
        menu.findViewById(R.id.transmit).performClick();
        TransmitCircleActivity pick = Robolectric.buildActivity(TransmitCircleActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        RecyclerView chats = pick.findViewById(R.id.rv_item);
        // The one chat listed is the conversation seeded by aChatWithUser2.
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        ScreenBackend.clickRow(chats, 0);
        TIMConversation chat = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2");
        // The forwarded post arrives as the chat's last message, carried as a custom element
        // rather than text.
        waitFor(() -> chat.getLastMsg().getElement(0) instanceof TIMCustomElem);
        // MessageInfoUtil must map that custom message to type 256.
        assertEquals(256, MessageInfoUtil.fromTIMMessage(chat.getLastMsg()).getMsgType());
    }
}
