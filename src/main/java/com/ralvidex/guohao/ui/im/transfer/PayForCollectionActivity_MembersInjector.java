/*
 * Injects both the HTTP service and the Gson instance into a PayForCollectionActivity: the two
 * providers are captured up front, and injectMembers reads one value from each and assigns the
 * matching fields, the service first and Gson second.
 */
package com.ralvidex.guohao.ui.im.transfer;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayForCollectionActivity_MembersInjector implements MembersInjector<PayForCollectionActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public PayForCollectionActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PayForCollectionActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new PayForCollectionActivity_MembersInjector(httpServiceProvider, gsonProvider);
  }

  /**
   * Each static setter writes a single field, so a caller can set either dependency on its own.
   */
  public static void injectGson(PayForCollectionActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHttpService(PayForCollectionActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  @Override
  public void injectMembers(PayForCollectionActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    // Neither assignment reads the other field, so their order has no effect on the result.
    injectGson(instance, gsonProvider.get());
  }
}
