/*
 * Fills the two injected fields of a DoctorDetailActivity. The constructor or create keeps the
 * providers, and each injectMembers call fetches from both and assigns the fields through the
 * static inject methods: HttpService first, then UserCache.
 */
package com.ralvidex.guohao.ui.Interrogation;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorDetailActivity_MembersInjector implements MembersInjector<DoctorDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> loginManagerProvider;

  public DoctorDetailActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> loginManagerProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<DoctorDetailActivity> create(
      Provider<HttpService> httpServiceProvider,
      Provider<UserCache> loginManagerProvider) {
    return new DoctorDetailActivity_MembersInjector(httpServiceProvider, loginManagerProvider);
  }

  /**
   * The HttpService is stored in the activity's api field, and the UserCache is stored in
   * userSession.
   */
  public static void injectHttpService(DoctorDetailActivity instance, HttpService httpService) {
    instance.api = httpService;
  }

  public static void injectLoginManager(DoctorDetailActivity instance,
      UserCache loginManager) {
    instance.userSession = loginManager;
  }

  @Override
  public void injectMembers(DoctorDetailActivity instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }
}
