/*
 * Dagger members injector for ModifyIntroActivity. It stores providers for HttpService and
 * UserCache, and on injectMembers it assigns one value from each to the activity's fields. The
 * static methods expose each single assignment.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyIntroActivityInjector implements MembersInjector<ModifyIntroActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userProfileProvider;

  public ModifyIntroActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userProfileProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<ModifyIntroActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userProfileProvider) {
    return new ModifyIntroActivityInjector(httpServiceProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(ModifyIntroActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  public static void injectHttpService(ModifyIntroActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The UserCache is stored as userInfoStore on this screen.
   */
  public static void injectUserProfile(ModifyIntroActivity instance, UserCache userProfile) {
    instance.userInfoStore = userProfile;
  }
}
