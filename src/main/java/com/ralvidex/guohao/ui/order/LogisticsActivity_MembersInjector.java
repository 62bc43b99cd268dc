package com.ralvidex.guohao.ui.order;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Fills LogisticsActivity's httpService field. The provider is read on every injection call, not
 * when the injector is built.
 */
public final class LogisticsActivity_MembersInjector implements g_2<LogisticsActivity> {
  private final Provider<HttpService> serviceProvider;

  public LogisticsActivity_MembersInjector(Provider<HttpService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static g_2<LogisticsActivity> create(Provider<HttpService> serviceProvider) {
    return new LogisticsActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void a(LogisticsActivity instance) {
    injectHttpService(instance, serviceProvider.get());
  }

  public static void injectHttpService(LogisticsActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
