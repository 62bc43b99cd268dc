/*
 * Fills three injected fields of a ConsultationDetailActivity. The providers are stored by the
 * constructor or by create. injectMembers fetches one value from each provider per call and routes
 * it through a static inject method that assigns a single field, and these methods can also be
 * used alone.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;
import com.ralvidex.guohao.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultationDetailActivity_MembersInjector implements MembersInjector<ConsultationDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> loginManagerProvider;

  private final Provider<LocationHelper> commonHelperProvider;

  public ConsultationDetailActivity_MembersInjector(
      Provider<HttpService> httpServiceProvider,
      Provider<UserCache> loginManagerProvider,
      Provider<LocationHelper> commonHelperProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.commonHelperProvider = commonHelperProvider;
  }

  public static MembersInjector<ConsultationDetailActivity> create(
      Provider<HttpService> httpServiceProvider,
      Provider<UserCache> loginManagerProvider,
      Provider<LocationHelper> commonHelperProvider) {
    return new ConsultationDetailActivity_MembersInjector(
        httpServiceProvider, loginManagerProvider, commonHelperProvider);
  }

  public static void injectHttpService(
      ConsultationDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  public static void injectHelper(
      ConsultationDetailActivity instance, LocationHelper helper) {
    instance.locationHelper = helper;
  }

  /**
   * The UserCache lands in the activity's userManager field, not in a field named after the
   * provider.
   */
  public static void injectLoginManager(
      ConsultationDetailActivity instance, UserCache loginManager) {
    instance.userManager = loginManager;
  }

  /**
   * Order: HttpService, then UserCache, then LocationHelper into locationHelper. Each call does a
   * fresh get() on every provider.
   */
  @Override
  public void injectMembers(ConsultationDetailActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
    injectHelper(instance, commonHelperProvider.get());
  }
}
