/*
 * Dagger members injector for GainActivityBase. injectMembers takes one HttpService and one
 * UserCache from the providers given at construction and passes each to a static inject method,
 * HTTP service first. The static methods can also be called on their own with ready values.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets httpService and userCache on GainActivityBase by direct assignment, so those fields
 * cannot be private.
 */
public final class GainActivityBaseInjector implements MembersInjector<GainActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> cacheProvider;

  public GainActivityBaseInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> cacheProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<GainActivityBase> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheProvider) {
    return new GainActivityBaseInjector(httpServiceProvider, cacheProvider);
  }

  public static void injectHttpService(GainActivityBase instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectCache(GainActivityBase instance, UserCache userSession) {
    instance.userCache = userSession;
  }

  @Override
  public void injectMembers(GainActivityBase instance) {
    // Each call asks the providers anew, so whether instances are shared depends on the providers'
    // scope, not on this class.
    injectHttpService(instance, httpServiceProvider.get());
    injectCache(instance, cacheProvider.get());
  }
}
