/*
 * Dagger members injector that sets PayResultActivity's mHttpService. injectMembers pulls one
 * HttpService from the stored provider per call and hands it to the static injectHttpService,
 * which writes the field as given.
 */
package com.ralvidex.guohao.ui.im.recipe;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultActivityInjector implements MembersInjector<PayResultActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public PayResultActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<PayResultActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new PayResultActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(PayResultActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Writing the field from another class requires mHttpService to be visible in this package.
   */
  public static void injectHttpService(PayResultActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
