/*
 * Dagger members injector that fills BasePresenterFragment.presenter. create wraps a Provider. On
 * each call, injectMembers takes a value from the provider and assigns it through injectPresenter,
 * which writes the protected field directly because both classes share a package.
 */
package com.ralvidex.guohao.mvp.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.ralvidex.guohao.mvp.MvpContract;

public final class BasePresenterFragment_MembersInjector<T extends MvpContract.Presenter> implements MembersInjector<BasePresenterFragment<T>> {
    private final Provider<T> provider;

    public BasePresenterFragment_MembersInjector(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T extends MvpContract.Presenter> MembersInjector<BasePresenterFragment<T>> create(
            Provider<T> provider) {
        return new BasePresenterFragment_MembersInjector<T>(provider);
    }

    public static <T extends MvpContract.Presenter> void injectPresenter(BasePresenterFragment<T> instance, T t) {
        instance.presenter = t;
    }

    @Override
    public void injectMembers(BasePresenterFragment<T> instance) {
        // Provider.get is called once per injection, so whether instances are shared depends on
        // the provider's scope.
        injectPresenter(instance, provider.get());
    }
}
