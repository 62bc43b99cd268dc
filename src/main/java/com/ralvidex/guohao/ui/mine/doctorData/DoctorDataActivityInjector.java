package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Sets DoctorDataActivity's httpService field from the provider.
 */
public final class DoctorDataActivityInjector implements g_2<DoctorDataActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public DoctorDataActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<DoctorDataActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new DoctorDataActivityInjector(httpServiceProvider);
  }

  /**
   * The provider is queried on each call, never cached here.
   */
  @Override
  public void a(DoctorDataActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Static so a caller can set the field directly without a provider.
   */
  public static void injectHttpService(DoctorDataActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
