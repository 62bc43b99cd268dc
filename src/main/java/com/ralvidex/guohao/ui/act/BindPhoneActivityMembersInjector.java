package com.ralvidex.guohao.ui.act;

import com.ralvidex.guohao.support.api.HttpService;

import i.g_2;

import javax.inject.Provider;

/**
 * Dagger members injector for BindPhoneActivity. It sets only apiService, calling the provider
 * once per injected instance.
 */
public final class BindPhoneActivityMembersInjector implements g_2<BindPhoneActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public BindPhoneActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static g_2<BindPhoneActivity> create(Provider<HttpService> httpServiceProvider) {
    return new BindPhoneActivityMembersInjector(httpServiceProvider);
  }

  @Override
  public void a(BindPhoneActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(BindPhoneActivity instance, HttpService httpService) {
    instance.apiService = httpService;
  }
}
