/*
 * Supplies a ConfirmRedPackageActivity with its HttpService. injectMembers asks the provider it
 * was built with for an instance and passes it to injectHttpService, which assigns the activity
 * field directly, so that field must not be private.
 */
package com.ralvidex.guohao.ui.im.estimate;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmRedPackageActivity_MembersInjector implements MembersInjector<ConfirmRedPackageActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public ConfirmRedPackageActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ConfirmRedPackageActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new ConfirmRedPackageActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ConfirmRedPackageActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Static, so a caller can set the field without a provider; any earlier value is overwritten.
   */
  public static void injectHttpService(ConfirmRedPackageActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
