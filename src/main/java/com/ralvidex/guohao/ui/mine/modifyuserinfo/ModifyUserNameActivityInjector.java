/*
 * Dagger members injector for ModifyUserNameActivity. It stores providers for HttpService and
 * UserCache, and injectMembers writes one value from each into the activity's fields. That gives
 * submitNewName a client to call and a cache to update with the new name.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserNameActivityInjector implements MembersInjector<ModifyUserNameActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userProfileProvider;

  public ModifyUserNameActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userProfileProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<ModifyUserNameActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userProfileProvider) {
    return new ModifyUserNameActivityInjector(httpServiceProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(ModifyUserNameActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  public static void injectHttpService(ModifyUserNameActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The activity calls setName on this cache after a successful update.
   */
  public static void injectUserProfile(ModifyUserNameActivity instance, UserCache userProfile) {
    instance.userProfile = userProfile;
  }
}
