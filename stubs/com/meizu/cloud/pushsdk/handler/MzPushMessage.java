// Stand-in for Meizu push (not served; needs the Flyme push service): a notification message.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private final String title, content;

    public MzPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
}
