/*
 * Dagger members injector for PaperListFragment. It holds a Provider of HttpService; create builds
 * one, and injectMembers pulls an instance from the provider and writes it into the fragment's
 * httpService field through the static injectHttpService.
 */
package com.ralvidex.guohao.ui.im.paper;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperListFragment_MembersInjector implements MembersInjector<PaperListFragment> {
    private final Provider<HttpService> httpServiceProvider;

    public PaperListFragment_MembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<PaperListFragment> create(Provider<HttpService> httpServiceProvider) {
        return new PaperListFragment_MembersInjector(httpServiceProvider);
    }

    @Override
    public void injectMembers(PaperListFragment instance) {
        // get() is called on every injection, so each fragment gets whatever instance the provider
        // supplies at that moment.
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(PaperListFragment instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
