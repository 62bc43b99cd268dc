/*
 * Dagger members injector for MainActivity. It holds three providers, and on injectMembers it
 * pulls one value from each and writes it into the activity's fields. The static inject methods
 * each set a single field and can be called on their own.
 */
package com.ralvidex.guohao.ui;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again. Whether
   * that yields a new object or a shared one depends on the binding's scope.
   */
  private final Provider<AppConfig> utilsProvider;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<HttpService> httpServiceProvider;

  public MainActivity_MembersInjector(Provider<AppConfig> utilsProvider,
      Provider<UserCache> userCacheProvider, Provider<HttpService> httpServiceProvider) {
    this.utilsProvider = utilsProvider;
    this.userCacheProvider = userCacheProvider;
    this.httpServiceProvider = httpServiceProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<AppConfig> utilsProvider,
      Provider<UserCache> userCacheProvider, Provider<HttpService> httpServiceProvider) {
    return new MainActivity_MembersInjector(utilsProvider, userCacheProvider, httpServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in this fixed order. The AppConfig goes into the field named mBackPressedUtil.
    injectUtils(instance, utilsProvider.get());
    injectUserInfo(instance, userCacheProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must be visible from this package.
   */
  public static void injectUtils(MainActivity instance, AppConfig utils) {
    instance.mBackPressedUtil = utils;
  }

  public static void injectUserInfo(MainActivity instance, UserCache userCache) {
    instance.mUserInfo = userCache;
  }

  public static void injectHttpService(MainActivity instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
