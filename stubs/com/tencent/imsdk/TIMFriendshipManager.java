// Stand-in for the Tencent IM SDK (native, not usable here): friends and user profiles, kept by the in-process server.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps friend lists and profiles in IMServer's in-process maps instead of the Tencent IM service.
 * Every call first needs a logged-in user from IMServer.me and reports its outcome through the
 * callback.
 */
public class TIMFriendshipManager {
    static final String NICK = "Tag_Profile_IM_Nick", FACE = "Tag_Profile_IM_Image", REMARK = "Tag_SNS_IM_Remark";
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() { return instance; }

    private static Map<String, String> friendsOf(String user) {
        return IMServer.friends.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    public void addFriend(TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        String me = IMServer.me(cb), id = request.getIdentifier();
        if (me == null) return;
        int code = id.equals(me) ? IMServer.ERR_PARAM : !IMServer.profiles.containsKey(id) ? IMServer.ERR_NO_USER
                : friendsOf(me).containsKey(id) ? IMServer.ERR_IS_FRIEND : 0;
        if (code == 0) {
            friendsOf(me).put(id, request.getRemark());
            if (request.getAddType() == 2) friendsOf(id).putIfAbsent(me, "");
        }
        IMServer.ok(cb, new TIMFriendResult(id, code, IMServer.desc(code)));
    }

    /** delType 2 takes the friendship off both lists, any other only off the caller's. */
    public void deleteFriends(List<String> identifiers, int delType, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        List<TIMFriendResult> out = new ArrayList<>();
        for (String id : identifiers) {
            int code = friendsOf(me).containsKey(id) ? 0 : IMServer.ERR_NOT_FRIEND;
            friendsOf(me).remove(id);
            if (code == 0 && delType == 2) friendsOf(id).remove(me);
            out.add(new TIMFriendResult(id, code, IMServer.desc(code)));
        }
        IMServer.ok(cb, out);
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        List<TIMFriend> out = new ArrayList<>();
        for (Map.Entry<String, String> e : friendsOf(me).entrySet()) out.add(new TIMFriend(e.getKey(), e.getValue(), queryUserProfile(e.getKey())));
        IMServer.ok(cb, out);
    }

    /** Sets the remark (Tag_SNS_IM_Remark) the caller keeps for a friend. */
    public void modifyFriend(String identifier, HashMap<String, Object> values, TIMCallBack cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        if (!friendsOf(me).containsKey(identifier)) IMServer.fail(cb, IMServer.ERR_NOT_FRIEND);
        else if (!values.containsKey(REMARK)) IMServer.fail(cb, IMServer.ERR_PARAM);
        else {
            friendsOf(me).put(identifier, String.valueOf(values.get(REMARK)));
            IMServer.ok(cb);
        }
    }

    /** Stores the given profile tags (Tag_Profile_IM_Nick, Tag_Profile_IM_Image...) of the logged-in user. */
    public void modifySelfProfile(HashMap<String, Object> values, TIMCallBack cb) {
        String me = IMServer.me(cb);
        if (me == null) return;
        IMServer.profiles.get(me).putAll(values);
        IMServer.ok(cb);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        String me = IMServer.me(cb);
        if (me != null) IMServer.ok(cb, queryUserProfile(me));
    }

    /**
     * forceUpdate is ignored: profiles always come from the server maps, whereas the SDK reads its
     * local cache when forceUpdate is false. One unknown id fails the whole call with no partial
     * list.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        if (IMServer.me(cb) == null) return;
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : identifiers) {
            TIMUserProfile p = queryUserProfile(id);
            if (p == null) {
                IMServer.fail(cb, IMServer.ERR_NO_USER);
                return;
            }
            out.add(p);
        }
        IMServer.ok(cb, out);
    }

    /** The profile of an account the server knows, or null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        Map<String, Object> p = identifier == null ? null : IMServer.profiles.get(identifier);
        if (p == null) return null;
        Object nick = p.get(NICK), face = p.get(FACE);
        return new TIMUserProfile(identifier, nick == null ? "" : nick.toString(), face == null ? "" : face.toString());
    }
}
