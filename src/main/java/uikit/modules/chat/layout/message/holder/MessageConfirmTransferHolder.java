/*
 * Draws a payment-confirmation message. Its title and footer text depend only on whether the
 * current user sent the message. The row is also kept out of multi-select by hiding its checkbox.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

import uikit.bean.TUI_Transfer_receipts_Bean;
import uikit.modules.message.MessageInfo;

public class MessageConfirmTransferHolder extends MessageContentHolder {

    private TextView titleView;
    private TextView bottomView;
    private View dataGroup;
    private ChatActionCallback listener;

    public MessageConfirmTransferHolder(View itemView, ChatActionCallback listener) {
        super(itemView);
        this.listener = listener;
    }


    @Override
    public void initViews() {
        dataGroup = rootView.findViewById(R.id.ll_msg_data_group);
        titleView = rootView.findViewById(R.id.tv_title);
        bottomView = rootView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TIMMessage message = msg.getTIMMessage();
        // Element 0 must be a TIMCustomElem, or the cast throws ClassCastException.
        TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
        final byte[] data = customElem.getData();
        try {
            TUI_Transfer_receipts_Bean base_tui_bean = new Gson().fromJson(new String(data), TUI_Transfer_receipts_Bean.class);
        } catch (JsonParseException ignored) {
            // The row's text does not depend on the payload, so malformed data is ignored.
        }

        titleView.setText(message.isSelf() ? "确认收款" : "对方确认收款");
        bottomView.setText(message.isSelf() ? "收款确认通知" : "对方确认收款通知");

        // This overrides the checkbox visibility that MessageContentHolder.bind set from
        // msg.isCheckboxVisible(). That works because bind calls bindContent last.
        selectBox.setVisibility(View.GONE);

        dataGroup.setOnClickListener(view -> {

        });
    }

    @Override
    public int getLayoutId() {
        // Uses its own confirmation layout, which must contain ll_msg_data_group, tv_title and
        // tv_bottom.
        return R.layout.message_adapter_item_confirm_transfer;
    }
}
