/*
 * Fills ChatActivity's two injected fields. injectMembers asks each provider for a value and hands
 * it to the static setters, which assign the fields directly; create is a factory equivalent to
 * the constructor.
 */
package com.ralvidex.guohao.ui.im.chat;

import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<UserCache> userManagerProvider;

  private final Provider<HttpService> httpServiceProvider;

  public ChatActivity_MembersInjector(Provider<UserCache> userManagerProvider,
      Provider<HttpService> httpServiceProvider) {
    this.userManagerProvider = userManagerProvider;
    this.httpServiceProvider = httpServiceProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<UserCache> userManagerProvider,
      Provider<HttpService> httpServiceProvider) {
    return new ChatActivity_MembersInjector(userManagerProvider, httpServiceProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // get() runs on every injectMembers call, so whether instances are shared depends on the
    // providers' scope; userManager is assigned before httpService.
    injectUserManager(instance, userManagerProvider.get());
    injectHttpService(instance, httpServiceProvider.get());
  }

  public static void injectUserManager(ChatActivity instance, UserCache userManager) {
    instance.userManager = userManager;
  }

  public static void injectHttpService(ChatActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
