/*
 * Renders a payment request card. The amount comes from the title field of the JSON payload, and
 * the title and footer are worded for the sender or the recipient. Tapping a card the other side
 * sent passes the payload's id and title to the ChatContract.View2 listener through showErrorTip;
 * tapping your own request does nothing. Unlike the other two holders, this one leaves the
 * checkbox visibility as MessageHolder.bind set it.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.ChatContract;

import im.core.message.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Money_Bean;

/**
 * 收款、转账
 */
public class TransferHolder extends MessageHolder {

    private View dataGroup;
    private TextView titleText;
    private TextView moneyText;
    private TextView bottomText;
    private ChatContract.View2 listener;

    /**
     * The listener is only called when a received request is tapped, so it must not be null
     * wherever such rows appear.
     */
    public TransferHolder(View itemView, ChatContract.View2 listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void initViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        titleText = itemView.findViewById(R.id.tv_title);
        moneyText = itemView.findViewById(R.id.tv_money);
        bottomText = itemView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void bindContent(CustomMessage msg, final int position) {
        TIMMessage timMessage = msg.getTimMessage();
        TIMCustomElem customElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customElem.getData();

        Gson gson = new Gson();
        // The TypeToken keeps the generic argument, so getData returns a TUI_Money_Bean rather
        // than a raw map.
        Base_TUI_Bean<TUI_Money_Bean> base_tui_bean = gson.fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Money_Bean>>() {
        }.getType());

        String title = timMessage.isSelf() ? "发起收款" : "对方发起收款";
        titleText.setText(title);

        // The title is shown unchanged after a yuan sign; for example, a title of "12.50" displays
        // as "￥12.50".
        moneyText.setText(String.format("￥%1$s", base_tui_bean.getData().getTitle()));

        String bottom = timMessage.isSelf() ? "您向对方发起收款" : "对方向您发起收款";
        bottomText.setText(bottom);

        // The handler captures this bind's message and parsed payload. Setting a new listener on
        // every bind replaces the one from a reused row, so a tap always refers to the current
        // message.
        dataGroup.setOnClickListener((view) -> {
            if (timMessage.isSelf()) {
                return;
            }
            listener.showErrorTip(base_tui_bean.getData().getId(), base_tui_bean.getData().getTitle());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_transfer;
    }
}
