package com.ralvidex.guohao.ui.info;

import static com.ralvidex.guohao.ui.ScreenBackend.server;
import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.info.healthcircle.HealthCircleActivity;
import com.ralvidex.guohao.ui.info.healthcircle.PublishActivity;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uikit.modules.message.MessageInfoUtil;

/** A photo post is published to the health circle, shows in the timeline and is liked there. */
@RunWith(RobolectricTestRunner.class)
public class HealthCircleTest {
    @Before
    public void signIn() throws Exception {
        ScreenBackend.start();
        ScreenBackend.login("13800000001");
    }

    @After
    public void stop() {
        ScreenBackend.stop();
    }

    @Test
    public void aPostIsPublishedAndLiked() throws Exception {
        HealthCircleActivity circle = Robolectric.buildActivity(HealthCircleActivity.class).setup().get();
        // a loading view stands in for the list until the first page is in
        waitFor(() -> circle.findViewById(R.id.recyclerView) != null);
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // the album hands its pick to the publish screen
        File photo = new File(circle.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PublishActivity.start5(circle, PublishActivity.MODE_IMAGES, new ArrayList<>(List.of(photo.getPath())));
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.publish_input)).setText("今日药膳：山药粥");
        publish.findViewById(R.id.tv_right).performClick();
        waitFor(publish::isFinishing);
        Map<String, Object> post = server.rows("timeline").get(0);
        assertEquals("今日药膳：山药粥", ((Map<?, ?>) post.get("content")).get("content"));
        assertEquals(1, ((List<?>) ((Map<?, ?>) post.get("content")).get("images")).size());

        ((SmartRefreshLayout) circle.findViewById(R.id.refreshlayout)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.scrollToPosition(1);
        waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        View row = list.getLayoutManager().findViewByPosition(1);
        row.findViewById(R.id.snsBtn).performClick();
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        ArrayList<View> like = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(like, "赞", View.FIND_VIEWS_WITH_TEXT);
        like.get(0).performClick();
        waitFor(() -> ((List<?>) server.rows("timeline").get(0).get("stars")).contains(1));
        waitFor(() -> ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.praiseListView)).getText().toString().contains("张三"));
    }

    @Test
    public void aPostIsForwardedToAChat() throws Exception {
        IMServer.reset();
        TIMManager.getInstance().login("2", "sig", null);
        TIMManager.getInstance().login("1", "sig", null);
        TIMMessage hello = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("你好");
        hello.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2").sendMessage(hello, null);
        HealthCircleActivity circle = Robolectric.buildActivity(HealthCircleActivity.class).setup().get();
        waitFor(() -> circle.findViewById(R.id.recyclerView) != null);
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ScreenBackend.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        HealthyCircleMenuPopup menu = ReflectionHelpers.getField(circle, "menuPopup");
        menu.findViewById(R.id.transmit).performClick();
        TransmitCircleActivity pick = Robolectric.buildActivity(TransmitCircleActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        RecyclerView chats = pick.findViewById(R.id.rv_item);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        ScreenBackend.clickRow(chats, 0);
        TIMConversation chat = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2");
        waitFor(() -> chat.getLastMsg().getElement(0) instanceof TIMCustomElem);
        assertEquals(256, MessageInfoUtil.fromTIMMessage(chat.getLastMsg()).getMsgType());
    }
}
