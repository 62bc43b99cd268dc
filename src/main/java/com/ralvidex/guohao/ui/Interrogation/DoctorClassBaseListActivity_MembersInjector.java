/*
 * Sets the HttpService field of a DoctorClassBaseListActivity. Each injectMembers call takes the
 * provider's current value and writes it through the static injectHttpService, which assigns the
 * activity's package-visible httpService field directly.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorClassBaseListActivity_MembersInjector implements MembersInjector<DoctorClassBaseListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public DoctorClassBaseListActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<DoctorClassBaseListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new DoctorClassBaseListActivity_MembersInjector(httpServiceProvider);
  }

  public static void injectHttpService(DoctorClassBaseListActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(DoctorClassBaseListActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }
}
