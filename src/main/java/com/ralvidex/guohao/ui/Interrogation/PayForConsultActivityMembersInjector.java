/*
 * Provides a PayForConsultActivity with an HttpService and a Gson instance from two Dagger
 * providers. injectMembers pulls one value from each provider on every call and passes them to
 * static setters. Each setter writes one field directly and can be called alone.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayForConsultActivityMembersInjector implements MembersInjector<PayForConsultActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<Gson> gsonProvider;

    public PayForConsultActivityMembersInjector(Provider<HttpService> httpServiceProvider,
            Provider<Gson> gsonProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<PayForConsultActivity> create(Provider<HttpService> httpServiceProvider,
            Provider<Gson> gsonProvider) {
        return new PayForConsultActivityMembersInjector(httpServiceProvider, gsonProvider);
    }


    @Override
    public void injectMembers(PayForConsultActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
        // Gson comes from its own provider, so whether the activity shares a configured Gson with
        // other classes is decided by that binding.
        injectGson(instance, gsonProvider.get());
    }

    public static void injectHttpService(PayForConsultActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectGson(PayForConsultActivity instance, Gson gson) {
        instance.gson = gson;
    }
}
