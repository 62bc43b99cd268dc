/*
 * Fills an info fragment's HTTP service and UserCache fields. injectMembers takes one value from
 * each provider and passes it to the matching static setter, which writes straight into the
 * fragment. The setters can also assign one dependency without the other.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<HttpService> httpServiceProvider;


  private final Provider<UserCache> sessionProvider;


  public InfoFragment_MembersInjector(Provider<HttpService> httpServiceProvider,
                                      Provider<UserCache> sessionProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<InfoFragment> create(Provider<HttpService> httpService,
                                                     Provider<UserCache> session) {
    return new InfoFragment_MembersInjector(httpService, session);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    // The HTTP service is assigned before the session. Neither assignment depends on the other.
    injectHttpService(instance, httpServiceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectHttpService(InfoFragment instance, HttpService httpService) {
    instance.mHttpService = httpService;
  }

  /**
   * The UserCache is stored in the fragment's userInfo field.
   */
  public static void injectSession(InfoFragment instance, UserCache userInfo) {
    instance.userInfo = userInfo;
  }
}
