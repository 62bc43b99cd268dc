/*
 * Shows a payment-receipt card whose title and footer wording depend on whether the current user
 * sent the message. The payload is read through the inherited card helper as a transfer bean. A
 * tap does something only on the receiving side: it hands the transfer id to the
 * ChatActionCallback supplied at construction.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Transfer_Bean;
import uikit.modules.message.MessageInfo;

//支付收款
public class MessageReceiverHolder extends MessageContentHolder {
    private View confirm_transfer_contentLayout;
    private TextView title_tv, bottom_tv, money_tv;
    /**
     * Supplied through the constructor; only the tap listener uses it.
     */
    private ChatActionCallback chatActionCallback;

    public MessageReceiverHolder(View itemView, ChatActionCallback chatActionCallback) {
        super(itemView);
        this.chatActionCallback = chatActionCallback;
    }

    @Override
    public void initVariableViews() {
        confirm_transfer_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        title_tv = (TextView) itemView.findViewById(R.id.tv_title);
        bottom_tv = (TextView) itemView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        // isSelf selects the sender-side wording; the other party sees the confirmation wording.
        title_tv.setText(timMessage.isSelf() ? "已支付收款" : "支付收款成功");
        bottom_tv.setText(timMessage.isSelf() ? "您支付了对方的收款" : "对方已经向您支付了收款");
        selectBox.setVisibility(View.GONE);
        // The anonymous TypeToken keeps the generic type, so the data comes back as a
        // TUI_Transfer_Bean. It is read once at bind and captured by the listener below.
        TUI_Transfer_Bean data = card(msg, new TypeToken<Base_TUI_Bean<TUI_Transfer_Bean>>() {
        }).getData();
        // The consultant who was paid opens the receipt to confirm it.
        confirm_transfer_contentLayout.setOnClickListener(v -> {
            // The isSelf test runs at tap time. For the sender the listener exists but does
            // nothing.
            if (!timMessage.isSelf()) chatActionCallback.onStateChanged(data.getId());
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_item_confirm_transfer;
    }

}
