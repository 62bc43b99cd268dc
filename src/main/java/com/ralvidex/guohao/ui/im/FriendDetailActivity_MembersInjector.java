/*
 * Sets FriendDetailActivity's dependencies for Dagger: the injector keeps one provider for the
 * HTTP service and one for the user cache. injectMembers pulls one instance from each and hands it
 * to the static setters, which assign apiService and userSession.
 */
package com.ralvidex.guohao.ui.im;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendDetailActivity_MembersInjector implements MembersInjector<FriendDetailActivity> {
    private final Provider<HttpService> httpServiceProvider;

    private final Provider<UserCache> cacheProvider;


    public FriendDetailActivity_MembersInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {

        this.httpServiceProvider = httpServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Only stores the providers; nothing is fetched from them until injectMembers runs.
     */
    public static MembersInjector<FriendDetailActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {
        return new FriendDetailActivity_MembersInjector(httpServiceProvider, cacheProvider);
    }

    @Override
    public void injectMembers(FriendDetailActivity instance) {
        // Each provider's get() runs on every injectMembers() call. The HTTP service is set before the cache.
        injectHttpService(instance, httpServiceProvider.get());
        injectCache(instance, cacheProvider.get());
    }

    /**
     * Being static, it can assign an HttpService already in hand without an injector or provider.
     */
    public static void injectHttpService(FriendDetailActivity instance, HttpService httpService) {
        instance.apiService = httpService;
    }

    public static void injectCache(FriendDetailActivity instance, UserCache cache) {
        instance.userSession = cache;
    }

}
