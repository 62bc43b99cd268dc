// Stand-in for the Tencent IM SDK (native, not usable here): a message; the server stamps sender, target, time and id when it is sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds elements, plus the sender, peer and seq that IMServer stamps when the message is sent. seq
 * doubles as the message id and is replaced by stamp.
 */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender, peer;
    boolean group;
    long seq = IMServer.ids.incrementAndGet(), time = System.currentTimeMillis() / 1000;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) { return i >= 0 && i < elems.size() ? elems.get(i) : null; }

    public int getElementCount() { return elems.size(); }

    public boolean copyFrom(TIMMessage src) {
        elems.clear();
        elems.addAll(src.elems);
        return true;
    }

    public String getMsgId() { return String.valueOf(seq); }

    public long timestamp() { return time; }

    public String getSender() { return sender; }

    public boolean isSelf() { return sender == null || sender.equals(IMServer.login); }

    public TIMConversation getConversation() {
        return new TIMConversation(group ? TIMConversationType.Group : TIMConversationType.C2C, group || isSelf() ? peer : sender);
    }

    void stamp(String sender, String peer, boolean group, long seq) {
        this.sender = sender;
        this.peer = peer;
        this.group = group;
        this.seq = seq;
        time = System.currentTimeMillis() / 1000;
    }
}
