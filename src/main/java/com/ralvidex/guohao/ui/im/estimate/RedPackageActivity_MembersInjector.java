/*
 * Fills a RedPackageActivity's HttpService and Gson fields from the two providers it was built
 * with. injectMembers asks each provider for a value on every call and passes it to a static
 * setter that assigns the field directly.
 */
package com.ralvidex.guohao.ui.im.estimate;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPackageActivity_MembersInjector implements MembersInjector<RedPackageActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public RedPackageActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<RedPackageActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new RedPackageActivity_MembersInjector(httpServiceProvider, gsonProvider);
  }

  /**
   * Both fields stay null until this runs, yet the activity reads httpService to create and pay
   * for the packet and gson to decode a WeChat prepay reply.
   */
  @Override
  public void injectMembers(RedPackageActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpService(RedPackageActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(RedPackageActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
