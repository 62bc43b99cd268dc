package com.ralvidex.guohao.ui.order;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Fills OrderDetailActivity's httpService field. The provider is read on each injection call, so
 * any scoping is left to the provider.
 */
public final class OrderDetailActivity_MembersInjector implements g_2<OrderDetailActivity> {
  private final Provider<HttpService> serviceProvider;

  public OrderDetailActivity_MembersInjector(Provider<HttpService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static g_2<OrderDetailActivity> create(Provider<HttpService> serviceProvider) {
    return new OrderDetailActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void a(OrderDetailActivity instance) {
    injectHttpService(instance, serviceProvider.get());
  }

  public static void injectHttpService(OrderDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
