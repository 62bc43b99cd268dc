package com.ralvidex.guohao.ui.order;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OrderDetailActivity's mHttpService field. The provider is read on each injection call, so
 * any scoping is left to the provider.
 */
public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<HttpService> serviceProvider;

  public OrderDetailActivity_MembersInjector(Provider<HttpService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(Provider<HttpService> serviceProvider) {
    return new OrderDetailActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    injectHttpService(instance, serviceProvider.get());
  }

  public static void injectHttpService(OrderDetailActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
