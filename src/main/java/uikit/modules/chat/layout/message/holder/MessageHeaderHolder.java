/*
 * Holder for the adapter's header row at position 0; it has nothing to bind, and
 * MessageListAdapter skips binding that position.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;

import uikit.modules.message.MessageInfo;

/** The space above the first message. */
public class MessageHeaderHolder extends MessageBaseHolder {
    public MessageHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
    }
}
