// Stand-in for the Tencent IM SDK (native, not usable here): a conversation of the logged-in user with a user or a group.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() { return type; }

    public String getPeer() { return peer; }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMMessage stored = new TIMMessage();
        synchronized (IMServer.class) {
            String me = IMServer.me(cb);
            if (me == null) return;
            boolean group = type == TIMConversationType.Group;
            int err = group ? IMServer.memberError(peer, me) : IMServer.profiles.containsKey(peer) ? 0 : IMServer.ERR_NO_USER;
            if (err == 0 && msg.elems.isEmpty()) err = IMServer.ERR_PARAM;
            if (err != 0) {
                IMServer.fail(cb, err);
                return;
            }
            for (TIMElem e : msg.elems) if (e instanceof TIMImageElem) ((TIMImageElem) e).upload();
            long seq = IMServer.ids.incrementAndGet();
            msg.stamp(me, peer, group, seq);
            stored.copyFrom(msg);
            stored.stamp(me, peer, group, seq);
            IMServer.messages(IMServer.key(type, me, peer)).add(stored);
        }
        IMServer.ok(cb, msg);
        TIMManager.getInstance().deliver(stored);
    }

    /** The count messages before lastMsg (the newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (IMServer.class) {
            String me = IMServer.me(cb);
            if (me == null) return;
            if (type == TIMConversationType.Group && IMServer.memberError(peer, me) != 0) {
                IMServer.fail(cb, IMServer.memberError(peer, me));
                return;
            }
            List<TIMMessage> all = IMServer.messages(IMServer.key(type, me, peer));
            for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
                if (lastMsg == null || all.get(i).seq < lastMsg.seq) out.add(all.get(i));
            }
        }
        IMServer.ok(cb, out);
    }

    /**
     * Reads the same in-memory server list as getMessage, so it needs a login and, for a group,
     * membership, whereas the SDK answers this call from the device's local message store.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, lastMsg, cb);
    }

    public TIMMessage getLastMsg() {
        synchronized (IMServer.class) {
            List<TIMMessage> all = IMServer.login == null ? new ArrayList<>() : IMServer.messages(IMServer.key(type, IMServer.login, peer));
            return all.isEmpty() ? null : all.get(all.size() - 1);
        }
    }

    public long getUnreadMessageNum() {
        synchronized (IMServer.class) {
            String me = IMServer.login;
            if (me == null) return 0;
            String key = IMServer.key(type, me, peer);
            List<TIMMessage> all = IMServer.messages(key);
            long n = 0;
            for (int i = IMServer.readUpTo.getOrDefault(me + "\n" + key, 0); i < all.size(); i++) {
                if (!me.equals(all.get(i).sender)) n++;
            }
            return n;
        }
    }

    /** Marks the messages up to lastMsg (all when null) as read. */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack cb) {
        synchronized (IMServer.class) {
            String me = IMServer.me(cb);
            if (me == null) return;
            String key = IMServer.key(type, me, peer);
            int n = 0;
            for (TIMMessage m : IMServer.messages(key)) {
                if (lastMsg == null || m.seq <= lastMsg.seq) n++;
            }
            IMServer.readUpTo.merge(me + "\n" + key, n, Math::max);
        }
        IMServer.ok(cb);
    }

    /** Takes one of the caller's own messages back off the server. */
    public void revokeMessage(TIMMessage msg, TIMCallBack cb) {
        synchronized (IMServer.class) {
            String me = IMServer.me(cb);
            if (me == null) return;
            if (!me.equals(msg.sender) || !IMServer.messages(IMServer.key(type, me, peer)).removeIf(m -> m.seq == msg.seq)) {
                IMServer.fail(cb, IMServer.ERR_PARAM);
                return;
            }
        }
        IMServer.ok(cb);
    }
}
