/*
 * Dagger members injector for HealthUnReadCircleActivity. injectMembers takes one value from the
 * HTTP service provider and one from the user cache provider. It passes each to a static helper
 * that assigns the matching activity field. Arguments to create and the constructor come in that
 * order: service first, then cache.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthUnReadCircleActivityInjector implements MembersInjector<HealthUnReadCircleActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<UserCache> cacheProvider;

    public HealthUnReadCircleActivityInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<HealthUnReadCircleActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider){
        return new HealthUnReadCircleActivityInjector(httpServiceProvider,cacheProvider);
    }

    @Override
    public void injectMembers(HealthUnReadCircleActivity instance) {
        HealthUnReadCircleActivityInjector.injectHttpService(instance, httpServiceProvider.get());
        HealthUnReadCircleActivityInjector.injectCache(instance, cacheProvider.get());
    }

    public static void injectHttpService(HealthUnReadCircleActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
    /**
     * The cache goes into the activity field named userInfoProvider.
     */
    public static void injectCache(HealthUnReadCircleActivity instance, UserCache cache) {
        instance.userInfoProvider = cache;
    }
}
