/*
 * Shows an image message just as MessageTextHolder does: its extra label as text.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;

public class MessageImageHolder extends MessageTextHolder {
    public MessageImageHolder(View itemView) {
        super(itemView);
    }
}
