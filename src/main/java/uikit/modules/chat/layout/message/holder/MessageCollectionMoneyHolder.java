/*
 * Draws a payment-request message. It parses the first element's custom JSON into a Base_TUI_Bean
 * of TUI_Money_Bean, labels the row by whether the current user sent it, and shows the bean's
 * title as the amount. Tapping the row passes the request's id and title to the
 * ChatActionCallback, but only for requests from the other party.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Money_Bean;
import uikit.modules.message.MessageInfo;

public class MessageCollectionMoneyHolder extends MessageContentHolder {

    private TextView titleView;
    private TextView moneyView;
    private TextView bottomView;
    private View dataGroup;
    private ChatActionCallback listener;

    public MessageCollectionMoneyHolder(View itemView, ChatActionCallback listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void initViews() {
        // These ids are looked up in the transfer layout returned by getLayoutId, so that layout
        // must contain all four.
        dataGroup = rootView.findViewById(R.id.ll_msg_data_group);
        titleView = rootView.findViewById(R.id.tv_title);
        moneyView = rootView.findViewById(R.id.tv_money);
        bottomView = rootView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void bindContent(MessageInfo msg, int position) {
        TIMMessage message = msg.getTIMMessage();
        // Element 0 must be a TIMCustomElem, or the cast throws ClassCastException.
        TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
        final byte[] data = customElem.getData();
        // The anonymous TypeToken subclass keeps the generic argument, so getData returns a
        // TUI_Money_Bean rather than a map. new String uses the platform default charset.
        Base_TUI_Bean<TUI_Money_Bean> base_tui_bean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Money_Bean>>() {
        }.getType());

        titleView.setText(message.isSelf() ? "发起收款" : "对方发起收款");
        // The title is used as the amount text. For example, a title of "88.00" displays as
        // "￥88.00".
        moneyView.setText(String.format("￥%1$s", base_tui_bean.getData().getTitle()));
        bottomView.setText(message.isSelf() ? "您向对方发起收款" : "对方向您发起收款");

        dataGroup.setOnClickListener(view -> {
            // Requests the current user sent do nothing when tapped.
            if (message.isSelf()) {
                return;
            }
            listener.onCollectionClick(base_tui_bean.getData().getId(), base_tui_bean.getData().getTitle());
        });
    }

    @Override
    public int getLayoutId() {
        // Shares the transfer message layout, which is why initViews expects tv_money and
        // tv_bottom there.
        return R.layout.message_adapter_item_transfer;
    }
}
