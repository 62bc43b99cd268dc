/*
 * Injects the HTTP service into a healthy activity base. injectMembers gets an HttpService from
 * the provider and hands it to the static injectHttpService, which assigns the httpService field.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthyActivityBase_MembersInjector implements MembersInjector<HealthyActivityBase> {
  private final Provider<HttpService> httpServiceProvider;


  public HealthyActivityBase_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<HealthyActivityBase> create(Provider<HttpService> httpService) {
    return new HealthyActivityBase_MembersInjector(httpService);
  }

  @Override
  public void injectMembers(HealthyActivityBase instance) {
    // A provider lookup happens on each injection. The injector holds no instance of its own.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(HealthyActivityBase instance, HttpService httpService) {
    instance.httpService = httpService;
  }

}
