/*
 * Copies an HttpService from a Dagger provider into a BindPhoneActivity's httpService field. The
 * constructor or create stores the provider, and injectMembers fetches a value and passes it to
 * the static injectHttpService. That setter can also be called directly with a service already in
 * hand. It writes the field directly, so the field cannot be private.
 */
package com.ralvidex.guohao.ui.act;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BindPhoneActivity. It sets only httpService, calling the provider
 * once per injected instance.
 */
public final class BindPhoneActivityMembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public BindPhoneActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  /**
   * Equivalent to the constructor; the provider's own scoping decides whether activities receive a
   * shared or a fresh HttpService.
   */
  public static MembersInjector<BindPhoneActivity> create(Provider<HttpService> httpServiceProvider) {
    return new BindPhoneActivityMembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(BindPhoneActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
