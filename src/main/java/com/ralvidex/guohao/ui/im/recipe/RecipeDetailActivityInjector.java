/*
 * Dagger members injector for RecipeDetailActivity that fills httpService and userSession from two
 * stored providers. injectMembers fetches from each provider once per call, HttpService first, and
 * passes the values to the static setters, which are plain field writes.
 */
package com.ralvidex.guohao.ui.im.recipe;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailActivityInjector implements MembersInjector<RecipeDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  /**
   * Supplies the UserCache that injectUserSession writes into the activity's userSession field.
   */
  private final Provider<UserCache> presenterProvider;

  public RecipeDetailActivityInjector(Provider<HttpService> httpServiceProvider, Provider<UserCache> presenterProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecipeDetailActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> presenterProvider) {
    return new RecipeDetailActivityInjector(httpServiceProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RecipeDetailActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    // The UserCache from presenterProvider ends up in userSession; the setter is named after the
    // field, not the type.
    injectUserSession(instance, presenterProvider.get());
  }

  public static void injectHttpService(RecipeDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectUserSession(RecipeDetailActivity instance, UserCache userSession) {
    // Assigned as given with no null check, so a null from the provider leaves userSession null.
    instance.userSession = userSession;
  }
}
