/*
 * A RecyclerView with a vertical linear layout that stacks from the end, so a short chat sits at
 * the bottom. It also declares the row listener types and stores click and select listeners on its
 * MessageListAdapter, so the adapter has to be set first.
 */
package uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uikit.modules.message.MessageInfo;

/** The list of a chat's messages, newest at the bottom. */
public class MessageLayout extends RecyclerView {
    public interface OnMessageListener {
    }

    /** A row's long press and avatar tap. */
    public interface ItemEventListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnItemClickListener extends ItemEventListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    /** A row's select box in select mode. */
    public interface SelectEventListener {
        void onSelectClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Stacking from the end anchors the last item at the bottom instead of filling from the
        // top.
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
    }

    /**
     * The cast needs a MessageListAdapter already set; with no adapter, getAdapter returns null
     * and this fails.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        ((MessageListAdapter) getAdapter()).itemListener = listener;
    }

    /**
     * Stores a method reference to onItemSelect in the adapter's selectListener field; the same
     * cast rule applies.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        ((MessageListAdapter) getAdapter()).selectListener = listener::onItemSelect;
    }
}
