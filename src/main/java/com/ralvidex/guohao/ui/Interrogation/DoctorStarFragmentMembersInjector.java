/*
 * Puts an HttpService into a DoctorStarFragment from a Dagger provider. injectMembers calls the
 * provider once per injection and delegates to the static injectHttpService. That setter writes
 * the field directly and may also be called on its own.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorStarFragmentMembersInjector implements MembersInjector<DoctorStarFragment> {
    private final Provider<HttpService> httpServiceProvider;

    public DoctorStarFragmentMembersInjector(Provider<HttpService> httpServiceProvider) {
        this.httpServiceProvider = httpServiceProvider;
    }

    public static MembersInjector<DoctorStarFragment> create(Provider<HttpService> httpServiceProvider) {
        return new DoctorStarFragmentMembersInjector(httpServiceProvider);
    }


    @Override
    public void injectMembers(DoctorStarFragment instance) {
        injectHttpService(instance, httpServiceProvider.get());
    }

    public static void injectHttpService(DoctorStarFragment instance, HttpService httpService) {
        instance.httpService = httpService;
    }
}
