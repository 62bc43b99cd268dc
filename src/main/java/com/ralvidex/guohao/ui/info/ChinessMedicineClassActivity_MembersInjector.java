/*
 * Fills two fields of a Chinese medicine class activity: a UserCache and an HTTP service.
 * injectMembers takes one value from each stored provider and hands it to the matching static
 * setter. Callers can also use the setters alone to assign a single field.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChinessMedicineClassActivity_MembersInjector implements MembersInjector<ChinessMedicineClassActivity> {
  private final Provider<UserCache> sessionProvider;

  private final Provider<HttpService> httpServiceProvider;


  public ChinessMedicineClassActivity_MembersInjector(Provider<UserCache> sessionProvider,
                                                      Provider<HttpService> httpServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ChinessMedicineClassActivity> create(Provider<UserCache> session,
                                                                     Provider<HttpService> httpService) {
    return new ChinessMedicineClassActivity_MembersInjector(session, httpService);
  }

  @Override
  public void injectMembers(ChinessMedicineClassActivity instance) {
    // The session is assigned before the HTTP service. Both setters write the fields directly, so
    // those fields must be visible from this package.
    injectSession(instance, sessionProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(ChinessMedicineClassActivity instance,
                                       HttpService httpService) {
    instance.mHttpService = httpService;
  }

  /**
   * The UserCache is stored in the field named authManager, not in one named after the session.
   */
  public static void injectSession(ChinessMedicineClassActivity instance, UserCache authManager) {
    instance.authManager = authManager;
  }

}
