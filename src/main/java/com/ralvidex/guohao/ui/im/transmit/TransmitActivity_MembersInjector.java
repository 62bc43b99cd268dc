/*
 * Sets TransmitActivity's chatRepository field from a Provider each time injectMembers runs.
 */
package com.ralvidex.guohao.ui.im.transmit;

import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransmitActivity_MembersInjector implements MembersInjector<TransmitActivity> {
  private final Provider<UserCache> chatRepositoryProvider;

  public TransmitActivity_MembersInjector(Provider<UserCache> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  public static MembersInjector<TransmitActivity> create(
      Provider<UserCache> chatRepositoryProvider) {
    return new TransmitActivity_MembersInjector(chatRepositoryProvider);
  }

  @Override
  public void injectMembers(TransmitActivity instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    injectChatRepository(instance, chatRepositoryProvider.get());
  }

  /**
   * The field can be written directly because chatRepository is package-private.
   */
  public static void injectChatRepository(TransmitActivity instance, UserCache chatRepository) {
    instance.chatRepository = chatRepository;
  }
}
