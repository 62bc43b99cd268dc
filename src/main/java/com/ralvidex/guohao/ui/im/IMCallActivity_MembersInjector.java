/*
 * Injects IMCallActivity's dependencies for Dagger: injectMembers takes one UserCache and one Gson
 * from the stored providers and passes them to static setters, which write the activity's
 * userSession and gson fields.
 */
package com.ralvidex.guohao.ui.im;

import com.google.gson.Gson;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMCallActivity_MembersInjector implements MembersInjector<IMCallActivity> {

    private final Provider<UserCache> cacheProvider;
    private final Provider<Gson> gsonProvider;

    public IMCallActivity_MembersInjector(Provider<UserCache> cacheProvider, Provider<Gson> gsonProvider) {
        this.cacheProvider = cacheProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Wraps the constructor; the providers are held, not called, until injectMembers.
     */
    public static MembersInjector<IMCallActivity> create(Provider<UserCache> cacheProvider, Provider<Gson> gsonProvider) {
        return new IMCallActivity_MembersInjector(cacheProvider, gsonProvider);
    }

    @Override
    public void injectMembers(IMCallActivity instance) {
        // The cache is injected before Gson, and each get() runs on every injectMembers() call.
        injectCache(instance, cacheProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    /**
     * Can be used on its own to set gson on an activity from an existing instance, bypassing the
     * provider.
     */
    public static void injectGson(IMCallActivity instance, Gson gson) {
        instance.gson = gson;
    }
    public static void injectCache(IMCallActivity instance, UserCache cache) {
        instance.userSession = cache;
    }

}
