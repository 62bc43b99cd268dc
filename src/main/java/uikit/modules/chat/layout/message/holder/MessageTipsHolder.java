/*
 * Shows a notice row by writing the message's extra straight into the row's root view.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import uikit.modules.message.MessageInfo;

/** A line of notice text across the chat. */
public class MessageTipsHolder extends MessageEmptyHolder {
    public MessageTipsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        // No layout is inflated here, and the root view must be a TextView for the cast below.
        super.bind(msg, position);
        ((TextView) rootView).setText(String.valueOf(msg.getExtra()));
    }
}
