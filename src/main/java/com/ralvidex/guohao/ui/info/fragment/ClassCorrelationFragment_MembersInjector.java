/*
 * Supplies ClassCorrelationFragment's HttpService field for Dagger. injectMembers asks the
 * provider for a value on each call and assigns it to the package-visible field through
 * injectHttpService. The static create and injectHttpService methods let callers build the
 * injector or set the field directly.
 */
package com.ralvidex.guohao.ui.info.fragment;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassCorrelationFragment_MembersInjector implements MembersInjector<ClassCorrelationFragment> {
    private final Provider<HttpService> provider;

    public ClassCorrelationFragment_MembersInjector(Provider<HttpService> provider) {
        this.provider = provider;
    }

    public static MembersInjector<ClassCorrelationFragment> create(Provider<HttpService> provider) {
        return new ClassCorrelationFragment_MembersInjector(provider);
    }

    public static void injectHttpService(ClassCorrelationFragment instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    @Override
    public void injectMembers(ClassCorrelationFragment instance) {
        injectHttpService(instance, provider.get());
    }
}
