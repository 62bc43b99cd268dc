/*
 * Renders a shared result card. bindContent parses the custom payload into a TUI_Result_Bean and
 * shows its title and description. A tap opens GainDetailActivity with the result id, and a long
 * press is forwarded to the inherited listener. findViews must have run first, because it assigns
 * every view bindContent writes to.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.mine.doctorInfo.gain.GainDetailActivity;

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Result_Bean;

public class ResultHolder extends MessageHolder {

    private View dataGroup;
    private TextView titleText;

    public ResultHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        titleText = itemView.findViewById(R.id.tv_title);
        descText = itemView.findViewById(R.id.tv_desc);
    }

    /**
     * The field is declared after findViews, which has no effect in Java; findViews still assigns
     * it before bindContent reads it.
     */
    private TextView descText;

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        //获取自定义消息
        TIMCustomElem tuiMessageBean = (TIMCustomElem) elem.getElement(0);

        byte[] bytesSystem = tuiMessageBean.getData();
        Gson gsonSystem = new Gson();

        // The TypeToken keeps the generic argument so Gson builds a TUI_Result_Bean inside the
        // wrapper. A payload without a data object makes the getData() calls below throw
        // NullPointerException.
        Base_TUI_Bean<TUI_Result_Bean> receivedBean = gsonSystem.fromJson(new String(bytesSystem), new TypeToken<Base_TUI_Bean<TUI_Result_Bean>>() {
        }.getType());

        titleText.setText(receivedBean.getData().getTitle());

        descText.setText(receivedBean.getData().getDesc());

        dataGroup.setOnClickListener(view -> {
            // Only the id is passed; the detail screen does not receive the title or description
            // shown on this card.
            GainDetailActivity.start(itemView.getContext(), receivedBean.getData().getId());
        });

        dataGroup.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, position, message);
                }
                // Returning true consumes the long press, so the tap handler does not fire after
                // it.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_result;
    }
}
