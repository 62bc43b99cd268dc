/*
 * Sets the HttpService field of a DoctorListActivity. injectMembers reads the provider on every
 * call and writes its value through the static injectHttpService into the activity's
 * package-visible httpService field.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorListActivity_MembersInjector implements MembersInjector<DoctorListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public DoctorListActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<DoctorListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new DoctorListActivity_MembersInjector(httpServiceProvider);
  }

  public static void injectHttpService(DoctorListActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(DoctorListActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }
}
