package uikit.modules.conversation;

import java.util.List;

import uikit.modules.conversation.base.ConversationInfo;

/** The conversations a list shows. */
public interface ConversationListData {
    List<ConversationInfo> getDataSource();
}
