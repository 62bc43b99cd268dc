// Stand-in for the Tencent IM SDK (native, not usable here): groups, kept by the in-process server.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates groups, joins and quits them, and lists their members and details, all in IMServer's
 * in-process group map instead of the IM service. Each call needs a logged-in user.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() { return instance; }

    public static class CreateGroupParam {
        final String type, name;
        String groupId, faceUrl = "";
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public void setGroupId(String groupId) { this.groupId = groupId; }

        public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

        public void setMembers(List<TIMGroupMemberInfo> members) { this.members = members; }
    }

    /** The caller owns the new group; members without an account are left out. Gives the group's id. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        String id = param.groupId != null && !param.groupId.isEmpty() ? param.groupId : "@TGS#" + IMServer.ids.incrementAndGet();
        if (IMServer.groups.containsKey(id)) {
            IMServer.fail(cb, IMServer.ERR_GROUP_TAKEN);
            return;
        }
        IMServer.Group g = new IMServer.Group();
        g.name = param.name == null ? "" : param.name;
        g.face = param.faceUrl == null ? "" : param.faceUrl;
        g.members.add(me);
        for (TIMGroupMemberInfo m : param.members) {
            if (IMServer.profiles.containsKey(m.getUser())) g.members.add(m.getUser());
        }
        IMServer.groups.put(id, g);
        IMServer.ok(cb, id);
    }

    /**
     * Joins at once for any group. The reason argument is ignored, and no admin approval step is
     * modelled, unlike SDK groups that require one.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        int err = IMServer.memberError(groupId, me);
        if (err == IMServer.ERR_NOT_MEMBER) {
            IMServer.groups.get(groupId).members.add(me);
            IMServer.ok(cb);
        } else IMServer.fail(cb, err == 0 ? IMServer.ERR_IN_GROUP : err);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        int err = IMServer.memberError(groupId, me);
        if (err != 0) IMServer.fail(cb, err);
        else {
            IMServer.groups.get(groupId).members.remove(me);
            IMServer.ok(cb);
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        int err = IMServer.memberError(groupId, me);
        if (err != 0) {
            IMServer.fail(cb, err);
            return;
        }
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        for (String m : IMServer.groups.get(groupId).members) out.add(new TIMGroupMemberInfo(m));
        IMServer.ok(cb, out);
    }

    /** One result per id; an unknown group gives a result with a non-zero code. */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        if (IMServer.me(cb) == null) return;
        List<TIMGroupDetailInfoResult> out = new ArrayList<>();
        for (String id : groupIds) {
            IMServer.Group g = IMServer.groups.get(id);
            out.add(g == null ? new TIMGroupDetailInfoResult(IMServer.ERR_NO_GROUP, id, "", "")
                    : new TIMGroupDetailInfoResult(0, id, g.name, g.face));
        }
        IMServer.ok(cb, out);
    }
}
