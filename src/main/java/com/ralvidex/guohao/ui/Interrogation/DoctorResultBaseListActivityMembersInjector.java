/*
 * Sets the httpService field of a DoctorResultBaseListActivity from a Dagger provider. Each
 * injectMembers call asks the provider once and passes the result to the static injectHttpService,
 * which can also be used alone. Because that setter writes the field directly, the field cannot be
 * private.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorResultBaseListActivityMembersInjector implements MembersInjector<DoctorResultBaseListActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public DoctorResultBaseListActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<DoctorResultBaseListActivity> create(Provider<HttpService> httpServiceProvider) {
        return new DoctorResultBaseListActivityMembersInjector(httpServiceProvider);
    }


    @Override
    public void injectMembers(DoctorResultBaseListActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(DoctorResultBaseListActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
