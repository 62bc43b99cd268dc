/*
 * Dagger members injector that fills MyFavoriteActivity's httpService field. create or the
 * constructor keeps the provider, and each injectMembers call takes an HttpService from it and
 * passes it to the static injectHttpService, which can also be called directly with an instance
 * already at hand.
 */
package com.ralvidex.guohao.ui.mine.favor;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoriteActivityMembersInjector implements MembersInjector<MyFavoriteActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MyFavoriteActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MyFavoriteActivity> create(Provider<HttpService> httpServiceProvider) {
    return new MyFavoriteActivityMembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MyFavoriteActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MyFavoriteActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
