/*
 * Fills the three dependencies a MyWalletActivity needs, taking them from providers supplied at
 * construction. injectMembers asks each provider for a value and assigns it through the matching
 * static method, in a fixed order: httpService, then gson, then userManager. The static methods
 * write package-visible fields, so they can also be called directly. No method in this class
 * checks a value for null.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletActivity_MembersInjector implements MembersInjector<MyWalletActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserCache> userManagerProvider;

  public MyWalletActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<Gson> gsonProvider, Provider<UserCache> userManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MyWalletActivity> create(
      Provider<HttpService> httpServiceProvider, Provider<Gson> gsonProvider,
      Provider<UserCache> userManagerProvider) {
    return new MyWalletActivity_MembersInjector(httpServiceProvider, gsonProvider,
        userManagerProvider);
  }

  @Override
  public void injectMembers(MyWalletActivity instance) {
    // Each get() is called once per injection. Whether the three values are shared instances or
    // new ones depends on how the providers were built.
    injectHttpService(instance, httpServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectHttpService(MyWalletActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectGson(MyWalletActivity instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The UserCache value lands in a field named userManager. The provider and this method keep that
   * field name.
   */
  public static void injectUserManager(MyWalletActivity instance, UserCache userManager) {
    instance.userManager = userManager;
  }
}
