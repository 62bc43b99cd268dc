/*
 * Supplies an InterrogationFragment with three dependencies: an HttpService, a LocationHelper and
 * a UserCache, each from its own Dagger provider. injectMembers reads each provider once and
 * routes the value through a static setter. The setters can also be called one at a time. Field
 * names differ from the types they hold, so trace each value by its type through the setters
 * below.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterrogationFragmentMembersInjector implements MembersInjector<InterrogationFragment> {
    private final Provider<HttpService> httpServiceProvider;
    private final Provider<LocationHelper> userManagerProvider;
    private final Provider<UserCache> routerProvider;

    public InterrogationFragmentMembersInjector(Provider<HttpService> httpServiceProvider,
            Provider<LocationHelper> userManagerProvider,
            Provider<UserCache> routerProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.userManagerProvider = userManagerProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<InterrogationFragment> create(
            Provider<HttpService> httpServiceProvider,
            Provider<LocationHelper> userManagerProvider,
            Provider<UserCache> routerProvider) {
        return new InterrogationFragmentMembersInjector(httpServiceProvider,
                userManagerProvider,
                routerProvider);
    }


    @Override
    public void injectMembers(InterrogationFragment instance) {
        injectHttpService(instance, httpServiceProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectUserCache(instance, routerProvider.get());
    }

    public static void injectHttpService(InterrogationFragment instance, HttpService apiService) {
        // The HttpService is stored in apiService.
        instance.apiService = apiService;
    }

    public static void injectUserManager(InterrogationFragment instance, LocationHelper imManager) {
        // The LocationHelper is stored in imManager, reached through injectUserManager and
        // userManagerProvider.
        instance.imManager = imManager;
    }

    public static void injectUserCache(InterrogationFragment instance, UserCache userManager) {
        // The UserCache is stored in userManager, reached through injectUserCache and
        // routerProvider.
        instance.userManager = userManager;
    }
}
