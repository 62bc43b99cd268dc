package com.ralvidex.guohao.ui.info.healthcircle;

import com.ralvidex.guohao.support.api.HttpService;

/**
 * Sets the HttpService on an AlbumCoverActivity. This writes the field directly, so httpService must stay
 * visible to this class and must not be private.
 */
public final class AlbumCoverActivityInjector {
    private AlbumCoverActivityInjector() {
    }

    public static void injectHttpService(AlbumCoverActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
