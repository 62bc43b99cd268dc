/*
 * Supplies a forum health activity base with an HTTP service and a UserCache. injectMembers reads
 * one value from each provider and passes it to the matching static setter, which writes the field
 * directly. The setters can also be called separately to assign a single dependency.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumHealthActivityBase_MembersInjector implements MembersInjector<ForumHealthActivityBase> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> sessionProvider;

  public ForumHealthActivityBase_MembersInjector(Provider<HttpService> httpServiceProvider,
                                                 Provider<UserCache> sessionProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ForumHealthActivityBase> create(Provider<HttpService> httpService,
                                                                Provider<UserCache> session) {
    return new ForumHealthActivityBase_MembersInjector(httpService, session);
  }

  @Override
  public void injectMembers(ForumHealthActivityBase instance) {
    injectHttpService(instance, httpServiceProvider.get());
    // The HTTP service is set first, then the session. The two assignments are independent of each
    // other.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectHttpService(ForumHealthActivityBase instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The UserCache ends up in the field called dataRepository.
   */
  public static void injectSession(ForumHealthActivityBase instance, UserCache dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
