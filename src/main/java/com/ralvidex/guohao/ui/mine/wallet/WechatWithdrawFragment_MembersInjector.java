/*
 * Sets the HttpService field of a WechatWithdrawFragment. injectMembers resolves the stored
 * provider once per call and forwards the value to the static injectHttpService. That method
 * assigns the package-visible field and can be used directly.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatWithdrawFragment_MembersInjector implements MembersInjector<WechatWithdrawFragment> {
  private final Provider<HttpService> httpServiceProvider;

  public WechatWithdrawFragment_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<WechatWithdrawFragment> create(
      Provider<HttpService> httpServiceProvider) {
    return new WechatWithdrawFragment_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(WechatWithdrawFragment instance) {
    // One get() call per injection. Injecting the same fragment again replaces its httpService
    // with the provider's current value.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(WechatWithdrawFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
