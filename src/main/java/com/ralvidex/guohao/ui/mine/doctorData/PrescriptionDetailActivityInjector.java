/*
 * Gives PrescriptionDetailActivity its HttpService. create or the constructor stores a provider,
 * and each injectMembers call fetches one instance from it and writes it into the activity's field
 * through the static helper.
 */
package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrescriptionDetailActivityInjector implements MembersInjector<PrescriptionDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public PrescriptionDetailActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<PrescriptionDetailActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new PrescriptionDetailActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(PrescriptionDetailActivity instance) {
    // The provider is asked again on each call, so a repeated injection may replace the field with
    // a different instance.
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Writes the activity's mHttpService field.
   */
  public static void injectHttpService(PrescriptionDetailActivity instance,
      HttpService mHttpService) {
    instance.mHttpService = mHttpService;
  }
}
