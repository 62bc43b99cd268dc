package uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.google.gson.reflect.TypeToken;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Video_Bean;
import uikit.modules.message.MessageInfo;

/** A video or voice call card: how the call went; the started and accepted steps show nothing. */
public class MessageVideoHolder extends MessageTextHolder {
    public MessageVideoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TUI_Video_Bean call = card(msg, new TypeToken<Base_TUI_Bean<TUI_Video_Bean>>() {
        }).getData();
        int show = call.getShow();
        rootView.setVisibility(show == 1 || show == 4 || show == 6 ? View.GONE : View.VISIBLE);
        msg.setExtra(call.getTitle());
        super.bindContent(msg, position);
        selectBox.setVisibility(View.GONE);
    }
}
