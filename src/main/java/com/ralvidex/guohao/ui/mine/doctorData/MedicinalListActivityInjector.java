/*
 * Supplies MedicinalListActivity with an HttpService. injectMembers fetches an instance from the
 * provider and hands it to the static injectHttpService, which assigns the field. The static
 * method can also be called on its own with any instance.
 */
package com.ralvidex.guohao.ui.mine.doctorData;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MedicinalListActivity's mHttpService field from the provider.
 */
public final class MedicinalListActivityInjector implements MembersInjector<MedicinalListActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public MedicinalListActivityInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MedicinalListActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new MedicinalListActivityInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(MedicinalListActivity instance) {
    // get() is called anew each time, so each injection may receive a different instance unless
    // the provider is scoped.
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MedicinalListActivity instance,
      HttpService httpService) {
    instance.mHttpService = httpService;
  }
}
