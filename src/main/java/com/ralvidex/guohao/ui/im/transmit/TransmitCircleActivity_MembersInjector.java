/*
 * Supplies a TransmitCircleActivity with its UserCache dependency. create wraps a Provider. Each
 * injectMembers call asks that Provider for a value and passes it to injectUserSession, which
 * writes it into the activity's chatRepository field.
 */
package com.ralvidex.guohao.ui.im.transmit;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransmitCircleActivity_MembersInjector implements MembersInjector<TransmitCircleActivity> {
    private final Provider<UserCache> provider;

    public TransmitCircleActivity_MembersInjector(Provider<UserCache> provider) {
        this.provider = provider;
    }

    public static MembersInjector<TransmitCircleActivity> create(Provider<UserCache> provider) {
        return new TransmitCircleActivity_MembersInjector(provider);
    }

    public static void injectUserSession(TransmitCircleActivity instance, UserCache userSession) {
        // Direct field assignment needs the field to be visible from this class, which sits in the
        // same package.
        instance.chatRepository = userSession;
    }

    @Override
    public void injectMembers(TransmitCircleActivity instance) {
        injectUserSession(instance, provider.get());
    }
}
