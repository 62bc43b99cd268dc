/*
 * Sets ShareOrderActivityBase's httpService field from a provider. injectMembers fetches one
 * instance per call and assigns it directly to the field; create and the static injectHttpService
 * give the same wiring without an instance, or for the single field.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareOrderActivityBaseMembersInjector implements MembersInjector<ShareOrderActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  public ShareOrderActivityBaseMembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ShareOrderActivityBase> create(
      Provider<HttpService> httpServiceProvider) {
    return new ShareOrderActivityBaseMembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ShareOrderActivityBase instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ShareOrderActivityBase instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
