package com.ralvidex.guohao.ui.info.healthcircle;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Sets the HttpService on a FriendRemarkActivity. Each call to a takes a fresh value from the
 * provider.
 */
public final class FriendRemarkInjector implements g_2<FriendRemarkActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public FriendRemarkInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static g_2<FriendRemarkActivity> create(Provider<HttpService> httpServiceProvider) {
        return new FriendRemarkInjector(httpServiceProvider);
    }

    /**
     * This writes the field directly, so httpService must stay visible to this class and must not
     * be private.
     */
    public static void injectHttpService(FriendRemarkActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    @Override
    public void a(FriendRemarkActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }
}
