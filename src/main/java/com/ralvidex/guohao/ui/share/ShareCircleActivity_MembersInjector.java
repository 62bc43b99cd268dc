/*
 * Dagger injector for ShareCircleActivity. injectMembers takes one HttpService from the provider
 * and writes it straight into the activity's package-visible httpService field.
 */
package com.ralvidex.guohao.ui.share;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareCircleActivity_MembersInjector implements MembersInjector<ShareCircleActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public ShareCircleActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ShareCircleActivity> create(Provider<HttpService> httpServiceProvider) {
    return new ShareCircleActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ShareCircleActivity instance) {
    // get() is called once per injection, so whether activities share an instance depends on the
    // provider's binding.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ShareCircleActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
