/*
 * Dagger injector for PaperDetailActivity that keeps two providers. injectMembers asks each
 * provider for a value and assigns it to the activity's fields, HTTP service first and then user
 * cache. The static inject methods each make a single assignment, so callers can also use them
 * alone with values from elsewhere.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.paper;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperDetailActivity_MembersInjector implements MembersInjector<PaperDetailActivity> {
  /**
   * Read once per injectMembers call, and the value it returns goes straight into the activity.
   */
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> stateProvider;

  public PaperDetailActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> stateProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.stateProvider = stateProvider;
  }

  public static MembersInjector<PaperDetailActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> stateProvider) {
    return new PaperDetailActivity_MembersInjector(httpServiceProvider, stateProvider);
  }

  @Override
  public void injectMembers(PaperDetailActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    // The state provider's value is written to the field named userCache.
    injectState(instance, stateProvider.get());
  }

  public static void injectHttpService(PaperDetailActivity instance, HttpService httpService) {
    // The assignment is direct, so httpService and userCache must stay visible within this package.
    instance.httpService = httpService;
  }

  public static void injectState(PaperDetailActivity instance, UserCache state) {
    instance.userCache = state;
  }
}
