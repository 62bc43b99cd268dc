/*
 * Renders a payment-received confirmation card whose title and footer are fixed strings, not taken
 * from the payload. Each string is worded for either the sender or the recipient, chosen by
 * whether the underlying TIM message is the user's own. The payload from the first custom element
 * is parsed into TUI_Transfer_receipts_Bean as part of binding.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.ChatContract;

import im.core.message.CustomMessage;
import uikit.bean.TUI_Transfer_receipts_Bean;

/**
 * 确认收款
 */
public class TransferConfirmHolder extends MessageHolder {

    private View dataGroup;
    private TextView titleText;
    private TextView bottomText;
    private ChatContract.View2 listener;

    public TransferConfirmHolder(View itemView, ChatContract.View2 listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void initViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        titleText = itemView.findViewById(R.id.tv_title);
        bottomText = itemView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void bindContent(CustomMessage msg, final int position) {
        TIMMessage timMessage = msg.getTimMessage();
        TIMCustomElem customElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customElem.getData();

        Gson gson = new Gson();
        // Gson throws if the bytes are not valid JSON for this bean, so a malformed payload fails
        // the whole bind.
        TUI_Transfer_receipts_Bean receipts_bean = gson.fromJson(new String(data), TUI_Transfer_receipts_Bean.class);

        // The same message reads "确认收款" for the user who sent it and "对方确认收款" for the other side;
        // the footer below follows the same rule.
        String title = timMessage.isSelf() ? "确认收款" : "对方确认收款";
        titleText.setText(title);

        String bottom = timMessage.isSelf() ? "收款确认通知" : "对方确认收款通知";
        bottomText.setText(bottom);

        // The checkbox stays hidden even in select mode, overriding what MessageHolder.bind set
        // just before bindContent.
        selectBox.setVisibility(View.GONE);
        dataGroup.setOnClickListener((view) -> {

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_confirm_transfer;
    }
}
