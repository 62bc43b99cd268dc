/*
 * Dagger members injector for ModifyPayPwdActivity. It holds providers for HttpService and
 * AppConfigManager, and injectMembers writes one value from each into the activity. The static
 * methods do each write on its own.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.utils.AppConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPayPwdActivityInjector implements MembersInjector<ModifyPayPwdActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<AppConfigManager> appConfigProvider;

  public ModifyPayPwdActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<AppConfigManager> appConfigProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<ModifyPayPwdActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<AppConfigManager> appConfigProvider) {
    return new ModifyPayPwdActivityInjector(httpServiceProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(ModifyPayPwdActivity instance) {
    // HttpService is written first, then AppConfigManager. Each comes from its own provider get()
    // call at injection time.
    injectHttpService(instance, httpServiceProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectHttpService(ModifyPayPwdActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The AppConfigManager is written to the field appConfig. This screen receives no UserCache.
   */
  public static void injectAppConfig(ModifyPayPwdActivity instance, AppConfigManager appConfig) {
    instance.appConfig = appConfig;
  }
}
