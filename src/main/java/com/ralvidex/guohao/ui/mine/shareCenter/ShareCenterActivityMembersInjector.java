/*
 * Fills the two injected fields of ShareCenterActivity from providers. injectMembers takes one
 * instance from each provider per call and assigns it directly to the package-visible field,
 * userSession first and then httpService. The static inject methods set a single field, and create
 * builds an injector from the two providers.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareCenterActivityMembersInjector implements MembersInjector<ShareCenterActivity> {
  private final Provider<UserCache> userSessionProvider;

  private final Provider<HttpService> httpServiceProvider;

  public ShareCenterActivityMembersInjector(Provider<UserCache> userSessionProvider,
      Provider<HttpService> httpServiceProvider) {
    this.userSessionProvider = userSessionProvider;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ShareCenterActivity> create(
      Provider<UserCache> userSessionProvider, Provider<HttpService> httpServiceProvider) {
    return new ShareCenterActivityMembersInjector(userSessionProvider, httpServiceProvider);
  }

  @Override
  public void injectMembers(ShareCenterActivity instance) {
    // Each call to injectMembers asks the providers again, so what instance arrives depends on the
    // provider's own scoping.
    injectUserSession(instance, userSessionProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectUserSession(ShareCenterActivity instance, UserCache userSession) {
    instance.userSession = userSession;
  }

  public static void injectHttpService(ShareCenterActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
