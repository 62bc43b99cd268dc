/*
 * Supplies ClassListFragment's HttpService field for Dagger. injectMembers takes a value from the
 * provider on each call and writes it to the package-visible field through injectHttpService.
 * create and injectHttpService are static entry points for building the injector or setting the
 * field directly.
 */
package com.ralvidex.guohao.ui.info.fragment;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassListFragment_MembersInjector implements MembersInjector<ClassListFragment> {
    private final Provider<HttpService> provider;

    public ClassListFragment_MembersInjector(Provider<HttpService> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ClassListFragment> create(Provider<HttpService> provider) {
        return new ClassListFragment_MembersInjector(provider);
    }

    public static void injectHttpService(ClassListFragment instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    @Override
    public void injectMembers(ClassListFragment instance) {
        injectHttpService(instance, provider.get());
    }
}
