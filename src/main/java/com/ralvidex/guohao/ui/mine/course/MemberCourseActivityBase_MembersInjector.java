/*
 * Sets MemberCourseActivityBase's httpService field from an HttpService provider. create wraps the
 * constructor. injectMembers fetches one HttpService per call and hands it to the static
 * injectHttpService, so whether activities share a service instance is decided by the provider,
 * not here.
 */
package com.ralvidex.guohao.ui.mine.course;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCourseActivityBase_MembersInjector implements MembersInjector<MemberCourseActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  public MemberCourseActivityBase_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MemberCourseActivityBase> create(
      Provider<HttpService> httpServiceProvider) {
    return new MemberCourseActivityBase_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MemberCourseActivityBase instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MemberCourseActivityBase instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
