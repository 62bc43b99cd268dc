/*
 * Gives a forum health detail activity its HTTP service and UserCache. injectMembers fetches one
 * value from each provider and passes it to the static setters, which assign the activity's fields
 * directly. The setters can also set one field on its own.
 */
package com.ralvidex.guohao.ui.info;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumHealthDetailActivity_MembersInjector implements MembersInjector<ForumHealthDetailActivity> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> sessionProvider;

  public ForumHealthDetailActivity_MembersInjector(Provider<HttpService> httpServiceProvider,
                                                   Provider<UserCache> sessionProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ForumHealthDetailActivity> create(
      Provider<HttpService> httpService, Provider<UserCache> session) {
    return new ForumHealthDetailActivity_MembersInjector(httpService, session);
  }

  @Override
  public void injectMembers(ForumHealthDetailActivity instance) {
    // Values come from the providers on each call, so a new injection reflects whatever those
    // providers currently return.
    injectHttpService(instance, httpServiceProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  public static void injectHttpService(ForumHealthDetailActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The UserCache is stored in the activity's userManager field.
   */
  public static void injectSession(ForumHealthDetailActivity instance, UserCache userManager) {
    instance.userManager = userManager;
  }
}
