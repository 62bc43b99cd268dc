/*
 * Fills the four dependency fields of VerifityPhoneActivity from Providers held by the injector:
 * its HttpService, AppConfigManager, Gson and UserCache. injectMembers resolves every provider and
 * assigns the results in one pass. The static inject methods set one field each from a supplied
 * value, for callers that already hold the dependency.
 */
package com.ralvidex.guohao.ui.act;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifityPhoneActivityMembersInjector implements MembersInjector<VerifityPhoneActivity> {
  private final Provider<HttpService> httpServiceProvider;

  /**
   * Holds the AppConfigManager provider, whose result is stored in the activity's countdownHelper
   * field rather than a field named after this one.
   */
  private final Provider<AppConfigManager> utilsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserCache> userCacheProvider;

  public VerifityPhoneActivityMembersInjector(
      Provider<HttpService> httpServiceProvider,
      Provider<AppConfigManager> utilsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserCache> userCacheProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.utilsProvider = utilsProvider;
    this.gsonProvider = gsonProvider;
    this.userCacheProvider = userCacheProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the same parameter order.
   */
  public static MembersInjector<VerifityPhoneActivity> create(
      Provider<HttpService> httpServiceProvider,
      Provider<AppConfigManager> utilsProvider,
      Provider<Gson> gsonProvider,
      Provider<UserCache> userCacheProvider) {
    return new VerifityPhoneActivityMembersInjector(
        httpServiceProvider, utilsProvider, gsonProvider, userCacheProvider);
  }

  @Override
  public void injectMembers(VerifityPhoneActivity instance) {
    instance.apiService = httpServiceProvider.get();
    // Providers are queried at injection time in the order apiService, countdownHelper, gson,
    // userSession, so a provider that creates objects per call yields fresh instances on each
    // injectMembers.
    instance.countdownHelper = utilsProvider.get();
    instance.gson = gsonProvider.get();
    instance.userSession = userCacheProvider.get();
  }

  public static void injectHttpService(VerifityPhoneActivity instance, HttpService apiService) {
    instance.apiService = apiService;
  }

  public static void injectVerifyHelper(
      VerifityPhoneActivity instance, AppConfigManager countdownHelper) {
    instance.countdownHelper = countdownHelper;
  }

  public static void injectGson(VerifityPhoneActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserCache(VerifityPhoneActivity instance, UserCache userSession) {
    instance.userSession = userSession;
  }
}
