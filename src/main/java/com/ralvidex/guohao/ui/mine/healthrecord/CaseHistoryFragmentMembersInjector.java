/*
 * Dagger members injector that sets CaseHistoryFragment.httpService. injectMembers takes one
 * instance from the provider passed to create or the constructor and assigns it through the static
 * injectHttpService, which writes the package-private field directly.
 */
package com.ralvidex.guohao.ui.mine.healthrecord;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseHistoryFragmentMembersInjector implements MembersInjector<CaseHistoryFragment> {
  private final Provider<HttpService> httpServiceProvider;

  public CaseHistoryFragmentMembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<CaseHistoryFragment> create(
      Provider<HttpService> httpServiceProvider) {
    return new CaseHistoryFragmentMembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(CaseHistoryFragment instance) {
    // Runs once per fragment being injected, so each fragment may receive a different HttpService
    // depending on the provider.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(CaseHistoryFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
