/*
 * Sets the HttpService of a MapLocalActivity from a Dagger provider. injectMembers requests one
 * instance per call and writes it through the static injectHttpService, which can also be used
 * without a full injection. The assignment requires the field to be reachable from this package.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapLocalActivityMembersInjector implements MembersInjector<MapLocalActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public MapLocalActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<MapLocalActivity> create(Provider<HttpService> httpServiceProvider) {
        return new MapLocalActivityMembersInjector(httpServiceProvider);
    }


    @Override
    public void injectMembers(MapLocalActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(MapLocalActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
