/*
 * Injects a UserCache and an HTTP service into a my-topic activity base. injectMembers reads each
 * provider once per call and hands the values to static setters that assign the fields directly.
 * The setters can also be used individually.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTopicActivityBase_MembersInjector implements MembersInjector<MyTopicActivityBase> {
  private final Provider<UserCache> sessionProvider;
  private final Provider<HttpService> httpServiceProvider;


  public MyTopicActivityBase_MembersInjector(Provider<UserCache> sessionProvider,
                                             Provider<HttpService> httpServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<MyTopicActivityBase> create(Provider<UserCache> session,
                                                            Provider<HttpService> httpService
  ) {
    return new MyTopicActivityBase_MembersInjector(session, httpService);
  }

  @Override
  public void injectMembers(MyTopicActivityBase instance) {
    // The session goes in first, then the HTTP service. The order matches the constructor's
    // parameter order.
    injectSession(instance, sessionProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectHttpService(MyTopicActivityBase instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The UserCache is stored in the activity's userManager field.
   */
  public static void injectSession(MyTopicActivityBase instance, UserCache userManager) {
    instance.userManager = userManager;
  }

}
