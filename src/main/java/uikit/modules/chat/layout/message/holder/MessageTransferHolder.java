/*
 * Shows a transfer card with three parts: a direction line chosen by who sent it, the amount with
 * a currency sign, and a fixed footer. Only a tap by the receiver does anything: it passes the
 * transfer's id to the action callback.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Transfer_Bean;
import uikit.modules.message.MessageInfo;

/** A transfer card: its amount; the receiver's tap opens the transfer to accept it. */
public class MessageTransferHolder extends MessageContentHolder {
    /**
     * Assigned after the super constructor runs, so initViews() must not use it.
     */
    private final ChatActionCallback listener;
    private TextView titleView, moneyView, bottomView;

    public MessageTransferHolder(View itemView, ChatActionCallback listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_transfer;
    }

    @Override
    public void initViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        moneyView = rootView.findViewById(R.id.tv_money);
        bottomView = rootView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TUI_Transfer_Bean data = card(msg, new TypeToken<Base_TUI_Bean<TUI_Transfer_Bean>>() {
        }).getData();
        titleView.setText(msg.isSelf() ? "转账给对方" : "对方向您转账");
        // The card's title field holds the amount; a title of 50 shows as the currency sign
        // followed by 50.
        moneyView.setText(String.format("￥%1$s", data.getTitle()));
        bottomView.setText("转账");
        rootView.findViewById(R.id.ll_msg_data_group).setOnClickListener(v -> {
            // A tap by the sender is ignored.
            if (!msg.isSelf()) listener.onTypeChanged(data.getId());
        });
    }
}
