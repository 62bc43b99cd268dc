/*
 * Supplies a pay-for-class activity with an HTTP service and a Gson instance. injectMembers pulls
 * one value from each provider per call and routes it through the matching static setter, which
 * writes the activity's field directly. The setters also allow assigning a single dependency.
 */
package com.ralvidex.guohao.ui.info;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayForClassActivity_MembersInjector implements MembersInjector<PayForClassActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public PayForClassActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
                                             Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PayForClassActivity> create(Provider<HttpService> httpService,
                                                            Provider<Gson> gson) {
    return new PayForClassActivity_MembersInjector(httpService, gson);
  }

  @Override
  public void injectMembers(PayForClassActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    // Gson is assigned after the HTTP service. The two are independent.
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpService(PayForClassActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(PayForClassActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
