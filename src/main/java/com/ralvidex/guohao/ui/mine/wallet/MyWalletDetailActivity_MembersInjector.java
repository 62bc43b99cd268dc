package com.ralvidex.guohao.ui.mine.wallet;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Sets the httpService field of MyWalletDetailActivity from its provider.
 */
public final class MyWalletDetailActivity_MembersInjector implements g_2<MyWalletDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MyWalletDetailActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<MyWalletDetailActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new MyWalletDetailActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void a(MyWalletDetailActivity instance) {
    // The provider is read each time this runs, not once at construction.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MyWalletDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
