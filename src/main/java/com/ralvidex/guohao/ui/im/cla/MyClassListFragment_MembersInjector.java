/*
 * Fills MyClassListFragment's httpService and userManager fields from two providers. It asks each
 * provider for a fresh value every time injectMembers runs. The static inject methods each assign
 * a single field directly, which needs those fields to be non-private.
 */
package com.ralvidex.guohao.ui.im.cla;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClassListFragment_MembersInjector implements MembersInjector<MyClassListFragment> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userManagerProvider;

  public MyClassListFragment_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MyClassListFragment> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> userManagerProvider) {
    return new MyClassListFragment_MembersInjector(httpServiceProvider, userManagerProvider);
  }

  public static void injectHttpService(MyClassListFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectUserManager(MyClassListFragment instance, UserCache userManager) {
    instance.userManager = userManager;
  }

  @Override
  public void injectMembers(MyClassListFragment instance) {
    // The two assignments are independent of each other, and each provider is called once per
    // injection.
    injectHttpService(instance, httpServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }
}
