/*
 * Inflates the chat screen and ties its parts to the shared ChatManager singleton. The message
 * adapter is built over the manager's one data list, typed text is sent through the manager, and
 * opening a chat hands the manager this adapter so incoming and loaded messages redraw it.
 * Detaching calls exitChat, which drops the adapter only if the manager still holds this one, so a
 * newer chat layout keeps receiving messages.
 */
package uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

import java.util.List;

import uikit.base.ITitleBarLayout;
import uikit.component.TitleBarLayout;
import uikit.modules.chat.base.ChatInfo;
import uikit.modules.chat.layout.input.InputLayout;
import uikit.modules.chat.layout.message.MessageLayout;
import uikit.modules.chat.layout.message.MessageListAdapter;
import uikit.modules.message.MessageInfo;

/**
 * A chat: title bar, messages, and the text input; in select mode the forward bar (forwardButton,
 * deleteButton) replaces the input.
 */
public class ChatLayout extends LinearLayout {
    public final View forwardBar, forwardButton, deleteButton;
    public final InputLayout inputLayout;
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    /**
     * Shares ChatManager's data list, so whatever the manager adds or removes is what this adapter
     * shows.
     */
    private final MessageListAdapter adapter = new MessageListAdapter(ChatManager.getInstance().getData());

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
        forwardBar = findViewById(R.id.forward_bar);
        forwardButton = findViewById(R.id.forward_btn);
        deleteButton = findViewById(R.id.delete_btn);
        messageLayout.setAdapter(adapter);
        // Typed text is always sent as a new message, never as a retry.
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    public void setActionCallback(ChatActionCallback callback) {
        adapter.setActionCallback(callback);
    }

    /** Opens the chat: title, and its messages from the server. */
    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
        // Hands over this adapter so the manager can redraw it; the manager then clears its list
        // and starts loading this chat's messages.
        ChatManager.getInstance().setChatInfo(chatInfo, adapter);
        // The load is asynchronous, so this scroll works on whatever the list holds at this
        // moment.
        scrollToEnd();
    }

    /** Sends msg into the chat, or sends a failed one again (retry). */
    public void sendMessage(MessageInfo msg, boolean retry) {
        // A retry goes ahead only for a message whose status is send-failed; any other retry is
        // dropped silently.
        if (retry && msg.getStatus() != MessageInfo.MSG_STATUS_SEND_FAIL) return;
        // No callback is passed, so the row's status change is the only feedback.
        ChatManager.getInstance().sendMessage(msg, retry, null);
        scrollToEnd();
    }

    /** Reloads the newest messages (last null), or the ones before last. */
    public void loadMessages(MessageInfo last) {
        // Clearing first makes a fresh load replace the list rather than stack the newest page on
        // old rows.
        if (last == null) getConverData().clear();
        ChatManager.getInstance().loadMessages(last);
    }

    public void scrollToEnd() {
        messageLayout.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void exitChat() {
        ChatManager.getInstance().exitChat(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the manager's link to this adapter when the view leaves the window.
        exitChat();
    }

    public List<MessageInfo> getConverData() {
        return ChatManager.getInstance().getData();
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatManager getChatManager() {
        return ChatManager.getInstance();
    }
}
