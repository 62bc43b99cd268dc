package com.ralvidex.guohao.bean;

/**
 * A started live course; content.push is the address to push the stream to.
 */
public class StartLiveBean {
    private ContentBean content;

    public ContentBean getContent() { return content; }

    public static class ContentBean {
        private String push;

        public String getPush() { return push; }
    }
}
