/*
 * Dagger members injector for MineHealthCircleActivity. injectMembers takes one HTTP service and
 * one user cache from its providers and assigns them through static helpers. The service is
 * assigned before the cache. create and the constructor both take the service provider first.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineHealthCircleActivityInjector implements MembersInjector<MineHealthCircleActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<UserCache> cacheProvider;

    public MineHealthCircleActivityInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<MineHealthCircleActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider){
        return new MineHealthCircleActivityInjector(httpServiceProvider,cacheProvider);
    }

    @Override
    public void injectMembers(MineHealthCircleActivity instance) {
        MineHealthCircleActivityInjector.injectHttpService(instance, httpServiceProvider.get());
        MineHealthCircleActivityInjector.injectCache(instance, cacheProvider.get());
    }

    public static void injectHttpService(MineHealthCircleActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectCache(MineHealthCircleActivity instance, UserCache cache) {
        // The cache is assigned to the activity field named userSession.
        instance.userSession = cache;
    }
}
