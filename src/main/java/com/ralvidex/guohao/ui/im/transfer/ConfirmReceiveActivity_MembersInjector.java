/*
 * Supplies a ConfirmReceiveActivity with its HttpService: the provider is held from construction,
 * and each injectMembers call fetches a value from it and assigns the activity's field.
 */
package com.ralvidex.guohao.ui.im.transfer;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmReceiveActivity_MembersInjector implements MembersInjector<ConfirmReceiveActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public ConfirmReceiveActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ConfirmReceiveActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new ConfirmReceiveActivity_MembersInjector(httpServiceProvider);
  }

  /**
   * Writes the field directly, so code already holding a service can set it without an injector
   * instance.
   */
  public static void injectHttpService(ConfirmReceiveActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(ConfirmReceiveActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }
}
