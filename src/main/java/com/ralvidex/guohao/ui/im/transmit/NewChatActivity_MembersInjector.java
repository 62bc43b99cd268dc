/*
 * Fills NewChatActivity's httpService field from a Provider whenever injectMembers is called on an
 * instance.
 */
package com.ralvidex.guohao.ui.im.transmit;

import com.ralvidex.guohao.support.api.HttpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewChatActivity_MembersInjector implements MembersInjector<NewChatActivity> {
  private final Provider<HttpService> httpServiceProvider;

  public NewChatActivity_MembersInjector(Provider<HttpService> httpServiceProvider) {
    this.httpServiceProvider = httpServiceProvider;
  }

  /**
   * Factory equivalent of the constructor, keeping the given provider for later injections.
   */
  public static MembersInjector<NewChatActivity> create(
      Provider<HttpService> httpServiceProvider) {
    return new NewChatActivity_MembersInjector(httpServiceProvider);
  }

  @Override
  public void injectMembers(NewChatActivity instance) {
    // The provider is asked on every call to injectMembers.
    injectHttpService(instance, httpServiceProvider.get());
  }

  /**
   * The field can be written directly because httpService is package-private and this class is in
   * the same package.
   */
  public static void injectHttpService(NewChatActivity instance, HttpService httpService) {
    instance.httpService = httpService;
  }
}
