/*
 * Dagger members injector that fills InputOrderActivity's mHttpService field. create and the
 * constructor only store the provider; injectMembers asks it for an HttpService on every call and
 * passes the result to the static injectHttpService, which does the plain field write and can also
 * be called on its own.
 */
package com.ralvidex.guohao.ui.im.recipe;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputOrderActivityInjector implements MembersInjector<InputOrderActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public InputOrderActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<InputOrderActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new InputOrderActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(InputOrderActivity instance) {
    // Each injection calls get() again, so whether activities share one HttpService depends on the
    // provider's scope.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(InputOrderActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
