/*
 * Sets the httpService field of a MyConsultationActivityBase from a Provider whenever
 * injectMembers is called, asking the provider for a value each time.
 */
package com.ralvidex.guohao.ui.mine.hospital;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyConsultationActivityBase_MembersInjector implements MembersInjector<MyConsultationActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  public MyConsultationActivityBase_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MyConsultationActivityBase> create(
      Provider<HttpService> httpServiceProvider) {
    return new MyConsultationActivityBase_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MyConsultationActivityBase instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class to share the activity's
   * package.
   */
  public static void injectHttpService(MyConsultationActivityBase instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
