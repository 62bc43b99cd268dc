/*
 * Injects PrescriptionListActivity's HttpService. The provider captured at construction is read
 * once per injectMembers call, and injectHttpService stores the result into the activity's field.
 */
package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets PrescriptionListActivity's mHttpService field from the provider.
 */
public final class PrescriptionListActivityInjector implements MembersInjector<PrescriptionListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public PrescriptionListActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<PrescriptionListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new PrescriptionListActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(PrescriptionListActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * This is a plain field write with no checks, so a null service passed here is stored as null.
   */
  public static void injectHttpService(PrescriptionListActivity instance,
      HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
