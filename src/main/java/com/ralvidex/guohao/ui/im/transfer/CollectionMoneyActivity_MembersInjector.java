/*
 * Sets the HTTP service on a CollectionMoneyActivity after Android has created the activity: the
 * constructor and create only keep the provider, and each injectMembers call reads a value from it
 * and writes it into the activity's httpService field.
 */
package com.ralvidex.guohao.ui.im.transfer;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionMoneyActivity_MembersInjector implements MembersInjector<CollectionMoneyActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public CollectionMoneyActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<CollectionMoneyActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new CollectionMoneyActivity_MembersInjector(httpServiceProvider);
  }

  /**
   * The static form lets a caller that already holds a service assign it without building an
   * injector; the field must be visible to this package.
   */
  public static void injectHttpService(CollectionMoneyActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(CollectionMoneyActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }
}
