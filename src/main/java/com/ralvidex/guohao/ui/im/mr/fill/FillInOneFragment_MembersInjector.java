/*
 * Injects a UserCache into a FillInOneFragment's userInfo field through Dagger's MembersInjector
 * contract. create wraps the provider, and each injectMembers call asks that provider for a value.
 */
package com.ralvidex.guohao.ui.im.mr.fill;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillInOneFragment_MembersInjector implements MembersInjector<FillInOneFragment> {
  private final Provider<UserCache> presenterProvider;

  public FillInOneFragment_MembersInjector(Provider<UserCache> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FillInOneFragment> create(
      Provider<UserCache> presenterProvider) {
    return new FillInOneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FillInOneFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static form can also be called directly to set the field without going through a provider.
   */
  public static void injectPresenter(FillInOneFragment instance, UserCache presenter) {
    instance.userInfo = presenter;
  }
}
