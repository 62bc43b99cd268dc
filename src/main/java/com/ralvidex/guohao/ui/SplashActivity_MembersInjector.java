/*
 * Dagger members injector for SplashActivity with one dependency. Each injectMembers call takes an
 * HttpService from the provider and writes it into the activity's httpService field.
 */
package com.ralvidex.guohao.ui;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public SplashActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<HttpService> httpServiceProvider) {
    return new SplashActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Can be used alone to set the field. There is no null check here, so a null service is stored
   * as it is.
   */
  public static void injectHttpService(SplashActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
