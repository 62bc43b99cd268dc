/*
 * Turns group details into an IM SDK CreateGroupParam, with members reduced to their account ids,
 * and asks TIMGroupManager to create the group. The SDK's error or success goes straight on to the
 * caller's callback. The public overload unpacks a GroupCreateInfo; the package-level one takes
 * the fields directly.
 */
package uikit.modules.chat;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import uikit.base.IUIKitCallBack;
import uikit.modules.group.info.GroupCreateInfo;
import uikit.modules.group.member.GroupMemberInfo;

/** Creates IM groups; the callback gets the new group's id. */
public class ChatGroupHelper {
    public static void createGroup(GroupCreateInfo info, IUIKitCallBack cb) {
        createGroup(info.getGroupId(), info.getGroupType(), info.getGroupName(), info.getFaceUrl(), info.getMembers(), cb);
    }

    static void createGroup(String id, String type, String name, String face, List<GroupMemberInfo> members, IUIKitCallBack cb) {
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam(type, name);
        param.setGroupId(id);
        param.setFaceUrl(face);
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        // A null member list gives an empty list, so the group is created with no listed members.
        if (members != null) for (GroupMemberInfo m : members) list.add(new TIMGroupMemberInfo(m.getAccount()));
        param.setMembers(list);
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                // cb is called without a null check on both outcomes, so callers must pass one.
                cb.onError("ChatGroupHelper", code, desc);
            }

            @Override
            public void onSuccess(String groupId) {
                cb.onSuccess(groupId);
            }
        });
    }
}
