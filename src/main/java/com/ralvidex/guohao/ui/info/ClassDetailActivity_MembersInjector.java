/*
 * Injects the HTTP service into a class detail activity. injectMembers asks the provider for an
 * HttpService on each call and passes it to the static injectHttpService, which writes the
 * activity's httpService field.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassDetailActivity_MembersInjector implements MembersInjector<ClassDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;


  public ClassDetailActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ClassDetailActivity> create(Provider<HttpService> httpService) {
    return new ClassDetailActivity_MembersInjector(httpService);
  }

  @Override
  public void injectMembers(ClassDetailActivity instance) {
    // A fresh provider lookup happens on every injection. Nothing is cached in this injector.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ClassDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

}
