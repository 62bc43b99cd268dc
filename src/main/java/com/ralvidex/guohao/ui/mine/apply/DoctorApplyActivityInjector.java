/*
 * Sets the HTTP service field of the doctor-apply activity for Dagger. injectMembers asks the
 * stored provider for a value on every call, while the static injectHttpService assigns a value
 * the caller already holds, with no provider involved.
 */
package com.ralvidex.guohao.ui.mine.apply;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorApplyActivityInjector implements MembersInjector<DoctorApplyActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public DoctorApplyActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<DoctorApplyActivity> create(Provider<HttpService> httpServiceProvider) {
    return new DoctorApplyActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(DoctorApplyActivity instance) {
    instance.httpService = httpServiceProvider.get();
  }

  public static void injectHttpService(DoctorApplyActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
