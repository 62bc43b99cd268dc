/*
 * Supplies an AddressListActivity with its HttpService. injectMembers takes one value from the
 * stored provider on each call and hands it to the static setter, which assigns it straight into
 * the activity's field.
 */
package com.ralvidex.guohao.ui.mine;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListActivityInjector implements MembersInjector<AddressListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public AddressListActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<AddressListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new AddressListActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(AddressListActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(AddressListActivity instance, HttpService httpService) {
    // The target field is mHttpService, so this line must follow any rename of that field in
    // AddressListActivity.
    instance.mHttpService = httpService;
  }
}
