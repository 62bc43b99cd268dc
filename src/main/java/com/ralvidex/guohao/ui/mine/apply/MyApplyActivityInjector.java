/*
 * Sets the user cache field of the application menu activity for Dagger: injectMembers takes the
 * value from the stored provider each time it runs, and injectUserManager writes a value handed in
 * by the caller.
 */
package com.ralvidex.guohao.ui.mine.apply;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplyActivityInjector implements MembersInjector<MyApplyActivity> {
  private final Provider<UserCache> userManagerProvider;

  public MyApplyActivityInjector(Provider<UserCache> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MyApplyActivity> create(Provider<UserCache> userManagerProvider) {
    return new MyApplyActivityInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(MyApplyActivity instance) {
    instance.userManager = userManagerProvider.get();
  }

  public static void injectUserManager(MyApplyActivity instance, UserCache userManager) {
    instance.userManager = userManager;
  }
}
