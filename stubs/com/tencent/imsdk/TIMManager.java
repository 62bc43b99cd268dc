// Stand-in for the Tencent IM SDK (native, not usable here): the client's entry: login, conversations, new-message listeners, push token.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public static TIMManager getInstance() { return instance; }

    /** Any non-empty userSig is taken; the first login of an identifier creates its account. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMServer.fail(cb, IMServer.ERR_PARAM);
            return;
        }
        synchronized (IMServer.class) {
            IMServer.profiles.putIfAbsent(identifier, new HashMap<>());
            IMServer.login = identifier;
        }
        IMServer.ok(cb);
    }

    public void logout(TIMCallBack cb) {
        if (IMServer.me(cb) == null) return;
        IMServer.login = null;
        IMServer.ok(cb);
    }

    public String getLoginUser() { return IMServer.login == null ? "" : IMServer.login; }

    public TIMConversation getConversation(TIMConversationType type, String peer) { return new TIMConversation(type, peer); }

    /** The logged-in user's conversations that have messages, latest first. */
    public List<TIMConversation> getConversationList() {
        List<TIMMessage> lasts = new ArrayList<>();
        synchronized (IMServer.class) {
            String me = IMServer.login;
            for (List<TIMMessage> all : IMServer.messages.values()) {
                if (me == null || all.isEmpty()) continue;
                TIMMessage last = all.get(all.size() - 1);
                if (last.group ? IMServer.memberError(last.peer, me) != 0 : !me.equals(last.sender) && !me.equals(last.peer)) continue;
                TIMConversation c = last.getConversation();
                if (IMServer.hiddenUpTo.getOrDefault(me + "\n" + IMServer.key(c.getType(), me, c.getPeer()), 0) < all.size()) lasts.add(last);
            }
        }
        lasts.sort((a, b) -> Long.compare(b.seq, a.seq));
        List<TIMConversation> out = new ArrayList<>();
        for (TIMMessage m : lasts) out.add(m.getConversation());
        return out;
    }

    /** Takes the conversation off the list and marks it read, until a new message comes. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (IMServer.class) {
            String me = IMServer.login;
            if (me == null) return false;
            String key = IMServer.key(type, me, peer);
            int n = IMServer.messages(key).size();
            IMServer.hiddenUpTo.put(me + "\n" + key, n);
            IMServer.readUpTo.put(me + "\n" + key, n);
            return true;
        }
    }

    public void addMessageListener(TIMMessageListener listener) { listeners.add(listener); }

    public void removeMessageListener(TIMMessageListener listener) { listeners.remove(listener); }

    /** Every stored message, the sender's own too (isSelf() tells them apart), goes to the listeners. */
    void deliver(TIMMessage msg) {
        for (TIMMessageListener l : listeners) {
            if (l.onNewMessages(Collections.singletonList(msg))) break;
        }
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack cb) {
        synchronized (IMServer.class) {
            String me = IMServer.me(cb);
            if (me == null) return;
            IMServer.pushTokens.put(me, token);
        }
        IMServer.ok(cb);
    }
}
