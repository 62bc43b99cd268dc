/*
 * Sets the single HttpService field of a ConsultantStarFragment. injectMembers takes a value from
 * the provider on every call and hands it to the static injectHttpService. That method writes the
 * fragment's httpService field directly, so the field must be visible within this package.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultantStarFragment_MembersInjector implements MembersInjector<ConsultantStarFragment> {
  private final Provider<HttpService> httpServiceProvider;

  public ConsultantStarFragment_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ConsultantStarFragment> create(
      Provider<HttpService> httpServiceProvider) {
    return new ConsultantStarFragment_MembersInjector(httpServiceProvider);
  }

  public static void injectHttpService(ConsultantStarFragment instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(ConsultantStarFragment instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }
}
