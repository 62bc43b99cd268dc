/*
 * Shows a paper card. Element 0 of the message is read as a custom element, and its bytes are
 * parsed by Gson into a bean carrying a title, a description and an id. Title and description fill
 * two text views. A tap opens the paper detail screen with the id, and a long press is passed to
 * the shared item listener with the list position and the message.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.mine.doctorInfo.paper.PaperDetailActivity;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Paper_Bean;
import uikit.modules.message.MessageInfo;

public class MessagePaperHolder extends MessageContentHolder {
    private View paper_contentLayout;
    private TextView title_tv, desc_tv;

    public MessagePaperHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        paper_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        title_tv = (TextView) itemView.findViewById(R.id.tv_title);
        desc_tv = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        TIMCustomElem customCustomElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customCustomElem.getData();
        // There is no catch here, so a JsonSyntaxException from malformed bytes propagates out of
        // the bind.
        Base_TUI_Bean<TUI_Paper_Bean> paper_bean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Paper_Bean>>() {
        }.getType());
        title_tv.setText(paper_bean.getData().getTitle());
        desc_tv.setText(paper_bean.getData().getDesc());
        // The lambda captures this bind's paper_bean, and each rebind replaces the listener, so a
        // recycled row opens the id of the message it currently shows.
        paper_contentLayout.setOnClickListener(v -> {
            PaperDetailActivity.start(itemView.getContext(), paper_bean.getData().getId());
        });
        // Returning true consumes the gesture, so a long press never also fires the tap.
        paper_contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            }
        });
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_item_paper;
    }
}
