/*
 * Injects a HospitalActivityBase with an HttpService and a UserCache from two Dagger providers.
 * injectMembers asks each provider once per call and passes the values to static setters. Other
 * code can also call those setters to fill a single field.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalActivityBaseMembersInjector implements MembersInjector<HospitalActivityBase> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<UserCache> routerProvider;

    public HospitalActivityBaseMembersInjector(Provider<HttpService> httpServiceProvider,
            Provider<UserCache> routerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<HospitalActivityBase> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> userSessionProvider) {
        return new HospitalActivityBaseMembersInjector(httpServiceProvider, userSessionProvider);
    }


    @Override
    public void injectMembers(HospitalActivityBase instance) {
        // The providers are asked afresh on each injection, so whether two activities share
        // instances depends on the providers' bindings.
        injectHttpService(instance, httpServiceProvider.get());
        injectUserSession(instance, routerProvider.get());
    }

    public static void injectHttpService(HospitalActivityBase instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectUserSession(HospitalActivityBase instance, UserCache userSession) {
        // The UserCache is stored in userSession, supplied by the provider kept as routerProvider.
        instance.userSession = userSession;
    }
}
