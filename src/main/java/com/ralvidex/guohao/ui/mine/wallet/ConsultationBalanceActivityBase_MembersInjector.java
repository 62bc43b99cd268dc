/*
 * Puts an HttpService into a ConsultationBalanceActivityBase. injectMembers reads one value from
 * the provider given at construction and hands it to the static injectHttpService, which writes
 * the package-visible httpService field. Callers can also call injectHttpService directly with an
 * instance they already hold.
 */
package com.ralvidex.guohao.ui.mine.wallet;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultationBalanceActivityBase_MembersInjector implements MembersInjector<ConsultationBalanceActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  public ConsultationBalanceActivityBase_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ConsultationBalanceActivityBase> create(
      Provider<HttpService> httpServiceProvider) {
    // The provider is kept rather than resolved here, so each injectMembers call gets whatever the
    // provider returns at that moment.
    return new ConsultationBalanceActivityBase_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ConsultationBalanceActivityBase instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ConsultationBalanceActivityBase instance,
      HttpService httpService) {
    instance.httpService = httpService;
  }
}
