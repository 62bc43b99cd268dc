/*
 * Robolectric tests of the popup a long press on a chat message opens: forwarding one message or
 * several as a record card, copying and recalling an own text, saving a received picture, and
 * switching the voice playback mode. setUp gives users 1, 2 and 6 nicknames, then has user 6 and
 * then user 2 each send user 1 a text. User 1 therefore has two conversations, and the chat with
 * user 2 starts with one message at index 0. Tests use chat, row and text from ChatCardsTest and
 * this file's helpers: send for messages, longPress for the popup, pickConversation for the
 * forward picker.
 */
package com.ralvidex.guohao.ui.im;

import static com.ralvidex.guohao.ui.ScreenBackend.waitFor;
import static com.ralvidex.guohao.ui.im.ChatCardsTest.chat;
import static com.ralvidex.guohao.ui.im.ChatCardsTest.row;
import static com.ralvidex.guohao.ui.im.ChatCardsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.ralvidex.guohao.GHApplication;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.ScreenBackend;
import com.ralvidex.guohao.ui.im.chat.ChatActivity;
import com.ralvidex.guohao.ui.im.transmit.TransmitActivity;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a long press on a chat message offers: forwarding, copying, recalling, saving, the voice mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GHApplication.class)
public class ChatMessagesTest {
    @Before
    public void setUp() throws Exception {
        ScreenBackend.start();
        IMServer.reset();
        // Each entry is id:nick. substring(0, 1) keeps one character, so ids must be single
        // digits; substring(2) skips the colon. For example, "6:..." gives id "6".
        for (String n : new String[]{"1:张三", "2:李明", "6:刘洋"}) {
            TIMManager.getInstance().login(n.substring(0, 1), "sig", null);
            HashMap<String, Object> p = new HashMap<>();
            p.put("Tag_Profile_IM_Nick", n.substring(2));
            TIMFriendshipManager.getInstance().modifySelfProfile(p, null);
        }
        // The order matters: user 6 sends first and user 2 second. The forwarding tests pick
        // position 1 and then find the message in user 6's chat.
        send("6", "1", words("你好"));
        send("2", "1", words("在吗"));
    }

    @After
    public void tearDown() {
        ScreenBackend.stop();
    }

    /**
     * Wraps a string as a text element for send.
     */
    static TIMElem words(String s) {
        TIMTextElem e = new TIMTextElem();
        e.setText(s);
        return e;
    }

    /**
     * Leaves from as the current IM user; tests open a chat afterwards, which logs in again as the
     * viewer.
     */
    static void send(String from, String to, TIMElem elem) {
        TIMManager.getInstance().login(from, "sig", null);
        TIMMessage m = new TIMMessage();
        m.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to).sendMessage(m, null);
    }

    /** Long-presses the n-th message and taps the popup's entry. */
    static void longPress(ChatActivity chat, int n, int entry) throws InterruptedException {
        // The long press on the content area opens the popup dialog; entry is the id of the view
        // tapped inside it.
        row(chat, n).findViewById(R.id.msg_content_ll).performLongClick();
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(entry));
    }

    /** The forward picker opened from the chat: the user taps the conversation at the position. */
    static void pickConversation(ChatActivity chat, int position) throws InterruptedException {
        // Taken from the chat's shadow, so this must come right after the step that starts the
        // picker. The picker is built by hand from that intent, because Robolectric does not
        // launch it.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        TransmitActivity transmit = Robolectric.buildActivity(TransmitActivity.class, picker).setup().get();
        RecyclerView list = transmit.findViewById(R.id.rv_item);
        // The two conversations made in setUp.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ScreenBackend.clickRow(list, position);
        // Picking a conversation closes the picker; the success toast may show later, hence the
        // wait.
        assertTrue(transmit.isFinishing());
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aForwardedMessageReachesTheFriend() throws Exception {
        ChatActivity chat = chat(1, 2);
        longPress(chat, 0, R.id.share_friend);
        pickConversation(chat, 1);

        ChatActivity friend = chat(6, 1);
        // Row 1, because row 0 in user 6's chat with user 1 is the text user 6 sent in setUp.
        assertEquals("在吗", text(row(friend, 1), R.id.msg_body_tv));
    }

    @Test
    public void severalMessagesForwardedAsOneCardOpenTheirRecord() throws Exception {
        ChatActivity chat = chat(1, 2);
        // The more entry puts the chat in select mode. The first forward, with nothing selected,
        // only shows a toast; the test then selects message 0 and forwards again.
        longPress(chat, 0, R.id.more_tv);
        ScreenBackend.tap(chat.findViewById(R.id.forward_btn));
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.all_transmit));
        assertEquals("请选择消息", ShadowToast.getTextOfLatestToast());
        ScreenBackend.tap(row(chat, 0).findViewById(R.id.my_Select));
        ScreenBackend.tap(chat.findViewById(R.id.forward_btn));
        ScreenBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.all_transmit));
        pickConversation(chat, 1);

        ChatActivity friend = chat(6, 1);
        View card = row(friend, 1);
        // The record card's expected title is built on user 2's nickname.
        assertEquals("李明的聊天记录", text(card, R.id.title_tv));
        ScreenBackend.tap(card.findViewById(R.id.ll_msg_data_group));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://h5.clinic-app.example/chat/chat_jh?dk=2", page.getStringExtra("url"));
        // The record extra holds the forwarded messages, so it contains the selected text.
        assertTrue(page.getStringExtra("record").contains("在吗"));
    }

    /** A record card that carries no message list still shows its title. */
    @Test
    public void aRecordCardWithoutMessagesShowsItsTitle() throws Exception {
        TIMCustomElem card = new TIMCustomElem();
        // The custom data has a desc and a title but no message list.
        card.setData("{\"desc\":\"TUI_Merge_forwarding_MoreCell\",\"data\":{\"title\":\"李明的聊天记录\"}}".getBytes(StandardCharsets.UTF_8));
        send("2", "1", card);
        ChatActivity chat = chat(1, 2);
        // Row 1, after the text user 2 sent in setUp.
        assertEquals("李明的聊天记录", text(row(chat, 1), R.id.title_tv));
    }

    @Test
    public void anOwnTextIsCopiedThenRecalled() throws Exception {
        ChatActivity chat = chat(1, 2);
        ((TextView) chat.findViewById(R.id.chat_message_input)).setText("复诊时间");
        // Sending the typed text makes it message 1, after the received one.
        chat.findViewById(R.id.send_btn).performClick();
        assertEquals("复诊时间", text(row(chat, 1), R.id.msg_body_tv));
        longPress(chat, 1, R.id.copy_ll);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复诊时间", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Recalling shrinks the adapter from three items (position 0 plus two messages) to two.
        longPress(chat, 1, R.id.call_black);
        RecyclerView list = chat.findViewById(R.id.chat_message_layout);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Switching to user 2 shows the recall also reached the peer: its last message with user 1
        // is again the text from setUp.
        TIMManager.getInstance().login("2", "sig", null);
        assertEquals("在吗", ((TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, "1").getLastMsg().getElement(0)).getText());
    }

    @Test
    public void aReceivedPictureIsSavedToDownload() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tongue.jpg");
        // A real 40 by 40 JPEG is written so the picture has content to download.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TIMImageElem image = new TIMImageElem();
        image.setPath(photo.getPath());
        send("2", "1", image);
        ChatActivity chat = chat(1, 2);
        longPress(chat, 1, R.id.save);
        // the picture is downloaded into Download; the gallery insert after it needs a real image decoder
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the first file in Download is checked, so the folder must hold only this picture.
        // The sizes must match byte for byte.
        assertEquals(photo.length(), new File(Environment.getExternalStorageDirectory(), "Download").listFiles()[0].length());
    }

    @Test
    public void theVoiceModeFlipsAndIsKept() throws Exception {
        TIMSoundElem voice = new TIMSoundElem();
        voice.setPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.m4a").getPath());
        send("2", "1", voice);
        ChatActivity chat = chat(1, 2);
        // Picking the mode entry stores "in" under the Hawk key listener.
        longPress(chat, 1, R.id.listen_mod);
        assertEquals("in", Hawk.get("listener"));
        // Reopening the popup shows the entry labelled for the other mode, so the stored mode is
        // read back.
        row(chat, 1).findViewById(R.id.msg_content_ll).performLongClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("切换外放模式", ((TextView) popup.findViewById(R.id.listen_mod_text)).getText().toString());
    }
}
