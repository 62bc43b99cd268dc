/*
 * Sets ShareReckoningActivity's httpService field from a provider. injectMembers gets one instance
 * per call and assigns it directly to the field; create and the static injectHttpService offer the
 * same wiring without an instance, or for the single field.
 */
package com.ralvidex.guohao.ui.mine.shareCenter;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareReckoningActivityMembersInjector implements MembersInjector<ShareReckoningActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public ShareReckoningActivityMembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ShareReckoningActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new ShareReckoningActivityMembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ShareReckoningActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ShareReckoningActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
