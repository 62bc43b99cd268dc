/*
 * Supplies an AddAddressActivity with its HttpService. injectMembers takes one value from the
 * stored provider on each call and hands it to the static setter, which assigns it straight into
 * the activity's field.
 */
package com.ralvidex.guohao.ui.mine;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressActivityInjector implements MembersInjector<AddAddressActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public AddAddressActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<AddAddressActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new AddAddressActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(AddAddressActivity instance, HttpService httpService) {
    // The target field here is mHttpService, not httpService as in the About and FeedBack
    // injectors, so renaming the activity's field means changing this line.
    instance.mHttpService = httpService;
  }
}
