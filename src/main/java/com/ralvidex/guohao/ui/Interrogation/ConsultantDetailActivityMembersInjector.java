/*
 * Fills the HTTP service and user cache fields of a ConsultantDetailActivity from two Dagger
 * providers. injectMembers reads each provider once per call and hands the values to the two
 * static setters. Callers may also use those setters alone to set one field.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultantDetailActivityMembersInjector implements MembersInjector<ConsultantDetailActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<UserCache> routerProvider;

    public ConsultantDetailActivityMembersInjector(Provider<HttpService> httpServiceProvider,
            Provider<UserCache> routerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<ConsultantDetailActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> userInfoManagerProvider) {
        return new ConsultantDetailActivityMembersInjector(httpServiceProvider, userInfoManagerProvider);
    }

    @Override
    public void injectMembers(ConsultantDetailActivity instance) {
        // Each injection calls get() again, so whether activities share one HttpService or
        // UserCache depends on how the providers are bound, not on this class.
        injectHttpService(instance, httpServiceProvider.get());
        injectUserInfoManager(instance, routerProvider.get());
    }

    public static void injectHttpService(ConsultantDetailActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectUserInfoManager(ConsultantDetailActivity instance, UserCache userInfoManager) {
        instance.userInfoManager = userInfoManager;
    }
}
