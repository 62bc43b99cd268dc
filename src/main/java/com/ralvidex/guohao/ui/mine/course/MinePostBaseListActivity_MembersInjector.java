/*
 * Gives MinePostBaseListActivity its httpService field. injectMembers pulls an HttpService from
 * the provider passed to the constructor or to create, then writes it through the static
 * injectHttpService. That static method sets just this one field and can be called without an
 * injector instance.
 */
package com.ralvidex.guohao.ui.mine.course;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePostBaseListActivity_MembersInjector implements MembersInjector<MinePostBaseListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MinePostBaseListActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MinePostBaseListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new MinePostBaseListActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MinePostBaseListActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MinePostBaseListActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
