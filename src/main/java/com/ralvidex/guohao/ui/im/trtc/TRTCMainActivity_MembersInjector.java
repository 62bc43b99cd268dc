/*
 * Supplies a TRTCMainActivity with its UserCache dependency. create wraps a Provider, and each
 * injectMembers call passes the Provider's value to injectUserSession, which writes it into the
 * activity's userCache field.
 */
package com.ralvidex.guohao.ui.im.trtc;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TRTCMainActivity_MembersInjector implements MembersInjector<TRTCMainActivity> {
    private final Provider<UserCache> provider;

    public TRTCMainActivity_MembersInjector(Provider<UserCache> provider) {
        this.provider = provider;
    }

    public static MembersInjector<TRTCMainActivity> create(Provider<UserCache> provider) {
        return new TRTCMainActivity_MembersInjector(provider);
    }

    public static void injectUserSession(TRTCMainActivity instance, UserCache userSession) {
        // Direct field assignment needs userCache to be visible from this class, which sits in the
        // same package.
        instance.userCache = userSession;
    }

    @Override
    public void injectMembers(TRTCMainActivity instance) {
        injectUserSession(instance, provider.get());
    }
}
