/*
 * Writes an HttpService from the stored provider into an OrderListFragment's mHttpService field.
 * create wraps the constructor, and injectMembers passes one fetched instance to the static
 * setter.
 */
package com.ralvidex.guohao.ui.order;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This injector targets OrderListFragment and sets only its mHttpService field, reading the
 * provider on each injection call.
 */
public final class OrderRelatedActivity_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<HttpService> serviceProvider;

  public OrderRelatedActivity_MembersInjector(Provider<HttpService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<OrderListFragment> create(Provider<HttpService> serviceProvider) {
    return new OrderRelatedActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    injectHttpService(instance, serviceProvider.get());
  }

  public static void injectHttpService(OrderListFragment instance, HttpService httpService) {
    // Assigns the field directly with no null check, so a null returned by the provider is stored
    // as is.
    instance.mHttpService = httpService;
  }
}
