/*
 * Dagger members injector for ModifyPriceActivity. injectMembers takes an HttpService and a
 * UserCache from the stored providers and writes them into the activity's fields. The static
 * helpers allow each write to happen separately.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPriceActivityInjector implements MembersInjector<ModifyPriceActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userProfileProvider;

  public ModifyPriceActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userProfileProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<ModifyPriceActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userProfileProvider) {
    return new ModifyPriceActivityInjector(httpServiceProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(ModifyPriceActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  public static void injectHttpService(ModifyPriceActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * Unlike the email, gender, good-at and intro screens, this activity names the cache field
   * userProfile.
   */
  public static void injectUserProfile(ModifyPriceActivity instance, UserCache userProfile) {
    instance.userProfile = userProfile;
  }
}
