/*
 * Supplies a DoctorSuccessBaseListActivity with its HttpService. On every injectMembers call the
 * provider is asked for one instance, which the static injectHttpService assigns to the activity's
 * field. The setter is public, so other code can fill the field without a full injection.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorSuccessBaseListActivityMembersInjector implements MembersInjector<DoctorSuccessBaseListActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public DoctorSuccessBaseListActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<DoctorSuccessBaseListActivity> create(Provider<HttpService> httpServiceProvider) {
        return new DoctorSuccessBaseListActivityMembersInjector(httpServiceProvider);
    }


    @Override
    public void injectMembers(DoctorSuccessBaseListActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(DoctorSuccessBaseListActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
