/*
 * Keeps the one shared conversation state inherited from ChatProvider (type, peer, adapter,
 * message list) and fills it from the IM SDK. A listener registered in the private constructor
 * moves each incoming message to the main thread. There, other users' call cards can start or end
 * a call screen, and messages of the open conversation are appended and marked read. setChatInfo
 * points the state at a conversation and loads its newest page; loadMessages prepends older pages;
 * exitChat detaches the list; revokeMessage removes a recalled message.
 */
package uikit.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvidex.guohao.eventbus.CloseCallEvent;
import com.ralvidex.guohao.ui.im.IMCallActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uikit.UIKitContext;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Video_Bean;

import uikit.modules.chat.base.CallInfo;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.chat.base.ChatProvider;
import uikit.modules.message.MessageInfo;
import uikit.modules.message.MessageInfoUtil;

/** The open conversation (or the caller of a call): its messages, new ones as they arrive, sending and recalling; incoming calls. */
public class ChatManager extends ChatProvider {
    private static final ChatManager instance = new ChatManager();

    private ChatManager() {
        // Registered only once, because the constructor is private and only the static instance
        // calls it.
        TIMManager.getInstance().addMessageListener(msgs -> {
            for (TIMMessage m : msgs) {
                // Each message is posted to the main thread, so data and the adapter are changed
                // only there.
                main.post(() -> {
                    // Call cards are checked before the conversation filter, so a call can start
                    // even when no chat is open.
                    if (!m.isSelf()) onCall(m);
                    // Drops the message unless a list is showing, it came from someone else, and
                    // its conversation type and peer match the open chat.
                    if (adapter == null || m.isSelf() || m.getConversation().getType() != type || !m.getConversation().getPeer().equals(peer)) return;
                    data.add(MessageInfoUtil.fromTIMMessage(m));
                    adapter.notifyDataSetChanged();
                    conversation().setReadMessage(null, null);
                });
            }
            return false;
        });
    }

    /** A call card from another user: an invitation (show 1) opens the incoming-call screen; a cancel (2), refusal or busy reply (5) ends the call. */
    private static void onCall(TIMMessage m) {
        int type = MessageInfoUtil.fromTIMMessage(m).getMsgType();
        // Only message types 151 and 152 are treated as call cards; below, 151 maps to "video" and
        // 152 to "voice".
        if (type != 151 && type != 152) return;
        // The card is the first element's custom data read as UTF-8 JSON; any other kind of first
        // element makes the cast fail.
        Base_TUI_Bean<TUI_Video_Bean> card = new Gson().fromJson(new String(((TIMCustomElem) m.getElement(0)).getData(), StandardCharsets.UTF_8),
                new TypeToken<Base_TUI_Bean<TUI_Video_Bean>>() {}.getType());
        if (card.getData().getShow() == 1) {
            CallInfo call = new CallInfo();
            call.setId(m.getSender());
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(m.getSender());
            // A null profile or an empty nickname falls back to the sender's id as the name shown.
            call.setName(profile == null || TextUtils.isEmpty(profile.getNickName()) ? m.getSender() : profile.getNickName());
            call.setFaceUrl(profile == null ? null : profile.getFaceUrl());
            Context context = UIKitContext.getAppContext();
            // Started from the application context, which Android only allows with
            // FLAG_ACTIVITY_NEW_TASK; "id" carries the logged-in user and "exId" the caller.
            context.startActivity(new Intent(context, IMCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("info", call)
                    .putExtra("type", type == 151 ? "video" : "voice").putExtra("id", TIMManager.getInstance().getLoginUser()).putExtra("exId", m.getSender()));
        } else if (card.getData().getShow() == 2 || card.getData().getShow() == 5) {
            // The card's title travels in a CloseCallEvent to whatever EventBus subscriber ends
            // the call.
            CloseCallEvent event = new CloseCallEvent();
            event.setTitle(card.getData().getTitle());
            EventBus.getDefault().post(event);
        }
    }

    public static ChatManager getInstance() {
        return instance;
    }

    public List<MessageInfo> getData() {
        return data;
    }

    /** Opens chat: its messages load into the list that adapter shows. */
    void setChatInfo(ChatInfo chat, RecyclerView.Adapter<?> adapter) {
        // Order matters: type and peer select the conversation, the adapter is set before loading
        // so the results redraw it, and the list is cleared so the old chat's rows do not mix in.
        type = chat.getType();
        peer = chat.getId();
        this.adapter = adapter;
        data.clear();
        loadMessages(null);
    }

    public void setCallInfo(CallInfo call) {
        // Retargets conversation() to the caller without clearing data or changing the adapter.
        type = call.getType();
        peer = call.getId();
    }

    /** Loads the 20 messages before last (the newest when null) to the top of the list, and marks the chat read. */
    void loadMessages(MessageInfo last) {
        conversation().getMessage(20, last == null ? null : last.getTIMMessage(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // Only the error is posted to the main thread, to show the toast.
                main.post(() -> Toast.makeText(UIKitContext.getAppContext(), "消息加载失败：" + desc, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // Inserting each at index 0 reverses the page's order: a page received as m3, m2,
                // m1 ends up as m1, m2, m3 above the existing rows.
                for (TIMMessage m : msgs) data.add(0, MessageInfoUtil.fromTIMMessage(m));
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
        // Marked read as soon as the request is made, not when it completes.
        conversation().setReadMessage(null, null);
    }

    /** Leaves the chat shown by list read; new messages no longer go to its list. */
    void exitChat(RecyclerView.Adapter<?> list) {
        // Only the adapter currently held can detach, so an old layout closing late cannot cut off
        // a newer one.
        if (adapter != list) return;
        conversation().setReadMessage(null, null);
        adapter = null;
    }

    /** Recalls one of the user's own messages from the conversation. */
    public void revokeMessage(int position, MessageInfo msg) {
        // On success the message object itself is removed from data; an error leaves the list
        // unchanged.
        conversation().revokeMessage(msg.getTIMMessage(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                data.remove(msg);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }
}
