/*
 * Dagger injector that sets the httpService field of MaladyListFragment from a provider.
 */
package com.ralvidex.guohao.ui.mine.doctorInfo.malady;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaladyListFragment_MembersInjector implements MembersInjector<MaladyListFragment> {
  private final Provider<HttpService> httpServiceProvider;

  public MaladyListFragment_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MaladyListFragment> create(Provider<HttpService> httpServiceProvider) {
    return new MaladyListFragment_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MaladyListFragment instance) {
    // Asks the provider for an instance on every injection, so whether fragments share one service
    // depends on the provider's binding.
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field has to stay non-private and in this package.
   */
  public static void injectHttpService(MaladyListFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
