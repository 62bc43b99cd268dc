/*
 * Shows a voice message with the text row's label, and a tap on the content plays the sound at the
 * path of the message's first element, which must be a sound element for the cast.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.imsdk.TIMSoundElem;

import uikit.component.AudioPlayer;
import uikit.modules.message.MessageInfo;

/** A voice message: a tap plays it. */
public class MessageAudioHolder extends MessageTextHolder {
    public MessageAudioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        super.bindContent(msg, position);
        msgContentFrame.setOnClickListener(v -> AudioPlayer.getInstance().startPlay(((TIMSoundElem) msg.getTIMMessage().getElement(0)).getPath()));
    }
}
