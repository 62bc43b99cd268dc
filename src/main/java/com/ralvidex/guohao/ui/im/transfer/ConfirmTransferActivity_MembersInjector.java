/*
 * Holds a provider of HttpService and, when injectMembers is called on a ConfirmTransferActivity,
 * writes the provider's current value into the activity's httpService field; nothing else on the
 * activity is touched.
 */
package com.ralvidex.guohao.ui.im.transfer;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmTransferActivity_MembersInjector implements MembersInjector<ConfirmTransferActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public ConfirmTransferActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ConfirmTransferActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new ConfirmTransferActivity_MembersInjector(httpServiceProvider);
  }

  /**
   * Static, so the assignment can be made with a ready service and no injector; the field must be
   * reachable from this package.
   */
  public static void injectHttpService(ConfirmTransferActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(ConfirmTransferActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }
}
