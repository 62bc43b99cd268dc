/*
 * Wires ChatFragment's three injected fields, keeping one provider per dependency. Every
 * injectMembers call asks each provider for a value in the order HttpService, UserCache, Gson
 * before assigning it; create is a static route to the constructor.
 */
package com.ralvidex.guohao.ui.im.chat;

import com.google.gson.Gson;
import com.ralvidex.guohao.support.api.HttpService;
import com.ralvidex.guohao.ui.session.UserCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for ChatFragment. injectMembers(instance) fills httpService, userSession and gson from their
 * providers.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<HttpService> httpServiceProvider;

  private final Provider<UserCache> userManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ChatFragment_MembersInjector(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userManagerProvider, Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<HttpService> httpServiceProvider,
      Provider<UserCache> userManagerProvider, Provider<Gson> gsonProvider) {
    return new ChatFragment_MembersInjector(httpServiceProvider, userManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectHttpService(instance, httpServiceProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpService(ChatFragment instance, HttpService httpService) {
    instance.httpService = httpService;
  }

  /**
   * The setter and its provider carry the userManager name, but the value lands in the fragment's
   * userSession field, so a rename on either side must keep them matched.
   */
  public static void injectUserManager(ChatFragment instance, UserCache userSession) {
    instance.userSession = userSession;
  }

  public static void injectGson(ChatFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
