/*
 * Assigns a DoctorNearActivity its HTTP service and its location helper from two Dagger providers.
 * injectMembers fetches one value from each provider per call and passes it to a static setter.
 * The setters can also be called directly to fill a single field.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorNearActivityMembersInjector implements MembersInjector<DoctorNearActivity> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<LocationHelper> userManagerProvider;

    public DoctorNearActivityMembersInjector(Provider<HttpService> httpServiceProvider, Provider<LocationHelper> userManagerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.userManagerProvider = userManagerProvider;
    }

    public static MembersInjector<DoctorNearActivity> create(Provider<HttpService> httpServiceProvider, Provider<LocationHelper> userManagerProvider) {
        return new DoctorNearActivityMembersInjector(httpServiceProvider, userManagerProvider);
    }


    @Override
    public void injectMembers(DoctorNearActivity instance) {
        injectHttpService(instance, httpServiceProvider.get());
        injectUserManager(instance, userManagerProvider.get());
    }

    public static void injectHttpService(DoctorNearActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectUserManager(DoctorNearActivity instance, LocationHelper userManager) {
        // The location helper lands in the field named locationManager, although the provider and
        // setter are named userManagerProvider and injectUserManager.
        instance.locationManager = userManager;
    }
}
