package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Sets MedicinalListActivity's httpService field from the provider.
 */
public final class MedicinalListActivityInjector implements g_2<MedicinalListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MedicinalListActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<MedicinalListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new MedicinalListActivityInjector(httpServiceProvider);
  }

  /**
   * The provider is queried on each call, never cached here.
   */
  @Override
  public void a(MedicinalListActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Static so a caller can set the field directly without a provider.
   */
  public static void injectHttpService(MedicinalListActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
