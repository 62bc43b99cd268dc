package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Fills DoctorPaperBaseListActivity's single injected field, httpService, from the provider passed
 * in.
 */
public final class DoctorPaperBaseListActivityMembersInjector implements g_2<DoctorPaperBaseListActivity> {
    private final Provider<HttpService> httpServiceProvider;

    public DoctorPaperBaseListActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static g_2<DoctorPaperBaseListActivity> create(Provider<HttpService> httpServiceProvider) {
        return new DoctorPaperBaseListActivityMembersInjector(httpServiceProvider);
    }


    @Override
    public void a(DoctorPaperBaseListActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(DoctorPaperBaseListActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
