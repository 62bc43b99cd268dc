/*
 * Shows a result notification card. The title and description come from the custom payload in
 * element 0, parsed by Gson. A tap opens the gain detail screen with the payload id. A long press
 * goes to the shared item listener with the position and message.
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

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Result_Bean;
import uikit.modules.message.MessageInfo;

//结果通知
public class MessageResultHolder extends MessageContentHolder {
    private View result_contentLayout;
    private TextView title_tv, desc_tv;

    public MessageResultHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        result_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        title_tv = (TextView) itemView.findViewById(R.id.tv_title);
        desc_tv = (TextView) itemView.findViewById(R.id.tv_desc);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        TIMCustomElem customCustomElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customCustomElem.getData();
        // Parsed without a catch, so a malformed payload throws out of the bind.
        Base_TUI_Bean<TUI_Result_Bean> result_bean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Result_Bean>>() {
        }.getType());
        title_tv.setText(result_bean.getData().getTitle());
        desc_tv.setText(result_bean.getData().getDesc());
        result_contentLayout.setOnClickListener(v -> {
            // The id is read at tap time from the bean captured in this bind.
            GainDetailActivity.start(itemView.getContext(), result_bean.getData().getId());

        });
        // Returning true consumes the long press, so the tap that opens the detail screen is not
        // also fired.
        result_contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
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
        return R.layout.message_adapter_item_result;
    }
}
