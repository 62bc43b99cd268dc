/*
 * Fills SearchDoctorDataActivity's two @Inject fields: injectMembers takes one HttpService and one
 * Gson from the providers and assigns them straight to the fields. Because the static setters
 * write the fields directly from the same package, those fields cannot be private.
 */
package com.ralvidex.guohao.ui.im.doctordata;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDoctorDataActivity_MembersInjector
    implements MembersInjector<SearchDoctorDataActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public SearchDoctorDataActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Factory that does the same as the constructor, for callers that only need a MembersInjector.
   */
  public static MembersInjector<SearchDoctorDataActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new SearchDoctorDataActivity_MembersInjector(httpServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SearchDoctorDataActivity instance) {
    // Each call gets new values from the providers, so whether instances are shared depends on the
    // provider's scope.
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpService(SearchDoctorDataActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(SearchDoctorDataActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
