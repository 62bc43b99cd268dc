/*
 * Dagger members injector for PayForRecipeActivity, built around two providers that it keeps for
 * its whole lifetime. Construction fetches nothing. injectMembers calls each provider once and
 * passes the two values to the static setters.
 */
package com.ralvidex.guohao.ui.im.recipe;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets httpService and gson on PayForRecipeActivity. Both fields stay unset until injectMembers runs.
 */
public final class PayForRecipeActivityInjector implements MembersInjector<PayForRecipeActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public PayForRecipeActivityInjector(Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PayForRecipeActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new PayForRecipeActivityInjector(httpServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PayForRecipeActivity instance) {
    // Each call fetches from both providers again, so injecting the same activity twice replaces
    // both fields with whatever the providers return at that moment.
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpService(PayForRecipeActivity instance, HttpService httpService) {
    // A direct field write, so httpService cannot be private in PayForRecipeActivity; it must be
    // reachable from this package.
    instance.httpService = httpService;
  }

  public static void injectGson(PayForRecipeActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
