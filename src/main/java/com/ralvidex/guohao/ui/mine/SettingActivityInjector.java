/*
 * Fills the two injected fields of a SettingActivity: an HttpService and a UserCache, each from
 * its own provider set at construction. injectMembers calls get on both providers once per
 * injection and passes the results to the matching static setters. The setters write straight into
 * the activity's package-visible fields. SettingActivity uses both fields during logout: the
 * HttpService for the server call and the UserCache for clearing the session.
 */
package com.ralvidex.guohao.ui.mine;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityInjector implements MembersInjector<SettingActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userManagerProvider;

  public SettingActivityInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userManagerProvider) {
    return new SettingActivityInjector(httpServiceProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The HttpService is set before the UserCache. If the first provider's get throws, userManager
    // stays unset.
    injectHttpService(instance, httpServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectHttpService(SettingActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectUserManager(SettingActivity instance, UserCache userManager) {
    instance.userManager = userManager;
  }
}
