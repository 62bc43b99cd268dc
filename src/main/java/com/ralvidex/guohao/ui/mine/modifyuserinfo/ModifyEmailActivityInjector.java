/*
 * Dagger members injector for ModifyEmaileActivity. It keeps one provider per dependency, and when
 * injectMembers runs it takes a value from each provider and writes it straight into the
 * activity's package-visible fields. The static inject methods do the same single assignment
 * without an injector instance.
 */
package com.ralvidex.guohao.ui.mine.modifyuserinfo;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyEmailActivityInjector implements MembersInjector<ModifyEmaileActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userProfileProvider;

  public ModifyEmailActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userProfileProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector<ModifyEmaileActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userProfileProvider) {
    return new ModifyEmailActivityInjector(httpServiceProvider, userProfileProvider);
  }

  @Override
  public void injectMembers(ModifyEmaileActivity instance) {
    // get() is called at injection time, so the provider's scoping decides whether the activity
    // shares the same instance with others.
    injectHttpService(instance, httpServiceProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
  }

  public static void injectHttpService(ModifyEmaileActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectUserProfile(ModifyEmaileActivity instance, UserCache userProfile) {
    // The UserCache goes into the field named userInfoStore, not userProfile.
    instance.userInfoStore = userProfile;
  }
}
