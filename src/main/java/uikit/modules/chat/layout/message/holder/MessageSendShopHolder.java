package uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;
import com.tencent.imsdk.TIMManager;

/** A shop card: a tap binds the user to the shop and opens the shop's page. */
public class MessageSendShopHolder extends MessageLectureHolder {
    public MessageSendShopHolder(View itemView, ChatActionCallback listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    protected String label() {
        return "推荐店铺";
    }

    @Override
    protected void open(int id) {
        listener.showWarning(id, TIMManager.getInstance().getLoginUser());
    }
}
