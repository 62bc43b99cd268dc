package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Sets PrescriptionDetailActivity's mHttpService field from the provider.
 */
public final class PrescriptionDetailActivityInjector implements g_2<PrescriptionDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public PrescriptionDetailActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<PrescriptionDetailActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new PrescriptionDetailActivityInjector(httpServiceProvider);
  }

  /**
   * The provider is queried on each call, never cached here.
   */
  @Override
  public void a(PrescriptionDetailActivity instance) {
    injectMHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Writes mHttpService, not httpService, unlike the other activities in this package.
   */
  public static void injectMHttpService(PrescriptionDetailActivity instance,
      HttpService mHttpService) {
    instance.mHttpService = mHttpService;
  }
}
