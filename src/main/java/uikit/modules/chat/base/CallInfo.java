/*
 * Serializable holder for the target of a call or forward, so it can travel in Intent extras such
 * as the incoming-call screen's "info".
 */
package uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/** A conversation to send to (forward targets), or the caller of an incoming call. */
public class CallInfo implements Serializable {
    private String id, name, faceUrl;
    /**
     * C2C unless set; the incoming-call info built in ChatManager keeps this default.
     */
    private TIMConversationType type = TIMConversationType.C2C;
    private boolean group;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public TIMConversationType getType() { return type; }

    public void setType(TIMConversationType type) { this.type = type; }

    public void setGroup(boolean group) { this.group = group; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
}
