/*
 * Renders a shared paper as a card. bindContent parses the custom payload into a TUI_Paper_Bean
 * and shows its title and description. A tap opens PaperDetailActivity with the paper id, and a
 * long press is forwarded to the inherited listener along with the position and message.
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

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Paper_Bean;

public class PaperHolder extends MessageHolder {

    private View dataGroup;
    private TextView titleText;
    private TextView descText;

    public PaperHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        titleText = itemView.findViewById(R.id.tv_title);
        descText = itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        //获取自定义消息
        TIMCustomElem tuiMessageBean = (TIMCustomElem) elem.getElement(0);

        byte[] bytesSystem = tuiMessageBean.getData();
        Gson gsonSystem = new Gson();

        // Parsing assumes element 0 is a custom element carrying JSON with a data object. Without
        // that object, the getData() calls below throw NullPointerException.
        Base_TUI_Bean<TUI_Paper_Bean> receivedBean = gsonSystem.fromJson(new String(bytesSystem), new TypeToken<Base_TUI_Bean<TUI_Paper_Bean>>() {
        }.getType());

        titleText.setText(receivedBean.getData().getTitle());

        descText.setText(receivedBean.getData().getDesc());

        dataGroup.setOnClickListener(view -> {
            // Only the id reaches the detail screen; the title and description shown here are not
            // passed along.
            PaperDetailActivity.start(itemView.getContext(), receivedBean.getData().getId());
        });

        dataGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, position, message);
                }
                // Returning true consumes the long press, so the tap handler is not triggered as
                // well.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_paper;
    }
}
