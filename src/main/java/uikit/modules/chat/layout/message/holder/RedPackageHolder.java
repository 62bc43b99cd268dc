/*
 * Renders a red-packet bubble showing an amount and direction-dependent title and footer.
 * bindContent parses the custom payload into a TUI_Money_Bean. A tap by the receiving user passes
 * the packet id to the ChatContract.View2 callback given to the constructor. The sender's own tap
 * does nothing, and the selection box is hidden.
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

import im.message.model.CustomMessage;
import uikit.bean.Base_TUI_Bean;
import uikit.bean.TUI_Money_Bean;

public class RedPackageHolder extends MessageHolder {

    private View dataGroup;
    private TextView titleText;
    private TextView moneyText;
    private TextView bottomText;
    private ChatContract.View2 callback;

    public RedPackageHolder(View itemView, ChatContract.View2 _callback) {
        super(itemView);

        callback = _callback;
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        titleText = itemView.findViewById(R.id.tv_title);
        moneyText = itemView.findViewById(R.id.tv_money);
        bottomText = itemView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        //获取自定义消息
        TIMCustomElem customMsg = (TIMCustomElem) elem.getElement(0);
        byte[] bytes = customMsg.getData();
        Gson gson = new Gson();
        Base_TUI_Bean<TUI_Money_Bean> receivedBean = gson.fromJson(new String(bytes), new TypeToken<Base_TUI_Bean<TUI_Money_Bean>>() {
        }.getType());

        // isSelf decides between the sender-side and receiver-side title, and the footer below
        // uses the same split.
        titleText.setText(elem.isSelf() ? "发送红包" : "点击收款");

        // The amount is read from the payload's title field and prefixed with a currency sign. For
        // example, a title of "8.88" displays as ￥8.88.
        moneyText.setText(String.format("￥%1$s", receivedBean.getData().getTitle()));

        bottomText.setText(elem.isSelf() ? "您向对方发送红包" : "对方向您发送红包");

        dataGroup.setOnClickListener(view -> {
            // Only the receiver's tap reaches onCountUpdated, with the payload id. The callback
            // must be non-null for that call to succeed.
            if (!elem.isSelf()) {
                callback.onCountUpdated(receivedBean.getData().getId());
            }
        });

        // The selection box inherited from MessageHolder is hidden, so this bubble shows no
        // checkbox.
        selectBox.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_redpackage;
    }
}
