/*
 * Supplies the HttpService field of a MyWalletRecordActivity. injectMembers pulls one value from
 * the provider stored at construction and delegates to the static injectHttpService, which writes
 * the package-visible field. That method can also be called on its own.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletRecordActivity_MembersInjector implements MembersInjector<MyWalletRecordActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MyWalletRecordActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MyWalletRecordActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new MyWalletRecordActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MyWalletRecordActivity instance) {
    // The provider is resolved at injection time, not at construction, so the value depends on the
    // provider's state then.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MyWalletRecordActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
