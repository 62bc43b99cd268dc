package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Fills DoctorSuccessBaseListActivity's single injected field, httpService, from the provider
 * passed in.
 */
public final class DoctorSuccessBaseListActivityMembersInjector implements g_2<DoctorSuccessBaseListActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public DoctorSuccessBaseListActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static g_2<DoctorSuccessBaseListActivity> create(Provider<HttpService> httpServiceProvider) {
        return new DoctorSuccessBaseListActivityMembersInjector(httpServiceProvider);
    }


    @Override
    public void a(DoctorSuccessBaseListActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(DoctorSuccessBaseListActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
