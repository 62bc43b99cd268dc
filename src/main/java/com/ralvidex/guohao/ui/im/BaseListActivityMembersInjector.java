/*
 * Sets the userManager and httpService fields of a MedicalSeachBaseListActivity from two
 * providers. injectMembers asks each provider for a value, user cache first, then the HTTP
 * service. It hands each value to a static setter that writes the field directly.
 */
package com.ralvidex.guohao.ui.im;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListActivityMembersInjector implements MembersInjector<MedicalSeachBaseListActivity> {
  private final Provider<UserCache> userManagerProvider;

  private final Provider<HttpService> httpServiceProvider;

  /**
   * The providers are only stored here. They are queried each time injectMembers runs, not when
   * the injector is built.
   */
  public BaseListActivityMembersInjector(Provider<UserCache> userManagerProvider,
      Provider<HttpService> httpServiceProvider) {
    this.userManagerProvider = userManagerProvider;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MedicalSeachBaseListActivity> create(
      Provider<UserCache> userManagerProvider, Provider<HttpService> httpServiceProvider) {
    return new BaseListActivityMembersInjector(userManagerProvider, httpServiceProvider);
  }

  @Override
  public void injectMembers(MedicalSeachBaseListActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * The static setters fill an instance with explicit values without an injector object. They
   * assign the field exactly as given, null included.
   */
  public static void injectUserManager(MedicalSeachBaseListActivity instance,
      UserCache userManager) {
    instance.userManager = userManager;
  }

  public static void injectHttpService(MedicalSeachBaseListActivity instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
