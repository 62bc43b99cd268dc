/*
 * Supplies an AboutActivity with its HttpService. injectMembers takes one value from the stored
 * provider on each call and passes it to the static setter, which writes the activity's
 * httpService field directly. That field must stay visible to this package, or this assignment
 * stops compiling.
 */
package com.ralvidex.guohao.ui.mine;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivityInjector implements MembersInjector<AboutActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public AboutActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<HttpService> httpServiceProvider) {
    return new AboutActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(AboutActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
