/*
 * Injects the HTTP service into an address book activity. injectMembers pulls one HttpService from
 * the provider and passes it to the static injectHttpService, which assigns the activity's
 * mHttpService field directly.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressBookActivity_MembersInjector implements MembersInjector<AddressBookActivity> {
  private final Provider<HttpService> httpServiceProvider;


  public AddressBookActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<AddressBookActivity> create(Provider<HttpService> httpService) {
    return new AddressBookActivity_MembersInjector(httpService);
  }

  @Override
  public void injectMembers(AddressBookActivity instance) {
    // get() is called on every injection, so the activity receives whatever instance the provider
    // hands out at that moment.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(AddressBookActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }

}
