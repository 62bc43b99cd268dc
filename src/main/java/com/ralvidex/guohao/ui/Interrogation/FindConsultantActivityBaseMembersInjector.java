/*
 * Fills a FindConsultantActivityBase with an HttpService and a UserCache, both from Dagger
 * providers. injectMembers draws one value from each provider and passes them to two static
 * setters. Those setters may also be called separately to set just one field.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindConsultantActivityBaseMembersInjector implements MembersInjector<FindConsultantActivityBase> {
    private final Provider<HttpService> httpServiceProvider;

    private final Provider<UserCache> routerProvider;

    public FindConsultantActivityBaseMembersInjector(Provider<HttpService> httpServiceProvider,
            Provider<UserCache> routerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<FindConsultantActivityBase> create(Provider<HttpService> httpServiceProvider,
            Provider<UserCache> routerProvider) {
        return new FindConsultantActivityBaseMembersInjector(httpServiceProvider, routerProvider);
    }


    @Override
    public void injectMembers(FindConsultantActivityBase instance) {
        injectHttpService(instance, httpServiceProvider.get());
        injectLoginManager(instance, routerProvider.get());
    }

    public static void injectHttpService(FindConsultantActivityBase instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectLoginManager(FindConsultantActivityBase instance, UserCache userCache) {
        // The UserCache goes into the field named loginManager, fed from routerProvider through
        // injectLoginManager.
        instance.loginManager = userCache;
    }
}
