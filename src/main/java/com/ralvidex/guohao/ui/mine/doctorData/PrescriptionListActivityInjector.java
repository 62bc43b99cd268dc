package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Sets PrescriptionListActivity's httpService field from the provider.
 */
public final class PrescriptionListActivityInjector implements g_2<PrescriptionListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public PrescriptionListActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<PrescriptionListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new PrescriptionListActivityInjector(httpServiceProvider);
  }

  /**
   * The provider is queried on each call, never cached here.
   */
  @Override
  public void a(PrescriptionListActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Static so a caller can set the field directly without a provider.
   */
  public static void injectHttpService(PrescriptionListActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
