/*
 * Dagger members injector for GainDetailActivity: injectMembers fetches a UserCache and an
 * HttpService from its providers, cache first, and writes them into the activity's fields by
 * direct assignment. injectCache stores the cache in the field named userSession.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.gain;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GainDetailActivityInjector implements MembersInjector<GainDetailActivity> {
  private final Provider<UserCache> cacheProvider;

  private final Provider<HttpService> httpServiceProvider;

  public GainDetailActivityInjector(Provider<UserCache> cacheProvider,
      Provider<HttpService> httpServiceProvider) {
    this.cacheProvider = cacheProvider;
    this.httpServiceProvider = httpServiceProvider;
  }

  /**
   * Only wraps the two providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<GainDetailActivity> create(Provider<UserCache> cacheProvider,
      Provider<HttpService> httpServiceProvider) {
    return new GainDetailActivityInjector(cacheProvider, httpServiceProvider);
  }

  public static void injectHttpService(GainDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectCache(GainDetailActivity instance, UserCache userSession) {
    instance.userSession = userSession;
  }

  @Override
  public void injectMembers(GainDetailActivity instance) {
    injectCache(instance, cacheProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
  }
}
