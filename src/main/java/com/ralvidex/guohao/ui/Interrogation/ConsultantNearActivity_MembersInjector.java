/*
 * Fills the two injected fields of a ConsultantNearActivity, the HTTP service and the location
 * helper, each from its own Provider. injectMembers calls the two static setters in a fixed order,
 * service first, and either setter can also be called alone to set just its one field.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultantNearActivity_MembersInjector implements MembersInjector<ConsultantNearActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<LocationHelper> utilsProvider;

    public ConsultantNearActivity_MembersInjector(Provider<HttpService> httpServiceProvider2, Provider<LocationHelper> utilsProvider2) {
        this.httpServiceProvider = httpServiceProvider2;
        this.utilsProvider = utilsProvider2;
    }

    public static MembersInjector<ConsultantNearActivity> create(Provider<HttpService> httpServiceProvider2, Provider<LocationHelper> utilsProvider2) {
        return new ConsultantNearActivity_MembersInjector(httpServiceProvider2, utilsProvider2);
    }

    @Override
    public void injectMembers(ConsultantNearActivity instance) {
        injectHttpService(instance, this.httpServiceProvider.get());
        injectUtils(instance, this.utilsProvider.get());
    }

    public static void injectHttpService(ConsultantNearActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectUtils(ConsultantNearActivity instance, LocationHelper utils) {
        // The parameter and provider are named utils, but the value lands in the activity's
        // locationHelper field.
        instance.locationHelper = utils;
    }
}
