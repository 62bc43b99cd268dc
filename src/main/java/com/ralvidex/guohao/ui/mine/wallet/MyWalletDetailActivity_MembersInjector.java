/*
 * Puts an HttpService into a MyWalletDetailActivity. injectMembers reads one value from the stored
 * provider and passes it to injectHttpService, which assigns the package-visible field. The static
 * setter can also be used on its own with a ready value.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletDetailActivity_MembersInjector implements MembersInjector<MyWalletDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MyWalletDetailActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MyWalletDetailActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new MyWalletDetailActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MyWalletDetailActivity instance) {
    // The provider is read again on every call, so injecting twice assigns whatever the provider
    // returns the second time.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MyWalletDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
