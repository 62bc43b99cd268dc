package com.ralvidex.guohao.eventbus;

/** Asks the market tab to open a page. */
public class LoadMarketUrl {
    private final String url;

    public LoadMarketUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
