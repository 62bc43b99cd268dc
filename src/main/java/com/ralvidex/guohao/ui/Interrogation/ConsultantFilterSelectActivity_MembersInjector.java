/*
 * Sets the HttpService field of a ConsultantFilterSelectActivity from a Dagger Provider, read once
 * per injectMembers call. The static injectHttpService writes the field directly, so it can also
 * be called alone with any HttpService.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultantFilterSelectActivity_MembersInjector implements MembersInjector<ConsultantFilterSelectActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public ConsultantFilterSelectActivity_MembersInjector(Provider<HttpService> httpServiceProvider2) {
        this.httpServiceProvider = httpServiceProvider2;
    }

    public static MembersInjector<ConsultantFilterSelectActivity> create(Provider<HttpService> httpServiceProvider2) {
        return new ConsultantFilterSelectActivity_MembersInjector(httpServiceProvider2);
    }

    @Override
    public void injectMembers(ConsultantFilterSelectActivity instance) {
        // get() runs on every injection, so whether two screens share one service depends on how
        // the provider's binding is scoped.
        injectHttpService(instance, this.httpServiceProvider.get());
    }

    public static void injectHttpService(ConsultantFilterSelectActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
