/*
 * Shows a red-packet card. The custom payload in element 0 is parsed into a money bean, and its
 * title field is shown as the amount. Title and footer wording switch on isSelf. A tap by the
 * recipient passes the packet id to the ChatActionCallback's openRedPackage; a tap by the sender
 * does nothing.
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

public class MessageRedPackageHolder extends MessageContentHolder {
    private View redpackage_contentLayout;
    private TextView title_tv, money_tv, bottom_tv;
    /**
     * Supplied through the constructor; only the recipient's tap uses it.
     */
    private ChatActionCallback chatActionCallback;

    public MessageRedPackageHolder(View itemView, ChatActionCallback chatActionCallback) {
        super(itemView);
        this.chatActionCallback = chatActionCallback;
    }

    @Override
    public void initVariableViews() {
        redpackage_contentLayout = itemView.findViewById(R.id.ll_msg_data_group);
        title_tv = (TextView) itemView.findViewById(R.id.tv_title);
        money_tv = (TextView) itemView.findViewById(R.id.tv_money);
        bottom_tv = (TextView) itemView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        TIMMessage timMessage = msg.getTIMMessage();
        TIMCustomElem customCustomElem = (TIMCustomElem) timMessage.getElement(0);
        byte[] data = customCustomElem.getData();
        // Parsed without a catch, so a malformed payload throws out of the bind.
        Base_TUI_Bean<TUI_Money_Bean> money_bean = new Gson().fromJson(new String(data), new TypeToken<Base_TUI_Bean<TUI_Money_Bean>>() {
        }.getType());
        title_tv.setText(timMessage.isSelf() ? "发送红包" : "点击收款");
        // The amount is read from the bean's title field and prefixed with a yuan sign; for
        // example, a title of "8.88" displays as "￥8.88".
        money_tv.setText(String.format("￥%1$s", money_bean.getData().getTitle()));
        bottom_tv.setText(timMessage.isSelf() ? "您向对方发送红包" : "对方向您发送红包");
        // isSelf is checked at tap time against the message captured at bind.
        redpackage_contentLayout.setOnClickListener(v -> {
            if (timMessage.isSelf()) {
                //发送方
            } else {
                //接收方
                this.chatActionCallback.openRedPackage(money_bean.getData().getId());
            }
        });
        // The selection box is hidden on every bind.
        selectBox.setVisibility(View.GONE);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_item_redpackage;
    }
}
