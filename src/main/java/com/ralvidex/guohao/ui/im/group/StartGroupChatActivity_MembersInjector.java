/*
 * Dagger members injector that fills the HTTP service and user cache fields of
 * StartGroupChatActivity from two providers. injectMembers takes one value from each provider on
 * every call and passes it to the static setters. The setters write the activity's fields
 * directly, so those fields must not be private. Either setter can also be called alone to set one
 * field without going through the providers.
 */
package com.ralvidex.guohao.ui.im.group;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartGroupChatActivity_MembersInjector implements MembersInjector<StartGroupChatActivity> {
    private final Provider<HttpService> httpServiceProvider;

    private final Provider<UserCache> userSessionProvider;

    public StartGroupChatActivity_MembersInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> userSessionProvider) {
        this.httpServiceProvider = httpServiceProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static MembersInjector<StartGroupChatActivity> create(Provider<HttpService> httpServiceProvider, Provider<UserCache> userSessionProvider) {
        return new StartGroupChatActivity_MembersInjector(httpServiceProvider, userSessionProvider);
    }

    @Override
    public void injectMembers(StartGroupChatActivity instance) {
        // A value is pulled from each provider at injection time, so the provider's scope decides
        // whether instances are shared with other injections.
        injectHttpService(instance, httpServiceProvider.get());
        injectUserSession(instance, userSessionProvider.get());
    }

    public static void injectHttpService(StartGroupChatActivity instance, HttpService httpService) {
        instance.httpService = httpService;
    }

    public static void injectUserSession(StartGroupChatActivity instance, UserCache userSession) {
        instance.userSession = userSession;
    }
}
