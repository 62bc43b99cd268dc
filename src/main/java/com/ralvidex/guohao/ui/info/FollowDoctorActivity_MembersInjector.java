/*
 * Injects the HTTP service into a follow-doctor activity. injectMembers gets an HttpService from
 * the stored provider and passes it to the static injectHttpService, which sets the activity's
 * httpService field.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowDoctorActivity_MembersInjector implements MembersInjector<FollowDoctorActivity> {
  private final Provider<HttpService> httpServiceProvider;


  public FollowDoctorActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<FollowDoctorActivity> create(Provider<HttpService> httpService) {
    return new FollowDoctorActivity_MembersInjector(httpService);
  }

  @Override
  public void injectMembers(FollowDoctorActivity instance) {
    // The provider is queried on every call, so repeated injections may hand out different
    // instances, depending on its scope.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(FollowDoctorActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

}
