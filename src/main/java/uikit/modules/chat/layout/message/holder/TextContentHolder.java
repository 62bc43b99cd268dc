/*
 * Shows a plain text row whose text is the title in the JSON carried by the message's first custom
 * element, parsed as Base_TUI_Bean<TUI_Video_Bean>. bindContent runs at the end of
 * MessageHolder.bind, after the shared parts of the row are set up.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.ralvidex.guohao.R;

import im.core.message.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Video_Bean;

public class TextContentHolder extends MessageHolder {

    private TextView bodyText;

    public TextContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        bodyText = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void bindContent(CustomMessage msg, final int position) {
        // The first element must be a TIMCustomElem holding JSON; any other element type makes
        // this cast throw. The bytes are decoded with the platform default charset.
        TIMCustomElem customElem = (TIMCustomElem) msg.getTimMessage().getElement(0);
        byte[] data = customElem.getData();
        Gson gson = new Gson();
        Base_TUI_Bean<TUI_Video_Bean> base_tui_bean = gson.fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Video_Bean>>() {
        }.getType());
        // For show values 1, 4 or 6 the row is hidden, so nothing is drawn.
        if (base_tui_bean.getData().getShow() == 1 || base_tui_bean.getData().getShow() == 4 || base_tui_bean.getData().getShow() == 6) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            bodyText.setText(base_tui_bean.getData().getTitle());
        }
        // The checkbox is always hidden for this row type; this overrides the select mode applied
        // in MessageHolder.bind, which ran just before.
        selectBox.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_text;
    }
}
