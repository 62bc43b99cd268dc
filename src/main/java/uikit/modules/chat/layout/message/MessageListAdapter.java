/*
 * Feeds a RecyclerView one chat: position 0 is a header row, and every later position shows the
 * message one place earlier in the list. getItemViewType hands each message's msgType to
 * MessageBaseHolder.HolderFactory, which builds the row's holder. onBindViewHolder then gives that
 * holder the listeners and its message.
 */
package uikit.modules.chat.layout.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

import java.util.List;

import uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import uikit.modules.message.MessageInfo;

/** A header row, then one row per message, each made by the holder of its message type. */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy, so changes to it show once the adapter is
     * notified.
     */
    private final List<MessageInfo> data;
    MessageLayout.ItemEventListener itemListener;
    MessageLayout.SelectEventListener selectListener;
    ChatActionCallback actionCallback;

    public MessageListAdapter(List<MessageInfo> data) {
        this.data = data;
    }

    public void setActionCallback(ChatActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public int getItemCount() {
        // One more than the message count, for the header; an empty list still gives one row.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 3 takes its type from data.get(2).
        return position == 0 ? -99 : data.get(position - 1).getMsgType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The action callback reaches a holder only here, so set it before any rows are created.
        return MessageBaseHolder.HolderFactory.createHolder(parent, this, viewType, actionCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) return;
        MessageBaseHolder row = (MessageBaseHolder) holder;
        row.setItemListener(itemListener);
        row.setSelectListener(selectListener);
        row.bind(data.get(position - 1), position);
    }
}
