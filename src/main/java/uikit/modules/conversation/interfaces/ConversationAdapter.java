package uikit.modules.conversation.interfaces;

import uikit.modules.conversation.ConversationListData;
import uikit.modules.conversation.base.ConversationInfo;

/** A conversation list's adapter: the data it shows, and its row at a position (null past the end). */
public interface ConversationAdapter {
    void setData(ConversationListData data);

    ConversationInfo getItem(int position);
}
