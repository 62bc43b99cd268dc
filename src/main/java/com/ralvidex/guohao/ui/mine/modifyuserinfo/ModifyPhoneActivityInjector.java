/*
 * Dagger members injector for ModifyPhoneActivity. It stores three providers and, in
 * injectMembers, fills four fields: the HttpService, two AppConfigManager fields and the
 * UserCache. The static methods each perform one of those writes.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.AppConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPhoneActivityInjector implements MembersInjector<ModifyPhoneActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<AppConfigManager> appConfigProvider;

  private final Provider<UserCache> userProfileProvider;

  public ModifyPhoneActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<AppConfigManager> appConfigProvider, Provider<UserCache> userProfileProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.appConfigProvider = appConfigProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<ModifyPhoneActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<AppConfigManager> appConfigProvider,
      Provider<UserCache> userProfileProvider) {
    return new ModifyPhoneActivityInjector(httpServiceProvider, appConfigProvider,
        userProfileProvider);
  }

  @Override
  public void injectMembers(ModifyPhoneActivity instance) {
    // Four assignments come from three providers. appConfigProvider is asked twice, once for
    // appConfig and once for settings.
    injectHttpService(instance, httpServiceProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    // A second get() on the same provider fills settings. Whether appConfig and settings end up as
    // the same object depends on how that provider is scoped; an unscoped provider may return two
    // different instances.
    injectSettings(instance, appConfigProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  public static void injectHttpService(ModifyPhoneActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectAppConfig(ModifyPhoneActivity instance, AppConfigManager appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * The value has the same type as appConfig but goes into a separate field named settings.
   */
  public static void injectSettings(ModifyPhoneActivity instance, AppConfigManager settings) {
    instance.settings = settings;
  }

  /**
   * On this screen the UserCache goes into a field named userProfile.
   */
  public static void injectUserProfile(ModifyPhoneActivity instance, UserCache userProfile) {
    instance.userProfile = userProfile;
  }
}
