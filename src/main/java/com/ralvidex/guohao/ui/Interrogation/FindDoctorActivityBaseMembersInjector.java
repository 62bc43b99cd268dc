package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Fills FindDoctorActivityBase's single injected field, httpService, from the provider passed in.
 */
public final class FindDoctorActivityBaseMembersInjector implements g_2<FindDoctorActivityBase> {
    private final Provider<HttpService> httpServiceProvider;

    public FindDoctorActivityBaseMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static g_2<FindDoctorActivityBase> create(Provider<HttpService> httpServiceProvider) {
        return new FindDoctorActivityBaseMembersInjector(httpServiceProvider);
    }


    @Override
    public void a(FindDoctorActivityBase instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(FindDoctorActivityBase instance, HttpService apiService) {
        instance.httpService = apiService;
    }
}
