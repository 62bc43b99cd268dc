/*
 * Dagger members injector that fills MyFavoriteSecondActivity's mHttpService field. It keeps the
 * provider given to create or the constructor, pulls one HttpService per injectMembers call, and
 * assigns it through the static injectHttpService.
 */
package com.ralvidex.guohao.ui.mine.favor;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoriteSecondActivityMembersInjector implements MembersInjector<MyFavoriteSecondActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MyFavoriteSecondActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MyFavoriteSecondActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new MyFavoriteSecondActivityMembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MyFavoriteSecondActivity instance) {
    // get() is called again on every injection, so whether two activities share one HttpService
    // depends on the provider's scope, not on this class.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(
      MyFavoriteSecondActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
