// Stand-in for Xiaomi push (not served; needs the MiPush server): a pushed message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}
