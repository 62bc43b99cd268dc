/*
 * Supplies PwdLoginActivity with its HttpService, Gson and UserCache by assigning the activity's
 * package-visible fields from three Providers. injectMembers fills all three fields in one pass.
 * The static inject methods each set a single field from a value the caller already holds.
 */
package com.ralvidex.guohao.ui.act;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdLoginActivityMembersInjector implements MembersInjector<PwdLoginActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserCache> userCacheProvider;

  /**
   * The providers are stored unresolved, and nothing is fetched from them until injectMembers
   * runs.
   */
  public PwdLoginActivityMembersInjector(
      Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<UserCache> userCacheProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.userCacheProvider = userCacheProvider;
  }

  public static MembersInjector<PwdLoginActivity> create(
      Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<UserCache> userCacheProvider) {
    return new PwdLoginActivityMembersInjector(
        httpServiceProvider, gsonProvider, userCacheProvider);
  }

  @Override
  public void injectMembers(PwdLoginActivity instance) {
    // Each call asks every provider for an instance again, so injecting the same activity twice
    // reassigns all three fields with whatever the providers return at that time.
    instance.apiService = httpServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = userCacheProvider.get();
  }

  public static void injectHttpService(PwdLoginActivity instance, HttpService apiService) {
    instance.apiService = apiService;
  }

  public static void injectGson(PwdLoginActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserCache(PwdLoginActivity instance, UserCache userSession) {
    instance.userSession = userSession;
  }
}
