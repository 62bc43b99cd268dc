/*
 * Holds the state of one open conversation (the message list, its type and peer, and the adapter
 * that shows it) and sends messages into it through the IM SDK. Subclasses change type, peer and
 * adapter, and conversation() looks the conversation up again from them on every call. Send
 * results are posted to the main handler before they touch a message or the adapter.
 */
package uikit.modules.chat.base;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import uikit.base.IUIKitCallBack;
import uikit.modules.message.MessageInfo;

/** The messages of one conversation as a list shows them, and sending into it. */
public class ChatProvider {
    /**
     * Final, so every adapter built over it keeps seeing the same list; it is cleared and
     * refilled, never replaced.
     */
    protected final List<MessageInfo> data = new ArrayList<>();
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected TIMConversationType type = TIMConversationType.C2C;
    protected String peer;
    /**
     * Null when no list is showing; updateMessageInfo checks for that before redrawing.
     */
    protected RecyclerView.Adapter<?> adapter;

    protected TIMConversation conversation() {
        return TIMManager.getInstance().getConversation(type, peer);
    }

    /** Sends msg (a retry sends a failed one again); the row shows sending, then sent or failed. */
    public void sendMessage(MessageInfo msg, boolean retry, IUIKitCallBack cb) {
        // The row shows "sending" before the request goes out, and a retry reuses its existing row
        // instead of adding a second one.
        msg.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (!retry) data.add(msg);
        updateMessageInfo(msg);
        // Both outcomes update the same msg object and redraw on the main thread, then call cb if
        // one was given.
        conversation().sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                main.post(() -> {
                    msg.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                    updateMessageInfo(msg);
                    if (cb != null) cb.onError("ChatProvider", code, desc);
                });
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                main.post(() -> {
                    msg.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                    msg.setId(sent.getMsgId());
                    // The SDK timestamp is in seconds; times 1000 gives milliseconds, so 90
                    // becomes 90000.
                    msg.setMsgTime(sent.timestamp() * 1000);
                    updateMessageInfo(msg);
                    if (cb != null) cb.onSuccess(msg);
                });
            }
        });
    }

    /** Redraws the list after msg changed. */
    public void updateMessageInfo(MessageInfo msg) {
        // Redraws the whole list, and only while msg is still in data, so a send finishing after
        // its chat was left does not redraw another chat's list.
        if (adapter != null && data.contains(msg)) adapter.notifyDataSetChanged();
    }
}
