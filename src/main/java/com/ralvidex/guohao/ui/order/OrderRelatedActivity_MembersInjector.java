package com.ralvidex.guohao.ui.order;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * This injector targets OrderListFragment and sets only its httpService field, reading the
 * provider on each injection call.
 */
public final class OrderRelatedActivity_MembersInjector implements g_2<OrderListFragment> {
  private final Provider<HttpService> serviceProvider;

  public OrderRelatedActivity_MembersInjector(Provider<HttpService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static g_2<OrderListFragment> create(Provider<HttpService> serviceProvider) {
    return new OrderRelatedActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void a(OrderListFragment instance) {
    injectHttpService(instance, serviceProvider.get());
  }

  public static void injectHttpService(OrderListFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
