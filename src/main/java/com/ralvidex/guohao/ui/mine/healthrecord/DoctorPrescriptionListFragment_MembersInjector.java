/*
 * Sets the httpService field of a DoctorPrescriptionListFragment from a Provider when
 * injectMembers is called, fetching a new value from the provider on each call.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorPrescriptionListFragment_MembersInjector implements MembersInjector<DoctorPrescriptionListFragment> {
  private final Provider<HttpService> httpServiceProvider;

  public DoctorPrescriptionListFragment_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<DoctorPrescriptionListFragment> create(
      Provider<HttpService> httpServiceProvider) {
    return new DoctorPrescriptionListFragment_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(DoctorPrescriptionListFragment instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectHttpService(DoctorPrescriptionListFragment instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
