// Stand-in for vivo push (not served; needs the vivo push service): a notification the user clicked.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private final String content;

    public UPSNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}
