/*
 * Gives a FindDoctorActivityBase its HttpService from a Dagger provider. injectMembers fetches one
 * instance per call and hands it to the static injectHttpService, whose parameter apiService is
 * written to the activity's httpService field. The setter can also be used directly.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindDoctorActivityBaseMembersInjector implements MembersInjector<FindDoctorActivityBase> {
    private final Provider<HttpService> httpServiceProvider;

    public FindDoctorActivityBaseMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<FindDoctorActivityBase> create(Provider<HttpService> httpServiceProvider) {
        return new FindDoctorActivityBaseMembersInjector(httpServiceProvider);
    }


    @Override
    public void injectMembers(FindDoctorActivityBase instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(FindDoctorActivityBase instance, HttpService apiService) {
        instance.httpService = apiService;
    }
}
