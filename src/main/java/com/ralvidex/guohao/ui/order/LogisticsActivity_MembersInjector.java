/*
 * Writes an HttpService into a LogisticsActivity's mHttpService field. create and the constructor
 * only store the provider, and injectMembers fetches one instance and hands it to the static
 * setter.
 */
package com.ralvidex.guohao.ui.order;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LogisticsActivity's mHttpService field. The provider is read on every injection call, not
 * when the injector is built.
 */
public final class LogisticsActivity_MembersInjector implements MembersInjector<LogisticsActivity> {
  private final Provider<HttpService> serviceProvider;

  public LogisticsActivity_MembersInjector(Provider<HttpService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LogisticsActivity> create(Provider<HttpService> serviceProvider) {
    return new LogisticsActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LogisticsActivity instance) {
    injectHttpService(instance, serviceProvider.get());
  }

  public static void injectHttpService(LogisticsActivity instance, HttpService httpService) {
    // A plain field write, so the field can't be private. Callers can also set a service directly
    // through this static method without any provider.
    instance.mHttpService = httpService;
  }
}
