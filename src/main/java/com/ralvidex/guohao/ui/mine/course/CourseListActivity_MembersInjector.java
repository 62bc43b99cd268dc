/*
 * Puts a UserCache from the given provider into CourseListActivity's userRole field. create only
 * wraps the constructor. injectMembers asks the provider for a value on each call and passes it to
 * the static injectSession, which callers can also use on their own.
 */
package com.ralvidex.guohao.ui.mine.course;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseListActivity_MembersInjector implements MembersInjector<CourseListActivity> {
  private final Provider<UserCache> sessionProvider;

  public CourseListActivity_MembersInjector(Provider<UserCache> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<CourseListActivity> create(Provider<UserCache> sessionProvider) {
    return new CourseListActivity_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(CourseListActivity instance) {
    // Each injection calls get again, so whether activities share one UserCache depends on how the
    // provider is scoped.
    injectSession(instance, sessionProvider.get());
  }

  public static void injectSession(CourseListActivity instance, UserCache session) {
    instance.userRole = session;
  }
}
