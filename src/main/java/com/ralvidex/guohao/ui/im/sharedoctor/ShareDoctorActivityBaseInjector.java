/*
 * Dagger members injector for ShareDoctorActivityBase, the target of
 * activityComponent.inject(this) in that activity's injectComponent. injectMembers fetches one
 * HttpService from the stored provider per call and writes it into the package-visible httpService
 * field through the static setter.
 */
package com.ralvidex.guohao.ui.im.sharedoctor;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDoctorActivityBaseInjector implements MembersInjector<ShareDoctorActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  public ShareDoctorActivityBaseInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ShareDoctorActivityBase> create(
      Provider<HttpService> httpServiceProvider) {
    return new ShareDoctorActivityBaseInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(ShareDoctorActivityBase instance) {
    // Runs during injectComponent, which sets the field that createRequestObservable relies on.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ShareDoctorActivityBase instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
