/*
 * Renders a transfer-confirmation bubble whose title and footer text depend only on whether the
 * current user sent the message; no payload bytes are read. findViews must run before bindContent,
 * because bindContent writes to the views that findViews caches.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMMessage;
import com.ralvidex.guohao.R;
import com.ralvidex.guohao.ui.im.chat.ChatContract;

import im.message.model.CustomMessage;

public class ConfirmTransferHolder extends MessageHolder {

    private View dataGroup;
    private TextView titleText;
    private TextView extraText;
    private TextView bottomText;
    private ChatContract.View2 callback;

    public ConfirmTransferHolder(View itemView, ChatContract.View2 _callback) {
        super(itemView);

        callback = _callback;
    }

    @Override
    public void findViews() {
        dataGroup = itemView.findViewById(R.id.ll_msg_data_group);
        titleText = itemView.findViewById(R.id.tv_title);
        bottomText = itemView.findViewById(R.id.tv_bottom);
    }

    @Override
    public void bindContent(CustomMessage message, int position) {
        TIMMessage elem = message.getMessage();

        // isSelf picks the sender-side wording. The receiving side sees the other string, and the
        // footer below follows the same split.
        titleText.setText(elem.isSelf() ? "已支付收款" : "支付收款成功");

        bottomText.setText(elem.isSelf() ? "您支付了对方的收款" : "对方已经向您支付了收款");

        // The selection box inherited from MessageHolder is hidden, so this bubble offers no
        // selection.
        selectBox.setVisibility(View.GONE);

        dataGroup.setOnClickListener(view -> {

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_item_confirm_transfer;
    }
}
