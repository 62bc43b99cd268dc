/*
 * Supplies a FeedBackActivity with its HttpService. injectMembers takes one value from the stored
 * provider on each call and passes it to the static setter, which writes the activity's
 * package-visible httpService field directly.
 */
package com.ralvidex.guohao.ui.mine;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivityInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public FeedBackActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<FeedBackActivity> create(Provider<HttpService> httpServiceProvider) {
    return new FeedBackActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(FeedBackActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
