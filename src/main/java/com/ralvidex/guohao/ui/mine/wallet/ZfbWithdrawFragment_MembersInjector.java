/*
 * Sets the HttpService field of a ZfbWithdrawFragment. injectMembers resolves the stored provider
 * once per call and passes the result to the static injectHttpService, which writes the
 * package-visible field. That method can also be called directly with an existing value.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZfbWithdrawFragment_MembersInjector implements MembersInjector<ZfbWithdrawFragment> {
  private final Provider<HttpService> httpServiceProvider;

  public ZfbWithdrawFragment_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ZfbWithdrawFragment> create(
      Provider<HttpService> httpServiceProvider) {
    return new ZfbWithdrawFragment_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ZfbWithdrawFragment instance) {
    // The provider is read at injection time. The fragment's httpService is what the provider
    // returns at that call.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ZfbWithdrawFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
