/*
 * Dagger members injector that sets RecipeActivity's mHttpService. The provider is stored at
 * construction and queried on each injectMembers call, and the static injectHttpService performs
 * the assignment.
 */
package com.ralvidex.guohao.ui.im.recipe;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeActivityInjector implements MembersInjector<RecipeActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public RecipeActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<RecipeActivity> create(Provider<HttpService> httpServiceProvider) {
    return new RecipeActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(RecipeActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * The value is assigned exactly as passed, with no null check.
   */
  public static void injectHttpService(RecipeActivity instance, HttpService mHttpService) {
    instance.mHttpService = mHttpService;
  }
}
