package com.ralvidex.guohao.ui.im.recipe;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Sets RecipeActivity's mHttpService field from the supplied provider.
 */
public final class RecipeActivityInjector implements g_2<RecipeActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public RecipeActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<RecipeActivity> create(Provider<HttpService> httpServiceProvider) {
    return new RecipeActivityInjector(httpServiceProvider);
  }

  @Override
  public void a(RecipeActivity instance) {
    // Asks the provider for a value on every call. The provider's scope decides whether instances
    // are shared.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(RecipeActivity instance, HttpService mHttpService) {
    instance.mHttpService = mHttpService;
  }
}
