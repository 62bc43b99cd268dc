/*
 * Fills the two injected fields of SendShopActivity, the HTTP service and the user cache, from
 * providers held since construction. injectMembers asks each provider for an instance on every
 * call and assigns it through the static helpers. Those helpers write the package-visible fields
 * directly, so a caller can also set a field from an instance it already has.
 */
package com.ralvidex.guohao.ui.im.shop;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendShopActivity_MembersInjector implements MembersInjector<SendShopActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userManagerProvider;

  public SendShopActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SendShopActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider) {
    return new SendShopActivity_MembersInjector(httpServiceProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SendShopActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectHttpService(SendShopActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectUserManager(SendShopActivity instance, UserCache userManager) {
    instance.userManager = userManager;
  }
}
