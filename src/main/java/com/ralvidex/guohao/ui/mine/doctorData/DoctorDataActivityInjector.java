/*
 * Hands an HttpService to DoctorDataActivity. injectMembers pulls one instance from the provider
 * on each call and passes it to the static injectHttpService, which writes the field directly.
 */
package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets DoctorDataActivity's mHttpService field from the provider.
 */
public final class DoctorDataActivityInjector implements MembersInjector<DoctorDataActivity> {
  /**
   * Queried once per injectMembers call, so whether activities share one HttpService depends on
   * how the provider is scoped.
   */
  private final Provider<HttpService> httpServiceProvider;

  public DoctorDataActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<DoctorDataActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new DoctorDataActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(DoctorDataActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(DoctorDataActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
