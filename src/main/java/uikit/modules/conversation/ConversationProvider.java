package uikit.modules.conversation;

import java.util.ArrayList;
import java.util.List;

import uikit.modules.conversation.base.ConversationInfo;

/** The logged-in user's conversations as ConversationManager last loaded them. */
public class ConversationProvider implements ConversationListData {
    final List<ConversationInfo> list = new ArrayList<>();

    @Override
    public List<ConversationInfo> getDataSource() {
        return list;
    }
}
