package uikit.modules.chat;

import uikit.base.IUIKitCallBack;
import uikit.modules.group.info.GroupInfo;

/** Creates the IM group of a GroupInfo; the callback gets the new group's id. */
public class GroupChatManagerKit {
    public static void createGroupChat(GroupInfo info, IUIKitCallBack cb) {
        ChatGroupHelper.createGroup(info.getId(), info.getGroupType(), info.getGroupName(), info.getFaceUrl(), info.getMemberDetails(), cb);
    }
}
