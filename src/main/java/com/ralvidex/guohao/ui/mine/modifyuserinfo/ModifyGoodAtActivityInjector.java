/*
 * Dagger members injector for ModifyGoodAtActivity. injectMembers pulls an HttpService and a
 * UserCache from the stored providers and writes them into the activity. The public static methods
 * let the same field writes happen without building an injector.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyGoodAtActivityInjector implements MembersInjector<ModifyGoodAtActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userProfileProvider;

  public ModifyGoodAtActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userProfileProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<ModifyGoodAtActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userProfileProvider) {
    return new ModifyGoodAtActivityInjector(httpServiceProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(ModifyGoodAtActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  public static void injectHttpService(ModifyGoodAtActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The target field is userInfoStore, matching the email, gender and intro screens.
   */
  public static void injectUserProfile(ModifyGoodAtActivity instance, UserCache userProfile) {
    instance.userInfoStore = userProfile;
  }
}
