/*
 * Dagger members injector for HealthyCircleDetailActivity. It holds an HTTP service provider and a
 * user cache provider. injectMembers calls get() on each once and hands the values to static
 * helpers that write them into the activity. Those helpers can also be called directly to set the
 * fields without providers.
 */
package com.ralvidex.guohao.ui.info.healthcircle;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthyCircleDetailActivityInjector implements MembersInjector<HealthyCircleDetailActivity> {

    private final Provider<HttpService> httpServiceProvider;
    private final Provider<UserCache> cacheProvider;

    public HealthyCircleDetailActivityInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<HealthyCircleDetailActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider){
        return new HealthyCircleDetailActivityInjector(httpServiceProvider,cacheProvider);
    }

    @Override
    public void injectMembers(HealthyCircleDetailActivity instance) {
        HealthyCircleDetailActivityInjector.injectHttpService(instance, httpServiceProvider.get());
        HealthyCircleDetailActivityInjector.injectCache(instance, cacheProvider.get());
    }

    public static void injectHttpService(HealthyCircleDetailActivity instance, HttpService httpService) {
        // The HTTP service is stored in the activity field named apiService.
        instance.apiService = httpService;
    }
    public static void injectCache(HealthyCircleDetailActivity instance, UserCache cache) {
        // The user cache is stored in the activity field named sessionManager.
        instance.sessionManager = cache;
    }

}
