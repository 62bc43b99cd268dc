/*
 * Gives a DoctorPaperBaseListActivity its HttpService from a Dagger provider. injectMembers takes
 * one value from the provider on each call and writes it through the static injectHttpService,
 * which also serves callers that set the field by hand. The field must be visible from this
 * package for the assignment to compile.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorPaperBaseListActivityMembersInjector implements MembersInjector<DoctorPaperBaseListActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public DoctorPaperBaseListActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<DoctorPaperBaseListActivity> create(Provider<HttpService> httpServiceProvider) {
        return new DoctorPaperBaseListActivityMembersInjector(httpServiceProvider);
    }


    @Override
    public void injectMembers(DoctorPaperBaseListActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(DoctorPaperBaseListActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
