/*
 * Dagger members injector for ModifyGenderActivity. It takes an HttpService and a UserCache from
 * its providers and assigns them to the activity's fields when injectMembers is called. The static
 * helpers each perform one of those assignments on their own.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyGenderActivityInjector implements MembersInjector<ModifyGenderActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userProfileProvider;

  public ModifyGenderActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userProfileProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<ModifyGenderActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userProfileProvider) {
    return new ModifyGenderActivityInjector(httpServiceProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(ModifyGenderActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  public static void injectHttpService(ModifyGenderActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The activity's field for this value is named userInfoStore.
   */
  public static void injectUserProfile(ModifyGenderActivity instance, UserCache userProfile) {
    instance.userInfoStore = userProfile;
  }
}
