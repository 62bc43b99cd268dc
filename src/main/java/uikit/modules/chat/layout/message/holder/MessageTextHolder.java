/*
 * Inflates the text layout into the content frame and shows the message's extra in it.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.ralvidex.guohao.R;

import uikit.modules.message.MessageInfo;

/** A text message; voice, picture and file messages show their label the same way. */
public class MessageTextHolder extends MessageContentHolder {
    private TextView bodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initViews() {
        bodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        // String.valueOf shows a null extra as the text "null", and any other object as its
        // toString().
        bodyText.setText(String.valueOf(msg.getExtra()));
    }
}
