/*
 * Supplies IMFragment with its dependencies for Dagger: the providers for the user cache and the
 * HTTP service are kept from construction. injectMembers fetches one value from each and assigns
 * them through static setters to the fragment's userCache and httpService fields.
 */
package com.ralvidex.guohao.ui.im;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMFragment_MembersInjector implements MembersInjector<IMFragment> {

    private final Provider<UserCache> cacheProvider;
    private final Provider<HttpService> httpServiceProvider;

    public IMFragment_MembersInjector(Provider<UserCache> cacheProvider, Provider<HttpService> httpServiceProvider) {
        this.cacheProvider = cacheProvider;
        this.httpServiceProvider = httpServiceProvider;
    }

    /**
     * Returns a new injector on each call; no provider is invoked here.
     */
    public static MembersInjector<IMFragment> create(Provider<UserCache> cacheProvider, Provider<HttpService> httpServiceProvider) {
        return new IMFragment_MembersInjector(cacheProvider, httpServiceProvider);
    }

    @Override
    public void injectMembers(IMFragment instance) {
        // The cache is set before the HTTP service, and each provider's get() runs on every
        // injectMembers() call.
        injectCache(instance, cacheProvider.get());
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(IMFragment instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    /**
     * Being static, it can assign a UserCache already in hand without the provider.
     */
    public static void injectCache(IMFragment instance, UserCache cache) {
        instance.userCache = cache;
    }

}
