package uikit.modules.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

import uikit.modules.chat.base.CallInfo;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.chat.base.ChatProvider;
import uikit.modules.message.MessageInfo;
import uikit.modules.message.MessageInfoUtil;

/** The open conversation (or the caller of a call): its messages, new ones as they arrive, sending and recalling. */
public class ChatManager extends ChatProvider {
    private static final ChatManager instance = new ChatManager();

    private ChatManager() {
        TIMManager.getInstance().addMessageListener(msgs -> {
            for (TIMMessage m : msgs) {
                main.post(() -> {
                    if (adapter == null || m.isSelf() || m.getConversation().getType() != type || !m.getConversation().getPeer().equals(peer)) return;
                    data.add(MessageInfoUtil.fromTIMMessage(m));
                    adapter.notifyDataSetChanged();
                    conversation().setReadMessage(null, null);
                });
            }
            return false;
        });
    }

    public static ChatManager getInstance() {
        return instance;
    }

    public List<MessageInfo> getData() {
        return data;
    }

    /** Opens chat: its messages load into the list that adapter shows. */
    void setChatInfo(ChatInfo chat, RecyclerView.Adapter<?> adapter) {
        type = chat.getType();
        peer = chat.getId();
        this.adapter = adapter;
        data.clear();
        loadMessages(null);
    }

    public void setCallInfo(CallInfo call) {
        type = call.getType();
        peer = call.getId();
    }

    /** Loads the 20 messages before last (the newest when null) to the top of the list, and marks the chat read. */
    void loadMessages(MessageInfo last) {
        conversation().getMessage(20, last == null ? null : last.getTIMMessage(), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                for (TIMMessage m : msgs) data.add(0, MessageInfoUtil.fromTIMMessage(m));
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
        conversation().setReadMessage(null, null);
    }

    /** Leaves the chat shown by list read; new messages no longer go to its list. */
    void exitChat(RecyclerView.Adapter<?> list) {
        if (adapter != list) return;
        conversation().setReadMessage(null, null);
        adapter = null;
    }

    /** Recalls one of the user's own messages from the conversation. */
    public void revokeMessage(int position, MessageInfo msg) {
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
