/*
 * Sets StartLiveActivity's userSession field from a UserCache provider. injectMembers gets one
 * value per call and writes it through the static injectSession, which can also be called
 * directly. create is only a shorthand for the constructor.
 */
package com.ralvidex.guohao.ui.mine.course;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartLiveActivity_MembersInjector implements MembersInjector<StartLiveActivity> {
  private final Provider<UserCache> sessionProvider;

  public StartLiveActivity_MembersInjector(Provider<UserCache> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<StartLiveActivity> create(Provider<UserCache> sessionProvider) {
    return new StartLiveActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(StartLiveActivity instance) {
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(StartLiveActivity instance, UserCache session) {
    instance.userSession = session;
  }
}
