/*
 * Shows a file message just as MessageTextHolder shows text: its extra label.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;

public class MessageFileHolder extends MessageTextHolder {
    public MessageFileHolder(View itemView) {
        super(itemView);
    }
}
