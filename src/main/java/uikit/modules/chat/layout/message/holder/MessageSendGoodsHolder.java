/*
 * Reuses the course card's layout and binding with its own label. A tap opens a web page in
 * HybridActivity, with the card id appended as the id query value.
 */
package uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.ralvidex.guohao.ui.hybrid.HybridActivity;
import com.ralvidex.guohao.ui.im.chat.action.ChatActionCallback;

/** A goods card. */
public class MessageSendGoodsHolder extends MessageLectureHolder {
    public MessageSendGoodsHolder(View itemView, ChatActionCallback listener) {
        super(itemView);
        // This runs after the super constructor, so the listener is still unset while initViews()
        // runs.
        this.listener = listener;
    }

    @Override
    protected String label() {
        return "商品";
    }

    @Override
    protected void open(int id) {
        HybridActivity.launchWithTitle(rootView.getContext(), "http://h5.shop.example/mall/wholesale?dk=2&id=" + id, "");
    }
}
