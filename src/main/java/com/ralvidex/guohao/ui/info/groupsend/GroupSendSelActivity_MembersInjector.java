/*
 * Fills the two @Inject fields of GroupSendSelActivity from Dagger providers. create builds an
 * injector that holds the providers. injectMembers asks each provider for a value on every call
 * and writes it straight into the activity's package-private fields, which is why those fields
 * cannot be private.
 */
package com.ralvidex.guohao.ui.info.groupsend;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupSendSelActivity_MembersInjector implements MembersInjector<GroupSendSelActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> cacheHelperProvider;

  public GroupSendSelActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> cacheHelperProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.cacheHelperProvider = cacheHelperProvider;
  }

  public static MembersInjector<GroupSendSelActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<UserCache> cacheHelperProvider) {
    return new GroupSendSelActivity_MembersInjector(httpServiceProvider, cacheHelperProvider);
  }

  @Override
  public void injectMembers(GroupSendSelActivity instance) {
    // A fresh get() is made per injection, so whether activities share one instance depends on the
    // providers' scope, not on this class.
    injectHttpService(instance, httpServiceProvider.get());
    injectCacheHelper(instance, cacheHelperProvider.get());
  }

  public static void injectHttpService(GroupSendSelActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectCacheHelper(GroupSendSelActivity instance, UserCache cacheHelper) {
    instance.cacheHelper = cacheHelper;
  }
}
