/*
 * Dagger members injector that puts an HttpService into FriendRemarkActivity's httpService field.
 * create builds it from a provider, and injectMembers takes one value from that provider per call
 * and hands it to the static injectHttpService, which can also be called directly with a ready
 * value.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the HttpService on a FriendRemarkActivity. Each call to injectMembers takes a fresh value from the
 * provider.
 */
public final class FriendRemarkInjector implements MembersInjector<FriendRemarkActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public FriendRemarkInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<FriendRemarkActivity> create(Provider<HttpService> httpServiceProvider) {
        return new FriendRemarkInjector(httpServiceProvider);
    }

    public static void injectHttpService(FriendRemarkActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    @Override
    public void injectMembers(FriendRemarkActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }
}
