/*
 * Fills an EstimateActivity's HttpService and Gson fields from the two providers it was built
 * with. On every call, injectMembers asks each provider for a value, HttpService first and then
 * Gson. It passes each value to a static setter that assigns the field directly. Those setters can
 * also be called on their own with values obtained elsewhere.
 */
package com.ralvidex.guohao.ui.im.estimate;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstimateActivity_MembersInjector implements MembersInjector<EstimateActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public EstimateActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<EstimateActivity> create(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    return new EstimateActivity_MembersInjector(httpServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(EstimateActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpService(EstimateActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(EstimateActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
