/*
 * Fills SearchPersonActivity's dependencies for Dagger: the constructor stores providers for the
 * HTTP service and the user cache. injectMembers fetches from each, in that order, and writes the
 * results through static setters into the activity's httpService and userManager fields.
 */
package com.ralvidex.guohao.ui.im;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPersonActivity_MembersInjector implements MembersInjector<SearchPersonActivity> {
    private final Provider<HttpService> httpServiceProvider;

    private final Provider<UserCache> cacheProvider;


    public SearchPersonActivity_MembersInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {

        this.httpServiceProvider = httpServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Creates a fresh injector on each call without touching the providers.
     */
    public static MembersInjector<SearchPersonActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {
        return new SearchPersonActivity_MembersInjector(httpServiceProvider, cacheProvider);
    }

    @Override
    public void injectMembers(SearchPersonActivity instance) {
        // Each provider's get() runs on every injectMembers() call. Each field receives whatever instance the
        // provider returns at that moment.
        injectHttpService(instance, httpServiceProvider.get());
        injectCache(instance, cacheProvider.get());
    }

    public static void injectHttpService(SearchPersonActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectCache(SearchPersonActivity instance, UserCache cache) {
        // The UserCache goes into the field named userManager, not into a field named after the
        // cache.
        instance.userManager = cache;
    }

}
